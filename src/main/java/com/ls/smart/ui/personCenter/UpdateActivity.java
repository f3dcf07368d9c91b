/*
 * Edits the user's profile. launch passes the current avatar bitmap and nickname, initData
 * displays them, and setListener wires two buttons. The update button opens a bottom popup that
 * offers a camera capture (request code 0, written to FILE_PATH) or a gallery pick (request code
 * 1). onActivityResult turns either result into a File, compresses it into compressFile and
 * previews it. The save button sends a nickname request, an icon upload, or both in sequence,
 * depending on whether the typed nickname and compressFile are present. compressFile is the shared
 * state that carries the picker result over to saving.
 */
package com.ls.smart.ui.personCenter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import android.widget.PopupWindow;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.LogUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.GMToastUtil;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.personCenter.updateUserInfo.SaveNicknameReq;
import com.ls.smart.entity.personCenter.updateUserInfo.SaveNicknameResp;
import com.ls.smart.entity.personCenter.updateUserInfo.UploadIconReq;
import com.ls.smart.entity.personCenter.updateUserInfo.UploadIconResp;
import com.ls.smart.utils.Compress;
import com.ls.smart.utils.DensityUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public class UpdateActivity extends GMBaseActivity {
    /**
     * This fixed output file receives camera captures. onActivityResult case 0 reads back the same
     * path, so the two uses must agree.
     */
    private final String FILE_PATH = "/mnt/sdcard/DCIM/userimg.jpg";
    private CircleImageView iv_header;
    private EditText et_nickname;
    private Button bt_update;
    private Button bt_save;
    /**
     * Stays null until a picked or captured image compresses successfully; the save button treats
     * null as no avatar change.
     */
    private File compressFile = null;

    private AbTitleBar abTitleBar;

    /**
     * The bitmap travels as a Parcelable in the intent extras, and initData reads it back under
     * the same "bitmap" key.
     */
    public static void launch(Context _context, Bitmap bitmap, String nickname) {
        Bundle bundle = new Bundle();

        bundle.putString("nickname", nickname);
        bundle.putParcelable("bitmap", bitmap);
        ActivityUtil.startActivity(_context, UpdateActivity.class, bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_update;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = (AbTitleBar) v(R.id.title_bar);

        iv_header = (CircleImageView) v(R.id.iv_header);
        et_nickname = (EditText) v(R.id.et_nickname);
        bt_update = (Button) v(R.id.bt_update);
        bt_save = (Button) v(R.id.bt_save);
    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setTitleText("编辑资料");
        abTitleBar.setLeftVisible();
        iv_header.setImageBitmap((Bitmap) getIntent().getParcelableExtra("bitmap"));
        // The old nickname is set only as a hint, so the field's text stays empty unless the user
        // types. The save logic relies on that empty text to mean no nickname change.
        et_nickname.setHint(getIntent().getStringExtra("nickname"));
        setListener();
    }

    private void setListener() {
        bt_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View linear_head = View.inflate(mContext, R.layout.window_mainpage_user_data_head, null);
                // Creates a full-width popup sized to its content. Making it focusable and giving
                // it a background drawable lets outside touches and the back key dismiss it.
                final PopupWindow popupWindow = new PopupWindow(linear_head, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // The popup is anchored to the bottom of the window and raised by 20 dp, converted
                // to pixels by DensityUtil.dip2px.
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, DensityUtil.dip2px(mContext, 20));
                Button bt_pai = (Button) linear_head.findViewById(R.id.bt_pai);
                bt_pai.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        Intent intent = new Intent();
                        intent.setAction("android.media.action.IMAGE_CAPTURE");
                        // Any earlier capture is deleted first, so onActivityResult can use the
                        // file's existence to tell whether this capture produced an image.
                        File file = new File(FILE_PATH);
                        if(file.exists()) file.delete();
                        Uri uri = Uri.fromFile(file);
                        // EXTRA_OUTPUT asks the camera app to write the full image to that file,
                        // which is why case 0 ignores the result Intent.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intent, 0);
                    }
                });
                Button bt_obtain = (Button) linear_head.findViewById(R.id.bt_obtain);
                bt_obtain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // ACTION_GET_CONTENT with an openable image type returns a content Uri in
                        // the result's data, which onActivityResult handles as request code 1.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("image/*");
                        intent.putExtra("return-data", true);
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
        });

        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String nickname = et_nickname.getText().toString();
                // Empty text with no new image means there is nothing to save. For example, typing
                // a name alone leads to the nickname-only branch below.
                if(nickname.isEmpty() && compressFile == null) {
                    GMToastUtil.showToast("您没有做任何更改");
                }
                else {
                    final SaveNicknameReq saveNicknameReq = new SaveNicknameReq();
                    saveNicknameReq.nickname = et_nickname.getText().toString();
                    saveNicknameReq.user_id = UserInfo.userName;
                    final UploadIconReq uploadIconReq = new UploadIconReq();
                    uploadIconReq.user_id = UserInfo.userName;
                    uploadIconReq.image = compressFile;
                    // With both changes, the upload starts only inside the nickname success
                    // callback. The activity therefore finishes once, after both requests succeed,
                    // and if the nickname request does not succeed the upload never starts.
                    if(!nickname.isEmpty() && compressFile != null) {
                        saveNicknameReq.httpData(mContext, new GMApiHandler<SaveNicknameResp>() {
                            @Override
                            public void onGMSuccess(SaveNicknameResp data) {
                                uploadIconReq.httpData(mContext, new GMApiHandler<UploadIconResp>() {
                                    @Override
                                    public void onGMSuccess(UploadIconResp data) {
                                        GMToastUtil.showToast("信息保存成功");
                                        finish();
                                    }
                                });
                            }
                        });
                    }
                    else if(!nickname.isEmpty()) {
                        // Nickname only: the typed text is sent, and the screen closes on success.
                        saveNicknameReq.httpData(mContext, new GMApiHandler<SaveNicknameResp>() {
                            @Override
                            public void onGMSuccess(SaveNicknameResp data) {
                                GMToastUtil.showToast("昵称保存成功");
                                finish();
                            }
                        });
                    }
                    else if(compressFile != null) {
                        // Image only: just the compressed file is uploaded, and the screen closes
                        // on success.
                        uploadIconReq.httpData(mContext, new GMApiHandler<UploadIconResp>() {
                            @Override
                            public void onGMSuccess(UploadIconResp data) {
                                GMToastUtil.showToast("头像保存成功");
                                finish();
                            }
                        });
                    }
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File file = null;
        Uri uri = null;
        // A branch must leave both file and uri set for the compress step below to run. The early
        // returns leave compressFile as it was.
        switch(requestCode) {
            case 0:
                file = new File(FILE_PATH);
                // A missing file means the capture produced nothing, because the camera button
                // deleted any earlier file before launching.
                if (!file.exists()) return;
                uri = Uri.fromFile(file);
                break;
            case 1:
                // An empty pick result returns before any lookup.
                if(data == null || data.getData() == null) return;
                try {
                    uri = data.getData();
                    /**
                     * 因为在不同的Android版本中可能返回的 Uri 格式不同，我们需要额外的操作用于拿到正确的 _data（得到文件路径）。
                     */
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // Asks the provider for the DATA column of the picked Uri. A null cursor makes
                    // the code treat the Uri as a file Uri directly.
                    Cursor actualimagecursor = managedQuery(uri,proj,null,null,null);
                    if(null == actualimagecursor) {
                        // The Uri string is parsed as a java.net.URI. A string that is not a valid
                        // URI throws URISyntaxException, which is caught below and leaves file
                        // null.
                        file = new File(new URI(uri.toString()));
                        break;
                    }
                    /**
                     * 获取到的uri.toString = content://com.android.providers.media.documents/document/image:26049
                     * 而我们需要的是 _data 中的 /mnt/sdcard/DCIM/userimg.jpg
                     */
                    boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
                    // For document Uris, the part of the document id after the first colon is used
                    // as the MediaStore _ID to look up the file path in external images.
                    if (isKitKat && DocumentsContract.isDocumentUri(mContext, uri)) {
                        String wholeID = DocumentsContract.getDocumentId(uri);
                        // An id with no colon cannot yield a row id, so file stays null and
                        // nothing is compressed.
                        if(wholeID.split(":").length < 2) break;
                        String id = wholeID.split(":")[1];
                        String sel = MediaStore.Images.Media._ID + "=?";
                        Cursor cursor = mContext.getContentResolver().
                                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, sel, new String[]{id}, null);
                        int columnIndex = cursor.getColumnIndex(proj[0]);
                        // If no row matches the id, file stays null and the compress step is
                        // skipped.
                        if (cursor.moveToFirst()) {
                            file = new File(cursor.getString(columnIndex));
                        }
                        cursor.close();
                    }
                    else {
                        // Non-document Uris are read straight from the managedQuery cursor. An
                        // empty cursor or a null path leaves file null.
                        int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        if(!actualimagecursor.moveToFirst()) break;
                        String img_path = actualimagecursor.getString(actual_image_column_index);
                        if(img_path == null) break;
                        file = new File(img_path);
                        if(!actualimagecursor.isClosed()) {
                            actualimagecursor.isClosed();
                        }
                    }
                }
                catch(URISyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
        if(file != null && uri != null) {
            LogUtil.e("uri %s", uri.toString());
            // The compressed copy, not the original, becomes compressFile. A null return
            // overwrites any earlier compressFile with null and keeps the old preview, so a later
            // save sees no image change.
            compressFile = Compress.compressImage(file.getAbsolutePath(), this);
            if (compressFile == null) return;
            // The preview comes from the compressed file, so it shows exactly what the upload
            // would send.
            iv_header.setImageURI(Uri.fromFile(compressFile));
            LogUtil.e("file %s", compressFile.getAbsolutePath());
        }
    }

}
