// A stand-in for the WeChat SDK's API interface, written for this project.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

/** The calls the app makes to the WeChat app. */
public interface IWXAPI {

	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	boolean isWXAppSupportAPI();

	/** Hands a payment request to WeChat; false when it could not be sent. */
	boolean sendReq(PayReq req);
}
