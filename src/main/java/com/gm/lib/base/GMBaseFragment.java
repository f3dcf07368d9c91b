/*
 * Base fragment that builds its view in onCreateView. Subclasses give the layout id and may
 * override the argument and view hooks, and v() spares casts when looking up child views.
 */
package com.gm.lib.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The fragments' life cycle: getBundleData(arguments), inflate getRootViewId(), then setupViews(view). */
public abstract class GMBaseFragment extends Fragment {

    protected Activity mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is set first so that getBundleData and setupViews can already use the host
        // activity.
        mContext = getActivity();
        getBundleData(getArguments());
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getRootViewId(), container, false);
        setupViews(view);
        return view;
    }

    protected abstract int getRootViewId();

    /** Reads the fragment's arguments (null when there are none). */
    public void getBundleData(Bundle bundle) {
    }

    protected void setupViews(View view) {
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T v(View view, int id) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException where the
        // result is assigned.
        return (T) view.findViewById(id);
    }
}
