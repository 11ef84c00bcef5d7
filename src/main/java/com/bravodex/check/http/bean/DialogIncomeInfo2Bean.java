/*
 * Holds one element of the balance response's Data array: a contract number with its receivable
 * and received amounts, all kept as strings.
 */
package com.bravodex.check.http.bean;

/**
 * 把获取余额信息接口请求返回的数据用gson转换成的Java对象的类 由于转换后的实体类里有关“余额信息”的相同，所以把这里的部分单独做出一个对应的实体类作为后台Json值
 * "Data":[{
 * "ContractNo":"PC001",
 * "Receivable":10,
 * "Received":0}
 * ~,~{
 * "ContractNo":"PC005",
 * "Receivable":1000,
 * "Received":200}]
 */
public class DialogIncomeInfo2Bean {

	private String ContractNo;// 合同号
	/**
	 * The sample sends numbers such as 10 and 200, yet both amounts are stored as text, so
	 * arithmetic needs a parse first.
	 */
	private String Receivable;// 应收金额
	private String Received;// 实收金额

	public String getContractNo() {
		return ContractNo;
	}

	public void setContractNo(String contractNo) {
		ContractNo = contractNo;
	}

	public String getReceivable() {
		return Receivable;
	}

	public void setReceivable(String receivable) {
		Receivable = receivable;
	}

	public String getReceived() {
		return Received;
	}

	public void setReceived(String received) {
		Received = received;
	}

}
