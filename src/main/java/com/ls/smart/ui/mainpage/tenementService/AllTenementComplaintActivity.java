/*
 * Collects a property complaint, or a public repair request when the flag is 4, with contact
 * details, a free-text address, a description and an optional photo, and sends it under a category
 * chosen by the flag. The flag comes from launch through getIntentData and drives the title, the
 * content label and the cat_id. The camera (request code 0) or gallery (request code 1) result is
 * compressed into compressFile. On commit, a present compressFile is uploaded first and its url is
 * passed to httpData; otherwise httpData gets a null url.
 */
package com.ls.smart.ui.mainpage.tenementService;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.LogUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.mainpage.tenementService.AllTenementComplaintReq;
import com.ls.smart.entity.myTenement.repairs.UploadIconReq;
import com.ls.smart.entity.myTenement.repairs.UploadIconResp;
import com.ls.smart.entity.tousu.PropertyComplaintAllResp;
import com.ls.smart.utils.Compress;
import com.ls.smart.utils.DensityUtil;
import com.ls.smart.utils.PhoneNumUtil;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public class AllTenementComplaintActivity extends GMBaseActivity implements View.OnClickListener {
    private AbTitleBar abTitleBar;
    private Button bt_commit;
    private EditText et_name;
    private EditText et_phone;
    private EditText et_address;
    private EditText et_content;
    private ImageButton ivHeader;
    /**
     * Expected range is 0 to 4; another value leaves the default title and sends no cat_id.
     */
    private int flag = 0;
    private TextView tvRepairOrComplaint;
    /**
     * The camera always writes to this one fixed path, so each new photo overwrites the last. It
     * is not saved across activity recreation.
     */
    private String IMAGE_FILE_NAME = "/mnt/sdcard/DCIM/image.jpg";
    private File compressFile = null;

    /**
     * The flag travels as the "flag" extra that getIntentData reads; if the key is missing, getInt
     * returns 0.
     */
    public static void launch(Context mContext,int  flag){
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);

        ActivityUtil.startActivity(mContext, AllTenementComplaintActivity.class,bundle);

    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_all_tenement_complaint;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = (AbTitleBar) v(R.id.title_bar);
        bt_commit = (Button) v(R.id.bt_commit);
        tvRepairOrComplaint = (TextView) v(R.id.tv_repair_or_complaint);
        et_name = (EditText) v(R.id.et_name);
        et_phone = (EditText) v(R.id.et_phone);
        et_address = (EditText) v(R.id.et_address);
        et_content = (EditText) v(R.id.et_content);
        ivHeader = (ImageButton) v(R.id.iv_header);

    }

    @Override
    public void getIntentData(Bundle extras) {
        super.getIntentData(extras);

        flag = extras.getInt("flag");
    }

    @Override
    public void initData() {
        super.initData();

        abTitleBar.setLeftVisible();
      // Flag 4 also relabels the content field, because that case is a repair request rather than
      // a complaint.
      switch (flag){
          case 0://环境卫生投诉
              abTitleBar.setTitleText("环境卫生投诉");
              break;
          case 1://服务人员投诉
              abTitleBar.setTitleText("服务人员投诉");
              break;
          case 2://保安投诉
              abTitleBar.setTitleText("保安投诉");
              break;
          case 3://其他
              abTitleBar.setTitleText("其他投诉投诉");
              break;
          case 4://公共报修
              abTitleBar.setTitleText("公共报修");
              tvRepairOrComplaint.setText("报修内容:");
              break;
      }
       setListener();


    }

    private void setListener() {
        ivHeader.setOnClickListener(this);
        bt_commit.setOnClickListener(this);
    }
    /**
     * The complaint is sent only from onGMSuccess, with the server's url for the uploaded image.
     */
    private void httpUploadPic() {
        UploadIconReq uploadIconReq = new UploadIconReq();
        uploadIconReq.image = compressFile;
        uploadIconReq.httpData(mContext, new GMApiHandler<UploadIconResp>() {
            @Override
            public void onGMSuccess(UploadIconResp data) {
                httpData(data.url);

            }
        });
    }
    /**
     * Validates, builds the request and sends it; url is null when no picture was picked.
     */
    private void httpData(String url) {

        String consignee = et_name.getText().toString();
        String mobile = et_phone.getText().toString();
        String address = et_address.getText().toString();
        String content = et_content.getText().toString();
        // Only the phone, address and content are required; the name may be left empty and is sent
        // as an empty consignee.
        if(mobile.equals("") ||address.equals("") ||content.equals("")){
            ToastUtil.show("请填写完整的信息！");
        }else {

            if (!PhoneNumUtil.isMobileNO(mobile)) {
                ToastUtil.show("请填写正确的手机号");
            } else {
                AllTenementComplaintReq allTenementComplaintReq = new AllTenementComplaintReq();

                // Maps the flag to the server category id; for example flag 4 sends "21".
                switch (flag){
                    case 0://环境卫生投诉
                        allTenementComplaintReq.cat_id = "33";
                        break;
                    case 1://服务人员投诉
                        allTenementComplaintReq.cat_id = "30";
                        break;
                    case 2://保安投诉
                        allTenementComplaintReq.cat_id = "31";
                        break;
                    case 3://其他
                        allTenementComplaintReq.cat_id = "32";
                        break;
                    case 4://公共报修
                        allTenementComplaintReq.cat_id = "21";
                        break;
                }
                allTenementComplaintReq.user_id = UserInfo.userName;//用户id
                allTenementComplaintReq.consignee = consignee;//姓名
                allTenementComplaintReq.mobile = mobile;//联系方式
                allTenementComplaintReq.content = content;//投诉内容
                allTenementComplaintReq.address = address;//地址
                allTenementComplaintReq.pic_url = url;//图片地址

                allTenementComplaintReq.httpData(mContext, new GMApiHandler<PropertyComplaintAllResp>() {
                    @Override
                    public void onGMSuccess(PropertyComplaintAllResp data) {
                       ToastUtil.show("谢谢您的反馈，我们会尽快解决您的问题。");
                        // Waits 2000 ms on a background thread before finish, leaving the
                        // thank-you toast visible first.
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
    }
    /**
     * Shows a bottom popup, 20 dp above the edge, with camera, gallery and cancel buttons. Each
     * button dismisses it before acting.
     */
    private void uploadIvHeader(View v) {
        View linear_head = View.inflate(mContext,
                R.layout.window_mainpage_user_data_head, null);
        final PopupWindow popupWindow = new PopupWindow(linear_head,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0,
                DensityUtil.dip2px(mContext, 20.0F));

        Button bt_pai = (Button) linear_head.findViewById(R.id.bt_pai);
        bt_pai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent();
                // 拍照
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                File file = new File(IMAGE_FILE_NAME);
                Uri uri = Uri.fromFile(file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Request code 0 matches the camera case in onActivityResult, which reads the same
                // fixed path.
                startActivityForResult(intent, 0);
            }
        });

        Button bt_obtain = (Button) linear_head.findViewById(R.id.bt_obtain);
        bt_obtain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // 从相册
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");

                intent.putExtra("return-data", true);
                // Request code 1 matches the gallery case, which resolves the returned uri to a
                // file path.
                startActivityForResult(intent, 1);
            }
        });

        Button bt_cancle = (Button) linear_head.findViewById(R.id.bt_cancle);
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri = null;
        File file = null;
        String[] proj = null;

        switch (requestCode) {
            case 0:
                file = new File(IMAGE_FILE_NAME);
                // The photo counts only if the camera reported success and the file exists at the
                // fixed path; otherwise the method returns and keeps any earlier picture.
                if (resultCode == RESULT_OK && file.exists()) {
                    uri = Uri.fromFile(file);
                } else {
                    return;
                }
                break;
            case 1:
                if (data != null && data.getData() != null) {
                    try {
                        uri = data.getData();
                        proj = new String[]{MediaStore.Images.Media.DATA};

                        Cursor actualimagecursor = managedQuery(uri, proj, null, null,
                                null);

                        // With no cursor, the uri is treated as a file uri. A malformed one lands
                        // in the catch, which breaks with file still null.
                        if (actualimagecursor == null) {
                            file = new File(new URI(uri.toString()));
                        }else {

                            boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
                            // On KitKat and later, a document id with a colon is split. For
                            // example, "image:7" yields "7", which is looked up by _ID in external
                            // images to get its DATA path.
                            if (isKitKat && DocumentsContract.isDocumentUri(mContext, uri)
                                    && DocumentsContract.getDocumentId(uri).contains(":")) {
                                // 按文档 id 从媒体库查出图片路径
                                String docId = DocumentsContract.getDocumentId(uri);
                                String id = docId.split(":")[1];
                                String sel = MediaStore.Images.Media._ID + "=?";
                                Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        proj, sel, new String[]{id}, null);
                                int columnIndex = cursor.getColumnIndex(proj[0]);
                                if (cursor.moveToFirst()) {
                                    file = new File(cursor.getString(columnIndex));
                                }
                                cursor.close();
                            }
                            else{
                                // For other uris, the path comes from the first row of the DATA
                                // column. An empty cursor or a null path leaves file null.
                                int actual_image_column_index = actualimagecursor
                                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                if (actualimagecursor.moveToFirst()) {
                                    String img_path = actualimagecursor
                                            .getString(actual_image_column_index);
                                    if (img_path != null) {
                                        file = new File(img_path);
                                    }
                                }

                                if (!actualimagecursor.isClosed()) {
                                    actualimagecursor.isClosed();
                                }

                            }
                        }

                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        break;
                    }

                } else {
                    return;
                }
                break;
            default:
                break;
        }

        // Compression replaces compressFile. A null result leaves it null and keeps the preview
        // unchanged, so a later commit would send no picture.
        if (file != null && uri != null) {
            LogUtil.e("uri %s", uri.toString());
            compressFile=Compress.compressImage(file.getAbsolutePath(),this);
            if (compressFile == null) return;
            ivHeader.setImageURI(Uri.fromFile(compressFile));
            LogUtil.e("file %s", compressFile.getAbsolutePath());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header: //上传图片
                uploadIvHeader(v);
                break;
            case R.id.bt_commit://提交
                // With no picture the complaint is sent at once; otherwise the upload runs first
                // and chains into httpData.
                if (compressFile==null){
                    httpData(null);
                }else {
                    httpUploadPic();
                }

                break;
        }
    }
}
