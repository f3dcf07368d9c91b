/*
 * Form for submitting either a complaint (index 0) or an evaluation (index 1) about the item given
 * by `article_id`. The index sets the title, and for complaints it hides the relative layout. On
 * submit, the index and kinds pick the endpoint and category id. `httpData` sends the text, the
 * star rating as a whole number, and the user name, then closes the screen once the server reports
 * success. The keyboard opens when the content area is tapped and is hidden again in `onPause`.
 */
package com.ls.smart.ui.myTenement.repairs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.GMToastUtil;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.myTenement.repairs.EvaluateReq;
import com.ls.smart.entity.myTenement.repairs.EvaluateResp;

/**
 * Descriptions：投诉和评价
 */
public class RepairsEvaluateActivity extends GMBaseActivity {

    Button bt_commit;
    AbTitleBar title_bar;
    /**
     * Kept in full because the click handler and `httpData` read "index", "kinds" and "article_id"
     * again at submit time.
     */
    private Bundle bundle;
    private LinearLayout linear_content;
    private EditText edit_content;
    /**
     * Stays null until the content area is tapped, which is why `onPause` checks it before hiding
     * the keyboard.
     */
    private InputMethodManager imm;
    private RatingBar rba_server;
    private RelativeLayout relative;

    /**
     * 显示一个view
     * @param context
     *@param kinds 0:室内 1：公共浴室
     * @param index 0：投诉  1：评价
     * @param article_id
     */
    public static void launch(Context context, int kinds, int index, String article_id) {
        Bundle bundle = new Bundle();
        bundle.putInt("kinds", kinds);
        bundle.putInt("index", index);
        bundle.putString("article_id", article_id);
        ActivityUtil.startActivity(context, RepairsEvaluateActivity.class, bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_repairs_evaluate;
    }

    @Override
    public void getIntentData(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        title_bar = (AbTitleBar) v(R.id.title_bar);
        bt_commit = (Button) v(R.id.bt_commit);
        linear_content = (LinearLayout) v(R.id.linear_content);
        edit_content = (EditText) v(R.id.edit_content);
        rba_server = (RatingBar) v(R.id.rba_server);
        relative = (RelativeLayout) v(R.id.relative);
    }

    @Override
    public void initData() {
        // An index other than 0 or 1 sets no title, and submitting then matches no case, so
        // nothing is sent.
        switch (bundle.getInt("index")) {
            case 0:
                // Complaints hide this layout, but `httpData` still reads the rating bar and sends
                // its value as rank.
                relative.setVisibility(View.GONE);
                title_bar.setTitleText("投诉");
                break;
            case 1:
                title_bar.setTitleText("评价");
                break;
        }
        title_bar.setLeftVisible();
        bt_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edit_content.getText().toString().isEmpty()) {
                    GMToastUtil.showToast("内容不能为空");
                } else {
                    // Complaints go to "/property/repairs_complaint" with "25" for kinds 0 and
                    // "24" otherwise. Evaluations go to "/property/property_evaluate" with "28"
                    // for kinds 0 and "27" otherwise. The last argument only chooses the success
                    // toast.
                    switch (bundle.getInt("index")) {
                        case 0://投诉
                            if (bundle.getInt("kinds") == 0) {
                                httpData("/property/repairs_complaint", "25", 0);
                            } else {
                                httpData("/property/repairs_complaint", "24", 0);
                            }
                            break;
                        case 1://评价
                            if (bundle.getInt("kinds") == 0) {
                                httpData("/property/property_evaluate", "28", 1);
                            } else {
                                httpData("/property/property_evaluate", "27", 1);
                            }
                            break;
                    }
                }
            }
        });
        linear_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is made focusable before focus is requested, and its hint is cleared
                // once the user starts typing.
                edit_content.setFocusable(true);
                edit_content.setFocusableInTouchMode(true);
                edit_content.requestFocus();
                edit_content.setHint("");
                //打开软键盘
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edit_content, InputMethodManager.SHOW_FORCED);
            }
        });
    }

    private void httpData(String url, String cat_id, final int index) {
        EvaluateReq evaluateReq = new EvaluateReq();
        evaluateReq.article_id = bundle.getString("article_id");
        evaluateReq.cat_id = cat_id;
        evaluateReq.url = url;
        evaluateReq.user_id = UserInfo.userName;
        evaluateReq.content = edit_content.getText().toString();
        // The rating is cut to an integer before being turned into text, so 3.5 stars is sent as
        // "3" and 0 stars as "0".
        evaluateReq.rank = "" + (int) rba_server.getRating();
        evaluateReq.httpData(mContext, new GMApiHandler<EvaluateResp>() {
            @Override
            public void onGMSuccess(EvaluateResp data) {
                if (index == 0) {
                    GMToastUtil.showToast("投诉成功");
                } else {
                    GMToastUtil.showToast("评价成功");
                }
                // The screen closes only on success; if the request fails, the screen stays open
                // with the entered text.
                RepairsEvaluateActivity.this.finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        //隐藏软键盘
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(edit_content.getWindowToken(), 0);
        }
    }
}
