/*
 * Gson holder for the vehicle list reply. Data carries the summary counts of the whole query and,
 * in rows, the vehicles of the requested page.
 */
package com.bravodex.check.http.bean;

/**
 * 把车辆列表接口请求返回的数据用gson转换成的Java对象的类，格式如下：
 * {"result":"success","resultInfo":"","data":{"onlineNum":"1","outlineNum":"1","alarmNum":"0","total":"2","rows":[{"CarId":1,"CarType":1,...}]}}
 */
public class CarList2Bean extends ResultMsgBean {

	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		/**
		 * The counts arrive as JSON strings, so callers must parse them. A key missing from the
		 * reply leaves its field null.
		 */
		private String onlineNum;// 在线数量
		private String outlineNum;// 离线数量
		private String alarmNum;// 报警数量
		private String total;// 符合条件的总数
		/**
		 * This is null when the reply has no rows key.
		 */
		private ShowCarInfo2Bean[] rows;// 车辆

		public String getOnlineNum() {
			return onlineNum;
		}

		public String getOutlineNum() {
			return outlineNum;
		}

		public String getAlarmNum() {
			return alarmNum;
		}

		public String getTotal() {
			return total;
		}

		public ShowCarInfo2Bean[] getRows() {
			return rows;
		}
	}

}
