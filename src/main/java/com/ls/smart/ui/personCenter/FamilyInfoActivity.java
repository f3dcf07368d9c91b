/*
 * Shows the family information page and leads on to the join form. initData sends a
 * FamilyInfoAllReq for the current user, decodes the Base64 content of the reply with
 * Json.getFromBase64 and renders the result as HTML in the WebView. The next button opens
 * FamilyInfoJoinActivity.
 */
package com.ls.smart.ui.personCenter;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.FamilyInfoAllReq;
import com.ls.smart.entity.FamilyInfoAllResp;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.utils.Json;

public class FamilyInfoActivity extends GMBaseActivity {
    private AbTitleBar abTitleBar;
    private Button btn_next;
    private WebView wv_content;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, FamilyInfoActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_person_center_family_info;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        this.abTitleBar = v(R.id.title_bar);
        this.btn_next = v(R.id.btn_next);
        this.wv_content = v(R.id.wv_content);
    }

    @Override
    public void initData() {
        super.initData();

        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText(R.string.title_activity_family_info);

        FamilyInfoAllReq familyInfoAllReq = new FamilyInfoAllReq();
        try {
            familyInfoAllReq.user_id = UserInfo.userName;
        } catch (Exception e) {

        }
        familyInfoAllReq.httpData(mContext, new GMApiHandler<FamilyInfoAllResp>() {
            @Override
            public void onGMSuccess(FamilyInfoAllResp data) {
                String info = Json.getFromBase64(data.content);
                // The HTML is loaded as text/html in UTF-8 with a null base URL, so relative links
                // inside it have no page address to resolve against.
                wv_content.loadDataWithBaseURL(null, info, "text/html", "utf-8", null);
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the join form on top of this screen; this one is not closed.
                FamilyInfoJoinActivity.launch(mContext);
            }
        });


    }
}
