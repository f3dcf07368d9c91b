/*
 * Shows the detail of one ordinary message. launch puts the article id in the extras, and
 * getIntentData reads it back. initData then requests that article for the current user and writes
 * the title, dates, time and description into the bound views. initData depends on both article_id
 * and the views, so it needs getIntentData and setupViews to have run first.
 */
package com.ls.smart.ui.infoCenter;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.infoCenter.PersonInfoDetailsReq;
import com.ls.smart.entity.infoCenter.PersonInfoDetailsResp;

/**
 * 普通消息的消息详情
 */
public class InforCenterDeatails extends GMBaseActivity {
    private AbTitleBar abTitleBar;
    private TextView tv_date, tv_subhead_date, tv_title, tv_content, tv_time,
            tv_watch_all;
    private ImageView iv_content_img;
    private String article_id;

    /**
     * The article id is stored under the key "info", which getIntentData reads back. The two keys
     * must match, or article_id ends up null.
     */
    public static void launch(Context _context, String _article_id) {
        Bundle bundle = new Bundle();
        bundle.putString("info", _article_id);
        ActivityUtil.startActivity(_context, InforCenterDeatails.class, bundle);
    }


    @Override
    protected int getRootViewId() {
        return R.layout.activity_info_center_deatils;
    }


    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        article_id = bundle.getString("info");


    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // Only these four text views are looked up. initData writes to exactly these four.
        tv_date = (TextView) v(R.id.tv_date);
        abTitleBar = (AbTitleBar) v(R.id.title_bar);
        tv_time = (TextView) v(R.id.tv_time);
        tv_title = (TextView) v(R.id.tv_title1);
        tv_content = (TextView) v(R.id.tv_content);
    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setTitleText("信息中心");
        abTitleBar.setLeftVisible();

        PersonInfoDetailsReq personInfoDetailsReq = new PersonInfoDetailsReq();
        // Pairs the article with the current user, so the detail request is made on that user's
        // behalf.
        personInfoDetailsReq.article_id = article_id;
        personInfoDetailsReq.user_id = UserInfo.userName;
        personInfoDetailsReq.httpData(mContext, new GMApiHandler<PersonInfoDetailsResp>() {
            @Override
            public void onGMSuccess(PersonInfoDetailsResp data) {
                // data.dates fills the date view and data.add_time fills the time view.
                tv_title.setText(data.title);
                tv_date.setText(data.dates);
                tv_time.setText(data.add_time);
                tv_content.setText(data.descriptions);
            }
        });

    }
}
