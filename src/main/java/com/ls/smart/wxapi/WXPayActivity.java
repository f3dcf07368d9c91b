/*
 * Starts a WeChat payment: launch passes order id, amount and description as extras, and
 * getIntentData hands that Bundle to httpData, which sends them with the device ID and local IP to
 * the server. On success, the server's prepay fields are copied into a PayReq and sent through the
 * IWXAPI registered in onCreate. A non-cancelable loading dialog stays up until onStop.
 */
package com.ls.smart.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.GMToastUtil;
import com.gm.lib.utils.IPAddress;
import com.ls.smart.R;
import com.ls.smart.entity.pay.WxPayReq;
import com.ls.smart.entity.pay.WxPayResp;
import com.ls.smart.utils.LoadPageUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 生成微信订单
 */
public class WXPayActivity extends GMBaseActivity {
	
	public static void launch(Context context, String goods_id, String totalMoney, String body) {
		Intent intent = new Intent(context, WXPayActivity.class);
		// NO_HISTORY finishes this activity once the user leaves it, so returning from WeChat does
		// not land back here.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		// The goods id is stored under "ordId" and read back as out_trade_no.
		intent.putExtra("ordId", goods_id);
		intent.putExtra("totalMoney", totalMoney);
		intent.putExtra("body", body);
		context.startActivity(intent);
	}
	
	
	
	private IWXAPI api;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxpay_result);
		LoadPageUtil.show(this);
		// Not cancelable, so Back cannot dismiss the dialog while the order request runs.
		LoadPageUtil.dialog.setCancelable(false);
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
		// 将该app注册到微信
		api.registerApp(Constants.APP_ID);
	}

	@Override
	public void getIntentData(Bundle bundle) {
		httpData(bundle);
	}


	private void httpData(Bundle bundle){
		final WxPayReq wxPayReq=new WxPayReq();

		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		String device = tm.getDeviceId();
		wxPayReq.device_info= device;
		// Amount, order id and body are copied as the launcher's strings, with no conversion here.
		wxPayReq.total_fee= bundle.getString("totalMoney");
		wxPayReq.out_trade_no= bundle.getString("ordId");
		wxPayReq.body= bundle.getString("body");
		wxPayReq.spbill_create_ip= IPAddress.getLocalHostIp();
		wxPayReq.httpData(mContext, new GMApiHandler<WxPayResp>() {
			@Override
			public void onGMSuccess(WxPayResp data) {
				// The install and API checks run only after the server reply, so the order is
				// requested even when WeChat cannot pay; either failure shows a toast and
				// finishes.
				if(!api.isWXAppInstalled()){
					GMToastUtil.showToast("您没有安装微信");
					finish();
				} else if (!api.isWXAppSupportAPI()) {
					GMToastUtil.showToast("您的微信不支持支付");
					finish();
				}else {
					// Except appId, every field comes unchanged from the server reply, including
					// the sign.
					PayReq request = new PayReq();
					request.appId = Constants.APP_ID;
					request.nonceStr = data.nonceStr;
					request.partnerId = data.partnerId;
					request.prepayId= data.prepayid;
					request.packageValue = data.packageValue;
					request.timeStamp= data.timeStamp;
					request.sign= data.sign;
					api.sendReq(request);
				}
			}
		});
	}


	@Override
	protected void onStop() {
		super.onStop();
		// Dismisses the loading dialog whenever the activity stops being visible, for example when
		// WeChat opens.
		LoadPageUtil.dismiss();
	}
}
