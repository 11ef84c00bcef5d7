/*
 * Static helpers that render the current moment, or a given Date, as text; each now-method passes
 * a fixed pattern to format2, which applies the default locale and time zone.
 */
package unnamed;

public class DateUtils {

	/**
	 * 日志标签。
	 */
	private static final java.lang.String TAG = DateUtils.class.getSimpleName();

	private static boolean isEmpty(java.lang.String string) {
		return string == null || string.length() <= 0;
	}

	/**
	 * 按给定格式格式化当前时间。
	 */
	public static java.lang.String format2(final java.lang.String format) {
		final java.util.Locale locale = java.util.Locale.getDefault();
		final java.util.TimeZone timeZone = java.util.TimeZone.getDefault();
		java.lang.String time = null;
		// A null or empty pattern yields null rather than an exception, so callers of format2 must
		// handle a null result.
		if (!isEmpty(format) && locale != null && timeZone != null) {
			final java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(format, locale);
			sdf.setTimeZone(timeZone);
			time = sdf.format(new java.util.Date(java.util.Calendar.getInstance().getTimeInMillis()));
		}
		return time;
	}

	/**
	 * 获取当前时间日期字符串（yyyy-MM-dd HH:mm:ss）。
	 */
	public static java.lang.String getDateTimeNow() {
		return format2("yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 获取当前日期字符串（yyyy-MM-dd）。
	 */
	public static java.lang.String getDateNow() {
		return format2("yyyy-MM-dd");
	}

	/**
	 * 获取当前时间字符串（HH:mm:ss）。
	 */
	public static java.lang.String getTimeNow() {
		return format2("HH:mm:ss");
	}

	/**
	 * 获取当前时间的毫秒数。
	 */
	public static long getTimeMillis() {
		return java.util.Calendar.getInstance().getTimeInMillis();
	}

	/**
	 * 日期时间转字符串。
	 */
	public static java.lang.String formatDateTime(java.util.Date date) {
		// The pattern is a constant, so only a null date makes this return null; formatting uses
		// the default locale and time zone of SimpleDateFormat.
		String pattern = "yyyy-MM-dd HH:mm:ss";
		if (!isEmpty(pattern) && date != null) {
			return new java.text.SimpleDateFormat(pattern).format(date);
		}
		return null;
	}
}
