package com.bravodex.check.http.bean;

/**
 * MobileService.asmx/Feedback信息反馈接口返回的数据，只有result和resultInfo
 */
public class InfoFeedback2Bean extends ResultMsgBean {

}
