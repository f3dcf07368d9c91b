/*
 * Offers two contact routes from one screen. One button opens the phone dialer with a fixed number
 * filled in. The other opens the message screen, or the login screen when no user is signed in.
 * initData sets the title and attaches both listeners, which rely on the buttons bound in
 * setupViews.
 */
package com.ls.smart.ui.myTenement.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.ui.Login.UserLoginActivity;

/**
 * 文件描述 ：     服务热线 拨号及留言
 */
public class ServiceActivity extends GMBaseActivity {

    AbTitleBar title_bar;
    Button bt_dial, bt_leave_word;

    public static void launch(Activity context) {

        Intent intent = new Intent(context, ServiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_my_tenement_service;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        title_bar = v(R.id.title_bar);
        bt_dial = v(R.id.bt_dial);
        bt_leave_word = v(R.id.bt_leave_word);
    }

    @Override
    public void initData() {
        super.initData();

        title_bar.setLeftVisible();
        title_bar.setTitleText(getString(R.string.service));
        setListener();

    }

    private void setListener() {
        bt_dial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // ACTION_DIAL only opens the dialer with the number filled in. The user still has
                // to place the call, so no call permission is needed.
                intent.setAction(Intent.ACTION_DIAL);
                String data = "tel:" + "4000000000";
                Uri uri = Uri.parse(data);
                intent.setData(uri);
                startActivity(intent);

            }
        });
        bt_leave_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty user name counts as logged out. LeaveWordActivity sends this name as
                // user_id, so checking here keeps messages from going out without one.
                if (UserInfo.userName.equals("")) {
                    UserLoginActivity.launch(mContext);
                } else {
                    LeaveWordActivity.launch(mContext);
                }

            }
        });
    }
}
