/*
 * Settings screen that links to the about, statement and agreement pages, checks for a newer app
 * version, opens profile editing and logs in or out. The avatar bitmap and nickname arrive through
 * the launch bundle and are refreshed by the profile request in each onResume, so UpdateActivity
 * gets the latest values. The login button label follows UserInfo.userName and is set in initData,
 * in onResume and after exit().
 */
package com.ls.smart.ui.personCenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.GMImageLoaderIUtil;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.AppApplication;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.personCenter.PersonInfoMainReq;
import com.ls.smart.entity.personCenter.PersonInfoMainResp;
import com.ls.smart.entity.version.UserVisionReq;
import com.ls.smart.entity.version.UserVisionResp;
import com.ls.smart.ui.Login.AgreementActivity;
import com.ls.smart.ui.Login.UserLoginActivity;
import com.ls.smart.utils.UserInfoDB;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class SettingActivity extends GMBaseActivity implements View.OnClickListener {

    private AbTitleBar abTitleBar;

    private Button btn_guyu_women;
    private Button btn_shengming;
    private Button btn_yinsi;
    private Button btn_check_version;
    private Button btnEditInfo;
    private Button btnLoginExit;
    /**
     * Download address from the last version response, read when the update dialog's confirm
     * button is tapped.
     */
    private String versionURL;
    private Double dataVersionName;
    private Double versoionName;
    /**
     * Avatar for the edit screen: it comes from the launch bundle at first and is then replaced by
     * the image loaded in httpData.
     */
    private Bitmap bitmap;
    private String nickname;

    /**
     * Opens settings without a bundle, so bitmap and nickname stay null until httpData's profile
     * response arrives.
     */
    public static void launch(Context _context){
        ActivityUtil.startActivity(_context, SettingActivity.class);
    }

    /**
     * These bundle keys must match the ones read in getIntentData.
     */
    public static void launch(Context _context, Bitmap bitmap, String nickname){
        Bundle bundle = new Bundle();
        bundle.putString("nickname",nickname);
        bundle.putParcelable("bitmap",bitmap);
        ActivityUtil.startActivity(_context, SettingActivity.class,bundle);
    }

    @Override
    public void getIntentData(Bundle bdl) {
        super.getIntentData(bdl);
        // Guards against a launch without extras, as with the one-argument launch.
        if (bdl!=null){
            bitmap = bdl.getParcelable("bitmap");
            nickname = bdl.getString("nickname");
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_person_center_setting;
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        abTitleBar = v(R.id.title_bar);
        btn_guyu_women = v(R.id.btn_guyu_women);
        btn_shengming = v(R.id.btn_shengming);
        btn_yinsi = v(R.id.btn_yinsi);
        btn_check_version = v(R.id.btn_check_version);
        btnEditInfo = v(R.id.btn_edit_info);
        btnLoginExit = v(R.id.btn_login_exit);
    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setTitleText("设置");
        abTitleBar.setLeftVisible();
        abTitleBar.setBackgroundResource(R.drawable.top_bar);
        // An empty user name means logged out, so the button offers login; onResume repeats this
        // check when the screen is shown again.
        if (UserInfo.userName.equals("")){
            btnLoginExit.setText("登陆");
        }else {
            btnLoginExit.setText("退出登陆");
        }
        setListener();
    }

    private void setListener(){
        btn_guyu_women.setOnClickListener(this);
        btn_shengming.setOnClickListener(this);
        btn_yinsi.setOnClickListener(this);
        btn_check_version.setOnClickListener(this);
        btnEditInfo.setOnClickListener(this);
        btnLoginExit.setOnClickListener(this);
    }

    /**
     * Versions are compared part by part as numbers. For example, "1.10" counts as newer than
     * "1.2", and "1.2.3" counts as newer than "1.2".
     */
    private void httpVersionName(){
        // The request sets no fields. The response supplies the server version name in vision and
        // the download address in url.
        UserVisionReq userVisionReq = new UserVisionReq();
        userVisionReq.httpData(mContext, new GMApiHandler<UserVisionResp>() {
            @Override
            public void onGMSuccess(UserVisionResp data) {
                String localVersion = "";
                try {
                    // If reading the installed version or parsing either version as a double
                    // fails, the exception is only printed and localVersion keeps what was read,
                    // which is "" when getVersionName itself failed. compareVersion then treats
                    // every local part as zero, so any server version above 0 counts as newer.
                    localVersion = getVersionName();
                    versoionName = Double.parseDouble(localVersion);
                    dataVersionName = Double.parseDouble(data.vision);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("fsfa",""+String.valueOf(versoionName));
                versionURL = data.url;
                // A positive result means the server version is newer; an equal or older one only
                // shows a toast.
                if (compareVersion(data.vision, localVersion) > 0){
                    new AlertDialog.Builder(mContext).setMessage("现在有新版本，您要更新吗？").setTitle("版本信息提示")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Passes the download address to whatever app handles
                                    // ACTION_VIEW for that URI.
                                    Intent intent= new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse(versionURL);
                                    intent.setData(content_url);
                                    startActivity(intent);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }else {
                    ToastUtil.show("目前是最新版本了");
                }
            }
        });
    }
    /**
     * Returns 1, -1 or 0 by walking the dot-separated parts up to the longer list's length. A part
     * missing from the shorter list counts as 0, so "2.0" equals "2", and a null or blank input
     * compares like "0". For example, "3.1.4" against "3.1": parts 3 and 1 tie, then 4 beats 0,
     * giving 1.
     */
    public static int compareVersion(String a, String b) {
        String[] pa = a == null ? new String[0] : a.trim().split("\\.");
        String[] pb = b == null ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = versionPart(pa, i);
            long y = versionPart(pb, i);
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * Reads part i as a number, and past the end of the array it is 0. Otherwise everything from
     * the first non-digit on is cut, so "4-beta" gives 4 and "rc2" gives 0. A digit run too long
     * for a long throws NumberFormatException, which also yields 0.
     */
    private static long versionPart(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        String digits = parts[i].trim().replaceAll("\\D.*$", "");
        try {
            return digits.isEmpty() ? 0 : Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Reads the installed versionName through PackageManager; the checked lookup exception goes to
     * the caller, which catches it.
     */
    private String getVersionName() throws Exception{
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),0);
        String version = packInfo.versionName;
        return version;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_guyu_women:
                AboutUsActivity.launch(mContext);
                break;
            case R.id.btn_shengming:
                StatementActivity.launch(mContext);
                break;
            case R.id.btn_yinsi:
                AgreementActivity.launch(mContext);
                break;
            case R.id.btn_check_version:
                httpVersionName();
                break;
            case R.id.btn_edit_info:
                // Guests are sent to login. Otherwise the current avatar and nickname go to
                // UpdateActivity; after the no-argument launch they may still be null if httpData
                // has not answered yet.
                if (UserInfo.userName.equals("")){
                    UserLoginActivity.launch(mContext);
                }else {
                    UpdateActivity.launch(mContext,bitmap,nickname);
                }
                break;
            case R.id.btn_login_exit:
                exit();
                break;
        }
    }
    /**
     * Same logout steps as the personal center tab, but only this screen's button and a toast are
     * updated; the tab redraws itself in its own onResume.
     */
    private void exit() {
        if (UserInfo.userName.equals("")){
            UserLoginActivity.launch(mContext);
        }else {
            UserInfoDB.ClearData(mContext);
            UserInfo.userName = "";
            UserInfo.jifen ="";
            ToastUtil.show("已退出登陆");
            btnLoginExit.setText("登陆");
            AppApplication.application.list.clear();
            AppApplication.application.cbList.clear();
            AppApplication.application.isListChanged = true;


        }
    }
    /**
     * Runs after initData and on each return, so the label reflects logins or logouts done on
     * other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (UserInfo.userName.equals("")){
            btnLoginExit.setText("登陆");
        }else {
            btnLoginExit.setText("退出登陆");
        }
        // This is called even when logged out, in which case user_id is the empty string.
        httpData();
    }
    /**
     * Refreshes the nickname and the avatar bitmap held for the edit screen; only a successful
     * response changes them.
     */
    private void httpData() {
        PersonInfoMainReq personInfoMainReq = new PersonInfoMainReq();
        personInfoMainReq.user_id = UserInfo.userName;
        personInfoMainReq.httpData(mContext, new GMApiHandler<PersonInfoMainResp>() {
            @Override
            public void onGMSuccess(PersonInfoMainResp data) {
                nickname = data.nickname;
                // user_picture is the picture's URL, so the image loader fetches it; bitmap keeps
                // its old value until the picture arrives.
                GMImageLoaderIUtil.loadImage(data.user_picture, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        bitmap = loadedImage;
                    }
                });
            }
        });
    }
}
