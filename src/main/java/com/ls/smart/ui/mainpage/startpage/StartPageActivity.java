/*
 * Splash screen that asks the server for a welcome advert and then moves on to GuidePagerActivity.
 * On success it shows the advert area with the loaded image and runs a three-second countdown
 * whose finish launches the guide. On failure it shows a static image and posts a launch delayed
 * by one second instead. The back key finishes the activity, clears isFinish so a running
 * countdown will not launch the guide, and removes the posted runnable.
 */
package com.ls.smart.ui.mainpage.startpage;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.model.ResultModel;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.GMImageLoaderIUtil;
import com.ls.smart.R;
import com.ls.smart.entity.mainpage.WelcomeAdReq;
import com.ls.smart.entity.mainpage.WelcomeAdResp;

/**
 * 启动页
 */
public class StartPageActivity extends GMBaseActivity{
    /**
     * Cleared only by the back key. TimeCount.onFinish checks it before launching the guide.
     */
    private boolean isFinish = true;
    private Handler handler;
    /**
     * Set only in the failure path; onKeyDown removes it from the handler.
     */
    private Runnable runnable;
    private LinearLayout llGuanggao;
    private TextView tvTime;
    private ImageView iv;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, StartPageActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_start_pages;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        iv = (ImageView) findViewById(R.id.iv);
        llGuanggao = (LinearLayout) findViewById(R.id.ll_guanggao);
        tvTime = (TextView) findViewById(R.id.tv_time);
    }

    @Override
    public void initData() {
        super.initData();
        // Created before the request so that both the failure path and onKeyDown have a handler to
        // use.
        handler = new Handler();

        requestData();
    }

    private void requestData() {
        WelcomeAdReq req = new WelcomeAdReq();
        req.httpData(mContext, new GMApiHandler<WelcomeAdResp>() {
            @Override
            public void onGMSuccess(WelcomeAdResp data) {
                llGuanggao.setVisibility(View.VISIBLE);//显示广告区域
                GMImageLoaderIUtil.loadImage(data.home_image,iv);
                // Runs for 3000 ms in total with a tick every 1000 ms, updating tvTime each
                // second.
                TimeCount timeCount = new TimeCount(3000,1000);
                timeCount.start();
            }

            @Override
            public void onGMFail(ResultModel resultModel) {
                super.onGMFail(resultModel);
                llGuanggao.setVisibility(View.GONE);
                iv.setBackgroundResource(R.drawable.start_page);
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        GuidePagerActivity.launch(mContext);
                        finish();
                    }
                };
                // Launches the guide one second after the static image is shown, unless the back
                // key removes this runnable first.
                handler.postDelayed(runnable, 1000);
            }
        });
    }

    //捕获返回键，销毁activity
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            isFinish=false;
            // Cancels the pending delayed launch from the failure path.
            handler.removeCallbacks(runnable);
            return true;
        }
        // Any other key falls through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    class TimeCount extends CountDownTimer{

        /**
         *
         * @param millisInFuture 总共时间
         * @param countDownInterval 间隔时间
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds, so 1980 ms left is shown as "1".
            tvTime.setText(millisUntilFinished/1000+"");
        }

        @Override
        public void onFinish() {
            // Shows the final 0, since the ticks display whole seconds and may not reach it.
            tvTime.setText("0");
            // False only after a back press, which stops a launch from an activity that has
            // already finished.
            if (isFinish){
                GuidePagerActivity.launch(mContext);
                finish();
            }
        }
    }
}
