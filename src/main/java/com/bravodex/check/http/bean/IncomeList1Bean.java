/*
 * Query for income statistics. It holds only a start and end time.
 */
package com.bravodex.check.http.bean;

/**
 * MobileService.asmx/GetIncomeList收入统计接口 实体类
 */
public class IncomeList1Bean {

	String btime;// 开始时间 yyyy-M-d HH:mm
	String etime;// 结束时间 yyyy-M-d HH:mm

	public void setBtime(String btime) {
		this.btime = btime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

}
