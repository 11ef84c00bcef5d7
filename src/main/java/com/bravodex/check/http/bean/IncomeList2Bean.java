/*
 * Gson holder for the income statistics reply. It holds per-day rows plus totals over the whole
 * range.
 */
package com.bravodex.check.http.bean;

/**
 * 把收入统计接口请求返回的数据用gson转换成的Java对象的类，格式如下：
 * {"result":"success","resultInfo":"","data":{"total":"2","receivableTotal":"..","receivedTotal":"..","rentRateTotal":"..%","rows":[{"Day":"yyyy-MM-dd",...}]}}
 */
public class IncomeList2Bean extends ResultMsgBean {

	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		/**
		 * This is the number of days, so it matches the length of rows when every day is returned.
		 */
		private String total;// 天数
		private String receivableTotal;// 应收合计
		private String receivedTotal;// 实收合计
		/**
		 * This is text because the value carries its own percent sign.
		 */
		private String rentRateTotal;// 出租率合计
		private IncomeInfo2Bean[] rows;// 每天的收入

		public String getTotal() {
			return total;
		}

		public String getReceivableTotal() {
			return receivableTotal;
		}

		public String getReceivedTotal() {
			return receivedTotal;
		}

		public String getRentRateTotal() {
			return rentRateTotal;
		}

		public IncomeInfo2Bean[] getRows() {
			return rows;
		}
	}

}
