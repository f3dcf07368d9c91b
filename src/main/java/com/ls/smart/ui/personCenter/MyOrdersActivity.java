/*
 * Shows the user's orders in four tabs bound to a ViewPager, each page being a MyOrderFragment for
 * one status code. launch passes the tab index to open, getIntentData reads it into item, and
 * initData selects that tab once the tabs are linked to the pager. Positions 0 to 3 map to type
 * codes "1", "2", "4" and "5".
 */
package com.ls.smart.ui.personCenter;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;

/**
 * 我的订单
 */
public class MyOrdersActivity extends GMBaseActivity {

    private AbTitleBar titleBar;
    private TabLayout tab;
    private ViewPager viewpager;
    /**
     * These titles label the tabs and also set the page count, so there are four entries to match
     * the four cases in getItem.
     */
    private static final String[] CONTENT = new String[]{"全部", "待付款", "待收货", "待评价"};
    /**
     * Index of the tab to open, 0 by default; it must lie in 0 to 3, because getTabAt returns null
     * for any other index.
     */
    private int item = 0;

    public static void launch(Context _context, int item) {
        Bundle bundle = new Bundle();
        bundle.putInt("item", item);
        ActivityUtil.startActivity(_context, MyOrdersActivity.class, bundle);
    }

    /**
     * 取出Intent 参数
     */
    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        if (bundle != null) {
            item = bundle.getInt("item");
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_my_orders;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar = v(R.id.title_bar);
        tab = v(R.id.tab);
        viewpager = v(R.id.viewpager);
    }


    @Override
    public void initData() {
        super.initData();
        titleBar.setLeftVisible();
        titleBar.setTitleText("我的订单");
        // setupWithViewPager below rebuilds the tabs from the pager's getPageTitle, so the final
        // titles come from the adapter.
        for (int i = 0; i < CONTENT.length; i++) {
            tab.addTab(tab.newTab().setText(CONTENT[i]));
        }
        MyOrderPagerAdapter adapter = new MyOrderPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        tab.setupWithViewPager(viewpager);
        // Selecting after linking moves the pager to the chosen page as well.
        tab.getTabAt(item).select();
        setListener();
    }

    /**
     * Registers no listeners.
     */
    private void setListener() {

    }


    class MyOrderPagerAdapter extends FragmentPagerAdapter {
        public MyOrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The code 3 is skipped; a position outside 0 to 3 returns null.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = MyOrderFragment.getInstance("1");
                    break;
                case 1:
                    fragment = MyOrderFragment.getInstance("2");
                    break;
                case 2:
                    fragment = MyOrderFragment.getInstance("4");
                    break;
                case 3:
                    fragment = MyOrderFragment.getInstance("5");
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // With getCount equal to CONTENT.length, the modulo leaves positions 0 to 3 unchanged.
            return CONTENT[position % CONTENT.length];
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }
    }


}
