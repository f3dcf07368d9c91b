/*
 * Lists notices for one article id and opens the chosen one's details. launch stores the id under
 * "datainfo", and getIntentData reads it into article. initData then sends a HomeNewHuoReq with
 * that id. On success, the returned array feeds a CommonAdapter for the ListView and also backs
 * item clicks, which pass that row's article_id to NoticeDetails.
 */
package com.ls.smart.ui.mainpage.FamilyCenter.notice;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.HomeNewHuoReq;
import com.ls.smart.entity.HomeNewHuoResp;
import com.ls.smart.utils.CommonAdapter;
import com.ls.smart.utils.ViewHolder;

/**
 * 通知
 */
public class Notice extends GMBaseActivity{
    private AbTitleBar abTitleBar;
    private ListView listView;
    private String  article;
    private CommonAdapter adapter;
    public static void launch(Context _context,String article_id) {
        Bundle bundle = new Bundle();
        bundle.putString("datainfo", article_id);
        ActivityUtil.startActivity(_context, Notice.class, bundle);
    }
    @Override
    protected int getRootViewId() {
        return R.layout.activity_notic;
    }
    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = v(R.id.title_bar);
        // The title bar is configured as soon as it is found, independently of the request in
        // initData.
        abTitleBar.setTitleText("通知");
        abTitleBar.setLeftVisible();
        listView = v(R.id.lv_notic);
    }
    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        article = bundle.getString("datainfo");
    }

    @Override
    public void initData() {
        super.initData();
        HomeNewHuoReq req = new HomeNewHuoReq();
        req.article_id = article;
        req.httpData(mContext, new GMApiHandler<HomeNewHuoResp[]>() {
            @Override
            public void onGMSuccess(final HomeNewHuoResp[] data) {
                // The adapter is built only after the response arrives, so the list stays empty
                // until then. Each cell_huodong row shows the title, keywords, descriptions and
                // time of one array element.
                adapter = new CommonAdapter<HomeNewHuoResp>(mContext, data,R.layout.cell_huodong) {
                    @Override
                    public void convert(ViewHolder holder, HomeNewHuoResp o) {
                        holder.setText(R.id.tv_title, o.title);
                        holder.setText(R.id.tv_keywords, o.keywords);
                        holder.setText(R.id.tv_content, o.descriptions);
                        holder.setText(R.id.tv_time,o.time);
                    }
                };
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Indexes the same array that was given to the adapter, so list position n
                        // maps to data[n]. For example, tapping the third row opens
                        // data[2].article_id.
                        NoticeDetails.launch(mContext,data[position].article_id);
                    }
                });
            }
        });
    }
}
