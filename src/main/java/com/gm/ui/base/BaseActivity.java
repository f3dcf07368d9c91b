package com.gm.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * The screens' life cycle: the layout of getRootViewId() is set, then setupViews() looks up the
 * views, getIntentData() reads the extras (null when there are none) and initData() fills the screen.
 */
public class BaseActivity extends FragmentActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (getRootViewId() != 0) {
            setContentView(getRootViewId());
        }
        setupViews();
        getIntentData(getIntent().getExtras());
        initData();
    }

    protected int getRootViewId() {
        return 0;
    }

    protected void setupViews() {
    }

    public void getIntentData(Bundle bundle) {
    }

    public void initData() {
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T v(int id) {
        return (T) findViewById(id);
    }
}
