/*
 * Shows the goods of one property-service category in a grid. The category code arrives as the
 * "type" extra. initData first uses it to choose the header image, then sends it as the cat_id of
 * the goods request, whose response fills the grid and makes each cell open the goods detail
 * screen. getIntentData must therefore set type before initData runs.
 */
package com.ls.smart.ui.mainpage.Houselease;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.ls.smart.R;
import com.ls.smart.adapter.ActivityQualityLifeCommonAdapter;
import com.ls.smart.entity.mainpage.houseLease.PropertyServiceCommonReq;
import com.ls.smart.entity.mainpage.qualityLife.QualityLifeCommonResp;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.FreshGoodsDeatailssActivity;

public class PropertyServiceCommonActivity extends GMBaseActivity implements View.OnClickListener {

    /**
     * Category code, for example "403" from the rental tile of PropertyServiceActivity; it selects
     * the header image and is also the request's cat_id.
     */
    private String type;
    private ImageView ivBack;
    private ImageView ivTitle;
    private GridView gv;

    public static void launch(Context _context, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        ActivityUtil.startActivity(_context, PropertyServiceCommonActivity.class, bundle);
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        if (bundle != null) {
            type = bundle.getString("type");
        }
    }

    @Override
    protected int getRootViewId() {
        // Reuses the quality-life common layout, so the ids iv_back, iv_title and gv come from
        // that layout.
        return R.layout.activity_quality_life_common;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivTitle = (ImageView) findViewById(R.id.iv_title);
        gv = (GridView) findViewById(R.id.gv);
    }

    @Override
    public void initData() {
        super.initData();
        // Exact string comparison: "403" to "406" each have their own header, and any other value,
        // "407" included, falls through to the renovation header. For example, type "405" gives
        // xinfang_title.
        if (type.equals("403")) {                   // 出租
            ivTitle.setBackgroundResource(R.drawable.chuzu_title);
        } else if (type.equals("404")) {            // 二手
            ivTitle.setBackgroundResource(R.drawable.ershou_title);
        } else if (type.equals("405")) {            // 新房
            ivTitle.setBackgroundResource(R.drawable.xinfang_title);
        } else if (type.equals("406")) {            // 卖房
            ivTitle.setBackgroundResource(R.drawable.maifang_title);
        } else {                                    // 装修
            ivTitle.setBackgroundResource(R.drawable.zhuangxiu_title);
        }

        httpData();
        setListener();
    }

    private void httpData() {
        PropertyServiceCommonReq req = new PropertyServiceCommonReq();
        req.cat_id = type;
        // The response is parsed as QualityLifeCommonResp, the item type that
        // ActivityQualityLifeCommonAdapter takes.
        req.httpData(mContext, new GMApiHandler<QualityLifeCommonResp[]>() {
            @Override
            public void onGMSuccess(final QualityLifeCommonResp[] data) {
                gv.setAdapter(new ActivityQualityLifeCommonAdapter(mContext, data));
                gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped item's id, prices, name, thumbnail and number are taken from
                        // the array at the grid position and passed straight on, together with a
                        // true flag.
                        FreshGoodsDeatailssActivity.launch(
                                mContext,
                                data[position].goods_id,
                                data[position].shop_price,
                                data[position].market_price,
                                data[position].goods_name,
                                data[position].goods_thumb,
                                data[position].goods_number,
                                true);
                    }
                });
            }
        });
    }

    private void setListener() {
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so the switch has a single case.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
