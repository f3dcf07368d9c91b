/*
 * Points landing page that shows either a login prompt or the user's points, above a grid of goods
 * exchangeable for points. initData chooses between tvLogin and rlIntegral from UserInfo.jifen and
 * loads the goods grid the same way IntegralForActivity does. onResume refreshes the points from
 * the personal-info request whenever a user name is set, so returning from the login screen
 * switches the header to the points view. The activity is its own click listener for the back
 * arrow and the login text.
 */
package com.ls.smart.ui.mainpage.Integral;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.ls.smart.R;
import com.ls.smart.adapter.ActivityIntergralForGvAdapter;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.mainpage.integral.IntegralForReq;
import com.ls.smart.entity.mainpage.integral.IntegralForResp;
import com.ls.smart.entity.personCenter.PersonInfoMainReq;
import com.ls.smart.entity.personCenter.PersonInfoMainResp;
import com.ls.smart.ui.Login.UserLoginActivity;
import com.ls.smart.views.myGridView;

/**
 * 积分页：用户积分与可兑换商品
 */
public class IntegralsActivity extends GMBaseActivity implements View.OnClickListener {
    /**
     * ivBack：标题栏的返回键
     * vp：ViewPager
     * linearDot：ViewPager底下的点的LinearLayout
     * linearDots：点的LinearLayout
     * tvLogin：登陆按钮的TextView
     * rlIntegral：用户的积分相对布局
     * tvIntegral：积分的TextView
     * gv：兑换商品的GridView
     */
    private ImageView ivBack;
    private ViewPager vp;
    private LinearLayout linearDot;
    private LinearLayout linearDots;
    private View vDot0;
    private View vDot1;
    private View vDot2;
    private View vDot3;
    private View vDot4;
    private View vDot5;
    private TextView tvLogin;
    private RelativeLayout rlIntegral;
    private TextView tvIntegral;
    private myGridView gv;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, IntegralsActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_integrals;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        ivBack = v(R.id.iv_back);
        vp = v(R.id.vp);
        linearDot = v(R.id.linear_dot);
        linearDots = v(R.id.linear_dots);
        vDot0 = v(R.id.v_dot0);
        vDot1 = v(R.id.v_dot1);
        vDot2 = v(R.id.v_dot2);
        vDot3 = v(R.id.v_dot3);
        vDot4 = v(R.id.v_dot4);
        vDot5 = v(R.id.v_dot5);
        tvLogin = v(R.id.tv_login);
        rlIntegral = v(R.id.rl_integral);
        tvIntegral = v(R.id.tv_integral);
        gv = v(R.id.gv);
    }

    @Override
    public void initData() {
        super.initData();
        // An empty jifen counts as not logged in: the points block is hidden and the login text is
        // shown.
        if (UserInfo.jifen.equals("")){
            rlIntegral.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
        }else {
            tvLogin.setVisibility(View.GONE);
            rlIntegral.setVisibility(View.VISIBLE);
            tvIntegral.setText(UserInfo.jifen);
        }
        httpIntegral();
        setListener();
    }
    /**
     * Uses the same request and grid setup as IntegralForActivity; the final array is indexed by
     * the tapped position.
     */
    private void httpIntegral() {
        IntegralForReq req = new IntegralForReq();
        req.url = "/credits_exchange/credits_buy";
        req.httpData(mContext, new GMApiHandler<IntegralForResp[]>() {
            @Override
            public void onGMSuccess(final IntegralForResp[] data) {
                gv.setAdapter(new ActivityIntergralForGvAdapter(mContext,data));
                gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        IntegralDisplayActivity.launch(mContext,data[position].goods_id,data[position].goods_name
                                ,data[position].market_price,data[position].integral,data[position].goods_thumb,
                                data[position].goods_number,"加入购物车");
                    }
                });
            }
        });
    }
    /**
     * Both views route to onClick below, which tells them apart by view id.
     */
    private void setListener() {
        ivBack.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other id falls through the switch without action.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login:
                UserLoginActivity.launch(mContext);
                break;
        }
    }

    /**
     * onStart and onPause only print a marker to standard output.
     */
    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("onStart------");
    }

    @Override
    protected void onPause() {
        super.onPause();
        System.out.println("onPause------");
    }

    /**
     * Runs on every resume, including the first one after initData, so a logged-in user's points
     * are fetched each time the page comes back into view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.i("onResume","onResume------");
        // A non-empty user name triggers the refresh; with an empty one the header stays as
        // initData set it.
        if (!UserInfo.userName.equals("")){
            httpData();
        }
    }

    /**
     * Fetches the personal info for the current user. On success it stores rank_points in the
     * shared UserInfo.jifen, which initData here and in IntegralForActivity read, and switches the
     * header from the login prompt to the points block.
     */
    private void httpData() {
        PersonInfoMainReq personInfoMainReq = new PersonInfoMainReq();
        personInfoMainReq.user_id = UserInfo.userName;
        personInfoMainReq.httpData(mContext, new GMApiHandler<PersonInfoMainResp>() {
            @Override
            public void onGMSuccess(PersonInfoMainResp data) {
                tvLogin.setVisibility(View.GONE);
                rlIntegral.setVisibility(View.VISIBLE);
                UserInfo.jifen = data.rank_points;
                tvIntegral.setText(UserInfo.jifen);
            }
        });
    }
}
