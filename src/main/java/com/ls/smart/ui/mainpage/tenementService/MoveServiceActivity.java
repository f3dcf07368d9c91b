/*
 * Collects a move time, start and end addresses and a phone number, and posts them as a moving
 * order. It closes the screen two seconds after the server confirms. setupViews binds the widgets,
 * and initData sets the title before wiring the clicks. It reuses MailRecyclerMoveReq with
 * class_id "3"; this form has no name or item field, so user_name goes out empty and goods is
 * never set.
 */
package com.ls.smart.ui.mainpage.tenementService;

import android.content.Context;
import android.util.Log;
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
import com.ls.smart.entity.mainpage.tenementService.MailRecyclerMoveReq;
import com.ls.smart.entity.mainpage.tenementService.MailRecyclerMoveResp;
import com.ls.smart.utils.PhoneNumUtil;

/**
 * Moving-service form; unlike the mail form, a successful submit leads to no payment step, only a
 * toast and closing.
 */
public class MoveServiceActivity extends GMBaseActivity {

    private AbTitleBar titleBar;
    private EditText etTime, etStartAddress, etEndAddress, etPhone;
    private Button btnCommit;
    private TextView tvDetail;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, MoveServiceActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_move_service;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar = v(R.id.title_bar);
        etTime = v(R.id.et_time);
        etStartAddress = v(R.id.et_start_address);
        etEndAddress = v(R.id.et_end_address);
        etPhone = v(R.id.et_phone);
        btnCommit = v(R.id.btn_commit);
        tvDetail = v(R.id.tv_detail);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setLeftVisible();
        titleBar.setTitleText("搬家服务");
        setListener();
    }

    /**
     * The details link opens the shared charges-and-standards page, and the submit button
     * validates the form and then posts it.
     */
    private void setListener() {
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TenenmentDetailsActivity.launch(mContext);
            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String mobile = etPhone.getText().toString();
                final String address = etStartAddress.getText().toString();
                final String time = etTime.getText().toString();
                final String get_address = etEndAddress.getText().toString();
                // All four fields are required, and a field holding only spaces still counts as
                // filled. Emptiness is checked before the phone format, so the phone message only
                // appears once every field has text.
                if (mobile.equals("") || address.equals("") || time.equals("") || get_address.equals("")) {
                    ToastUtil.show("请填写完整的信息！");
                } else {
                    if (!PhoneNumUtil.isMobileNO(mobile)) {
                        ToastUtil.show("请填写正确的手机号");
                    } else {
                        MailRecyclerMoveReq mailRecyclerMoveReq = new MailRecyclerMoveReq();
                        mailRecyclerMoveReq.user_id = UserInfo.userName;
                        // class_id "3" is what this screen sends; the mail screen sends "1" and
                        // the recycle screen "2" with the same request class.
                        mailRecyclerMoveReq.class_id = "3";
                        // This form has no name field, so an empty name is sent.
                        mailRecyclerMoveReq.user_name = "";
                        mailRecyclerMoveReq.mobile = mobile;
                        mailRecyclerMoveReq.address = address;
                        mailRecyclerMoveReq.time = time;
                        mailRecyclerMoveReq.get_address = get_address;
                        mailRecyclerMoveReq.remark = "";
                        mailRecyclerMoveReq.httpData(mContext, new GMApiHandler<MailRecyclerMoveResp>() {
                            @Override
                            public void onGMSuccess(MailRecyclerMoveResp data) {
                                // Logs the reply's toString under the tag onGMSuccess before the
                                // confirmation toast.
                                Log.d("onGMSuccess", data.toString());
                                ToastUtil.show("提交成功，情静候搬家公司服务");
                                // A separate thread sleeps two seconds so the toast can be read
                                // before the activity finishes. If the sleep is interrupted, it
                                // prints the trace and finishes at once.
                                new Thread() {
                                    public void run() {
                                        try {
                                            sleep(2000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        finish();
                                    }
                                }.start();
                            }
                        });
                    }
                }
            }
        });
    }
}
