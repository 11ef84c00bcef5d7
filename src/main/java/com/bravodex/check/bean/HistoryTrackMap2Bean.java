/*
 * Carries a car ID, a start and end time, a sampling interval, a speed factor and a plate number
 * between Android components as a Parcelable. getStartTime and getEndTime read and write the
 * fields btime and etime.
 */
package com.bravodex.check.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.HistoryTrackBeanCreator;

/**
 * 向百度地图传递请求参数用的实体类 实现传递“开始时间”“结束时间”的类
 */
public class HistoryTrackMap2Bean implements Parcelable {

	public static final Parcelable.Creator<HistoryTrackMap2Bean> CREATOR = new HistoryTrackBeanCreator();// 实现了Parcelable接口

	public String CarID; // 车辆ID
	public String btime; // 开始时间 Format: yyyy-MM-dd HH:mm:ss
	public String etime; // 结束时间 Format: yyyy-MM-dd HH:mm:ss
	public String interval;// 历史轨迹取点间隔
	public String speedAdjust;// 速度调整系数
	public String plateNumber;

	public String getCarID() {
		return CarID;
	}

	public void setCarID(String carID) {
		this.CarID = carID;
	}

	public String getStartTime() {
		return btime;
	}

	public void setStartTime(String startTime) {
		this.btime = startTime;
	}

	public String getEndTime() {
		return etime;
	}

	public void setEndTime(String endTime) {
		this.etime = endTime;
	}

	public String getInterval() {
		return interval;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}

	public String getSpeedAdjust() {
		return speedAdjust;
	}

	public void setSpeedAdjust(String speedAdjust) {
		this.speedAdjust = speedAdjust;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public void setPlateNumber(String numberPlate) {
		this.plateNumber = numberPlate;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so this returns 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Six strings are written in field order. HistoryTrackBeanCreator has to read them back in
		// exactly this order, or values land in the wrong fields.
		dest.writeString(CarID);
		dest.writeString(btime);
		dest.writeString(etime);
		dest.writeString(interval);
		dest.writeString(speedAdjust);
		dest.writeString(plateNumber);
	}

}
