/*
 * Registers a new account with a phone number, password and verification code, and links to the
 * agreement screen. The code button checks the typed number and requests a code; unless the server
 * reports the number as already taken, a 60-second countdown locks the button. The next button
 * checks that every field is filled and that both passwords match, then sends the registration and
 * reacts to the returned status. Views must be bound in setupViews before initData attaches the
 * listeners that read them.
 */
package com.ls.smart.ui.Login;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.LogUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.model.ResultModel;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.registeredReq.GetVerificationCodeReq;
import com.ls.smart.entity.registeredReq.GetVerificationCodeResp;
import com.ls.smart.entity.registeredReq.RegisteredReq;
import com.ls.smart.entity.registeredReq.RegisteredResp;
import com.ls.smart.utils.PhoneNumUtil;

public class Registered extends GMBaseActivity {

    private AbTitleBar abTitleBar;
    private Button btn_get_code;
    private EditText et_user_id;
    private EditText et_user_pwd;
    private Button btn_next;
    private EditText et_code;
    private String phone_number;
    private Button btn_agreement;
    /**
     * Created in initData, started by the code request's callback and cancelled when registration
     * succeeds.
     */
    private TimeCount time;
    private EditText et_user_pwd_1;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, Registered.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_registered;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = v(R.id.title_bar);
        btn_get_code = v(R.id.btn_get_code);
        et_user_id = v(R.id.et_user_id);
        btn_next = v(R.id.btn_next);
        et_user_pwd = v(R.id.et_user_pwd);
        et_code = v(R.id.et_code);
        btn_agreement = v(R.id.btn_agreement);
        et_user_pwd_1 = v(R.id.et_user_pwd_1);

    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setTitleText(R.string.title_activity_registerd);
        abTitleBar.setBackgroundResource(R.drawable.top_bar);
        abTitleBar.setLeftVisible();

        btn_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementActivity.launch(mContext);
            }
        });
        // Runs 60000 ms in total with 1000 ms ticks, so the button stays locked for about a
        // minute.
        time=new TimeCount(60000,1000);
        btn_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone_number = et_user_id.getText().toString();
                if (phone_number.isEmpty()) {
                    ToastUtil.show("手机号不能为空");
                } else if (!PhoneNumUtil.isMobileNO(phone_number)) {
                    ToastUtil.show("请输入正确的手机号");
                } else {
                    GetVerificationCodeReq getVerificationCodeReq = new GetVerificationCodeReq();
                    // Reads the box again; within the same click this equals phone_number.
                    getVerificationCodeReq.mobile = et_user_id.getText().toString();
                    getVerificationCodeReq.httpData(mContext, new GMApiHandler<GetVerificationCodeResp>() {
                        @Override
                        public void onGMSuccess(GetVerificationCodeResp data) {
                            // Logs the raw response at debug level before its status is checked.
                            LogUtil.d("onGMSuccess %s",data.toString());
                            // Here "0" means the number is already registered, the opposite sense
                            // to the same status from the password reset screen's code request.
                            if (data.status.equals("0")) {
                                ToastUtil.show("该手机号已被注册");
                            } else {
                                time.start();
                            }
                        }
                    });
                }
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptiness is tested on the raw text, so a field holding only spaces passes, and
                // no length rule applies to the password on this screen.
                if (et_user_id.getText().toString().isEmpty() || et_user_pwd.getText().toString().isEmpty() ||
                        et_code.getText().toString().isEmpty()||et_user_pwd_1.getText().toString().isEmpty()) {
                    ToastUtil.show("请输入完整的信息");
                } else{
                    // The two fields must match exactly, and the password is sent as typed.
                    if(!et_user_pwd.getText().toString().equals(et_user_pwd_1.getText().toString())){
                        ToastUtil.show("输入的两次密码不正确");
                    }else{
                        RegisteredReq registeredReq = new RegisteredReq();
                        registeredReq.mobile = et_user_id.getText().toString();
                        registeredReq.password = et_user_pwd.getText().toString();
                        registeredReq.VerifyCode = et_code.getText().toString();

                        registeredReq.httpData(mContext, new GMApiHandler<RegisteredResp>() {
                            @Override
                            public void onGMSuccess(RegisteredResp data) {
                                // Status "1" is success: the countdown is cancelled so its
                                // callbacks stop before the screen finishes. Status "2" means the
                                // number is taken.
                                if (data.status.equals("1")) {
                                    ToastUtil.show("注册成功");
                                    time.cancel();
                                    finish();
                                }else if(data.status.equals("2")){
                                    ToastUtil.show("已经被注册");
                                }
                                // This is a separate check rather than another else branch, but
                                // since "0" is neither "1" nor "2", at most one message shows. Any
                                // other status shows nothing and leaves the screen open.
                                if ("0".equals(data.status)) {
                                    ToastUtil.show("验证码错误");
                                }
                            }

                            // Failures show a short message.
                            @Override
                            public void onGMFail(ResultModel resultModel) {
                                ToastUtil.show("注册失败");
                            }
                        });
                    }

                }
            }
        });
    }

    /**
     * A non-static inner class, so its callbacks can reach the enclosing activity's btn_get_code.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//第一个参数是总时间，第二个参数是间隔时间
        }

        @Override
        public void onFinish() {
            btn_get_code.setText("重新验证");
            // Lets the user ask for a new code once the minute has run out.
            btn_get_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_get_code.setClickable(false);
            // Integer division gives whole seconds: for example, 59500 ms left shows 59, then a
            // tab and "s". Clickability is switched off again on every tick.
            btn_get_code.setText(millisUntilFinished / 1000 + "\ts");
        }
    }
}
