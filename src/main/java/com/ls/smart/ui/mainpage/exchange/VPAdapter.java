/*
 * Pager adapter that builds one ImageView per picture up front, loading each image and making a
 * tap open it full size, and turns the pages on a timer. The views are created once in the
 * constructor and reused: instantiateItem adds the stored view for a position and returns it as
 * its key, and destroyItem removes it again. start() and stop() control the timer; the turn
 * callback reposts itself, so it keeps running until stop() is called.
 */
package com.ls.smart.ui.mainpage.exchange;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gm.lib.utils.GMImageLoaderIUtil;
import com.ls.smart.entity.mainpage.houseLease.HouseRentPicResp;
import com.ls.smart.ui.mainpage.Houselease.PictureDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A house's pictures, one page each (pages 0..n-1, as VPListener's dots expect), turning every
 * few seconds while started; a tap opens the picture in PictureDetailActivity.
 */
public class VPAdapter extends PagerAdapter {
    /**
     * Delay between page turns, in milliseconds.
     */
    private static final int TIME = 4000;
    private final ViewPager vp;
    private final List<ImageView> imageViews = new ArrayList<>();
    private final Handler handler = new Handler();
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // Wraps from the last page to the first; with 3 pictures, page 2 goes to (2+1)%3 = 0.
            // Smooth scrolling is off, so the jump back is instant.
            vp.setCurrentItem((vp.getCurrentItem() + 1) % imageViews.size(), false);
            handler.postDelayed(this, TIME);
        }
    };

    public VPAdapter(final Context context, ViewPager _vp, HouseRentPicResp[] data) {
        vp = _vp;
        for (final HouseRentPicResp pic : data) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GMImageLoaderIUtil.loadImage(pic.pic, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PictureDetailActivity.launch(context, pic.pic);
                }
            });
            imageViews.add(imageView);
        }
    }

    public void start() {
        // Removing any pending turn first keeps repeated start() calls from queuing several turns
        // at once.
        stop();
        // One picture or none posts nothing, which also keeps the modulo in turn from dividing by
        // zero.
        if (imageViews.size() > 1) {
            handler.postDelayed(turn, TIME);
        }
    }

    public void stop() {
        handler.removeCallbacks(turn);
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key that instantiateItem returns is the view itself, so it is matched by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(imageViews.get(position));
        return imageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
