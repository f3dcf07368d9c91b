/*
 * Collects a rating for one order and sends it to the server. launch passes order_id through a
 * Bundle that getIntentData stores. initData titles the screen and wires the commit button, which
 * checks that review text was entered, fills an EvaluateOrderReq with the user, order id, both
 * star ratings and the text, and sends it. On success it shows a toast and closes after 300 ms.
 */
package com.ls.smart.ui.personCenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.personCenter.EvaluateOrderReq;
import com.ls.smart.entity.personCenter.EvaluateOrderResp;

/**
 * 评价订单
 */
public class EvaluateOrderActivity extends GMBaseActivity {
    private AbTitleBar titleBar;
    private RatingBar rbSatisfaction, rbSend;
    private EditText etEvaluate;
    private Button btCommit;
    private String order_id;

    public static void launch(Context context, String order_id) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", order_id);
        ActivityUtil.startActivity(context, EvaluateOrderActivity.class, bundle);

    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        if (bundle != null) {
            this.order_id = bundle.getString("order_id");
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_evaluate_order;
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        // Views are looked up with findViewById and cast directly rather than through v(); if the
        // layout's view type differs, the cast throws ClassCastException here.
        this.titleBar = (AbTitleBar) this.findViewById(R.id.title_bar);
        this.rbSatisfaction = (RatingBar) findViewById(R.id.rb_satisfaction);
        this.rbSend = (RatingBar) findViewById(R.id.rb_send);
        this.etEvaluate = (EditText) findViewById(R.id.et_evaluate);
        this.btCommit = (Button) findViewById(R.id.bt_commit);
    }

    @Override
    public void initData() {
        super.initData();

        titleBar.setLeftVisible();
        titleBar.setTitleText("评价");
        btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String evaluate = etEvaluate.getText().toString();
                // Only empty text is rejected; text made only of whitespace passes and is sent.
                if (evaluate.isEmpty()) {
                    ToastUtil.show("请输入您的评价内容");
                } else {
                    EvaluateOrderReq req = new EvaluateOrderReq();
                    req.user_id = UserInfo.userName;
                    req.order_id = EvaluateOrderActivity.this.order_id;
                    // Float ratings become strings by concatenation, e.g. 3.5 stars gives "3.5"
                    // and 4 stars gives "4.0".
                    req.satisfaction = rbSatisfaction.getRating() + "";
                    req.evaluate = evaluate;
                    req.serve = rbSend.getRating() + "";
                    // Only the success callback is overridden here, and the toast and finish run
                    // from it alone.
                    req.httpData(mContext, new GMApiHandler<EvaluateOrderResp>() {
                        @Override
                        public void onGMSuccess(EvaluateOrderResp data) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("评价成功");
                                    finish();
                                }
                            }, 300);
                        }
                    });
                }
            }
        });
    }
}
