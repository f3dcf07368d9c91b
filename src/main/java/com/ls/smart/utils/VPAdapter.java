/*
 * Supplies the pages of an endlessly looping image carousel to a ViewPager and advances it on a
 * timer. Each constructor builds length + 2 image views, a copy of the last image, one view per
 * item and a copy of the first, so positions 1..length are real items and 0 and length + 1 are
 * padding for wrap-around. Three constructors load image URLs and attach click listeners that
 * route to NextPager; the int[] one uses drawable resources and has no clicks. start runs a Timer
 * task that posts to a Handler, and the shared currentIndex field carries the next position
 * between them.
 */
package com.ls.smart.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.gm.lib.utils.GMImageLoaderIUtil;
import com.ls.smart.entity.homePager.HomeCarouselResp;
import com.ls.smart.entity.homePager.HomeOtherCarouselResp;
import com.ls.smart.entity.homePager.HomeOthersCarouselResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * VPAdapter.java
 * <p/>
 * Description: 负责提供轮播子View
 */
public class VPAdapter extends PagerAdapter {
    /**
     * Delay and period in milliseconds for the timer in start; as a static field, a change applies
     * to every instance started afterwards.
     */
    public static int TIME = 4000;
    private ViewPager vp;
    private Timer timer;
    private List<ImageView> imageViews;
    /**
     * Position the handler moves to on its next message; 2 is the second real item, and start's
     * task recomputes it after each message.
     */
    private int currentIndex = 2;
    private Handler handler;

    /**
     * Number of real items, which is imageViews.size() - 2.
     */
    private int length;

    /**
     * data must hold at least one resource id, since its first and last entries fill the padding
     * views; an empty array throws ArrayIndexOutOfBoundsException.
     */
    public VPAdapter(Context context, ViewPager _vp, int[] data) {
        vp = _vp;
        imageViews = new ArrayList<>();

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Position 0 shows the last image, so scrolling left from the first real page lands on a
        // copy of the page that comes before it in the loop.
        imageView.setImageResource(data[data.length - 1]);
        imageViews.add(imageView);
        for (int i = 0; i < data.length; i++) {
            ImageView imageView1 = new ImageView(context);
            imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView1.setImageResource(data[i]);
            imageViews.add(imageView1);
        }
        // Position length + 1 shows the first image, which closes the loop on the right.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(data[0]);
        imageViews.add(imageView);

        /**
         * handler用于轮播切换，与timer、timerTask合用
         */
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // The handler runs on the looper of the thread that built the adapter, so
                // setCurrentItem runs there and not on the Timer thread; false turns off the slide
                // animation.
                if (msg.what == 291) {
                    VPAdapter.this.vp.setCurrentItem(currentIndex, false);
                }
            }

        };

        length = data.length;
    }

    public VPAdapter(Context context, ViewPager _vp, HomeCarouselResp[] data) {
        vp = _vp;
        imageViews = new ArrayList<>();

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GMImageLoaderIUtil.loadImage(data[data.length - 1].goods_img, imageView);
        imageViews.add(imageView);

        for (int j = 0; j < data.length; j++) {
            ImageView imageViewd = new ImageView(context);
            imageViewd.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GMImageLoaderIUtil.loadImage(data[j].goods_img, imageViewd);
            // Looks the item up by the pager's current position minus 1, which maps real positions
            // 1..length back to data indexes 0..length-1; the padding views at 0 and length + 1
            // get no listener.
            imageViewd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NextPager.doNextPager(data[vp.getCurrentItem() - 1].cat_id, data[vp.getCurrentItem() - 1].goods_id, context);
                }
            });
            imageViews.add(imageViewd);
        }
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GMImageLoaderIUtil.loadImage(data[0].goods_img, imageView);
        imageViews.add(imageView);


        /**
         * handler用于轮播切换，与timer、timerTask合用
         */
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 291) {
                    VPAdapter.this.vp.setCurrentItem(currentIndex, false);
                }
            }

        };

        length = data.length;
    }


    /**
     * Same layout and click routing as the HomeCarouselResp constructor, for HomeOtherCarouselResp
     * items.
     */
    public VPAdapter(Context context, ViewPager _vp, HomeOtherCarouselResp[] data) {
        vp = _vp;
        imageViews = new ArrayList<>();

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GMImageLoaderIUtil.loadImage(data[data.length - 1].goods_img, imageView);
        imageViews.add(imageView);

        for (int j = 0; j < data.length; j++) {
            ImageView imageViewd = new ImageView(context);
            imageViewd.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GMImageLoaderIUtil.loadImage(data[j].goods_img, imageViewd);
            imageViewd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NextPager.doNextPager(data[vp.getCurrentItem() - 1].cat_id, data[vp.getCurrentItem() - 1].goods_id, context);
                }
            });
            imageViews.add(imageViewd);
        }
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GMImageLoaderIUtil.loadImage(data[0].goods_img, imageView);
        imageViews.add(imageView);


        /**
         * handler用于轮播切换，与timer、timerTask合用
         */
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 291) {
                    VPAdapter.this.vp.setCurrentItem(currentIndex, false);
                }
            }

        };

        length = data.length;
    }

    public VPAdapter(Context context, ViewPager _vp, HomeOthersCarouselResp[] data) {
        vp = _vp;
        imageViews = new ArrayList<>();

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GMImageLoaderIUtil.loadImage(data[data.length - 1].goods_img, imageView);
        imageViews.add(imageView);

        for (int i = 0; i < data.length; i++) {
            // Each view captures its own resp, so the id checks below test the clicked item; the
            // second branch instead reads data by the pager's current position.
            final HomeOthersCarouselResp resp = data[i];
            ImageView imageView1 = new ImageView(context);
            imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GMImageLoaderIUtil.loadImage(data[i].goods_img, imageView1);
            imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These ten ids go to doNextPagers with the whole item, and they are the same
                    // ids that doNextPagers sends to FreshGoodsDeatailssActivity.
                    if(resp.cat_id.equals("70")||resp.cat_id.equals("71")||resp.cat_id.equals("118")||resp.cat_id.equals("115")
                            ||resp.cat_id.equals("65")||resp.cat_id.equals("69")||resp.cat_id.equals("149")||resp.cat_id.equals("265")
                            || resp.cat_id.equals("266") || resp.cat_id.equals("267")) {
                        NextPager.doNextPagers(context, resp);
                    }else {
                        // Only these ids open a screen through doNextPager; a click on an item
                        // with any other id does nothing.
                        if(resp.cat_id.equals("81")||resp.cat_id.equals("119")||resp.cat_id.equals("132")||resp.cat_id.equals("126")
                                ||resp.cat_id.equals("134")||resp.cat_id.equals("136")||resp.cat_id.equals("140")||resp.cat_id.equals("141")||resp.cat_id.equals("142")||resp.cat_id.equals("143")){
                            NextPager.doNextPager(data[vp.getCurrentItem() - 1].cat_id, data[vp.getCurrentItem() - 1].goods_id, context);
                        }
                    }
                }
            });
            imageViews.add(imageView1);
        }

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GMImageLoaderIUtil.loadImage(data[0].goods_img, imageView);
        imageViews.add(imageView);


        /**
         * handler用于轮播切换，与timer、timerTask合用
         */
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 291) {
                    VPAdapter.this.vp.setCurrentItem(currentIndex, false);
                }
            }

        };

        length = data.length;
    }

    /**
     * 启动轮播
     */
    public void start() {
        // The first run comes after TIME ms and then repeats every TIME ms, on the Timer's own
        // background thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // The message is sent before currentIndex is recomputed, so each tick moves to the
                // position worked out on the previous tick, and the first tick goes to the initial
                // value 2.
                handler.sendEmptyMessage(291);
                // With length 3 the list has 5 views: from position 3, (3 + 1) % 5 = 4 = length +
                // 1, so the target becomes real page 1 instead of the padding copy; a result of 0
                // is replaced by length.
                currentIndex = (vp.getCurrentItem() + 1) % imageViews.size();
                if (currentIndex == 0)
                    currentIndex = length;
                else if (currentIndex == length + 1)
                    currentIndex = 1;
            }
        }, TIME, TIME);
    }

    /**
     * 结束轮播
     */
    public void stop() {
        // Must follow start, because timer is null until then.
        timer.cancel();
    }

    @Override
    public int getCount() {
        // The count includes the two padding views, so the pager has length + 2 positions.
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The page key is the ImageView itself, as returned by instantiateItem.
        return arg0 == (View) arg1;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {

    }

    @Override
    public Parcelable saveState() {
        // No page state is kept; the pager gets its pages back from imageViews.
        return null;
    }

    @Override
    public void startUpdate(View arg0) {

    }

    @Override
    public void finishUpdate(View arg0) {

    }

    /**
     * Adds the prebuilt view for this position to the pager and returns that same view as the page
     * key.
     */
    @Override
    public Object instantiateItem(View arg0, int arg1) {
        ((ViewPager) arg0).addView(imageViews.get(arg1));
        return imageViews.get(arg1);
    }

    /**
     * Removes the view from the pager but keeps it in imageViews, so the same instance is added
     * again when the position comes back into range.
     */
    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView((View) arg2);
    }
}
