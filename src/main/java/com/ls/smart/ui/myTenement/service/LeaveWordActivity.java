/*
 * Lets a logged-in user send a free-text message and confirms it with a custom toast before
 * closing. initData wires two things: the submit button, which rejects empty text and otherwise
 * passes it to httpData, and the content area, which clears the hint and forces the soft keyboard
 * open. httpData posts the text with the current user name. On success it shows a centred toast
 * and finishes the activity after a two-second wait on a separate thread. The input manager
 * fetched on tap is kept in a field so that onPause can hide the keyboard.
 */
package com.ls.smart.ui.myTenement.service;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.GMToastUtil;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.myTenement.PropertyFeedbackReq;
import com.ls.smart.entity.myTenement.PropertyFeedbackResp;

/**
 * 文件描述 ：    服务热线 留言
 */
public class LeaveWordActivity extends GMBaseActivity {

    AbTitleBar title_bar;
    Button bt_commit;
    private LinearLayout linear_content;
    private EditText edit_content;// 内容
    /**
     * Stays null until the content area is first tapped, so onPause does nothing with the keyboard
     * if the user never tapped it.
     */
    private InputMethodManager imm;

    public static void launch(Context context) {
        Intent intent = new Intent(context, LeaveWordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_my_tenement_leave_word;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        title_bar = v(R.id.title_bar);
        bt_commit = v(R.id.bt_commit);
        linear_content = v(R.id.linear_content);
        edit_content = v(R.id.edit_content);
    }

    @Override
    public void initData() {
        super.initData();
        title_bar.setLeftVisible();
        title_bar.setTitleText(getString(R.string.ticking));
        bt_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isEmpty rejects only zero-length text, so content made only of spaces is still
                // sent.
                if (edit_content.getText().toString().isEmpty()) {
                    GMToastUtil.showToast("内容不能为空");
                } else {
                    httpData(edit_content.getText().toString());
                }

            }
        });
        linear_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint is cleared on the first tap, and nothing here restores it if the text
                // is later emptied.
                edit_content.setHint("");
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(edit_content, InputMethodManager.SHOW_FORCED);
            }
        });
    }

    private void httpData(String content) {
        PropertyFeedbackReq propertyFeedbackReq = new PropertyFeedbackReq();
        propertyFeedbackReq.content = content;
        propertyFeedbackReq.user_id = UserInfo.userName;

        propertyFeedbackReq.httpData(mContext, new GMApiHandler<PropertyFeedbackResp>() {
            @Override
            public void onGMSuccess(PropertyFeedbackResp data) {

                RelativeLayout view = (RelativeLayout) View.inflate(mContext, R.layout.toast_my_tenement_commit, null);
                Toast toast = new Toast(mContext);
                toast.setDuration(Toast.LENGTH_SHORT);
                // The y offset of -120 pixels lifts the toast above the exact centre of the
                // screen.
                toast.setGravity(Gravity.CENTER, 0, -120);
                toast.setView(view);

                TextView tv_message = view.findViewById(R.id.tv_message);
                tv_message.setText("谢谢您的反馈，我们会\n尽快解决您的问题。");
                toast.show();


                // The two-second pause keeps the screen open while the short toast is visible. If
                // the sleep is interrupted, the stack trace is printed and the activity still
                // finishes.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        LeaveWordActivity.this.finish();
                    }
                }.start();

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers the case where the content area was never tapped; the keyboard is
        // hidden only while the input manager reports it active.
        if (imm != null) {
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(edit_content.getWindowToken(), 0);
            }
        }
    }


}
