package com.bravodex.check.http.bean;

/**
 * <pre>
 * APIService/GetUpgrade
 * 获取软件升级信息
 * </pre>
 */
public class Upgrade1Bean {

	/**
	 * This is package-private and null until set. The value is not checked here.
	 */
	String client; // 软件类型

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

}
