package com.ls.smart.adapter;

import android.content.Context;

import com.ls.smart.entity.fashing.GoodsFashingListResp;

/**
 * Community health care list. Same goods rows as the decoration list.
 */
public class ActivityCommunityAdapter extends ActivityDecorateAdapter {

    public ActivityCommunityAdapter(Context context, GoodsFashingListResp[] data) {
        super(context, data);
    }
}
