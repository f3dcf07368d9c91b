/*
 * Logs a user in with a phone number and password, and links to the registration and password
 * reset screens. initData prefills the phone box from stored user data and wires the three
 * controls. On success, the login callback stores the returned user id both in static UserInfo and
 * in storage, and saves the entered phone. It then fires a profile request for points, reloads the
 * shopping cart from its DAO into the application object and closes the screen. The profile
 * request reads UserInfo.userName, so it must run after the line that sets it.
 */
package com.ls.smart.ui.Login;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.model.ResultModel;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.AppApplication;
import com.ls.smart.R;
import com.ls.smart.db.dao.ShoppingCartDataDao;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.login.LoginReq;
import com.ls.smart.entity.login.LoginResp;
import com.ls.smart.entity.personCenter.PersonInfoMainReq;
import com.ls.smart.entity.personCenter.PersonInfoMainResp;
import com.ls.smart.utils.PhoneNumUtil;
import com.ls.smart.utils.UserInfoDB;

public class UserLoginActivity extends GMBaseActivity {
    Button btn_login;
    Button btn_registered;
    TextView tv_froget_pwd;
    EditText et_user_id;
    EditText et_user_pwd;
    private AbTitleBar titleBar;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, UserLoginActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_user_login;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar = v(R.id.title_bar);
        btn_registered = v(R.id.btn_registered);
        tv_froget_pwd = v(R.id.tv_froget_pwd);
        btn_login = v(R.id.btn_login);
        et_user_id = v(R.id.et_user_id);
        et_user_pwd = v(R.id.et_user_pwd);

    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setLeftVisible();
        titleBar.setTitleText("请登陆");
        titleBar.setTitleTextColor(Color.parseColor("#FF4400"));
        // Fills the phone box with the stored name, so a returning user only needs to type the
        // password.
        et_user_id.setText(UserInfoDB.getUname(mContext));

        btn_registered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Registered.launch(mContext);
            }
        });

        tv_froget_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgetPasswordActivity.launch(mContext);
            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty fields are rejected before the phone format check, and neither case sends
                // a request.
                if (et_user_id.getText().toString().isEmpty() || et_user_pwd.getText().toString().isEmpty()) {
                    ToastUtil.show("账号和密码不能为空");
                } else if (!PhoneNumUtil.isMobileNO(et_user_id.getText().toString())) {
                    ToastUtil.show("请输入正确的手机号");
                } else {
                    LoginReq loginReq = new LoginReq();
                    loginReq.mobile = et_user_id.getText().toString();
                    loginReq.password = et_user_pwd.getText().toString();
                    loginReq.httpData(mContext, new GMApiHandler<LoginResp>() {
                        @Override
                        public void onGMSuccess(LoginResp data) {
                            ToastUtil.show("登录成功",1000);
                            // Must be set before httpData runs, because that method sends this
                            // static value as the user id.
                            UserInfo.userName = data.user_id;
                            UserInfoDB.save(mContext, "userId", data.user_id);
                            UserInfoDB.saveUserInfo(et_user_id.getText().toString(),mContext);
                            // Runs asynchronously; its result reaches UserInfo.jifen after this
                            // screen may already have finished.
                            httpData();
                            // Replaces the application's DAO and reloads every stored cart row
                            // into its list before the selection flags are rebuilt.
                            AppApplication.application.dao = new ShoppingCartDataDao(mContext);
                            AppApplication.application.list = AppApplication.application.dao.findAll();
                            // Inserts one true per cart row at index i. If cbList starts empty, a
                            // three-row cart yields [true, true, true]; any existing entries are
                            // shifted right rather than replaced.
                            for (int i = 0; i < AppApplication.application.list.size(); i++) {
                                AppApplication.application.cbList.add(i, true);
                            }
                            AppApplication.application.isListChanged = true;
                            finish();
                        }

                        @Override
                        public void onGMFail(ResultModel resultModel) {
                            // Every failure gets the same wrong-account-or-password message.
                            ToastUtil.show("账号或密码错误");
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches the profile of the user in UserInfo.userName and copies its rank points into the
     * static UserInfo.jifen; no failure override is given here.
     */
    private void httpData() {
        PersonInfoMainReq personInfoMainReq = new PersonInfoMainReq();
        personInfoMainReq.user_id = UserInfo.userName;
        personInfoMainReq.httpData(mContext, new GMApiHandler<PersonInfoMainResp>() {
            @Override
            public void onGMSuccess(PersonInfoMainResp data) {
                UserInfo.jifen = data.rank_points;
            }
        });

    }

}
