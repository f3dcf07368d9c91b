/*
 * Lists goods for a category id given at launch and opens DecorateDetailsActivity for a tapped
 * row. launch puts the id under "typeId", and getIntentData copies it into catid before initData
 * runs. initData picks the title from catid, sends a GoodsFashingListReq with that category and
 * registers the click handler. The response callback sets the adapter and stores the array in
 * datainfo, which the click handler indexes by row position.
 */
package com.ls.smart.ui.mainpage.FamilyCenter.decorate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.adapter.ActivityDecorateAdapter;
import com.ls.smart.entity.fashing.GoodsFashingListReq;
import com.ls.smart.entity.fashing.GoodsFashingListResp;

public class DecorateActivity extends GMBaseActivity{

    private AbTitleBar abTitleBar;

    private LinearLayout liner_clean_keeping;

    private LinearLayout linear_wash_clothes;

    private LinearLayout linear_hourly;

    private ListView lv_list;

    private GoodsFashingListResp[] datainfo;

    /**装修=>64  其余为家政*/
    private String catid;

    /**
     * typeId becomes both the request's cat_id and the selector for the title text.
     */
    public static void launch(Context _context,String typeId){
        Bundle bundle=new Bundle();
        bundle.putString("typeId",typeId);
        ActivityUtil.startActivity(_context,DecorateActivity.class,bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_decorate;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = (AbTitleBar) v(R.id.title_bar);
        lv_list = (ListView) v(R.id.lv_list);
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        catid=bundle.getString("typeId");
    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setLeftVisible();
        abTitleBar.setBackgroundResource(R.drawable.top_bar);
        // Only the exact string "64" selects the decorate title. Every other value, for example
        // "65", gets the housekeeping title.
        if(catid.equals("64")){
            abTitleBar.setTitleText(R.string.title_activity_decorate);
        }else{
            abTitleBar.setTitleText(R.string.title_activity_housekeeping);
        }
        GoodsFashingListReq fashingListReq=new GoodsFashingListReq();
        // The launch string is passed through unchanged as the list request's category.
        fashingListReq.cat_id=catid;

        fashingListReq.httpData(mContext, new GMApiHandler<GoodsFashingListResp[]>() {
            @Override
            public void onGMSuccess(GoodsFashingListResp[] data) {

                // The adapter and datainfo are built from one response, so list position i always
                // maps to datainfo[i].
                lv_list.setAdapter(new ActivityDecorateAdapter(mContext,data));
                datainfo=data;
            }
        });
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DecorateDetailsActivity.launch(mContext,datainfo[position].goods_id);
                // Prints the tapped goods_id to standard output as a debug trace.
                System.out.println(datainfo[position].goods_id+"----------");
            }
        });
    }
}
