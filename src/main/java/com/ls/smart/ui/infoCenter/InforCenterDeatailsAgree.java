/*
 * Shows a message that needs an answer and lets the user accept or refuse it. launch passes the
 * whole list record as a Serializable. Its article_id drives the detail request, and its is_look
 * value decides whether the accept/refuse buttons stay visible. Each button sends an
 * InfoCenterApplyReq with is_receive "1" or "2". On success it shows a toast and closes the screen
 * 400 ms later from a Timer task.
 */
package com.ls.smart.ui.infoCenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.infoCenter.InfoCenterApplyReq;
import com.ls.smart.entity.infoCenter.InfoCenterApplyResp;
import com.ls.smart.entity.infoCenter.InfoCenterResp;
import com.ls.smart.entity.infoCenter.PersonInfoDetailsReq;
import com.ls.smart.entity.infoCenter.PersonInfoDetailsResp;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 需要同意或拒绝的消息详情界面
 */
public class InforCenterDeatailsAgree extends GMBaseActivity {
    private AbTitleBar abTitleBar;
    private TextView tv_date, tv_subhead_date, tv_title, tv_content, tv_time,
            tv_watch_all, tv_agree, tv_refuse;
    private Button btn_agree, btn_no;
    private LinearLayout ll_ok_no;
    private ImageView iv_content_img;
    private InfoCenterResp data;

    /**
     * Unlike the plain detail screen, this one passes the full InfoCenterResp, because is_look and
     * article_id are both needed later.
     */
    public static void launch(Context _context, InfoCenterResp resp) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", resp);
        ActivityUtil.startActivity(_context, InforCenterDeatailsAgree.class, bundle);
    }


    @Override
    protected int getRootViewId() {
        return R.layout.activity_info_center_deatils_agree;
    }


    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        // The record comes from the list and is never refreshed here, so is_look reflects the
        // list's data.
        data = (InfoCenterResp) bundle.getSerializable("info");


    }

    @Override
    protected void setupViews() {
        super.setupViews();
        tv_date = (TextView) v(R.id.tv_date);
        abTitleBar = (AbTitleBar) v(R.id.title_bar);
        tv_time = (TextView) v(R.id.tv_time);
        tv_title = (TextView) v(R.id.tv_title1);
        tv_subhead_date = (TextView) v(R.id.tv_subhead_date);
        tv_content = (TextView) v(R.id.tv_content);
        btn_agree = (Button) v(R.id.btn_agree);
        btn_no = (Button) v(R.id.btn_no);
        tv_agree = (TextView) v(R.id.tv_agree);
        tv_refuse = (TextView) v(R.id.tv_refuse);
        ll_ok_no = (LinearLayout) v(R.id.ll_ok_no);

    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setTitleText("信息中心");
        abTitleBar.setLeftVisible();

        PersonInfoDetailsReq personInfoDetailsReq = new PersonInfoDetailsReq();
        // Here data is the field holding the list record. Inside the callback below, the parameter
        // named data hides it and refers to the server response instead.
        personInfoDetailsReq.article_id = data.article_id;
        personInfoDetailsReq.user_id = UserInfo.userName;
        personInfoDetailsReq.httpData(mContext, new GMApiHandler<PersonInfoDetailsResp>() {
            @Override
            public void onGMSuccess(PersonInfoDetailsResp data) {
                tv_title.setText(data.title);
                tv_subhead_date.setText(data.dates);
                // The same dates value is shown in both the subheading and the date view.
                tv_date.setText(data.dates);
                tv_time.setText(data.add_time);
                tv_content.setText(data.descriptions);
            }
        });

        // "1" shows the accepted label and "2" shows the refused label; both hide the button row.
        // Any other value leaves the buttons visible so the user can still answer.
        if (data.is_look.equals("1")) {//1: 已接收
            tv_agree.setVisibility(View.VISIBLE);
            ll_ok_no.setVisibility(View.GONE);
        } else if (data.is_look.equals("2")) {//2: 已拒绝
            tv_refuse.setVisibility(View.VISIBLE);
            ll_ok_no.setVisibility(View.GONE);
        }


        /**
         * 同意接收
         */
        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoCenterApplyReq reqOk = new InfoCenterApplyReq();
                reqOk.user_id = UserInfo.userName;
                // This data is still the activity field, because the response parameter only
                // exists inside onGMSuccess.
                reqOk.article_id = data.article_id;
                reqOk.is_receive = "1";//是否接收 1:接收,2:不接收
                reqOk.httpData(mContext, new GMApiHandler<InfoCenterApplyResp>() {
                    @Override
                    public void onGMSuccess(InfoCenterApplyResp data) {
                        ToastUtil.show("已发送");
                        // A new one-shot Timer is made for each success. It calls finish 400 ms
                        // after the toast, then cancel ends the Timer's thread once the single
                        // task has run.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                finish();
                                timer.cancel();
                            }
                        }, 400);

                    }
                });

            }
        });

        /**
         * 拒绝接收
         */
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the accept handler; the only difference is is_receive "2".
                InfoCenterApplyReq reqNo = new InfoCenterApplyReq();
                reqNo.user_id = UserInfo.userName;
                reqNo.article_id = data.article_id;
                reqNo.is_receive = "2";//是否接收 1:接收,2:不接收
                reqNo.httpData(mContext, new GMApiHandler<InfoCenterApplyResp>() {
                    @Override
                    public void onGMSuccess(InfoCenterApplyResp data) {
                        ToastUtil.show("已发送");
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                finish();
                                timer.cancel();
                            }
                        }, 400);

                    }
                });

            }


        });
    }
}
