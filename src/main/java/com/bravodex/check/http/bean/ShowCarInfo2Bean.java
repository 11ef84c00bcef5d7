/*
 * Holds one vehicle's monitoring record, with fields named after the keys of the sample JSON
 * above. getCarID, getCate, getDir and getStatus read CarId, CarType, Direction and State. The
 * class shares its field names with HistoryTrackSet2Bean but is not Parcelable.
 */
package com.bravodex.check.http.bean;

/**
 * 把获取行车监控的车辆信息接口请求返回的数据用gson转换成的Java对象的类 url格式如下：
 * {[{"CarType":1,"Alarm":null,"Direction":270,"Lng":116.379716666667,"State":"GPS","Mileage":21405,"Session":null,"Acc":null,"Speed":0,"CarId":100050,"Lat":39.905,"Time":"2014-09-16 18:09:40","PlateNumber":"试A99999"}，
 * ]
 * }
 */
public class ShowCarInfo2Bean {
	private int CarId;// 车辆ID
	private int CarType;// 车辆类型 0 汽车，1 电动车，2摩托车
	private String PlateNumber;// 车牌号码
	private String Time;// 时间
	private int Speed;// 速度
	/**
	 * Lng and Lat are boxed Double, so they can be null, and unboxing a null getLng result into a
	 * double throws NullPointerException.
	 */
	private Double Lng;// 经度
	private Double Lat;// 纬度
	/**
	 * Acc and Alarm may be null, as both are in the sample.
	 */
	private String Acc;// ACC
	/**
	 * Direction is a plain int, 270 in the sample, and no range is enforced.
	 */
	private int Direction;// 方向
	private String Alarm;// 警报
	private int Mileage;// 当日里程
	private String State;// 状态

	public String getAlarm() {
		return Alarm;
	}

	public void setAlarm(String alarm) {
		this.Alarm = alarm;
	}

	public String getAcc() {
		return Acc;
	}

	public void setAcc(String acc) {
		this.Acc = acc;
	}

	public int getCarID() {
		return CarId;
	}

	public void setCarID(int carId) {
		this.CarId = carId;
	}

	public int getCate() {
		return CarType;
	}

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

	public Double getLng() {
		return Lng;
	}

	public void setLng(Double lng) {
		this.Lng = lng;
	}

	public Double getLat() {
		return Lat;
	}

	public void setLat(Double lat) {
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

	public String getStatus() {
		return State;
	}

	public void setStatus(String status) {
		this.State = status;
	}

}
