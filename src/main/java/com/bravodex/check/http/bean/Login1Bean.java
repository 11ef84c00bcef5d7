/*
 * Login request. The client type tells the server which platform is calling, and 2 stands for
 * Android.
 */
package com.bravodex.check.http.bean;

/**
 * MobileService.asmx/Login登录接口 实体类
 */
public class Login1Bean {

	String account;// 帐号
	String password;// 密码
	String platform;// 平台名称
	/**
	 * An unset client stays 0, so it must be set explicitly.
	 */
	int client;// 客户端类型 2为android

	public void setAccount(String account) {
		this.account = account;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setClient(int client) {
		this.client = client;
	}

}
