package unnamed;

/**
 * 计数输出流的持有者：CountingOutputStream属于它，并统计写出的字节数。
 */
final class CountingStreamHolder {
}
