/*
 * Gson holder for one contract's detail reply. Data is a flat set of text fields that are only
 * read through getters.
 */
package com.bravodex.check.http.bean;

/**
 * 把合同详情接口(GetContractInfo)请求返回的数据用gson转换成的Java对象的类，格式如下：
 * {"result":"success","resultInfo":"","data":{"ContractNo":"..","CustomerName":"..","LinkName":"..",...}}
 */
public class DialogContractList2Bean extends ResultMsgBean {

	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		/**
		 * The field names start with capitals because Gson, with no naming policy or annotations,
		 * uses the field name as the JSON key. Renaming a field stops it from being filled.
		 */
		private String ContractNo;// 合同号
		private String CustomerName;// 承租方
		private String LinkName;// 联系人
		private String CertificateType;// 证件类型
		private String CertificateNo;// 证件号码
		private String Phone;// 联系电话
		private String Address;// 联系地址

		public String getContractNo() {
			return ContractNo;
		}

		public String getCustomerName() {
			return CustomerName;
		}

		public String getLinkName() {
			return LinkName;
		}

		public String getCertificateType() {
			return CertificateType;
		}

		public String getCertificateNo() {
			return CertificateNo;
		}

		public String getPhone() {
			return Phone;
		}

		public String getAddress() {
			return Address;
		}
	}

}
