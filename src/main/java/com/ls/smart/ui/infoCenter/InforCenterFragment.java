/*
 * Tab version of the message list, reloaded each time the fragment becomes visible. setupViews
 * binds the views and sets the title. If the fragment is already visible at that point, it replays
 * setUserVisibleHint(true), because a visibility call made before the views existed skipped the
 * load. setUserVisibleHint shows the not-logged-in notice or fetches messages. The success
 * callback fills the list and routes taps by cat_id, as the activity version does.
 */
package com.ls.smart.ui.infoCenter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.gm.lib.base.GMBaseFragment;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.adapter.FragmentInfoCenterAdapter;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.infoCenter.InfoCenterReq;
import com.ls.smart.entity.infoCenter.InfoCenterResp;

public class InforCenterFragment extends GMBaseFragment {
    private AbTitleBar titleBar;
    private ListView lv_info;
    private int status;
    private FragmentInfoCenterAdapter adapter;
    private TextView tv_message;

    /**
     * Returns a new instance on every call, with no arguments set.
     */
    public static InforCenterFragment getInstance() {
        return new InforCenterFragment();
    }

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_info_center;
    }


    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        titleBar = (AbTitleBar) v(view, R.id.title_bar);
        lv_info = (ListView) v(view, R.id.lv_info);
        tv_message = (TextView) v(view, R.id.tv_message);
        // The visible hint can be set before onCreateView. Re-sending true here makes sure the
        // first visible state still triggers a load once lv_info exists.
        initData();
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    /**
     * Only the title is set here. Loading is left to setUserVisibleHint, so it follows visibility.
     */
    public void initData() {
        titleBar.setTitleText(R.string.tab_info_center);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The lv_info null check skips calls that arrive before setupViews. Every later switch to
        // visible sends a new request.
        if (isVisibleToUser && lv_info != null) {
            if (UserInfo.userName.equals("")) {
                tv_message.setText("您还没有登陆");
                tv_message.setVisibility(View.VISIBLE);
                // A logged-out user sees no list, even if one was loaded earlier.
                lv_info.setAdapter(null);

            } else {
                tv_message.setVisibility(View.GONE);
                httpData();

            }

        }

    }

    private void httpData() {
        InfoCenterReq req = new InfoCenterReq();
        req.user_id = UserInfo.userName;
        req.httpData(mContext, new GMApiHandler<InfoCenterResp[]>() {
            @Override
            public void onGMSuccess(InfoCenterResp[] data) {
                if (data.length == 0) {
                    tv_message.setText("------您还没有收到任何消息------");
                    tv_message.setVisibility(View.VISIBLE);
                } else {
                    // Each successful load builds a new adapter and listener that replace the
                    // earlier ones. The listener reads the field, so taps use the latest data.
                    adapter = new FragmentInfoCenterAdapter(mContext, data);
                    lv_info.setAdapter(adapter);
                    lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            InfoCenterResp resp = (InfoCenterResp) adapter.getItem(position);
                            // cat_id "23" opens the accept/refuse screen with the full record.
                            // Other rows open the plain detail screen with the article_id.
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
