/*
 * Shows the personal center tab and routes its taps by login state, treating an empty
 * UserInfo.userName as logged out. setupViews binds the views and registers listeners. onResume
 * then either draws the guest placeholders or, for a signed-in user, fetches the profile through
 * httpData and reads the daily sign-in status. Order, address, profile-editing and sign-in entries
 * send a guest to UserLoginActivity instead. exit() clears the stored session and the shared lists
 * held by AppApplication, then redraws the guest state directly.
 */
package com.ls.smart.ui.personCenter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseFragment;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.GMImageLoaderIUtil;
import com.ls.smart.AppApplication;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.personCenter.PersonInfoMainReq;
import com.ls.smart.entity.personCenter.PersonInfoMainResp;
import com.ls.smart.entity.sigin.SignInReq;
import com.ls.smart.entity.sigin.SignInResp;
import com.ls.smart.entity.sigin.SignInSignInReq;
import com.ls.smart.entity.sigin.SignInSignInResp;
import com.ls.smart.ui.Login.UserLoginActivity;
import com.ls.smart.ui.infoCenter.InfoCenterActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.DeliveryAddressActivity;
import com.ls.smart.utils.UserInfoDB;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonCenterFragments  extends GMBaseFragment implements View.OnClickListener {

    private Button btn_setting;
    private Button btn_myconsume;
    private Button btn_family_info;
    private Button btn__compile_data;
    private Button rela__compile_data;
    private Button btn_tenement_serve;
    private CircleImageView iv_icon;
    private TextView tv_jifen;
    private TextView tv_nicheng;
    private Button btn_exit;
    /**
     * Text of the exit button as inflated from the layout, captured in setupViews so that onResume
     * can put it back after exit() has replaced it with the login label.
     */
    private CharSequence exitLabel;
    private Button btn_qiandao;
    private Button bt_my_address;

    private TextView tvSettings;
    private ImageView ivInfo;
    private RelativeLayout rlAllOrder;
    private LinearLayout waitPay;
    private LinearLayout waitReceive;
    private LinearLayout waitAssessment;
    private LinearLayout exchange;
    private RelativeLayout rlTenementOrder;
    private Button btnMyAddress;
    private Button btnEditInfo;
    private TextView tvNotLogin;
    private LinearLayout llLogin;

    /**
     * Returns a new instance on each call, with no arguments bundle set.
     */
    public static PersonCenterFragments getInstance() {
        return new PersonCenterFragments();
    }

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_person_centers;
    }

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);

        btn_setting = v(rootView, R.id.rela_setting);
        btn_family_info = v(rootView,R.id.rela_family_info);
        btn__compile_data = v(rootView,R.id.rela__compile_data);
        btn_myconsume = v(rootView, R.id.rela_myconsume);
        btn_tenement_serve = v(rootView, R.id.rela_tenement_serve);
        iv_icon = v(rootView, R.id.iv_icon);
        tv_jifen = v(rootView, R.id.tv_jifen);
        tv_nicheng = v(rootView, R.id.tv_nicheng);
        btn_exit = v(rootView, R.id.btn_exit);
        // This must run after btn_exit is bound and before any exit() call; otherwise the saved
        // label would be the replacement text.
        exitLabel = btn_exit.getText();
        btn_qiandao = v(rootView, R.id.btn_qiandao);
        rela__compile_data = v(rootView,R.id.rela__compile_data);
        bt_my_address = v(rootView,R.id.bt_my_address);

        tvSettings = v(rootView,R.id.tv_settings);
        ivInfo = v(rootView,R.id.iv_info);
        rlAllOrder = v(rootView,R.id.rl_all_order);
        waitPay = v(rootView,R.id.wait_pay);
        waitReceive = v(rootView,R.id.wait_receive);
        waitAssessment = v(rootView,R.id.wait_assessment);
        exchange = v(rootView,R.id.exchange);
        rlTenementOrder = v(rootView,R.id.rl_tenement_order);
        btnMyAddress = v(rootView,R.id.btn_my_address);
        btnEditInfo = v(rootView,R.id.btn_edit_info);
        tvNotLogin = v(rootView,R.id.tv_not_login);
        llLogin = v(rootView,R.id.ll_login);
        // Listeners are attached only after every view above is bound, because listenner()
        // dereferences each of them.
        initData();


    }

    public void initData() {
        listenner();
    }


    /**
     * Runs on every return to this tab, so a login or logout done on another screen, such as
     * SettingActivity, shows here; the login check is repeated each time rather than cached.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(UserInfo.userName.equals("")){
            // In the guest branch, points are reset to zero and the nickname, avatar and sign-in
            // button go back to their logged-out placeholders, with no network call.
            llLogin.setVisibility(View.GONE);
            tvNotLogin.setVisibility(View.VISIBLE);
            tv_jifen.setText("0");
            tv_nicheng.setText("游客");
            iv_icon.setImageResource(R.drawable.default_avatar);
            btn_qiandao.setText("签到得积分");
        }else {
            llLogin.setVisibility(View.VISIBLE);
            tvNotLogin.setVisibility(View.GONE);
            // Restores the original exit label, which exit() may have overwritten during an
            // earlier logout.
            btn_exit.setText(exitLabel);
            httpData();

            // This only reads the sign-in status: is_sign_in "0" means not yet signed in today and
            // "1" means already signed in; any other value leaves the button text untouched.
            SignInSignInReq signInSignInReq = new SignInSignInReq();
            signInSignInReq.user_id = UserInfo.userName;
            signInSignInReq.httpData(mContext, new GMApiHandler<SignInSignInResp>() {
                @Override
                public void onGMSuccess(SignInSignInResp data) {
                    if (data.is_sign_in.equals("0")){

                        btn_qiandao.setText("今天签到+" + data.points);
                    }else if (data.is_sign_in.equals("1")){

                        btn_qiandao.setText("明天签到+" + data.points);
                    }

                }
            });
        }
    }
    /**
     * Handles a tap on the sign-in button with two requests. It first queries today's status and
     * posts SignInReq only when that status is "0", so a second tap on the same day just shows a
     * notice. Both handlers act on success only, so a failed request leaves the button as it was.
     */
    private void httpDataSign() {
        if (UserInfo.userName.equals("")){
            UserLoginActivity.launch(mContext);
        }else {

        SignInSignInReq signInSignInReq = new SignInSignInReq();
        signInSignInReq.user_id = UserInfo.userName;
        signInSignInReq.httpData(mContext, new GMApiHandler<SignInSignInResp>() {
            @Override
            public void onGMSuccess(SignInSignInResp data) {
                if (data.is_sign_in.equals("0")){

                    SignInReq signInReq = new SignInReq();
                    signInReq.user_id = UserInfo.userName;
                    signInReq.httpData(mContext, new GMApiHandler<SignInResp>() {
                        @Override
                        public void onGMSuccess(SignInResp data) {
                            ToastUtil.show("今天已领+" + data.points);
                            // Re-fetches the profile so that the points shown in tv_jifen and
                            // stored in UserInfo.jifen include the points just earned.
                            httpData();///更新
                            btn_qiandao.setText("明天签到+" + data.points);

                        }
                    });

                }else if (data.is_sign_in.equals("1")){
                    ToastUtil.show("您今天已签到");
                    btn_qiandao.setText("明天签到+" + data.points);

                }

            }
        });
        }
    }

    /**
     * Fetches the profile for the current UserInfo.userName and copies points, nickname and avatar
     * into the header. It also stores the points in the static UserInfo.jifen. Callers invoke it
     * only when the user name is non-empty.
     */
    private void httpData() {
        PersonInfoMainReq personInfoMainReq = new PersonInfoMainReq();
        personInfoMainReq.user_id = UserInfo.userName;
        personInfoMainReq.httpData(mContext, new GMApiHandler<PersonInfoMainResp>() {
            @Override
            public void onGMSuccess(PersonInfoMainResp data) {
                tv_jifen.setText(data.rank_points);
                UserInfo.jifen = data.rank_points;
                tv_nicheng.setText(data.nickname);
                GMImageLoaderIUtil.loadImage(data.user_picture, iv_icon);
            }
        });
    }

    /**
     * Most views share this fragment as their listener and are dispatched by id in onClick;
     * rela__compile_data gets its own listener, which repeats the btn_edit_info logic.
     */
    public void listenner(){
        tvNotLogin.setOnClickListener(this);
        tvSettings.setOnClickListener(this);
        ivInfo.setOnClickListener(this);
        btn_qiandao.setOnClickListener(this);
        rlAllOrder.setOnClickListener(this);
        waitPay.setOnClickListener(this);
        waitReceive.setOnClickListener(this);
        waitAssessment.setOnClickListener(this);
        exchange.setOnClickListener(this);
        rlTenementOrder.setOnClickListener(this);
        btnMyAddress.setOnClickListener(this);
        btnEditInfo.setOnClickListener(this);
        btn_exit.setOnClickListener(this);
        rela__compile_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(UserInfo.userName.equals(""))
                {
                    UserLoginActivity.launch(mContext);
                }
                else {
                    // Enabling the drawing cache makes getDrawingCache return a bitmap of the
                    // avatar as currently drawn. That bitmap goes to the edit screen with the
                    // shown nickname, and the cache is disabled again right after the launch call.
                    iv_icon.setDrawingCacheEnabled(true);
                    UpdateActivity.launch(mContext,iv_icon.getDrawingCache(),tv_nicheng.getText().toString());
                    iv_icon.setDrawingCacheEnabled(false);
                }
            }
        });
    }

    /**
     * Dispatches on view id. Info center, settings and exchange open without a login check. The
     * other entries either require a user name or, for tv_not_login and btn_qiandao, lead to login
     * themselves.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_edit_info:
                if (UserInfo.userName.equals("")){
                    UserLoginActivity.launch(mContext);
                }else {
                    iv_icon.setDrawingCacheEnabled(true);
                    UpdateActivity.launch(mContext,iv_icon.getDrawingCache(),tv_nicheng.getText().toString());
                    iv_icon.setDrawingCacheEnabled(false);
                }
                break;
            case R.id.iv_info:
                InfoCenterActivity.lanuch(mContext);
                break;
            case R.id.btn_qiandao:
                httpDataSign();
                break;
            case R.id.btn_exit:
                exit();
                break;
            case R.id.tv_not_login:
                UserLoginActivity.launch(mContext);
                break;
            case R.id.tv_settings:
                // Settings receives the same avatar snapshot and nickname as the edit screen, and
                // SettingActivity refreshes both from the server in its own onResume.
                iv_icon.setDrawingCacheEnabled(true);
                SettingActivity.launch(mContext,iv_icon.getDrawingCache(),tv_nicheng.getText().toString());
                iv_icon.setDrawingCacheEnabled(false);
                break;
            case R.id.rl_all_order:
                // Tab indexes passed to MyOrdersActivity follow the tapped view: 0 for all orders,
                // 1 for wait_pay, 2 for wait_receive and 3 for wait_assessment.
                goMyOrderActivity(0);
                break;
            case R.id.wait_pay:
                goMyOrderActivity(1);
                break;
            case R.id.wait_receive:
                goMyOrderActivity(2);
                break;
            case R.id.wait_assessment:
                goMyOrderActivity(3);
                break;
            case R.id.exchange:
                ExchangeActivity.launch(mContext);
                break;
            case R.id.rl_tenement_order:
                if (UserInfo.userName.equals("")){
                    UserLoginActivity.launch(mContext);
                }else {
                    TenementOrderActivity.launch(mContext);
                }

                break;
            case R.id.btn_my_address:
                if (UserInfo.userName.equals("")){
                    UserLoginActivity.launch(mContext);
                }else {
                    DeliveryAddressActivity.launch(mContext, true);
                }
                break;
        }
    }

    /**
     * Logs out when a user name is set; otherwise opens login. The stored session is cleared
     * through UserInfoDB before the static fields are emptied, and the header is redrawn here
     * because the tab may stay visible without onResume running.
     */
    private void exit() {
        if (UserInfo.userName.equals("")){
            UserLoginActivity.launch(mContext);
        }else {
            UserInfoDB.ClearData(mContext);
            UserInfo.userName = "";
            UserInfo.jifen ="";
            tv_jifen.setText("0");
            tv_nicheng.setText("游客");
            iv_icon.setImageResource(R.drawable.default_avatar);
            btn_exit.setText("登录");
            btn_qiandao.setText("签到得积分");
            llLogin.setVisibility(View.GONE);
            tvNotLogin.setVisibility(View.VISIBLE);

            // Empties the application-wide list and cbList and raises isListChanged, so code that
            // reads this flag sees that the lists were reset at logout.
            AppApplication.application.list.clear();
            AppApplication.application.cbList.clear();
            AppApplication.application.isListChanged = true;

        }
    }

    /**
     * Opens MyOrdersActivity at the given tab index, or the login screen for a guest.
     */
    private void goMyOrderActivity(int index){
        if (UserInfo.userName.equals("")){
            UserLoginActivity.launch(mContext);
        }else {
            MyOrdersActivity.launch(mContext, index);
        }
    }
}
