/*
 * Loads the service types for a goods id into a list where each row carries a quantity, and
 * returns every type whose quantity is nonzero. goods_id comes from the launch bundle, and the
 * request fills both types and the adapter. The adapter's number array holds one count per row, in
 * the same order as types. The confirm button will not finish until at least one count is above
 * zero. It then packs the chosen types with their counts into a list extra named "list".
 */
package com.ls.smart.ui.mainpage.householdService;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.adapter.ActivityServiceTypeAndNumLvAdapter;
import com.ls.smart.entity.mainpage.householdService.ServiceTypes;
import com.ls.smart.entity.mainpage.householdService.ServiceTypesReq;
import com.ls.smart.entity.mainpage.householdService.ServiceTypesResp;

import java.util.ArrayList;

/**
 * 描述：选取服务类型和数量
 */
public class ServiceTypeAndNumActivity extends GMBaseActivity {
    private AbTitleBar titleBar;
    private ListView lv;
    private Button btnConfirm;
    private ActivityServiceTypeAndNumLvAdapter adapter;

    private ArrayList<ServiceTypesResp.Type> types;
    private ArrayList<ServiceTypes> list;
    private String goods_id;
    private ServiceTypesResp.Type type;
    private int selectedPosition = -1;
    private int totalNum;

    public static void launch(Activity _activity, String goods_id) {
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goods_id);
        // Request code 3 lets the caller tell this result apart from the other picker screens.
        ActivityUtil.startActivityForResult(_activity, ServiceTypeAndNumActivity.class, bundle, 3);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_service_type_and_num;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar = v(R.id.title_bar);
        lv = v(R.id.lv);
        btnConfirm = v(R.id.btn_confirm);
        list = new ArrayList<>();
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setLeftVisible();
        titleBar.setTitleText("服务类型");
        requestData();
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the response arrives there is nothing to confirm, so taps are ignored.
                if (types == null || adapter == null) {
                    return;
                }
                // totalNum counts the rows left at zero. For three rows with counts 0, 2, 0 it
                // ends at 2, which is not 3, so the selection is accepted.
                for (int i = 0; i < types.size(); i++) {
                    if (adapter.number[i] == 0) {
                        totalNum++;
                    }
                }
                if (totalNum == types.size()) {
                    ToastUtil.show("请选择数量");
                    // Reset so the next tap counts from zero again instead of adding to this
                    // total.
                    totalNum = 0;
                } else {
                    for (int i = 0; i < types.size(); i++) {
                        if (adapter.number[i] != 0) {
                            ServiceTypes serviceTypes = new ServiceTypes();
                            serviceTypes.type = types.get(i);
                            // Counts are stored as strings, so the example above yields one entry
                            // with count "2".
                            serviceTypes.count = "" + adapter.number[i];
                            list.add(serviceTypes);
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("list", list);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void requestData() {
        ServiceTypesReq req = new ServiceTypesReq();
        req.goods_id = goods_id;
        req.httpData(mContext, new GMApiHandler<ServiceTypesResp>() {
            @Override
            public void onGMSuccess(ServiceTypesResp data) {
                // The adapter is built from data.type, the same list kept in types, so index i in
                // the adapter's counts matches types.get(i).
                adapter = new ActivityServiceTypeAndNumLvAdapter(mContext, data.type);
                lv.setAdapter(adapter);
                types = data.type;
            }
        });
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        if (bundle != null) {
            goods_id = bundle.getString("goods_id");
        }
    }
}
