/*
 * Holds one day's figures from the balance response: the date, the receivable and received amounts
 * and the rent rate, all as strings.
 */
package com.bravodex.check.http.bean;

/**
 * 把获取余额信息接口请求返回的数据用gson转换成的Java对象的类 url格式如下：
 * {"Info":"获取余额信息成功！","Code":1,"PageTotal":0,"Data":[{"ContractNo":"PC001","Receivable":10,"Received":0},{"ContractNo":"PC005","Receivable":1000,"Received":200}]}
 * 由于"Info":"获取余额信息成功！","Code":1,"PageTotal":0是所有接口都相同，所以这里只保存"Data":[{"ContractNo":"PC001"
 * ,"Receivable":10,"Received":0}~,~{"ContractNo":"PC005","Receivable"
 * :1000,"Received":200}]里面有关“余额信息”的部分
 */
public class IncomeInfo2Bean {
	private String Day;// 日期 格式如下 yyyy-MM-dd
	/**
	 * Amount types differ from ContractInfo2Bean, which holds Receivable and Received as double.
	 */
	private String Receivable;// 应收金额
	private String Received;// 实收金额
	/**
	 * RentRate, like the amounts, is kept as the text received, with no parsing, unit or range
	 * check.
	 */
	private String RentRate;// 出租率

	public String getDay() {
		return Day;
	}

	public void setDay(String day) {
		this.Day = day;
	}

	public String getReceivable() {
		return Receivable;
	}

	public void setReceivable(String receivable) {
		this.Receivable = receivable;
	}

	public String getReceived() {
		return Received;
	}

	public void setReceived(String received) {
		this.Received = received;
	}

	public String getRentRate() {
		return RentRate;
	}

	public void setRentRate(String rentRate) {
		this.RentRate = rentRate;
	}

}
