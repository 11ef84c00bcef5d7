package unnamed;

/**
 * Intent监视器：IntentRecord记录它看到的Intent及其时间。
 */
final class IntentMonitor {
}
