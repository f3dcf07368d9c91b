/*
 * Holds the app ID used to register with and pay through WeChat.
 */
package com.ls.smart.wxapi;

public class Constants {
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";// 开放平台获取到的	 应用ID
}
