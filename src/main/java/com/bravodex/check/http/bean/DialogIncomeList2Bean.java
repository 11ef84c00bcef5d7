/*
 * Gson holder for the income detail reply. Its data object wraps a single rows array with one
 * entry per contract.
 */
package com.bravodex.check.http.bean;

/**
 * 把收入明细接口(GetIncomeDetail)请求返回的数据用gson转换成的Java对象的类，格式如下：
 * {"result":"success","resultInfo":"","data":{"rows":[{"ContractNo":"PC001","Receivable":"10","Received":"0"}]}}
 */
public class DialogIncomeList2Bean extends ResultMsgBean {

	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private DialogIncomeInfo2Bean[] rows;// 当天各合同的收入

		public DialogIncomeInfo2Bean[] getRows() {
			return rows;
		}
	}

}
