/*
 * Gson holder for the vehicle stock reply. It holds the counts for each stock state, the total
 * number of matches, and the vehicles of the current page.
 */
package com.bravodex.check.http.bean;

/**
 * 把车辆库存接口(GetVehicleList)请求返回的数据用gson转换成的Java对象的类，格式如下：
 * {"result":"success","resultInfo":"","data":{"inStockNum":"1","inRentNum":"2","tempNum":"0","total":"3","rows":[{"ComName":"..","PlateNumber":"..","State":"在库","CarId":1}]}}
 */
public class VehicleList2Bean extends ResultMsgBean {

	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		/**
		 * The counts are strings, so callers must parse them.
		 */
		private String inStockNum;// 在库数量
		private String inRentNum;// 在租数量
		private String tempNum;// 临时出库数量
		private String total;// 符合条件的总数
		/**
		 * This is null when the reply has no rows.
		 */
		private Vehicle[] rows;// 当前页的车辆

		public String getInStockNum() {
			return inStockNum;
		}

		public String getInRentNum() {
			return inRentNum;
		}

		public String getTempNum() {
			return tempNum;
		}

		public String getTotal() {
			return total;
		}

		public Vehicle[] getRows() {
			return rows;
		}

		/**
		 * A vehicle row with only what a list needs. CarId is the key for follow-up detail
		 * requests.
		 */
		public static class Vehicle {
			private String ComName;// 所属公司
			private String PlateNumber;// 车牌号码
			private String State;// 状态 在库/在租/临时出库
			/**
			 * This is an int, so a row without CarId reads as 0.
			 */
			private int CarId;// 车辆ID

			public String getComName() {
				return ComName;
			}

			public String getPlateNumber() {
				return PlateNumber;
			}

			public String getState() {
				return State;
			}

			public int getCarId() {
				return CarId;
			}
		}
	}

}
