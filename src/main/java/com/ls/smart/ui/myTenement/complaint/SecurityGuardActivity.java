/*
 * Complaint screen for category "31": it reads a name, phone number and complaint text, checks the
 * phone format and that the text is not empty, and sends them with the current user's name as a
 * PropertyComplaintAllReq. Widgets are bound in setupViews and used in initData, which sets the
 * title "保安", makes the surrounding area open the keyboard on the content box, and then registers
 * the submit handler via listener(). When the server answers successfully, a custom toast thanks
 * the user, and a separate thread ends the activity after two seconds.
 */
package com.ls.smart.ui.myTenement.complaint;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.tousu.PropertyComplaintAllReq;
import com.ls.smart.entity.tousu.PropertyComplaintAllResp;
import com.ls.smart.utils.PhoneNumUtil;

public class SecurityGuardActivity extends GMBaseActivity {
    private AbTitleBar abTitleBar;

    public static void launch(final Context _context) {
        ActivityUtil.startActivity(_context, SecurityGuardActivity.class);
    }

    @Override
    protected int getRootViewId() {
        // Same layout as the other complaint screens; only the title and the category code differ
        // between them.
        return R.layout.activity_common_tousu_wuye;
    }

    private Button bt_commit;
    private EditText et_name;
    private EditText et_phone;
    private EditText et_content;
    /**
     * Container whose click hands focus and the soft keyboard to et_content.
     */
    private RelativeLayout rl_focus;

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = (AbTitleBar) v(R.id.title_bar);
        bt_commit = (Button) v(R.id.bt_commit);
        et_name = (EditText) v(R.id.et_name);
        et_phone = (EditText) v(R.id.et_phone);
        et_content = (EditText) v(R.id.et_content);
        rl_focus = (RelativeLayout) v(R.id.rl_focus);
    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setTitleText("保安");
        abTitleBar.setLeftVisible();
        abTitleBar.setBackgroundResource(R.drawable.top_bar);

        rl_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus must move to et_content before showSoftInput, or the keyboard would target
                // a different view.
                et_content.requestFocus();
                //调用系统输入法
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_content, 2);
            }
        });

        // Called after the title bar is configured; the handler reads the EditTexts bound in
        // setupViews.
        listener();
    }

    private void listener() {
        bt_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et_name.getText().toString();
                String mobile = et_phone.getText().toString();
                String content = et_content.getText().toString();
                // Validation order matters: an invalid phone is reported first even if the content
                // is also empty, and the name field has no check at all.
                if (!PhoneNumUtil.isMobileNO(mobile)) {
                    ToastUtil.show("请填写正确的手机号");
                } else if (content.isEmpty()) {
                    ToastUtil.show("请写投诉内容");
                } else {
                    PropertyComplaintAllReq propertyComplaintAllReq = new PropertyComplaintAllReq();
                    // Category code for this screen; OhterActivity sends "32" and
                    // ServicePersonnelActivity "30" through the same request type.
                    propertyComplaintAllReq.cat_id = "31";
                    // The user id is taken from the static UserInfo.userName, while the name typed
                    // into the form becomes the consignee.
                    propertyComplaintAllReq.user_id = UserInfo.userName;
                    propertyComplaintAllReq.consignee = name;
                    propertyComplaintAllReq.mobile = mobile;
                    propertyComplaintAllReq.content = content;

                    // No failure callback is overridden here, so on an error this screen neither
                    // shows a message nor closes.
                    propertyComplaintAllReq.httpData(mContext, new GMApiHandler<PropertyComplaintAllResp>() {
                        @Override
                        public void onGMSuccess(PropertyComplaintAllResp data) {
                            RelativeLayout layout = (RelativeLayout) View.inflate(mContext, R.layout.toast_my_tenement_commit, null);
                            Toast toast = new Toast(mContext);
                            toast.setDuration(Toast.LENGTH_SHORT);
                            // The toast is centred, and the y offset of -120 lifts it 120 pixels
                            // above the centre.
                            toast.setGravity(Gravity.CENTER, 0, -120);
                            toast.setView(layout);
                            TextView tv = (TextView) layout.findViewById(R.id.tv_message);
                            tv.setText("谢谢您的反馈，我们会\n尽快解决您的问题。");
                            toast.show();


                            // Sleeping on a background thread keeps the UI responsive during the
                            // two-second pause; an InterruptedException is only printed, and
                            // finish() is called regardless.
                            new Thread() {
                                public void run() {
                                    try {
                                        sleep(2000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }

                                    finish();
                                }
                            }.start();
                        }
                    });


                }
            }
        });

    }

}
