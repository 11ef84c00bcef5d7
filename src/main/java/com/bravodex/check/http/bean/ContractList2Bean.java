/*
 * Gson holder for the contract overview reply. It holds the total count of matching contracts and
 * the contracts of the current page.
 */
package com.bravodex.check.http.bean;

/**
 * 把合同概览接口请求返回的数据用gson转换成的Java对象的类，格式如下：
 * {"result":"success","resultInfo":"","data":{"total":"3","rows":[{"ComName":"..","ContractNo":"..",...}]}}
 */
public class ContractList2Bean extends ResultMsgBean {

	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private String total;// 合同总数
		private ContractInfo2Bean[] rows;// 当前页的合同

		public String getTotal() {
			return total;
		}

		public ContractInfo2Bean[] getRows() {
			return rows;
		}
	}

}
