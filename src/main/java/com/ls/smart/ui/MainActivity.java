/*
 * Hosts five main screens as pages of a pager driven by a row of bottom tab buttons, with
 * statusCurrIndex keeping tab state, pager position and the Back key in step. onCreate relies on
 * setupViews having built the pager and tabs, then restores the saved tab and loads the stored
 * user's points when a userId is stored. It always checks the server version and offers to open a
 * download address when the server's is newer. On a non-home tab Back returns home; on home a
 * second press within two seconds finishes the activity.
 */
package com.ls.smart.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.GMToastUtil;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.personCenter.PersonInfoMainReq;
import com.ls.smart.entity.personCenter.PersonInfoMainResp;
import com.ls.smart.entity.version.UserVisionReq;
import com.ls.smart.entity.version.UserVisionResp;
import com.ls.smart.event.LoginEvent;
import com.ls.smart.ui.Login.UserLoginActivity;
import com.ls.smart.ui.mainpage.MainpagesFragment;
import com.ls.smart.ui.myTenement.MyTenementsFragment;
import com.ls.smart.ui.personCenter.PersonCenterFragments;
import com.ls.smart.ui.personCenter.SettingActivity;
import com.ls.smart.ui.shopeFenLei.CategoryFragment;
import com.ls.smart.ui.shoppingCart.ShoppingCartFragment;
import com.ls.smart.utils.UserInfoDB;
import com.ls.smart.views.ForbidenScrollViewPager;
import com.ls.smart.views.TabSelectedButton;

import de.greenrobot.event.EventBus;

public class MainActivity extends GMBaseActivity {
    private final String KEY_CURRENT_INDEX = "KEY_CURRENT_INDEX";

    private ForbidenScrollViewPager vpContainer;
    private MainPagerAdapter mMainPagerAdapter;
    private LinearLayout ll_bottom_tabs;
    private TabSelectedButton[] mTabViews;
    /**
     * Index of the selected tab and pager page, 0 to 4, written by changeItem and by state
     * restore.
     */
    private int statusCurrIndex = 0;
    /**
     * Time of the last home-tab Back press that showed the toast; starting at 0 makes the first
     * press always show it.
     */
    private long exitTime = 0;
    /**
     * Installed and server versions parsed as numbers; only logged, since the update decision
     * compares the strings.
     */
    private Double versoionName, dataVersionName;
    /**
     * Kept in a field because the dialog's button reads it after the callback returns.
     */
    private String versionURL;
    public static void launch(Activity _activity) {
        Intent intent = new Intent(_activity, MainActivity.class);
        _activity.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.main_activity;
    }

    @Override
    protected void setupViews() {
        initMainTabView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messagePush();
        setSlideOut(false);
        EventBus.getDefault().register(this);
        // Restores the tab chosen before recreation; otherwise the first tab stays selected.
        if (savedInstanceState != null) {
            statusCurrIndex = savedInstanceState.getInt(KEY_CURRENT_INDEX);
        }
        // changeItem indexes mTabViews and moves vpContainer, so setupViews must already have
        // created both.
        changeItem(statusCurrIndex);
        // A stored userId becomes UserInfo.userName, which the tab click handler and httpData
        // read.
        if (UserInfoDB.getValueByKey(mContext,"userId")!=null) {
            UserInfo.userName = UserInfoDB.getValueByKey(mContext, "userId");
            httpData();
        }
        httpVersionName();
    }

    private void httpVersionName() {
        UserVisionReq userVisionReq = new UserVisionReq();
        userVisionReq.httpData(mContext, new GMApiHandler<UserVisionResp>() {
            @Override
            public void onGMSuccess(UserVisionResp data) {
                String localVersion = "";
                // If getVersionName throws, localVersion stays empty and is still compared; a
                // parse failure only leaves the numeric fields unset.
                try {
                    localVersion = getVersionName();
                    versoionName = Double.parseDouble(localVersion);
                    dataVersionName = Double.parseDouble(data.vision);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("fsfa",""+String.valueOf(versoionName));
                versionURL = data.url;
                // Versions are compared part by part as numbers. For example, a server value of
                // 1.10 beats an installed 1.2.
                if (SettingActivity.compareVersion(data.vision, localVersion) > 0){
                    // Shown only when the server version is newer; the positive button hands
                    // versionURL to whatever app handles ACTION_VIEW, the negative one only
                    // dismisses.
                    new AlertDialog.Builder(mContext).setMessage("\u73b0\u5728\u6709\u65b0\u7248\u672c\uff0c\u60a8\u8981\u66f4\u65b0\u5417\uff1f")
                            .setTitle("\u7248\u672c\u4fe1\u606f\u63d0\u793a")
                            .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse(versionURL);
                                    intent.setData(content_url);
                                    startActivity(intent);
                                }

                            }).setNegativeButton("\u53d6\u6d88",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }
        });
    }

    /**
     * Reads the installed versionName; a lookup failure surfaces as the declared Exception, which
     * the caller catches.
     */
    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前应用的包名，0表示不附加额外标志
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
                0);
        String version = packInfo.versionName;
        return version;
    }

    /**
     * Fetches the profile for UserInfo.userName and stores its rank points in UserInfo.jifen.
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

    private void messagePush() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate so the bus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
    }
    public void onEvent(LoginEvent.LoginSuccess _success){
    }
    /**
     * Unchecks every tab, checks the chosen one and jumps the pager without animation; an index
     * outside 0 to 4 throws, since mTabViews has five slots.
     */
    private void changeItem(int _index) {
        unCheckAll();
        statusCurrIndex = _index;
        mTabViews[_index].setChecked(true);
        vpContainer.setCurrentItem(_index, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_CURRENT_INDEX, statusCurrIndex);
        super.onSaveInstanceState(outState);
    }

    /**
     * Adds the button to the bar in call order and records it at _position, so tab index, array
     * slot and pager page match.
     */
    private void addTab(final int _position, int _imgResId) {
        TabSelectedButton _tabSelectedButton = TabSelectedButton.getView(mContext);
        // Weight 1 on every tab splits the bar's space equally among the five.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        _tabSelectedButton.setLayoutParams(lp);
        _tabSelectedButton.initData(_imgResId);
        _tabSelectedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab 3 is the shopping cart page; with an empty user name the login screen opens
                // instead and the selected tab stays unchanged.
                if(_position == 3&&UserInfo.userName.equals("")){
                    UserLoginActivity.launch(mContext);
                }else{
                    changeItem(_position);
                }
            }
        });
        mTabViews[_position] = _tabSelectedButton;
        ll_bottom_tabs.addView(_tabSelectedButton);
    }

    private void initMainTabView() {
        vpContainer = v(R.id.vp_main);
        vpContainer.setExpenseOnTouch(true);
        vpContainer.setForbidenScroll(true);
        // A limit of 5 with five pages keeps all page fragments attached, so switching tabs
        // doesn't rebuild them.
        vpContainer.setOffscreenPageLimit(5);
        mMainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        vpContainer.setAdapter(mMainPagerAdapter);
        ll_bottom_tabs = v(R.id.ll_bottom_tabs);
        mTabViews = new TabSelectedButton[5];
        addTab(0, R.drawable.selector_tab_mainpage);
        addTab(1, R.drawable.selector_tab_goods);
        addTab(2, R.drawable.selector_tab_my_tenement);
        addTab(3, R.drawable.selector_tab_shopping_cart);
        addTab(4, R.drawable.selector_tab_person_center);
    }

    private void unCheckAll() {
        for (TabSelectedButton _tabSelectedButton : mTabViews) {
            _tabSelectedButton.setChecked(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the Back key's down event is handled and consumed; other keys fall through to the
        // default.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (statusCurrIndex != 0) {
                changeItem(0);
            } else {
                // First press at 10000 ms shows the toast and records 10000; a press at 11500 is
                // 1500 ms later, not over 2000, so the activity finishes.
                if (System.currentTimeMillis() - exitTime > 2000) {
                    GMToastUtil.showToast(R.string.press_once_again_exit_app);
                    exitTime = System.currentTimeMillis();
                } else {
                    doExit();
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void doExit(){

    }

    /**
     * Maps positions 0 to 4 to page fragments in tab order; FragmentPagerAdapter calls getItem
     * only when no fragment exists yet for a position.
     */
    class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment _fragment = null;
            System.out.println("getItem--------");
            // Positions above 4 would give null, but getCount of 5 keeps them from being asked
            // for.
            switch (position) {
                case 0:
                    _fragment = MainpagesFragment.getInstance();
                    break;

                case 1:
                    _fragment = CategoryFragment.getInstance();
                    break;

                case 2:
                    _fragment = MyTenementsFragment.getInstance();
                    break;

                case 3:
                    _fragment = ShoppingCartFragment.getInstance();
                    break;

                case 4:
                    _fragment = PersonCenterFragments.getInstance();
                    break;
            }
            return _fragment;
        }

        @Override
        public int getCount() {
            return 5;
        }
    }

    /**
     * Each lookup resets the configuration to defaults and applies it, so values such as font
     * scale follow defaults rather than the device settings.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();//设置默认
        res.updateConfiguration( config, res.getDisplayMetrics() );
        return res;
    }
}
