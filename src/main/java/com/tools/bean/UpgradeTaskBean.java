/*
 * Gson fills the private fields by name from the upgrade response; only the data object is kept,
 * and its values, even version and size, stay Strings for the caller to parse.
 */
package com.tools.bean;

/**
 * 升级接口返回(Gson): {"result":..,"resultInfo":..,"data":{"version","url","size","note"}}
 */
public class UpgradeTaskBean {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		/** 版本号(整数字符串) */
		private String version;
		/** 下载地址 */
		private String url;
		/** 文件大小(字节) */
		private String size;
		/** 更新说明 */
		private String note;

		public String getVersion() {
			return version;
		}

		public String getUrl() {
			return url;
		}

		public String getSize() {
			return size;
		}

		public String getNote() {
			return note;
		}
	}
}
