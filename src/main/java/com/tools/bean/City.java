/*
 * Three private fields with no accessors. Only reflection or Gson can fill or read them.
 */
package com.tools.bean;

/**
 * City表的三列(与CityOperate的插入语句顺序一致): 城市名、所属省份ID、城市ID
 */
public class City {
	private String CityName;
	private int ProID;
	private int CityID;
}
