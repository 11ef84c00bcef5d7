/*
 * Gson holder for the track reply. Here data is a JSON array, not an object.
 */
package com.bravodex.check.http.bean;

/**
 * 把历史轨迹接口请求返回的数据用gson转换成的Java对象的类，格式如下：
 * {"result":"success","resultInfo":"","data":[{"CarId":1,"CarType":1,"PlateNumber":"..",...}]}
 */
public class History2Bean extends ResultMsgBean {

	private HistoryTrackSet2Bean[] data;// 轨迹点

	public HistoryTrackSet2Bean[] getData() {
		return data;
	}

}
