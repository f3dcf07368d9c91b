/*
 * Hosts the three-tab supermarket screen: a home page, the shopping cart and a category page, held
 * in a pager that cannot be swiped and switched only by a row of bottom tab buttons. changeItem is
 * the single path for switching: it unchecks every tab, checks the chosen one and jumps the pager.
 * statusCurrIndex records the choice so it survives recreation through the saved-state bundle.
 * Back returns to the home tab before it finishes the activity.
 */
package com.ls.smart.ui.mainpage.FreshDailyNecessities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.gm.lib.base.GMBaseActivity;
import com.ls.smart.R;
import com.ls.smart.event.LoginEvent;
import com.ls.smart.views.ForbidenScrollViewPager;
import com.ls.smart.views.TabSelectedButton;

import de.greenrobot.event.EventBus;

public class ESupermarketActivity extends GMBaseActivity {

    private TabSelectedButton[] mTabViews;

    private ForbidenScrollViewPager vpContainer;
    private MainPagerAdapter mMainPagerAdapter;

    private LinearLayout ll_bottom_tabs;

    /**
     * Bundle key under which onSaveInstanceState stores statusCurrIndex and onCreate reads it
     * back.
     */
    private final String KEY_CURRENT_INDEX = "KEY_CURRENT_INDEX";
    /**
     * Index of the selected tab, 0 to 2. onKeyDown reads it to decide between going home and
     * finishing.
     */
    private int statusCurrIndex = 0;
    private long exitTime = 0;

    public static void launch(Activity context) {
        Intent intent = new Intent(context, ESupermarketActivity.class);
        context.startActivity(intent);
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
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        //恢复之前选中的页面

        if (savedInstanceState != null) {
            // Restores the tab that was selected before recreation; with no saved state, the home
            // tab at 0 is used.
            statusCurrIndex = savedInstanceState.getInt(KEY_CURRENT_INDEX);
        }

        // changeItem needs mTabViews and vpContainer, which initMainTabView builds.
        changeItem(statusCurrIndex);
    }

    private void messagePush() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(LoginEvent.LoginSuccess event) {
    }

    private void changeItem(final int position) {
        unCheckAll();
        statusCurrIndex = position;
        mTabViews[position].setChecked(true);
        // Passing false jumps to the page without the scroll animation.
        vpContainer.setCurrentItem(position, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_CURRENT_INDEX, statusCurrIndex);
        super.onSaveInstanceState(outState);
    }


    private void addTab(final int position, int imgRes) {
        final TabSelectedButton tabSelectedButton = TabSelectedButton.getView(mContext);
        // A weight of 1 on each button makes the three tabs share the row's width equally.
        tabSelectedButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        tabSelectedButton.initData(imgRes);
        tabSelectedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeItem(position);
            }
        });
        mTabViews[position] = tabSelectedButton;
        ll_bottom_tabs.addView(tabSelectedButton);
    }


    private void initMainTabView() {
        vpContainer = v(R.id.vp_main);
        vpContainer.setExpenseOnTouch(true);
        vpContainer.setForbidenScroll(true);
        // A limit of 3 covers both other pages, so all three fragments stay alive once created.
        vpContainer.setOffscreenPageLimit(3);
        mMainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        vpContainer.setAdapter(mMainPagerAdapter);


        ll_bottom_tabs = v(R.id.ll_bottom_tabs);
        // The tab count must match getCount and the cases in getItem, since changeItem indexes
        // mTabViews and the pager with the same position.
        int tabsCount = 3;
        mTabViews = new TabSelectedButton[tabsCount];

        //首页
        addTab(0, R.drawable.selector_tab_mainpage);
        //购物车
        addTab(1, R.drawable.selector_tab_shopping_cart);
        //分类
        addTab(2, R.drawable.selector_tab_goods);
    }

    private void unCheckAll() {
        //取消所有按钮的选中状态
        for (TabSelectedButton button : mTabViews) {
            button.setChecked(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on any tab but home goes to home and consumes the key; back on home finishes the
        // activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (statusCurrIndex != 0) {
                changeItem(0);
                return true;
            } else {

                finish();
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment for positions 0 to 2. Any other position returns null, but
            // getCount keeps requests within that range.
            Fragment fragment = null;

            switch (position) {
                case 0:
                    fragment = EHomePageFragment.getInstance();
                    break;
                case 1:
                    fragment = EShoppingCartFragment.getInstance();
                    break;
                case 2:
                    fragment = ECategoryFragment.getInstance();
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    /**
     * Resets the configuration to default values on every call, so resources resolve with defaults
     * such as a font scale of 1 whatever the system settings are.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
