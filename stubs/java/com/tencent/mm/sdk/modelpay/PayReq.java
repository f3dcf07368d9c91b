// A stand-in for the WeChat SDK's payment request, written for this project.
package com.tencent.mm.sdk.modelpay;

/** The order fields the app fills in before IWXAPI.sendReq. */
public class PayReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
}
