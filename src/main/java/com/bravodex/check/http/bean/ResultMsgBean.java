/*
 * Holds the fields every reply shares. Subclasses add their own data field, and Gson fills both
 * levels.
 */
package com.bravodex.check.http.bean;

/**
 * 所有接口返回数据的公共部分，格式如下：
 * {"result":"success","resultInfo":"","data":...}
 * 各个*2Bean继承此类，再加上各自的data。
 */
public class ResultMsgBean {

	public static final String VALUE_SUCCESS = "success";// 成功
	public static final String VALUE_FAILURE = "failure";// 失败
	public static final String VALUE_ERROR = "error";// 错误(如：请先登录)

	/**
	 * Compare this with the VALUE_ constants using equals. It is null when the key is absent.
	 */
	private String result;// 结果状态
	private String resultInfo;// 结果信息

	public String getResult() {
		return result;
	}

	public String getResultInfo() {
		return resultInfo;
	}

}
