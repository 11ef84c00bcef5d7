/*
 * Returns a new insertion-ordered map of demo login names to passwords on every call.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 演示帐号(帐号 -> 密码)。登录只使用第一项，所以保持插入顺序。
 */
public final class DemoAccounts {

	private DemoAccounts() {
	}

	public static Map<String, String> getAccounts() {
		Map<String, String> accounts = new LinkedHashMap<String, String>();
		accounts.put("demo", "demo123");
		return accounts;
	}
}
