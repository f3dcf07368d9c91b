/*
 * Collects a star rating, a name, a phone number and some text for one property-service category,
 * and posts them as an evaluation. launch puts a category index in the extras and getIntentData
 * reads it back. initData then uses the index to choose the title and the cat_id of one
 * EvaluateAllReq, which the commit listener fills in and sends. On success a toast is shown and
 * the screen closes. Focus starts on an empty layout; tapping that layout moves focus and the
 * keyboard to the content box, and onPause hides the keyboard again.
 */
package com.ls.smart.ui.myTenement.evaluate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.GMToastUtil;
import com.gm.lib.utils.InputMethodManagerUtil;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.myTenement.evaluate.EvaluateAllReq;
import com.ls.smart.entity.myTenement.evaluate.EvaluateAllResp;
import com.ls.smart.utils.PhoneNumUtil;

/**
 * 我的住宅在线评价
 */
public class EvaluateActivity extends GMBaseActivity {
    AbTitleBar title_bar;
    private RatingBar rba_server;
    private Button bt_commit;
    //姓名
    private EditText et_name;
    //电话
    private EditText et_phone;
    //内容
    private EditText et_content;
    /**
     * Category index 0 to 3 taken from the launch extras; initData reads it once to choose the
     * title and the cat_id.
     */
    private int index;
    private RelativeLayout rl_focus;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_evaluate;
    }

    /**
     * The key "index" must match the one read in getIntentData.
     */
    public static void launch(Context context, int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        ActivityUtil.startActivity(context, EvaluateActivity.class, bundle);
    }

    @Override
    public void getIntentData(Bundle extras) {
        // Bundle.getInt returns 0 when the key is absent, which selects the first category.
        index = extras.getInt("index");
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        title_bar = v(R.id.title_bar);
        rba_server = v(R.id.rba_server);
        bt_commit = v(R.id.bt_commit);
        et_name = (EditText) v(R.id.et_name);
        et_phone = (EditText) v(R.id.et_phone);
        et_content = (EditText) v(R.id.et_content);
        rl_focus = (RelativeLayout) v(R.id.rl_focus);
    }

    @Override
    public void initData() {
        title_bar.setLeftVisible();
        // Only one request object is built, and the commit listener captures it, so every tap
        // overwrites and resends this same instance.
        EvaluateAllReq evaluateAllReq = new EvaluateAllReq();
        // 按评价类别设置标题和所属模块
        switch (index) {
            case 0:
                //所属模块cat_id
                title_bar.setTitleText("环境卫生评价");
                evaluateAllReq.cat_id = "39";
                break;
            case 1:
                title_bar.setTitleText("公共设施评价");
                evaluateAllReq.cat_id = "38";
                break;

            case 2:
                title_bar.setTitleText("其他服务评价");
                evaluateAllReq.cat_id = "40";
                break;
            case 3:
                title_bar.setTitleText("保安评价");
                evaluateAllReq.cat_id = "41";
                break;
        }

        setListener(evaluateAllReq);
    }

    private void setListener(final EvaluateAllReq evaluateAllReq) {
        bt_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone is checked before the content, so a bad number is reported even when
                // the content is also empty; the name is sent as typed, with no check.
                String phone = et_phone.getText().toString();
                String content = et_content.getText().toString();
                // 电话号码判断
                if (!PhoneNumUtil.isMobileNO(phone)) {
                    GMToastUtil.showToast("请填写正确的手机号");
                } else if (content.isEmpty()) {
                    GMToastUtil.showToast("请写投诉内容");
                } else {
                    // user_id is read from the static UserInfo.userName at tap time, so it must
                    // already be set when the user commits.
                    evaluateAllReq.user_id = UserInfo.userName;
                    evaluateAllReq.content = content;
                    evaluateAllReq.mobile = phone;
                    evaluateAllReq.consignee = et_name.getText().toString();
                    // 1 - 5 整型
                    evaluateAllReq.rank = "" + ((int) rba_server.getRating());

                    // rank was set just above by truncating the float rating, so 3.5 stars is sent
                    // as "3"; only the success callback is handled here, and it closes the screen
                    // after the toast.
                    evaluateAllReq.httpData(mContext, new GMApiHandler<EvaluateAllResp>() {
                        @Override
                        public void onGMSuccess(EvaluateAllResp data) {
                            GMToastUtil.showToast("评价成功");
                            finish();
                        }
                    });
                }
            }
        });

        // Giving the empty layout focus when the screen opens keeps focus off the text fields.
        rl_focus.setFocusable(true);
        rl_focus.setFocusableInTouchMode(true);
        rl_focus.requestFocus();
        rl_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty area hands focus to the content box, clears its hint and opens
                // the keyboard on it.
                et_content.setFocusable(true);
                et_content.setFocusableInTouchMode(true);
                et_content.requestFocus();
                et_content.setHint("");
                InputMethodManagerUtil.openInputMethodManager(mContext, et_content);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard that was opened for the content box when the screen leaves the
        // foreground.
        InputMethodManagerUtil.closeInputMethodManager(mContext, et_content);
    }
}
