/*
 * Password change request. It carries the account, the current password and the new password.
 */
package com.bravodex.check.http.bean;

/**
 * MobileService.asmx/ChangePassword修改密码接口 实体类
 */
public class UpdatePwd1Bean {

	String account;// 帐号
	/**
	 * This is the current password, which is checked before the change.
	 */
	String password;// 旧密码
	String newPassword;// 新密码

	public void setAccount(String account) {
		this.account = account;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

}
