/*
 * Shows the logged-in user's message list as a standalone screen. setupViews binds the title bar,
 * list and notice text, then calls initData. initData shows a not-logged-in notice when
 * UserInfo.userName is empty; otherwise it asks the server for that user's messages through
 * InfoCenterReq. The success callback either shows an empty-inbox notice or fills the list.
 * Tapping a row opens one of two detail screens, chosen by the row's cat_id.
 */
package com.ls.smart.ui.infoCenter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.adapter.FragmentInfoCenterAdapter;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.infoCenter.InfoCenterReq;
import com.ls.smart.entity.infoCenter.InfoCenterResp;

public class InfoCenterActivity extends GMBaseActivity {
    private AbTitleBar titleBar;
    private ListView lv_info;
    private int status;
    private FragmentInfoCenterAdapter adapter;
    private TextView tv_message;

    /**
     * Starts this activity with no extras, because the screen reads the user only from UserInfo.
     */
    public static void lanuch(Context context) {
        ActivityUtil.startActivity(context, InfoCenterActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_info_center;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar = (AbTitleBar) v(R.id.title_bar);
        lv_info = (ListView) v(R.id.lv_info);
        tv_message = (TextView) v(R.id.tv_message);
        initData();
    }

    @Override
    public void initData() {
        titleBar.setLeftVisible();
        titleBar.setTitleText(R.string.tab_info_center);
        if (UserInfo.userName.equals("")) {
            tv_message.setText("您还没有登陆");
            tv_message.setVisibility(View.VISIBLE);
            // Clears any list left from earlier, so that only the notice is visible.
            lv_info.setAdapter(null);
        } else {
            tv_message.setVisibility(View.GONE);
            httpData();
        }
    }

    private void httpData() {
        InfoCenterReq req = new InfoCenterReq();
        req.user_id = UserInfo.userName;
        req.httpData(mContext, new GMApiHandler<InfoCenterResp[]>() {
            @Override
            public void onGMSuccess(InfoCenterResp[] data) {
                // An empty array leaves the list alone and shows the no-messages notice instead.
                if (data.length == 0) {
                    tv_message.setText("------您还没有收到任何消息------");
                    tv_message.setVisibility(View.VISIBLE);
                } else {
                    adapter = new FragmentInfoCenterAdapter(mContext, data);
                    lv_info.setAdapter(adapter);
                    lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The listener reads the adapter field, so it always uses the adapter
                            // built by the latest successful load.
                            InfoCenterResp resp = (InfoCenterResp) adapter.getItem(position);
                            // A row whose cat_id is "23" opens the accept/refuse screen and passes
                            // the whole record. Any other row opens the plain detail screen and
                            // passes only its article_id.
                            if (resp.cat_id.equals("23")) {
                                InforCenterDeatailsAgree.launch(mContext, resp);
                            } else {
                                InforCenterDeatails.launch(mContext, resp.article_id);
                            }

                        }
                    });

                }


            }
        });
    }


}
