/*
 * Holds the single feedback-text field, package-visible, with a getter and setter.
 */
package com.bravodex.check.http.bean;

/**
 * InfoFeedback/AddInfoFeedback信息反馈接口 实体类
 */
public class InfoFeedback1Bean {

	String content;// 反馈的内容

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
