/*
 * Lists the current user's saved delivery addresses and lets the user pick one or delete one. The
 * list is fetched with GoodsFlowerReq for UserInfo.userName when the screen starts, on every
 * restart and after each delete. Each fetch replaces both the adapter and datainfo, so list
 * positions index straight into datainfo. A tap returns the chosen address as the "result" extra
 * and closes the screen. A long press stores the position in selectP and opens a delete dialog
 * that reads it.
 */
package com.ls.smart.ui.mainpage.FamilyCenter.Housekeeping;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.GMToastUtil;
import com.gm.lib.utils.GMViewUtil;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.adapter.AddressInfoAdapter;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.address.AddressDeleteReq;
import com.ls.smart.entity.address.AddressDeleteResp;
import com.ls.smart.entity.address.GoodsFlowerReq;
import com.ls.smart.entity.address.GoodsFlowerResp;
import com.ls.smart.views.MyListView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 我的收货地址
 */
public class AddressInfoListActivity extends GMBaseActivity {

    /**
     * Starts this screen for a result with request code 0, and the caller receives the picked
     * address under "result".
     */
    public static void launch(Activity _activity) {
        ActivityUtil.startActivityForResult(_activity, AddressInfoListActivity.class,
                0);
    }

    /**
     * Starts the screen without asking for a result. When flag is true, taps on list items are
     * ignored, leaving only browsing, adding and deleting.
     */
    public static void launch(Activity _activity, boolean flag) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("flag", flag);
        ActivityUtil.startActivity(_activity, AddressInfoListActivity.class, bundle);
    }

    AbTitleBar abTitleBar;
    MyListView lv_address_list;

    private AddressInfoAdapter addressInfoAdapter;
    Button btn_add_address;

    /**
     * The most recently fetched list, null until the first fetch succeeds; its indices match list
     * positions.
     */
    private GoodsFlowerResp datainfo[];

    @Override
    protected int getRootViewId() {
        return R.layout.activtiy_address_info_list;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = v(R.id.title_bar);
        lv_address_list = v(R.id.lv_address_list);

        btn_add_address = v(R.id.btn_add_address);
    }

    private AlertDialog dialog;
    private AlertDialog.Builder builder;

    private View editAddress;  //用户收货信息dialog

    Button bt_del, bt_cancle;

    /**
     * Position of the last long-pressed row, which is the row the delete button removes.
     */
    private int selectP = 0;


    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches when the user comes back to this screen, so an address saved in
        // AddAddressActivity appears in the list.
        GoodsFlowerReq goodsFlowerReq = new GoodsFlowerReq();
        goodsFlowerReq.user_id = UserInfo.userName;
        goodsFlowerReq.httpData(mContext, new GMApiHandler<GoodsFlowerResp[]>() {
            @Override
            public void onGMSuccess(GoodsFlowerResp[] data) {
                addressInfoAdapter = new AddressInfoAdapter(mContext, data);
                lv_address_list.setAdapter(addressInfoAdapter);
                datainfo = data;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText(R.string.title_activity_addrees_info_list);

        //删除dialog
        builder = new AlertDialog.Builder(mContext);
        dialog = builder.create();
        // Showing and dismissing once makes the dialog build its window and alert layout first, so
        // the padding and custom content set next apply and are not replaced on a later show.
        dialog.show();

        dialog.dismiss();
        // Adds 20 dp of padding on the left and right of the dialog window.
        dialog.getWindow().getDecorView().setPadding(GMViewUtil.dip2px(mContext, 20), 0, GMViewUtil.dip2px(mContext, 20), 0);
        editAddress = View.inflate(mContext, R.layout.window_edit_address, null);
        dialog.setContentView(editAddress);
        bt_del = editAddress.findViewById(R.id.bt_del);
        bt_cancle = editAddress.findViewById(R.id.bt_cancle);

        bt_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressDeleteReq adq = new AddressDeleteReq();
                // Deletes the address at selectP in the current datainfo.
                adq.address_id = datainfo[selectP].address_id;

                adq.httpData(mContext, new GMApiHandler<AddressDeleteResp>() {
                    @Override
                    public void onGMSuccess(AddressDeleteResp data) {
                        // After a successful delete, the list is fetched again rather than edited
                        // locally. The dialog closes and the toast shows only when that refetch
                        // succeeds.
                        GoodsFlowerReq goodsFlowerReq = new GoodsFlowerReq();
                        goodsFlowerReq.user_id = UserInfo.userName;
                        goodsFlowerReq.httpData(mContext, new GMApiHandler<GoodsFlowerResp[]>() {
                            @Override
                            public void onGMSuccess(GoodsFlowerResp[] data) {
                                addressInfoAdapter = new AddressInfoAdapter(mContext, data);
                                lv_address_list.setAdapter(addressInfoAdapter);
                                datainfo = data;
                                dialog.dismiss(); //隐藏dialog
                                GMToastUtil.showToast("删除成功");
                            }
                        });
                    }
                });
            }
        });

        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Initial fetch: until it succeeds the list is empty and datainfo is null.
        GoodsFlowerReq goodsFlowerReq = new GoodsFlowerReq();
        goodsFlowerReq.user_id = UserInfo.userName;
        goodsFlowerReq.httpData(mContext, new GMApiHandler<GoodsFlowerResp[]>() {
            @Override
            public void onGMSuccess(GoodsFlowerResp[] data) {
                addressInfoAdapter = new AddressInfoAdapter(mContext, data);
                lv_address_list.setAdapter(addressInfoAdapter);
                datainfo = data;
            }
        });

        btn_add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the user name as the launch value, which AddAddressActivity sends as the
                // request's user_id.
                AddAddressActivity.launch(mContext, UserInfo.userName);
            }
        });

        lv_address_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A screen opened with flag true ignores taps.
                if (getIntent().getBooleanExtra("flag", false)) {
                    return;
                }

                // Marks the tapped row in the adapter and redraws the list before the result is
                // set.
                addressInfoAdapter.setImagView(position);
                addressInfoAdapter.notifyDataSetInvalidated();

                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                // The whole address object is returned as a serializable extra under "result".
                bundle.putSerializable("result", datainfo[position]);

                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);

                // While the delete dialog is open, a click does not close the screen.
                if (!dialog.isShowing()) {
                    // finish() runs 400 ms later on the Timer's thread, and cancel() then ends
                    // that thread.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            finish();
                            timer.cancel();
                        }
                    }, 400);
                }
            }
        });

        lv_address_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                selectP = position;
                //显示删除dialog
                dialog.show();
                // Returning true consumes the long press, so the item-click handler above does
                // not also run.
                return true;
            }
        });


    }
}
