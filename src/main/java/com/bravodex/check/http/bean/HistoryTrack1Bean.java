/*
 * Query for a vehicle's history track. It names the plate, a time window and a sampling interval.
 */
package com.bravodex.check.http.bean;

/**
 * MobileService.asmx/GetHistoryVehicleList历史轨迹接口 实体类
 */
public class HistoryTrack1Bean {

	String plateNumber;// 车牌号码
	/**
	 * These times are zero-padded, unlike the other queries.
	 */
	String btime;// 开始时间 yyyy-MM-dd HH:mm:ss
	String etime;// 结束时间 yyyy-MM-dd HH:mm:ss
	/**
	 * interval is held as a String, so it is sent exactly as set. For example, "5" keeps one point
	 * in five.
	 */
	String interval;// 回传间隔(每N个点取一个)

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	public void setBtime(String btime) {
		this.btime = btime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}

}
