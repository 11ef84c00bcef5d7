/*
 * Query for the contract overview. It holds paging, a time window and a status filter, and all
 * fields are write-only through setters.
 */
package com.bravodex.check.http.bean;

/**
 * MobileService.asmx/GetContractList合同概览接口 实体类
 */
public class ContractList1Bean {

	int pageIndex;// 页码 从1开始
	int pageSize;// 每页数量
	/**
	 * Month and day carry no leading zero. The same pattern applies to etime.
	 */
	String btime;// 开始时间 yyyy-M-d HH:mm
	String etime;// 结束时间 yyyy-M-d HH:mm
	int state;// 合同状态 0为全部

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setBtime(String btime) {
		this.btime = btime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public void setState(int state) {
		this.state = state;
	}

}
