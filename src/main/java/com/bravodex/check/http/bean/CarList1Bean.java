/*
 * Query for the vehicle list. The fields are package-private and have setters only, so nothing in
 * this class reads them. They are meant to be read by reflection, for example by
 * BeanTool.toURLEncoder.
 */
package com.bravodex.check.http.bean;

/**
 * 车辆列表接口(getCarList / GetMonitorVehicleList / GetVehicleList) 实体类
 */
public class CarList1Bean {

	/**
	 * pageIndex 0 together with pageSize 0 asks for every row, not page zero.
	 */
	int pageIndex;// 页码 从1开始，0并且pageSize为0时取全部
	int pageSize;// 每页数量 0为全部
	int state;// 状态过滤 0为全部
	String plateNumber;// 车牌号码(模糊匹配)

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

}
