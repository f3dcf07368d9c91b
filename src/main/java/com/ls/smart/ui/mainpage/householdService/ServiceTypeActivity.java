/*
 * Fetches the service types for a goods id, shows them in a grid where one can be highlighted, and
 * returns the chosen entry to the caller. getIntentData stores goods_id from the launch bundle,
 * initData sends the request with it, and the success callback fills both the resp array and the
 * adapter. The item listener records the tapped position. The confirm button uses that position to
 * index resp and returns the element as a Serializable extra named "type".
 */
package com.ls.smart.ui.mainpage.householdService;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.adapter.ActivityServiceTypeGvAdapter;
import com.ls.smart.entity.mainpage.householdService.ServiceTypeReq;
import com.ls.smart.entity.mainpage.householdService.ServiceTypeResp;

/**
 * 描述：服务类型列表界面
 */
public class ServiceTypeActivity extends GMBaseActivity {

    private String goods_id;
    private AbTitleBar titleBar;
    private GridView gv;
    private Button btnConfirm;
    private ActivityServiceTypeGvAdapter adapter;
    /**
     * -1 means nothing is chosen yet; otherwise it is a grid position, which indexes resp because
     * the adapter is built from the same array.
     */
    private int selectedPosition=-1;
    private ServiceTypeResp[] resp;

    public static void launch(Activity _activity, String goods_id) {
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goods_id);
        // Request code 1 identifies this screen's result to the caller.
        ActivityUtil.startActivityForResult(_activity, ServiceTypeActivity.class, bundle, 1);
    }


    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        if (bundle != null) {
            goods_id = bundle.getString("goods_id");
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_service_type;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar = v(R.id.title_bar);
        gv = v(R.id.gv);
        btnConfirm = v(R.id.btn_confirm);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setLeftVisible();
        titleBar.setTitleText("服务类型");
        httpData();
        setListener();
    }

    private void httpData(){
        ServiceTypeReq req = new ServiceTypeReq();
        req.goods_id = goods_id;
        req.httpData(mContext, new GMApiHandler<ServiceTypeResp[]>() {
            @Override
            public void onGMSuccess(ServiceTypeResp[] data) {
                resp = data;
                adapter = new ActivityServiceTypeGvAdapter(mContext,data);
                gv.setAdapter(adapter);
            }
        });
    }

    private void setListener(){
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
                // The adapter is given the position and redrawn so the highlight moves to the
                // tapped cell.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming without choosing a cell shows a prompt and keeps the screen open.
                if (selectedPosition == -1){
                    ToastUtil.show("请选择服务类型");
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("type",resp[selectedPosition]);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
    }
}
