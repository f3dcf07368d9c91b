/*
 * Collects a home repair request (name, phone, description, a region, a street detail and an
 * optional photo) and sends it to the server under a category chosen by the launch flag. launch
 * puts the flag in the bundle, getIntentData stores it, and initData uses it to pick the title.
 * onActivityResult handles three kinds of result: request code 0 with RESULT_OK fills the region
 * fields of the shared data object, and the gallery (1) or camera (2) result is compressed into
 * compressFile. On commit, a present compressFile is uploaded first and the returned url is passed
 * to httpData; otherwise httpData is called with a null url.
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
import com.gm.lib.cache.CacheApi;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.GMToastUtil;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.address.GoodsFlowerResp;
import com.ls.smart.entity.mainpage.tenementService.AllRepairsReq;
import com.ls.smart.entity.myTenement.PropertyRepairsResp;
import com.ls.smart.entity.myTenement.repairs.UploadIconReq;
import com.ls.smart.entity.myTenement.repairs.UploadIconResp;
import com.ls.smart.selectAddress.widget.cascade.activity.SelectAddressActivity;
import com.ls.smart.utils.Compress;
import com.ls.smart.utils.DensityUtil;
import com.ls.smart.utils.PhoneNumUtil;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public class AllRepairActivity extends GMBaseActivity implements View.OnClickListener {
    AbTitleBar title_bar;
    Button bt_commit;
    EditText edit_name;
    EditText edit_phone;
    EditText edit_content;
    EditText edit_address;
    EditText edit_address_detail;
    Button bt_update;
    private ImageButton iv_header;
    /**
     * Holds the province, city and district from the address result; httpData reads them into the
     * request instead of parsing the text in edit_address.
     */
    GoodsFlowerResp data;
    private TextView tvDetail;// 详情文本

    /**
     * Expected range is 0 to 4; any other value leaves the title unset and the request's cat_id
     * unassigned.
     */
    private int flag;//标注当前报修类型
    /**
     * Camera output path; each capture replaces it with a timestamped cache path, and it is saved
     * across activity recreation so the camera result can still find the file.
     */
    private String IMAGE_FILE_NAME = "/mnt/sdcard/DCIM/image.jpg";
    /**
     * Stays null until a picked image compresses successfully; its presence decides whether commit
     * uploads a photo before sending the request.
     */
    private File compressFile = null;

    /**
     * The flag travels as the "flag" extra that getIntentData reads back.
     */
    public static void launch(Context mContext, int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        ActivityUtil.startActivity(mContext, AllRepairActivity.class, bundle);
    }

    protected int getRootViewId() {
        return R.layout.activity_all_repair;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        title_bar = (AbTitleBar) v(R.id.title_bar);
        bt_commit = (Button) v(R.id.bt_commit);
        edit_name = (EditText) v(R.id.edit_name);
        edit_phone = (EditText) v(R.id.edit_phone);
        edit_content = (EditText) v(R.id.edit_content);
        edit_address = (EditText) v(R.id.edit_address);
        edit_address_detail = (EditText) v(R.id.edit_address_detail);
        bt_update = (Button) v(R.id.bt_update);
        iv_header = (ImageButton) v(R.id.iv_header);
        tvDetail = (TextView) findViewById(R.id.tv_detail);
    }

    @Override
    public void getIntentData(Bundle extras) {
        super.getIntentData(extras);
        // Bundle.getInt returns 0 when the key is absent, so a launch without the extra behaves as
        // flag 0.
        flag = extras.getInt("flag");
    }

    @Override
    public void initData() {
        super.initData();
        // Starts empty, so its region fields stay null until an address result arrives.
        data = new GoodsFlowerResp();
        title_bar.setLeftVisible();
        switch (flag) {
            case 0:
                title_bar.setTitleText("家电维修");
                break;
            case 1:
                title_bar.setTitleText("水路电路维修");
                break;
            case 2:
                title_bar.setTitleText("管道疏通");
                break;
            case 3:
                title_bar.setTitleText("开锁换锁");
                break;
            case 4:
                title_bar.setTitleText("灶具维修");
                break;
        }

        setListener();

    }

    private void setListener() {
        bt_commit.setOnClickListener(this);
        edit_address.setOnClickListener(this);
        iv_header.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
    }

    /**
     * Called with the uploaded picture url, or with null when no picture was picked. It validates
     * first, then builds and sends the request; only the success callback is overridden here.
     */
    private void httpData(String url) {

        String name = edit_name.getText().toString();
        String phone = edit_phone.getText().toString();
        String content = edit_content.getText().toString();
        String address = edit_address_detail.getText().toString();
        // All five fields must be non-empty; isEmpty does not trim, so a field holding only spaces
        // passes.
        if (!name.isEmpty() && !phone.isEmpty() && !content.isEmpty() && !address.isEmpty() && !edit_address.getText().toString().isEmpty()) {
            if (!PhoneNumUtil.isMobileNO(phone)) {
                GMToastUtil.showToast("手机号非法");
            } else {
                AllRepairsReq repairsReq = new AllRepairsReq();
                repairsReq.address = address;
                repairsReq.province = data.province;
                repairsReq.city = data.city;
                repairsReq.district = data.district;
                repairsReq.consignee = name;
                repairsReq.mobile = phone;
                repairsReq.user_id = UserInfo.userName;
                repairsReq.content = content;
                repairsReq.pic_url = url;
                // Maps the flag to the server category id; for example flag 2 sends "48". A flag
                // outside 0 to 4 sends no cat_id.
                switch (flag) {
                    case 0:
                        repairsReq.cat_id = "46";
                        break;
                    case 1:
                        repairsReq.cat_id = "47";
                        break;
                    case 2:
                        repairsReq.cat_id = "48";
                        break;
                    case 3:
                        repairsReq.cat_id = "49";
                        break;
                    case 4:
                        repairsReq.cat_id = "50";
                        break;
                }
                repairsReq.httpData(mContext, new GMApiHandler<PropertyRepairsResp>() {
                    @Override
                    public void onGMSuccess(PropertyRepairsResp data) {
                        ToastUtil.show("报修成功");
                        // The toast is shown first; the background thread waits 2000 ms before
                        // calling finish, so the message is visible before the screen closes.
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
        } else {
            GMToastUtil.showToast("请填写完整内容");
        }
    }

    /**
     * Uploads the compressed image; the repair request is sent only from onGMSuccess, using the
     * url the server returns, so the request depends on the upload succeeding.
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
     * Keeps the current camera path, because the field is reset to its default if the activity is
     * recreated while the camera is open.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("image_file_name", IMAGE_FILE_NAME);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String saved = savedInstanceState.getString("image_file_name");
        // A missing key leaves the default path in place.
        if (saved != null) {
            IMAGE_FILE_NAME = saved;
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Address picker result. Province, city and district are shown joined by tabs.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            System.out.println(""+intent.getStringExtra("province")+""+intent.getStringExtra("city")+""+intent.getStringExtra("district"));
            data.province = intent.getStringExtra("province");
            data.city = intent.getStringExtra("city");
            data.district = intent.getStringExtra("district");
            edit_address.setText(data.province + "\t" + data.city + "\t" + data.district);
        } else {
            Uri uri = null;
            File file = null;
            String[] proj = null;

            switch (requestCode) {
                case 1:
                    // A gallery result without data means nothing was picked, so it returns
                    // without touching compressFile.
                    if (intent != null && intent.getData() != null) {
                        try {
                            uri = intent.getData();
                            proj = new String[]{MediaStore.Images.Media.DATA};

                            // Asks the provider for the DATA column, which holds the image's file
                            // path.
                            Cursor actualimagecursor = managedQuery(uri, proj, null, null,
                                    null);

                            if (actualimagecursor == null) {
                                // With no cursor, the uri is treated as a file uri. A malformed
                                // one raises URISyntaxException, whose catch breaks out of the
                                // switch with file still null.
                                file = new File(new URI(uri.toString()));
                            } else {

                                boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
                                // On KitKat and later, a document uri whose id has a colon is
                                // resolved through the media store. For example, the id "image:42"
                                // yields "42", which is matched against _ID in external images.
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
                                } else {
                                    // For other uris, the path comes from the first row of the
                                    // DATA column. An empty cursor or a null path leaves file
                                    // null.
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
                case 2:
                    // The camera writes to IMAGE_FILE_NAME, so a missing file there means no photo
                    // was taken, and the method returns.
                    file = new File(IMAGE_FILE_NAME);
                    if (file.exists()) {
                        uri = Uri.fromFile(file);
                    } else {
                        return;
                    }
                    break;
                default:
                    break;
            }

            // Both a file and a uri are needed before compressing. A null result from compression
            // has already cleared compressFile, so commit would then send no picture even though
            // the preview still shows the earlier one.
            if (file != null && uri != null) {
                LogUtil.e("uri %s", uri.toString());
                compressFile=Compress.compressImage(file.getAbsolutePath(),this);
                if (compressFile == null) return;
                iv_header.setImageURI(Uri.fromFile(compressFile));
                LogUtil.e("file %s", compressFile.getAbsolutePath());
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_address:
                SelectAddressActivity.launch(mContext );
                break;
            case R.id.iv_header:
                uploadHeader(v);//上传照片
                break;
            case R.id.tv_detail:
                TenenmentDetailsActivity.launch(mContext);
                break;
            case R.id.bt_commit:

                // Without a picture the request goes out at once with a null pic_url; otherwise
                // the upload runs first and chains into httpData.
                if (compressFile==null){
                    httpData(null);
                }else {
                    httpUploadPic();
                }
                break;
        }
    }

    /**
     * Shows a bottom popup, 20 dp above the edge, with camera, gallery and cancel buttons. Each
     * button dismisses the popup before acting.
     */
    private void uploadHeader(View v) {
        View linear_head = View.inflate(mContext,
                R.layout.window_mainpage_user_data_head, null);
        final PopupWindow popupWindow = new PopupWindow(linear_head,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // Gives the popup a background; on older platform versions PopupWindow needs one to close
        // on an outside touch or the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0,
                DensityUtil.dip2px(mContext, 20.0F));// 显示在底部

        Button bt_pai = (Button) linear_head.findViewById(R.id.bt_pai);
        bt_pai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent();

                // 指定开启系统相机的Action
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                // A fresh timestamped name in the cache directory for each capture keeps earlier
                // photos from being overwritten. This is the path onSaveInstanceState preserves.
                IMAGE_FILE_NAME = CacheApi.FILE_PATH + System.currentTimeMillis() + ".jpg";

                File file = new File(IMAGE_FILE_NAME);
                Uri uri = Uri.fromFile(file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Request code 2 matches the camera case in onActivityResult.
                startActivityForResult(intent, 2);
            }
        });

        Button bt_obtain = (Button) linear_head.findViewById(R.id.bt_obtain);
        bt_obtain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);// 相册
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


}
