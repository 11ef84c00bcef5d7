/*
 * A Parcelable track point that also carries the vehicle's ID, type, plate, mileage, state, ACC
 * and alarm text, for a popup on a tapped point. Several accessors use names that differ from
 * their fields: getCate reads CarType, getDir reads Direction and getStatus reads State.
 */
package com.bravodex.check.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.HistoryTrackSetCreator;

/**
 * 历史轨迹，运单轨迹 也就是把车辆信息也加进入行程轨迹点上，用来做当点击行程轨迹上某一点，显示弹窗上需要用到的车辆相关信息
 */
public class HistoryTrackSet2Bean implements Parcelable {

	public static final Parcelable.Creator<HistoryTrackSet2Bean> CREATOR = new HistoryTrackSetCreator();

	/** < 车辆ID */
	public int CarId;
	/** < 车辆种类, 0为汽车, 1为电动车, 2为摩托车 */
	public int CarType;
	/** < 车牌号 */
	public String PlateNumber;
	/** < 时间 */
	public String Time;
	/** < 速度 */
	public int Speed;
	/** < 经度 */
	public double Lng;
	/** < 纬度 */
	public double Lat;
	/** < 方向 */
	public int Direction;
	/** < 里程 */
	public int Mileage;
	/** < 状态字符串 */
	public String State;
	/** < Acc字符串 */
	public String Acc;
	/** < 报警字符串 */
	public String Alarm;

	public int getCarID() {
		return CarId;
	}

	public void setCarID(int carId) {
		this.CarId = carId;
	}

	public int getCate() {
		return CarType;
	}

	/**
	 * setCate stores any int; nothing here holds it to the 0, 1 and 2 codes listed on CarType.
	 */
	public void setCate(int carType) {
		this.CarType = carType;
	}

	public String getPlateNumber() {
		return PlateNumber;
	}

	public void setPlateNumber(String plateNumber) {
		this.PlateNumber = plateNumber;
	}

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		this.Time = time;
	}

	public int getSpeed() {
		return Speed;
	}

	public void setSpeed(int speed) {
		this.Speed = speed;
	}

	public double getLng() {
		return Lng;
	}

	public void setLng(double lng) {
		this.Lng = lng;
	}

	public double getLat() {
		return Lat;
	}

	public void setLat(double lat) {
		this.Lat = lat;
	}

	public int getDir() {
		return Direction;
	}

	public void setDir(int dir) {
		this.Direction = dir;
	}

	public int getMileage() {
		return Mileage;
	}

	public void setMileage(int mileage) {
		this.Mileage = mileage;
	}

	/** < Acc字符串 */
	public String getAcc() {
		return Acc;
	}

	/** < Acc字符串 */
	public void setAcc(String acc) {
		this.Acc = acc;
	}

	/** < 报警字符串 */
	public String getAlarm() {
		return Alarm;
	}

	/** < 报警字符串 */
	public void setAlarm(String alarm) {
		this.Alarm = alarm;
	}

	/** < 状态字符串 */
	public String getStatus() {
		return State;
	}

	/** < 状态字符串 */
	public void setStatus(String status) {
		this.State = status;
	}

	@Override
	public int describeContents() {
		// Returns 0, as the parcel holds only ints, doubles and strings.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is CarId, CarType, PlateNumber, Time, Speed, Lng, Lat, Direction, Mileage,
		// Acc, Alarm, State. HistoryTrackSetCreator must read in the same order and with the same
		// types, or later values are misread. State is written last, though it is declared before
		// Acc.
		dest.writeInt(CarId);
		dest.writeInt(CarType);
		dest.writeString(PlateNumber);
		dest.writeString(Time);
		dest.writeInt(Speed);
		dest.writeDouble(Lng);
		dest.writeDouble(Lat);
		dest.writeInt(Direction);
		dest.writeInt(Mileage);
		dest.writeString(Acc);
		dest.writeString(Alarm);
		dest.writeString(State);
	}
}
