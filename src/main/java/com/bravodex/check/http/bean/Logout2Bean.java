package com.bravodex.check.http.bean;

/**
 * MobileService.asmx/Logout注销接口返回的数据，只有result和resultInfo
 */
public class Logout2Bean extends ResultMsgBean {

}
