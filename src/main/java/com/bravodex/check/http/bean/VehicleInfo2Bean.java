/*
 * Gson holder for the vehicle detail reply. Every Data field is a String named exactly like its
 * JSON key, numeric ones included, and each is read through a plain getter.
 */
package com.bravodex.check.http.bean;

/**
 * 把车辆信息接口(GetVehicleInfo)请求返回的数据用gson转换成的Java对象的类，格式如下：
 * {"result":"success","resultInfo":"","data":{"ComName":"..","PlateNumber":"..","Sim":"..",...,"ColorValue":"#RRGGBB"}}
 */
public class VehicleInfo2Bean extends ResultMsgBean {

	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private String ComName;// 所属公司
		private String PlateNumber;// 车牌号码
		private String Sim;// 通信号
		private String Type;// 车辆类型
		private String ModelNumber;// 车辆品牌
		/**
		 * Oil, Mileage and GpsMileage are shown as text only; String takes both a JSON number and a
		 * JSON string as sent.
		 */
		private String Oil;// 当前油量
		private String Vin;// 车架号
		private String Color;// 车辆颜色
		/**
		 * This is the state as display text, not a code.
		 */
		private String State;// 车辆状态
		private String Mileage;// 公里数
		private String GpsMileage;// GPS公里数
		/**
		 * This is kept as the text the server sends. It is not parsed here.
		 */
		private String RegisterPlateTime;// 上牌日期
		/**
		 * The value has the form #RRGGBB, which Color.parseColor accepts. That call throws on null
		 * or malformed text, so check the value before parsing.
		 */
		private String ColorValue;// 颜色值 #RRGGBB

		public String getComName() {
			return ComName;
		}

		public String getPlateNumber() {
			return PlateNumber;
		}

		public String getSim() {
			return Sim;
		}

		public String getType() {
			return Type;
		}

		public String getModelNumber() {
			return ModelNumber;
		}

		public String getOil() {
			return Oil;
		}

		public String getVin() {
			return Vin;
		}

		public String getColor() {
			return Color;
		}

		public String getState() {
			return State;
		}

		public String getMileage() {
			return Mileage;
		}

		public String getGpsMileage() {
			return GpsMileage;
		}

		public String getRegisterPlateTime() {
			return RegisterPlateTime;
		}

		public String getColorValue() {
			return ColorValue;
		}
	}

}
