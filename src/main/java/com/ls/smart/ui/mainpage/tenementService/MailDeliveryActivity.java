/*
 * Collects a sender's name, phone, pickup address, time, item and destination, and submits them as
 * one service order. After that it passes the returned order to the payment screen. setupViews
 * binds the widgets, and initData sets the title and then wires the clicks, so the listeners exist
 * only after both have run. On a successful reply, the price, order number and goods name are
 * copied into a BuyOtherPayResp so that SelectPayActivity can show and pay the order.
 */
package com.ls.smart.ui.mainpage.tenementService;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.buyOhterPay.BuyOtherPayResp;
import com.ls.smart.entity.mainpage.tenementService.MailRecyclerMoveReq;
import com.ls.smart.entity.mainpage.tenementService.MailRecyclerMoveResp;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.SelectPayActivity;
import com.ls.smart.utils.PhoneNumUtil;

/**
 * Form screen for the mail order; the recycle and move screens post the same request class with a
 * different class_id.
 */
public class MailDeliveryActivity extends GMBaseActivity {

    private AbTitleBar titleBar;
    private EditText etName, etPhone, etAddress, etTime, etItemName, etToAddress;
    private Button btCommit;
    private TextView tvDetail;

    /**
     * Static entry point called from the service menu; it passes no extras because the form starts
     * empty.
     */
    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, MailDeliveryActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_mail_delivery;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar = v(R.id.title_bar);
        etName = v(R.id.et_name);
        etPhone = v(R.id.et_phone);
        etAddress = v(R.id.et_address);
        etTime = v(R.id.et_time);
        etItemName = v(R.id.et_item_name);
        etToAddress = v(R.id.et_to_address);
        btCommit = v(R.id.bt_commit);
        tvDetail = v(R.id.tv_detail);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setLeftVisible();
        titleBar.setTitleText("邮寄快递");
        setListener();
    }

    /**
     * Wires the details link and the submit button; the submit handler reads the fields at click
     * time, so the text sent is whatever the fields hold at that moment.
     */
    private void setListener() {
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TenenmentDetailsActivity.launch(mContext);
            }
        });
        btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String user_name = etName.getText().toString();
                final String mobile = etPhone.getText().toString();
                final String address = etAddress.getText().toString();
                final String time = etTime.getText().toString();
                final String goods = etItemName.getText().toString();
                final String get_address = etToAddress.getText().toString();
                // Every field is required, but a field holding only spaces is not equal to "" and
                // passes. Emptiness is checked before the phone format, so an empty phone shows
                // the fill-in-everything message rather than the phone one.
                if (user_name.equals("") || mobile.equals("") || address.equals("") || time.equals("") || goods.equals("") || get_address.equals("")) {
                    ToastUtil.show("请填写完整的信息！");
                } else {
                    if (!PhoneNumUtil.isMobileNO(mobile)) {
                        ToastUtil.show("请填写正确的手机号");
                    } else {
                        MailRecyclerMoveReq mailRecyclerMoveReq = new MailRecyclerMoveReq();
                        // The logged-in user's userName is what goes out as user_id.
                        mailRecyclerMoveReq.user_id = UserInfo.userName;
                        // This screen sends class_id "1"; the recycle and move screens send "2"
                        // and "3" through the same request class, so this value is what tells the
                        // three orders apart.
                        mailRecyclerMoveReq.class_id = "1";
                        mailRecyclerMoveReq.user_name = user_name;
                        mailRecyclerMoveReq.mobile = mobile;
                        mailRecyclerMoveReq.address = address;
                        mailRecyclerMoveReq.time = time;
                        mailRecyclerMoveReq.goods = goods;
                        mailRecyclerMoveReq.get_address = get_address;
                        // There is no remark field on this form, so remark is always sent empty.
                        mailRecyclerMoveReq.remark = "";
                        // Only success is handled here; on any other outcome this code does
                        // nothing and the form stays filled in.
                        mailRecyclerMoveReq.httpData(mContext, new GMApiHandler<MailRecyclerMoveResp>() {
                            @Override
                            public void onGMSuccess(final MailRecyclerMoveResp data) {
                                // The toast and the move to payment run one second after the
                                // reply; data is final so the delayed runnable can read it.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show("提交订单成功");
                                        // Only three fields of BuyOtherPayResp are filled, with
                                        // the reply's price becoming goods_money. This activity is
                                        // not finished, so going back from payment returns to the
                                        // filled form.
                                        BuyOtherPayResp resp = new BuyOtherPayResp();
                                        resp.goods_money = data.price;
                                        resp.order_sn = data.order_sn;
                                        resp.goods_name = data.goods_name;
                                        SelectPayActivity.launch(mContext, resp);
                                    }
                                }, 1000);
                            }
                        });
                    }
                }
            }
        });
    }
}
