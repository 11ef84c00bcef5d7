/*
 * Gson holder for the login reply. It holds the company id, a permission flag string and a version
 * name.
 */
package com.bravodex.check.http.bean;

/**
 * 把登录接口请求返回的数据用gson转换成的Java对象的类，格式如下：
 * {"result":"success","resultInfo":"","data":{"ComId":1,"Permission":"111111","Version":"1.0"}}
 */
public class Login2Bean extends ResultMsgBean {

	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		/**
		 * This is an int, so a missing key reads as 0.
		 */
		private int ComId;// 公司ID
		private String Permission;// 权限标志
		/**
		 * This is the lowest version name the server accepts, which callers compare against their
		 * own version.
		 */
		private String Version;// 最低版本名称

		public int getComId() {
			return ComId;
		}

		public String getPermission() {
			return Permission;
		}

		public String getVersion() {
			return Version;
		}
	}

}
