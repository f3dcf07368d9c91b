/*
 * Lets the user pick a service day and a time slot from two bottom popup pickers, then returns the
 * combined text to the launching activity. launch passes a flag that getIntentData stores and
 * initData reads to choose the title, so the flag must already be set when initData runs.
 * selectDay and selectTime each dim the window while their popup shows, then copy the picked
 * string into a TextView when it is dismissed. commitTime reads those two TextViews and rejects an
 * empty or past start. Otherwise it sets RESULT_OK with the text under "time" and finishes.
 */
package com.ls.smart.ui.mainpage.householdService;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.views.DatePickerPopWindow;
import com.ls.smart.views.TimePickerPopWindow;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 描述：选择服务时间
 */
public class ServiceTimeActivity extends GMBaseActivity implements View.OnClickListener {

    private AbTitleBar titleBar;
    private LinearLayout rlDay;
    private LinearLayout rlTime;
    private TextView tvDay;
    private TextView tvTime;
    private Button btnConfirm;
    private DatePickerPopWindow popWindow;
    private TimePickerPopWindow timePopWindow;
    private String dateStr = "";
    private String timeStr = "";
    private String flag;

    /**
     * Starts this screen for a result with request code 2, so the caller receives the chosen time
     * in its result handler under that code.
     */
    public static void launch(Activity _activity,String flag) {
        Bundle bundle = new Bundle();
        bundle.putString("flag",flag);
        ActivityUtil.startActivityForResult(_activity, ServiceTimeActivity.class, bundle, 2);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_service_time;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar = v(R.id.title_bar);
        rlDay = v(R.id.rl_day);
        tvDay = v(R.id.tv_day);
        rlTime = v(R.id.rl_time);
        tvTime = v(R.id.tv_time);
        btnConfirm = v(R.id.btn_confirm);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setLeftVisible();
        // Only "0" selects the service-time title; any other string gets the pickup-time title.
        if (flag.equals("0")){
            titleBar.setTitleText("服务时间");
        } else {
            titleBar.setTitleText("上门收取时间");
        }
        setListener();
    }

    private void setListener(){
        rlDay.setOnClickListener(this);
        rlTime.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        if (bundle != null) {
            flag = bundle.getString("flag");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_day:
                selectDay();
                break;
            case R.id.rl_time:
                selectTime();
                break;
            case R.id.btn_confirm:
                commitTime();
                break;
            default:
                break;
        }
    }

    private void selectTime(){
            // A new popup is built on each tap, so the dismiss listener below reads the string
            // from this fresh instance.
            timePopWindow = new TimePickerPopWindow(mContext);
            timePopWindow.setAnimationStyle(R.style.my_popwindow_anim_style);
            timePopWindow.showAtLocation((View) findViewById(R.id.rl_time),
                    Gravity.BOTTOM, 0, 0);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Dims the activity window to half opacity behind the popup; the dismiss listener sets
            // it back to 1.
            lp.alpha = 0.5f;
            getWindow().setAttributes(lp);
            timePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                    timeStr = timePopWindow.getStr();
                    // An empty string from the picker leaves the previously shown time in place.
                    if (!timeStr.equals("")) {
                        tvTime.setText(timeStr);
                    }
                }
            });
    }

    private void commitTime(){
        String date = tvDay.getText().toString();
        String time = tvTime.getText().toString();
        // Validation reads the displayed text rather than dateStr and timeStr, so whatever the
        // pickers last wrote into the views is what gets checked and returned.
        if (date.equals("")||time.equals("")){
            ToastUtil.show("请选择时间！");
        } else {
            long timeNow = System.currentTimeMillis();
            long selectTime = 0;
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy—MM—dd HH:mm");
                // The time text is a range, and only the part before the first em dash is the
                // start: "09:00—11:00" gives "09:00". That start is appended to the day text and
                // parsed with the em-dash date pattern above.
                String timeS = date + " " + time.substring(0,time.indexOf("—"));
                Date d = sdf.parse(timeS);
                selectTime = d.getTime();
            } catch (Exception e){
                e.printStackTrace();
            }

            // If parsing fails, including a time with no em dash where substring receives -1,
            // selectTime stays 0 and this branch rejects it as earlier than now.
            if (selectTime < timeNow){
                ToastUtil.show("请选择比现在之后的开始时间");
            } else {
                Intent intent = new Intent();
                // The full range text is returned, not just the parsed start.
                intent.putExtra("time",date + " " + time);
                setResult(RESULT_OK,intent);
                finish();
            }
        }
    }

    private void selectDay(){
        Date date = new Date();
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        // The date picker receives the current moment formatted as yyyyMMddHHmmss.
        popWindow = new DatePickerPopWindow(mContext, df.format(date));
        popWindow.setAnimationStyle(R.style.my_popwindow_anim_style);
        // Anchored to the time row like the time picker; with Gravity.BOTTOM and zero offsets the
        // popup sits at the bottom of the window.
        popWindow.showAtLocation((View) findViewById(R.id.rl_time),
                Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                dateStr = popWindow.getStr();
                if (!dateStr.equals("")) {
                    tvDay.setText(dateStr);
                }
            }
        });
    }
}
