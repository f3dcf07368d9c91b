/*
 * Pager adapter whose pages are the prebuilt views themselves. Each view is both the page and the
 * key handed back to the pager, so nothing is inflated, and a null list gives zero pages.
 */
package com.ls.smart.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages of the guide screen. The views are built by the screen; this only adds and removes them.
 */
public class ActivityGuideAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<View> views;

    public ActivityGuideAdapter(Context context, ArrayList<View> views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the key returned by instantiateItem, which is the page view.
        container.removeView((View) object);
    }
}
