/*
 * Holds one history track point (direction, times, ids, SIM, vehicle number, position and speed)
 * and parses a JSON array string into a list of such points. The parser is an instance method that
 * leaves its own fields untouched and builds a fresh bean for each array element. Absent keys fall
 * back to the org.json defaults: 0 for ints, "" for strings and NaN for doubles.
 */
package com.bravodex.check.http.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把获取历史轨迹接口请求返回的数据转换成的Java对象的类
 */
public class HistoryTrack2Bean {

	private int Direct;// 方向
	private String GPSTime;// GPS数据中的时间
	private int HoldID;// LockObjectID
	private int ObjectID;// ObjectID
	private String ObjectCode;// 对象编号
	private String SIM;// SIM编号
	private String VehicleNum;// 车号
	private String RcvTime;// 接收到GPS数据的时间
	private double Lon;// 经度
	private double Lat;// 纬度

	private int Speed;// 车辆速度

	public static final String KEY = "PageData";

	public int getDirect() {
		return Direct;
	}

	public void setDirect(int direct) {
		this.Direct = direct;
	}

	public int getSpeed() {
		return Speed;
	}

	public void setSpeed(int speed) {
		this.Speed = speed;
	}

	public int getObjectID() {
		return ObjectID;
	}

	public void setObjectID(int objectID) {
		this.ObjectID = objectID;
	}

	public int getHoldID() {
		return HoldID;
	}

	public void setHoldID(int holdID) {
		this.HoldID = holdID;
	}

	public String getObjectCode() {
		return ObjectCode;
	}

	public void setObjectCode(String OjectCode) {
		this.ObjectCode = OjectCode;
	}

	public String getSIM() {
		return SIM;
	}

	public void setSIM(String sim) {
		this.SIM = sim;
	}

	public String getVehicleNum() {
		return VehicleNum;
	}

	public void setVehicleNum(String VehicleNum) {
		this.VehicleNum = VehicleNum;
	}

	public String getGPSTime() {
		return GPSTime;
	}

	public void setGPSTime(String GPSTime) {
		this.GPSTime = GPSTime;
	}

	public String getRcvTime() {
		return RcvTime;
	}

	public void setRcvTime(String RcvTime) {
		this.RcvTime = RcvTime;
	}

	public double getLon() {
		return Lon;
	}

	public void setLon(double Lon) {
		this.Lon = Lon;
	}

	public double getLat() {
		return Lat;
	}

	public void setLat(double Lat) {
		this.Lat = Lat;
	}

	/**
	 * 获取历史轨迹点的对象集合。把获取历史轨迹点获取出来的Json字符串转换成JavaBean
	 * 
	 * @param jsonStr
	 * @return
	 */
	public List getCarHistoryTrackResponseBeanToString(String jsonStr) {

		// The raw List holds only HistoryTrack2Bean objects.
		List carTrackList = new ArrayList();

		// Only null and a single space are rejected up front; any other text goes to the JSONArray
		// parser.
		if (jsonStr != null && !jsonStr.equals(" ")) {
			try {
				JSONArray jsonArray = new JSONArray(jsonStr);

				// Beans are added in array order, so list index i comes from array element i.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject job = (JSONObject) jsonArray.opt(i);
					HistoryTrack2Bean historyTrackResponseBean = new HistoryTrack2Bean();
					historyTrackResponseBean.setDirect(job.optInt("Direct"));
					historyTrackResponseBean.setGPSTime(job.optString("GPSTime"));
					historyTrackResponseBean.setHoldID(job.optInt("HoldID"));
					historyTrackResponseBean.setObjectID(job.optInt("ObjectID"));
					historyTrackResponseBean.setObjectCode(job.optString("ObjectCode"));
					historyTrackResponseBean.setSIM(job.optString("SIM"));
					historyTrackResponseBean.setVehicleNum(job.optString("VehicleNum"));
					historyTrackResponseBean.setRcvTime(job.optString("RcvTime"));

					// optDouble gives NaN, not 0, when Lon or Lat is missing, so such points carry
					// NaN coordinates.
					historyTrackResponseBean.setLon(job.optDouble("Lon"));
					historyTrackResponseBean.setLat(job.optDouble("Lat"));
					historyTrackResponseBean.setSpeed(job.optInt("Speed"));
					carTrackList.add(historyTrackResponseBean);
				}
			} catch (JSONException e) {
				// The JSONArray constructor is the only call here that throws, so a parse error
				// leaves the list empty and the caller never sees the exception.
				e.printStackTrace();
			}
		}

		return carTrackList;

	}

}
