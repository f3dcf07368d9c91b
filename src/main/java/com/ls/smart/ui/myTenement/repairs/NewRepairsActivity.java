/*
 * Collects a repair request (name, phone, description, district, detailed address and an optional
 * photo) and posts it to "/property/repairs". Photos come from the camera, which writes to
 * `FILE_PATH` with request code 2, or from a picker with request code 1. `onActivityResult`
 * compresses the photo and keeps it in `compressFile`. When the form is committed with a photo, it
 * is uploaded first and the returned URL goes to `httpData`; otherwise `httpData` runs with a null
 * URL. A result with request code 0 is read as the chosen province, city and district, which are
 * stored in `data` and copied into the request. `kinds` from `launch` picks the category id.
 */
package com.ls.smart.ui.myTenement.repairs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.LogUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.GMToastUtil;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.address.GoodsFlowerResp;
import com.ls.smart.entity.myTenement.PropertyRepairsReq;
import com.ls.smart.entity.myTenement.PropertyRepairsResp;
import com.ls.smart.entity.myTenement.repairs.UploadIconReq;
import com.ls.smart.entity.myTenement.repairs.UploadIconResp;
import com.ls.smart.selectAddress.widget.cascade.activity.SelectAddressActivity;
import com.ls.smart.utils.Compress;
import com.ls.smart.utils.DensityUtil;
import com.ls.smart.utils.PhoneNumUtil;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Descriptions：物业报修 新的报修界面
 */
public class NewRepairsActivity extends GMBaseActivity {

    Button bt_commit;
    EditText edit_name;
    EditText edit_phone;
    EditText edit_content;
    LinearLayout linear_content;
    EditText edit_address;                    //添加所在城区
    EditText edit_address_detail;            //添加详细地址
    AbTitleBar title_bar;
    /**
     * Shared holder for the chosen province, city and district; `onActivityResult` writes these
     * fields and `httpData` reads them, and they stay unset until an address result arrives.
     */
    GoodsFlowerResp data;
    Spinner spinner_1;
    Spinner spinner_2;
    Button bt_update;
    private ImageButton iv_header;                //添加图片
    /**
     * The camera writes its picture here, and case 2 of `onActivityResult` reads the same path
     * back.
     */
    private final String FILE_PATH = "/mnt/sdcard/DCIM/userimg.jpg";        //保存拍照图片的地址
    /**
     * 0 sends category "21" and any other value sends "20"; it is read from the launch bundle,
     * where a missing key gives 0.
     */
    private int kinds;
    /**
     * Null until a picked or captured photo has been compressed; its presence decides whether
     * commit uploads a picture first.
     */
    private File compressFile = null;

    /**
     * 显示一个view
     * @param context
     * @param kinds 0：室内 1：公共浴室
     */
    public static void launch(Context context, int kinds) {
        Bundle bundle = new Bundle();
        bundle.putInt("kinds", kinds);
        ActivityUtil.startActivity(context, NewRepairsActivity.class, bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_my_tenement_new_repairs;
    }

    @Override
    public void getIntentData(Bundle bundle) {
        kinds = bundle.getInt("kinds");
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        title_bar = (AbTitleBar) v(R.id.title_bar);
        bt_commit = (Button) v(R.id.bt_commit);
        edit_name = (EditText) v(R.id.edit_name);
        edit_phone = (EditText) v(R.id.edit_phone);
        edit_content = (EditText) v(R.id.edit_content);
        linear_content = (LinearLayout) v(R.id.linear_content);
        edit_address = (EditText) v(R.id.edit_address);
        edit_address_detail = (EditText) v(R.id.edit_address_detail);
        spinner_1 = (Spinner) v(R.id.spinner_1);
        spinner_2 = (Spinner) v(R.id.spinner_2);
        bt_update = (Button) v(R.id.bt_update);
        iv_header = (ImageButton) v(R.id.iv_header);
    }

    @Override
    public void initData() {
        super.initData();
        // Created before any result can arrive, so `onActivityResult` and `httpData` always have
        // an object to write to and read from.
        data = new GoodsFlowerResp();
        title_bar.setLeftVisible();
        title_bar.setTitleText(getString(R.string.new_repairs));
        setListener();
    }

    /**
     * Fills `spinner_2` from a second string array chosen by the position in `spinner_1`: position
     * 0 uses `names_repair0` and position 1 uses `names_repair1`. Other positions leave
     * `spinner_2` unchanged.
     */
    private void setSpinner() {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(mContext, R.layout.cell_repairs, getResources().getStringArray(R.array.names));
        spinner_1.setAdapter(arrayAdapter);
        spinner_1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (position == 0) {
                    spinner_2.setAdapter(new ArrayAdapter(mContext, R.layout.cell_repairs, getResources().getStringArray(R.array.names_repair0)));
                } else if (position == 1) {
                    spinner_2.setAdapter(new ArrayAdapter(mContext, R.layout.cell_repairs, getResources().getStringArray(R.array.names_repair1)));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setListener() {
        bt_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a photo the request is sent at once with no picture URL; with one,
                // sending waits for the upload.
                if (compressFile == null) {
                    httpData(null);
                } else {
                    httpUploadPic();
                }

            }
        });
        linear_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere in the content area moves focus to the text field and forces
                // the soft keyboard open.
                edit_content.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(edit_content, InputMethodManager.SHOW_FORCED);
            }
        });
        edit_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectAddressActivity.launch(mContext);
            }
        });
        iv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View linear_head = View.inflate(mContext, R.layout.window_mainpage_user_data_head, null);
                // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values, so the popup spans the
                // screen width and wraps its height.
                final PopupWindow popupWindow = new PopupWindow(linear_head, -1, -2);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                //设置他的位置在屏幕的正底部
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, DensityUtil.dip2px(mContext, 20));
                Button bt_pai = (Button) linear_head.findViewById(R.id.bt_pai);
                bt_pai.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Any earlier photo is deleted first, so the file exists in case 2 of
                        // `onActivityResult` only when this capture actually wrote it.
                        File file = new File(FILE_PATH);
                        if (file.exists()) {
                            file.delete();
                        }
                        Uri uri = Uri.fromFile(file);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        // Request code 2 is the camera branch in `onActivityResult`, which reads
                        // the picture from `FILE_PATH` and not from the returned intent.
                        startActivityForResult(intent, 2);
                    }
                });
                Button bt_obtain = (Button) linear_head.findViewById(R.id.bt_obtain);
                bt_obtain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("image/*");
                        intent.putExtra("return-data", true);
                        // Request code 1 is the picker branch, which resolves the returned content
                        // URI to a file path.
                        startActivityForResult(intent, 1);
                    }
                });
                Button bt_cancle = (Button) linear_head.findViewById(R.id.bt_cancle);
                bt_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
            }
        });
    }

    private void httpData(String url) {
        String name = edit_name.getText().toString();
        String phone = edit_phone.getText().toString();
        String content = edit_content.getText().toString();
        // All five text fields must be non-empty before the phone format is checked; failing
        // either check only shows a toast and sends nothing.
        if (name.isEmpty() || phone.isEmpty() || content.isEmpty() || edit_address.getText().toString().isEmpty() || edit_address_detail.getText().toString().isEmpty()) {
            GMToastUtil.showToast("内容不能为空");
        } else if (!PhoneNumUtil.isMobileNO(phone)) {
            GMToastUtil.showToast("手机号非法");
        } else {
            PropertyRepairsReq propertyRepairsReq = new PropertyRepairsReq();
            propertyRepairsReq.address = edit_address_detail.getText().toString();//详细地址
            // These come from the address result and are null if no address result with request
            // code 0 has arrived.
            propertyRepairsReq.province = data.province;
            propertyRepairsReq.city = data.city;
            propertyRepairsReq.district = data.district;
            propertyRepairsReq.consignee = name;
            propertyRepairsReq.mobile = phone;
            propertyRepairsReq.user_id = UserInfo.userName;
            propertyRepairsReq.content = content;
            // Null when the request is committed without a photo, and the upload's returned URL
            // otherwise.
            propertyRepairsReq.pic_url = url;
            propertyRepairsReq.url = "/property/repairs";
            // Maps the launch kind to a category: kinds 0 gives "21", and 1 or any other value
            // gives "20".
            if (kinds == 0) {
                propertyRepairsReq.cat_id = "21";
            } else {
                propertyRepairsReq.cat_id = "20";
            }
            propertyRepairsReq.httpData(mContext, new GMApiHandler<PropertyRepairsResp>() {
                @Override
                public void onGMSuccess(PropertyRepairsResp data) {
                    // The success message uses a custom layout, centred and shifted 120 px above
                    // the middle of the screen.
                    RelativeLayout root = (RelativeLayout) View.inflate(mContext, R.layout.toast_my_tenement_commit,null);
                    Toast toast=new Toast(mContext);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, -120);
                    toast.setView(root);

                    TextView tv_message = (TextView) root.findViewById(R.id.tv_message);
                    tv_message.setText("谢谢您的反馈，我们会\n尽快解决您的问题。");
                    toast.show();
                    // A worker thread waits 2000 ms before calling `finish`, so the toast is seen
                    // before the screen closes; `finish` runs from that thread.
                    new Thread() {
                        @Override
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

    /**
     * 上传报修图片到图片服务器
     */
    private void httpUploadPic() {
        UploadIconReq uploadIconReq = new UploadIconReq();
        uploadIconReq.image = compressFile;
        uploadIconReq.httpData(mContext, new GMApiHandler<UploadIconResp>() {

            @Override
            public void onGMSuccess(UploadIconResp data) {
                // The repair request is sent only after the upload succeeds, carrying the URL the
                // image server returned.
                httpData(data.url);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK is treated as an address. Every other result,
        // including a cancelled code 0, falls to the photo branch, where codes other than 1 and 2
        // leave `file` null and change nothing.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            this.data.province = data.getStringExtra("province");
            this.data.city = data.getStringExtra("city");
            this.data.district = data.getStringExtra("district");
            // The three address parts are joined with tabs for display only; the request uses the
            // separate fields in `data`.
            edit_address.setText(this.data.province + "\t" + this.data.city + "\t" + this.data.district);
        } else {
            File file = null;
            Uri uri = null;
            switch (requestCode) {
                case 1: {
                    if (data != null && data.getData() != null) {
                        try {
                            uri = data.getData();
                            LogUtil.e("uri %s", uri.toString());
                            // Decodes the image without keeping the bitmap; if the URI cannot be
                            // opened, an `IOException` skips to the catch and `file` stays null.
                            MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                            String[] proj = {MediaStore.Images.Media.DATA};
                            // Looks up the file-system path in the media DATA column; a null
                            // cursor means the URI is turned into a `File` directly as a file URI.
                            Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
                            if (actualimagecursor == null) {
                                file = new File(new URI(uri.toString()));
                            } else {
                                int actual_image_column_index = actualimagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
                                actualimagecursor.moveToFirst();
                                // If the DATA column is missing, the path is null and `file` stays
                                // null, so nothing is compressed.
                                String img_path = actual_image_column_index < 0 ? null : actualimagecursor.getString(actual_image_column_index);
                                if (img_path != null) {
                                    file = new File(img_path);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                // The camera result carries no data here, so the photo is taken from `FILE_PATH`;
                // a cancelled capture leaves no file and `uri` stays null.
                case 2:
                    file = new File(FILE_PATH);
                    if (file.exists()) {        //文件存在
                        uri = Uri.fromFile(file);
                    }
            }
            // Both must be set, meaning a readable source file was found, before compressing.
            if (file != null && uri != null) {
                LogUtil.e("uri %s", uri.toString());
                compressFile = Compress.compressImage(file.getAbsolutePath(), this);
                // If compression fails, `compressFile` is now null, which also drops any earlier
                // photo, so commit sends without a picture.
                if (compressFile == null) return;
                // Shows the compressed copy, which is the file that will be uploaded, as the
                // preview in the image button.
                iv_header.setImageURI(Uri.fromFile(compressFile));
                LogUtil.e("file %s", compressFile.getAbsolutePath());
            }
        }
    }
}
