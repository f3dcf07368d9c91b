/*
 * Sends the current user's request to join a family. The submit button reads the family number and
 * phone fields and refuses only when both are empty. Otherwise it sends a ShenqingReq carrying
 * both values and UserInfo.userName. Success shows a toast and closes the screen 600 ms later
 * through a one-shot Timer; failure shows a toast saying the request may already have been made.
 */
package com.ls.smart.ui.personCenter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.model.ResultModel;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.personCenter.familyInfo.ShenqingReq;
import com.ls.smart.entity.personCenter.familyInfo.ShenqingResp;

import java.util.Timer;
import java.util.TimerTask;

public class FamilyInfoJoinActivity extends GMBaseActivity {
    private AbTitleBar abTitleBar;
    private EditText et_family;
    private Button btn_submit;
    private EditText et_phone_no;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, FamilyInfoJoinActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_family_join;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        this.abTitleBar = v(R.id.title_bar);
        this.et_family = v(R.id.et_family);
        this.btn_submit = v(R.id.btn_submit);
        this.et_phone_no = v(R.id.et_phone_no);
    }

    @Override
    public void initData() {
        super.initData();

        abTitleBar.setTitleText("申请详情");
        abTitleBar.setLeftVisible();

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of the &&, one filled field is enough; e.g. a phone number with an empty
                // family number is sent with family_sn as an empty string.
                if (et_family.getText().toString().isEmpty() && et_phone_no.getText().toString().isEmpty()) {
                    ToastUtil.show("请填写信息");
                }else {
                    ShenqingReq shenqingReq = new ShenqingReq();
                    shenqingReq.mobile = et_phone_no.getText().toString();
                    shenqingReq.family_sn = et_family.getText().toString();
                    shenqingReq.user_id = UserInfo.userName;

                    shenqingReq.httpData(mContext, new GMApiHandler<ShenqingResp>() {
                        @Override
                        public void onGMSuccess(ShenqingResp data) {
                            ToastUtil.show("发送成功，请耐心等待");
                            // The task cancels its own timer, so it runs once and the timer's
                            // thread ends after finish is called.
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                timer.cancel();
                                finish();
                                }
                            },600);
                        }

                        @Override
                        public void onGMFail(ResultModel resultModel) {
                            // Only the message is shown; the screen stays open so the fields can
                            // be changed and sent again.
                            ToastUtil.show("发送失败，请确认是否已经申请过");
                        }
                    });
                }
            }
        });
    }
}
