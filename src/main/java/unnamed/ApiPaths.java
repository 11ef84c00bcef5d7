/*
 * Builds relative path fragments; the log path is the check-car path with /log appended, so
 * changing the base moves both.
 */
package unnamed;

public final class ApiPaths {

	public static String getCheckCarPath() {
		String str = "";
		str = str + "/wisdomgps";
		str = str + "/checkcar";
		return str;
	}

	public static String getLogPath() {
		String str = "";
		str = str + ApiPaths.getCheckCarPath();
		str = str + "/log";
		return str;
	}
}
