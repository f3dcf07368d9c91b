/*
 * Lets the user pick one of two delivery methods and returns the choice to the calling activity.
 * launch starts it for a result with request code 1 and the current method, and initData checks
 * the matching box. Every later click on a row, a checkbox or the close button puts the choice
 * into a shared result Intent under "type" (0 or 1), sets RESULT_OK and closes the screen after
 * 300 ms. The checkbox listeners keep the two boxes mutually exclusive.
 */
package com.ls.smart.ui.personCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.ls.smart.R;

/**
 * 交货方式
 */
public class DeliveryMethodActivity extends GMBaseActivity implements View.OnClickListener {
    /**
     * Incoming selection: 0 checks cbFee, and any other value checks cbSelf.
     */
    private int method = 0; // 0是出厂费用，1是用户自提
    private RelativeLayout rlFee, rlSelf;
    private CheckBox cbFee, cbSelf;
    private Button btnClose;
    /**
     * Single result Intent shared by all listeners; each choice overwrites its "type" extra before
     * it is handed to setResult. It is created in setupViews, which must run before any listener
     * fires.
     */
    private Intent intent;


    public static void launch(Activity _activity, int method) {
        Bundle bundle = new Bundle();
        bundle.putInt("method", method);
        ActivityUtil.startActivityForResult(_activity, DeliveryMethodActivity.class, bundle, 1);
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        if (bundle != null) {
            this.method = bundle.getInt("method");
        }
    }

    @Override
    protected int getRootViewId() {
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_delivery_method;
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        this.rlFee = v(R.id.rl_fee);
        this.rlSelf = v(R.id.rl_self);
        this.cbFee = v(R.id.cb_fee);
        this.cbSelf = v(R.id.cb_self);
        this.btnClose = v(R.id.btn_close);

        intent = new Intent();
    }

    @Override
    public void initData() {
        super.initData();

        if (method == 0) {
            cbFee.setChecked(true);
            cbSelf.setChecked(false);
        } else {
            cbFee.setChecked(false);
            cbSelf.setChecked(true);
        }

        // Listeners are attached only after the initial boxes are checked, so the preselection
        // does not fire them and close the screen at once.
        setListener();
    }

    private void setListener() {
        rlFee.setOnClickListener(this);
        rlSelf.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        cbFee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking one box checks the other, so one stays selected; e.g. checking cbFee
                // unchecks cbSelf and records type 0.
                if (isChecked) {
                    cbSelf.setChecked(false);
                    intent.putExtra("type", 0);
                } else {
                    cbSelf.setChecked(true);
                    intent.putExtra("type", 1);
                }
                setResult(RESULT_OK, intent);
                // Closes 300 ms later, so the new check mark stays on screen briefly before the
                // screen goes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 300);
            }
        });
        cbSelf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbFee.setChecked(false);
                    intent.putExtra("type", 1);
                } else {
                    cbFee.setChecked(true);
                    intent.putExtra("type", 0);
                }
                setResult(RESULT_OK, intent);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 300);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_fee:
            cbFee.setChecked(true);
            cbSelf.setChecked(false);
            intent.putExtra("type", 0);
            break;
            case R.id.rl_self:
            cbFee.setChecked(false);
            cbSelf.setChecked(true);
            intent.putExtra("type", 1);
            break;
            case R.id.btn_close:
            finish();
            break;
        }
        // Runs for every clicked id, including btn_close, so closing also reports RESULT_OK with
        // whatever type the intent holds (none if nothing was chosen yet).
        setResult(RESULT_OK, intent);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }
}
