/*
 * Converts byte arrays between character sets and encodes strings, returning null instead of
 * throwing when input is null, empty or unsupported. decodeBytes runs convertCharset first and
 * then decodes its output with the target charset.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * 字符集工具类
 *
 */
public class CharsetUtils {
	private static final String TAG = CharsetUtils.class.getSimpleName();
	
	private static boolean isBlank(String string) {
		return (string == null || string.length() <= 0);
	}
	
	/**
	 * 字符集输出转换
	 */
	private static byte[] convertCharset(byte[] bytes, String fromCharset, String toCharset) {
		byte[] decodedBytes = null;
		// Each empty branch leaves the result null: null bytes, or a blank or unsupported charset
		// name on either side.
		if (bytes == null) {
			
		} else if (isBlank(fromCharset)) {
			
		} else if (isBlank(toCharset)) {
			
		} else if (!Charset.isSupported(fromCharset)) {
			
		} else if (!Charset.isSupported(toCharset)) {
			
		} else if (fromCharset.equalsIgnoreCase(toCharset)) {
			// 字符集相同时原样返回
			decodedBytes = bytes;
		} else {
			String tempString = null;
			try {
				tempString = new String(bytes, fromCharset);
				// An empty array decodes to an empty string, so it yields null rather than an
				// empty array, and decodeBytes then also returns null.
				if (isBlank(tempString)) {
					
				} else {
					// Re-encodes the decoded text; for example, two GBK bytes for one Chinese
					// character become three UTF-8 bytes.
					decodedBytes = tempString.getBytes(toCharset);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return decodedBytes;
	}
	
	/**
	 * 转换并解码字节流
	 */
	public static String decodeBytes(byte[] bytes, String fromCharset, String toCharset) {
		byte[] decodedBytes = convertCharset(bytes, fromCharset, toCharset);
		return decode(decodedBytes, toCharset);
	}
	
	/**
	 * 解码字节流
	 */
	private static String decode(byte[] bytes, String charset) {
		String result = null;
		if (bytes == null) {
			
		} else if (isBlank(charset)) {
			
		} else if (!Charset.isSupported(charset)) {
			
		} else {
			try {
				result = new String(bytes, charset);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * 字符串编码为字节流
	 */
	public static byte[] encode(String string, String charset) {
		byte[] result = null;
		if (string == null) {
			
		} else if (isBlank(charset)) {
			
		} else if (!Charset.isSupported(charset)) {
			
		} else {
			try {
				// An empty string with a supported charset gives an empty array, not null.
				result = string.getBytes(charset);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * 获取默认字符集
	 */
	public static String getDefaultCharset() {
		return Charset.defaultCharset().name();
	}
}
