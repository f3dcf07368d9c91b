/*
 * Collects a name, phone, address, time, item and an optional note, posts them as a recycling
 * order, and finishes the screen two seconds after success. setupViews binds the widgets, and
 * initData sets the title and then wires the clicks. It uses the same request class as the mail
 * and move forms, with class_id "2" and an empty get_address because this form has no destination
 * field.
 */
package com.ls.smart.ui.mainpage.tenementService;

import android.content.Context;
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
 * Recycling-service form; like the move form, it ends without a payment step.
 */
public class RecycleServiceActivity extends GMBaseActivity {

    private AbTitleBar titleBar;
    private EditText etName, etPhone, etAddress, etTime, etItemName, etBeizhu;
    private Button btCommit;
    private TextView tvDetail;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, RecycleServiceActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_recycle_service;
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
        etBeizhu = v(R.id.et_beizhu);
        btCommit = v(R.id.bt_commit);
        tvDetail = v(R.id.tv_detail);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setLeftVisible();
        titleBar.setTitleText("回收服务");
        setListener();
    }

    /**
     * The details link opens the shared charges page, and the submit handler reads the six fields
     * at click time.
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
                String user_name = etName.getText().toString();
                String mobile = etPhone.getText().toString();
                String address = etAddress.getText().toString();
                String time = etTime.getText().toString();
                String goods = etItemName.getText().toString();
                String remark = etBeizhu.getText().toString();
                // Five fields are required; the note in etBeizhu is not, so remark may go out
                // empty. The checks are nested the other way round from the mail form, but the
                // order is the same: completeness first, then the phone format.
                if (!user_name.equals("") && !mobile.equals("") && !address.equals("") && !time.equals("") && !goods.equals("")) {
                    if (PhoneNumUtil.isMobileNO(mobile)) {
                        MailRecyclerMoveReq mailRecyclerMoveReq = new MailRecyclerMoveReq();
                        mailRecyclerMoveReq.user_id = UserInfo.userName;
                        // This screen sends class_id "2"; mail sends "1" and moving sends "3".
                        mailRecyclerMoveReq.class_id = "2";
                        mailRecyclerMoveReq.user_name = user_name;
                        mailRecyclerMoveReq.mobile = mobile;
                        mailRecyclerMoveReq.address = address;
                        // This form has no destination field, so get_address is sent empty.
                        mailRecyclerMoveReq.get_address = "";
                        mailRecyclerMoveReq.time = time;
                        mailRecyclerMoveReq.goods = goods;
                        mailRecyclerMoveReq.remark = remark;
                        // Only success is handled; any other outcome leaves the form as filled.
                        mailRecyclerMoveReq.httpData(mContext, new GMApiHandler<MailRecyclerMoveResp>() {
                            @Override
                            public void onGMSuccess(MailRecyclerMoveResp data) {
                                ToastUtil.show("提交成功，情静候回收人员服务");
                                // Waits two seconds on a separate thread so the toast stays
                                // readable, then finishes; an interruption only makes it finish
                                // sooner.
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
                    } else {
                        // Reached when every required field has text but the phone fails
                        // PhoneNumUtil.isMobileNO.
                        ToastUtil.show("请填写正确的手机号");
                    }
                } else {
                    // Reached when any of the five required fields is exactly empty, whatever the
                    // phone holds.
                    ToastUtil.show("请填写完整信息！");
                }
            }
        });
    }
}
