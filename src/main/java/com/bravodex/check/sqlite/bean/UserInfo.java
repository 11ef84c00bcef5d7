/*
 * A data holder for one user record, mapped to a table through @Column annotations, with plain
 * getters and setters for each field.
 */
package com.bravodex.check.sqlite.bean;

import com.tools.sqlite.annotation.Column;

public class UserInfo {

	/**
	 * The account is the only column flagged as key, with lower, nocase and notNull options and no
	 * index; the remaining columns are numbered 1 through 6 in field order.
	 */
	@Column(key=true,lower=true,nocase=true,notNull=true)
	protected String account;
	
	@Column(index=1)
	protected String password;
	
	/**
	 * The getter and setter are named isAutoLogin and setAutoLogin, so bean-style accessors see
	 * the property autoLogin rather than the field name.
	 */
	@Column(index=2)
	protected boolean isAutoLogin;
	
	@Column(index=3)
	protected int ComId;
	
	@Column(index=4)
	protected String State;
	
	@Column(index=5)
	protected String Permission;
	
	@Column(index=6) 
	protected String Version;

	public String getVersion() {
		return Version;
	}

	public void setVersion(String version) {
		Version = version;
	}


	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isAutoLogin() {
		return isAutoLogin;
	}

	public void setAutoLogin(boolean isAutoLogin) {
		this.isAutoLogin = isAutoLogin;
	}

	public int getComId() {
		return ComId;
	}

	public void setComId(int comId) {
		ComId = comId;
	}

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}

	public String getPermission() {
		return Permission;
	}

	public void setPermission(String permission) {
		Permission = permission;
	}
	
}
