/*
 * Holds one package-visible car ID, kept as a string, with a getter and setter.
 */
package com.bravodex.check.http.bean;

/**
 * OBDData/GetCarDetail获取车首页显示信息接口 实体类
 */
public class ShowCarInfo1Bean {

	String CarID;// 车辆ID

	public String getCarID() {
		return CarID;
	}

	public void setCarID(String carID) {
		this.CarID = carID;
	}

}
