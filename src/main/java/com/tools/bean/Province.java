/*
 * Plain data holder for a province record: a numeric ID, a name and a remark, each exposed through
 * a getter and setter.
 */
package com.tools.bean;

public class Province {

	
	public String getProName() {
		return ProName;
	}
	public void setProName(String proName) {
		ProName = proName;
	}
	public int getProID() {
		return ProID;
	}
	public void setProID(int proID) {
		ProID = proID;
	}
	public String getProRemark() {
		return ProRemark;
	}
	public void setProRemark(String proRemark) {
		ProRemark = proRemark;
	}
	private String ProName;
	private int ProID;
	private String ProRemark;

}
