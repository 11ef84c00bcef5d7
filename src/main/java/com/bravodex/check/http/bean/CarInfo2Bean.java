/*
 * Gson fills this holder from the single-vehicle monitor reply. Data reuses every ShowCarInfo2Bean
 * field, and its three extra getters give getCate, getDir and getStatus under the names the reply
 * format uses.
 */
package com.bravodex.check.http.bean;

/**
 * 把单车监控接口(GetMonitorVehicleInfo)请求返回的数据用gson转换成的Java对象的类，格式如下：
 * {"result":"success","resultInfo":"","data":{"CarId":1,"CarType":1,"PlateNumber":"..",...}}
 * data的字段和ShowCarInfo2Bean相同。
 */
public class CarInfo2Bean extends ResultMsgBean {

	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data extends ShowCarInfo2Bean {

		public int getCarType() {
			return getCate();
		}

		public int getDirection() {
			return getDir();
		}

		public String getState() {
			return getStatus();
		}
	}

}
