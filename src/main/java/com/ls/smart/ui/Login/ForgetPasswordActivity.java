/*
 * Resets a forgotten password using a phone number and a verification code. The code button checks
 * the typed number and asks the server whether it is registered. It then requests a code and
 * starts a 60-second countdown that keeps the button unclickable. The submit button checks the
 * form and sends phone, new password and code together. setupViews must bind the views before
 * initData attaches listeners that use them, and onDestroy cancels the countdown so its callbacks
 * stop updating the button once the screen is gone.
 */
package com.ls.smart.ui.Login;

import android.content.Context;
import android.os.CountDownTimer;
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
import com.ls.smart.entity.forgetPassword.ChangePasswordReq;
import com.ls.smart.entity.forgetPassword.ChangePasswordResp;
import com.ls.smart.entity.forgetPassword.ChangePasswordSendCodeReq;
import com.ls.smart.entity.forgetPassword.ChangePasswordSendCodeResp;
import com.ls.smart.entity.forgetPassword.JudgmentRegisteredReq;
import com.ls.smart.entity.forgetPassword.JudgmentRegisteredResp;
import com.ls.smart.utils.PhoneNumUtil;

public class ForgetPasswordActivity extends GMBaseActivity {

    private AbTitleBar abTitleBar;
    private EditText et_phone;
    private Button btn_get_code;
    private EditText et_code;
    private EditText et_new_pwd;
    private Button btn_submit;
    /**
     * Set only by a click on the code button, from the phone box; the submit path reads the phone
     * box again rather than this field.
     */
    private String phone_number;
    /**
     * Created once in initData, started by the code request's callback and cancelled in onDestroy.
     */
    private TimeCount time;
    private EditText et_new_pwd_1;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, ForgetPasswordActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = v(R.id.title_bar);
        et_phone = v(R.id.et_phone);
        et_code = v(R.id.et_code);
        et_new_pwd = v(R.id.et_new_pwd);
        btn_get_code = v(R.id.btn_get_code);
        btn_submit = v(R.id.btn_submit);
        et_new_pwd_1 = v(R.id.et_new_pwd_1);
    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText(R.string.title_activity_forget_pwd);
        abTitleBar.setBackgroundResource(R.drawable.top_bar);

        // Runs 60000 ms in total with a 1000 ms tick, so the button stays locked for about a
        // minute before onFinish re-enables it.
        time=new TimeCount(60000,1000);

        btn_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone_number = et_phone.getText().toString();
                // An empty number is reported before the format check runs, and neither failing
                // case sends any request.
                if (phone_number.isEmpty()) {
                    ToastUtil.show("手机号不能为空");
                } else if (!PhoneNumUtil.isMobileNO(phone_number)) {
                    ToastUtil.show("请输入正确的手机号");
                } else {

                    JudgmentRegisteredReq judgmentRegisteredReq = new JudgmentRegisteredReq();
                    judgmentRegisteredReq.mobile = phone_number;
                    // The registration check's response is not inspected: any success goes
                    // straight on to the code request, which is nested inside it so the two calls
                    // run in order.
                    judgmentRegisteredReq.httpData(mContext, new GMApiHandler<JudgmentRegisteredResp>() {
                        @Override
                        public void onGMSuccess(JudgmentRegisteredResp data) {
                            ChangePasswordSendCodeReq changePasswordSendCodeReq = new ChangePasswordSendCodeReq();
                            changePasswordSendCodeReq.mobile = phone_number;
                            changePasswordSendCodeReq.httpData(mContext, new GMApiHandler<ChangePasswordSendCodeResp>() {
                                @Override
                                public void onGMSuccess(ChangePasswordSendCodeResp data) {
                                    // A status of "0" from the code request means the number is
                                    // not registered, and no countdown starts; any other status
                                    // starts the timer.
                                    if(data.status.equals("0")){
                                        ToastUtil.show("该手机没有被注册");

                                    }else{
                                        time.start();
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each field is trimmed before the emptiness test, so whitespace alone counts as
                // empty. After that, the new password's raw length must be 6 to 18 inclusive; for
                // example, a 5-character entry falls through to the length message.
                if(et_phone.getText().toString().trim().isEmpty()||et_code.getText().toString().trim().isEmpty()||et_new_pwd.getText().toString().trim().isEmpty()||et_new_pwd_1.getText().toString().trim().isEmpty()){
                    ToastUtil.show("请输入完整信息");
                }else if(et_new_pwd.getText().length()>=6&&et_new_pwd.getText().length()<=18){
                    // The match compares the untrimmed text, which is what the request below carries.
                    if(!et_new_pwd.getText().toString().equals(et_new_pwd_1.getText().toString())){
                        ToastUtil.show("输入的两次密码不正确");
                    }else{
                        ChangePasswordReq changePasswordReq=new ChangePasswordReq();
                        // The phone comes from the box as it reads now, not from phone_number, so
                        // it can differ from the number the code was sent to if the box was
                        // edited.
                        changePasswordReq.mobile=et_phone.getText().toString();
                        changePasswordReq.password=et_new_pwd.getText().toString();
                        changePasswordReq.VerifyCode=et_code.getText().toString();
                        changePasswordReq.httpData(mContext, new GMApiHandler<ChangePasswordResp>() {
                            @Override
                            public void onGMSuccess(ChangePasswordResp data) {
                                ToastUtil.show("修改成功");
                                // On success the screen closes and returns to whatever launched
                                // it.
                                finish();
                            }

                            @Override
                            public void onGMFail(ResultModel resultModel) {
                                // Every failure, whatever its cause, gets the same wrong-code
                                // message.
                                ToastUtil.show("验证码错误");
                            }
                        });

                    }
                }else{
                    ToastUtil.show("密码6-18位");
                 }
              }
        });

    }

    @Override
    protected void onDestroy() {
        // Covers the case where onDestroy runs without initData having created the timer.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }
    /**
     * A non-static inner class, so its callbacks can reach btn_get_code of the enclosing activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//第一个参数是总时间，第二个参数是间隔时间
        }

        @Override
        public void onFinish() {
            btn_get_code.setText("重新验证");
            // Restores the button once the countdown ends, so a new code can be requested.
            btn_get_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_get_code.setClickable(false);
            // Integer division gives whole seconds: for example, 59500 ms left shows 59, then a
            // tab and "s". The button is made unclickable again on every tick.
            btn_get_code.setText(millisUntilFinished / 1000 + "\ts");
        }
    }
}
