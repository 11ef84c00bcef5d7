/*
 * Holds one contract's company, number, start and end dates, customer, plate, amounts and state.
 * It does no parsing or checks, and each setter stores its value as given.
 */
package com.bravodex.check.http.bean;

/**
 * 获取合同信息
 */
public class ContractInfo2Bean {
	private String ComName;//公司名称String Y
	private String ContractNo;//合同号String Y
	/**
	 * Both dates are stored as strings and never parsed or compared here.
	 */
	private String BeginTime;//开始日期date Y格式按yyyy-MM-dd
	private String EndTime;//结束日期date格式按yyyy-MM-dd如果没有结束日期则显示为空
	private String CustomerName;//客户姓名String Y
	private String PlateNumber;//车牌号码String Y 用户车辆中的车牌号码
	/**
	 * Amounts are double here, while DialogIncomeInfo2Bean and IncomeInfo2Bean keep Receivable and
	 * Received as strings.
	 */
	private double Receivable;//应收金额
	private double Received;//实收金额
	/**
	 * State is free text; this class defines no set of allowed values.
	 */
	private String State;//合同状态

	public String getComName() {
		return ComName;
	}

	public void setComName(String comName) {
		ComName = comName;
	}

	public String getContractNo() {
		return ContractNo;
	}

	public void setContractNo(String contractNo) {
		ContractNo = contractNo;
	}

	public String getBeginTime() {
		return BeginTime;
	}

	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public String getCustomerName() {
		return CustomerName;
	}

	public void setCustomerName(String customerName) {
		CustomerName = customerName;
	}

	public String getPlateNumber() {
		return PlateNumber;
	}

	public void setPlateNumber(String plateNumber) {
		PlateNumber = plateNumber;
	}

	public double getReceivable() {
		return Receivable;
	}

	public void setReceivable(double receivable) {
		Receivable = receivable;
	}

	public double getReceived() {
		return Received;
	}

	public void setReceived(double received) {
		Received = received;
	}

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}

}
