/*
 * Shows one image in a zoomable view. getIntentData fetches the bitmap for the passed URL on a new
 * thread and, on success, sends message 291 to handler, which puts the image into the view; the
 * bitmap field is the state the two share.
 */
package com.ls.smart.ui.mainpage.Houselease;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.utils.GMImageLoaderIUtil;
import com.ls.smart.R;
import com.ls.smart.ui.imageViewTouch.it.sephiroth.android.library.imagezoom.ImageViewTouch;
import com.ls.smart.ui.imageViewTouch.it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public class PictureDetailActivity extends GMBaseActivity {



    ImageViewTouch mImage;
    Bitmap bitmap = null;

    public static void launch(Context context, String url){
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        ActivityUtil.startActivity(context, PictureDetailActivity.class, bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.picture_detail;
    }

    @Override
    protected void setupViews() {
        mImage = (ImageViewTouch) v(R.id.image);
        // FIT_TO_SCREEN scales the image to the bounds of the view once it is set.
        mImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
    }

    @Override
    public void getIntentData(final Bundle bundle) {

        new Thread() {
            @Override
            public void run() {
                bitmap = GMImageLoaderIUtil.getBitmap(bundle.getString("url"));
                /** 没得到bitmap则不显示 */
                if (bitmap != null) {
                    handler.sendEmptyMessage(291);
                }
            }
        }.start();

    }

    /**
     * A Handler made with the no-argument constructor is bound to the looper of the thread that
     * runs this field initializer, which for an activity is the main thread, so setImageBitmap
     * runs on the UI thread and not on the loader thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 291) {
                mImage.setImageBitmap(bitmap);
            }

        }
    };
}
