/*
 * Static helpers over Universal Image Loader's process-wide ImageLoader, which must be initialised
 * with a configuration before any load call. The overloads differ in whether they display into an
 * ImageView or only load to a listener or bitmap. They also differ in the options used: the shared
 * mOptions, a set built from a caller's drawable, or a builder from getOptionsBuilder. The circle
 * variants add CircleBitmapDisplayer and clear the view before loading. getImageUrlByType turns
 * local paths into file URIs for the FILE type.
 */
package com.gm.lib.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.gm.common.utils.ResUtil;
import com.gm.lib.R;
import com.gm.lib.views.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class GMImageLoaderIUtil {

    /**
     * Taken once at class initialization; it is the same singleton that ImageLoader.getInstance
     * returns elsewhere.
     */
    protected static ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Shared options with memory and disc caching and the loading drawable for the stub, empty-URI
     * and failure states. They do not set showImageOnLoading, unlike getOptionsBuilder.
     */
    private static DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .showStubImage(
                    R.drawable.img_loading
            )
            .showImageForEmptyUri(R.drawable.img_loading).showImageOnFail(R.drawable.img_loading)
            .build();

    /**
     * Every ImageView overload eventually calls this one; a null listener is passed when the
     * caller gives none.
     */
    public static void loadImage(String imageUrl, ImageView imageView, DisplayImageOptions options,
                                 SimpleImageLoadingListener simpleImageLoadingListener) {
        imageLoader.displayImage(imageUrl, imageView, options, simpleImageLoadingListener);
    }

    /**
     * Clears the disc cache first, then the memory cache.
     */
    public static void clearAllCache() {
        clearDiscCache();
        clearMemoryCache();
    }

    public static void clearDiscCache() {
        imageLoader.clearDiscCache();
    }

    public static void clearMemoryCache() {
        imageLoader.clearMemoryCache();
    }

    /**
     * Passing null size and options leaves both to the library defaults; the bitmap arrives only
     * through the listener.
     */
    public static void loadImage(String imageUrl, SimpleImageLoadingListener simpleImageLoadingListener) {
        imageLoader.loadImage(imageUrl, null, null, simpleImageLoadingListener);
    }

    public static void loadImage(String imageUrl, DisplayImageOptions options,
                                 SimpleImageLoadingListener simpleImageLoadingListener) {
        imageLoader.loadImage(imageUrl, null, options, simpleImageLoadingListener);
    }

    public static void loadImage(String imageUrl, ImageView imageView, DisplayImageOptions options) {
        loadImage(imageUrl, imageView, options, null);
    }

    public static void loadImage(String imageUrl, ImageView imageView,
                                 SimpleImageLoadingListener simpleImageLoadingListener) {
        loadImage(imageUrl, imageView, mOptions, simpleImageLoadingListener);
    }

    /**
     * loadImageSync blocks the calling thread until the image is loaded, so it should not be
     * called from the UI thread.
     */
    public static Bitmap getBitmap(String imageUrl) {
        return imageLoader.loadImageSync(imageUrl);
    }

    public static String getImageUrlByType(String imageUrl, ImageLoaderType type) {
        if (type == ImageLoaderType.FILE) {
            if (!imageUrl.startsWith("file://")) {
                if (imageUrl.startsWith("/")) {
                    imageUrl = "file://" + imageUrl;
                } else {
                    imageUrl = "file:///" + imageUrl;
                }
            }
        } else if (type == ImageLoaderType.HTTP) {

        }

        return imageUrl;
    }

    public static void loadImage(String imageUrl, ImageView imageView, ImageLoaderType type) {
        loadImage(getImageUrlByType(imageUrl, type), imageView, mOptions);
    }

    public static void loadImage(String imageUrl, ImageView imageView) {
        loadImage(imageUrl, imageView, mOptions);
    }

    /**
     * Builds a new options object on each call, using defaultImg for the stub, empty-URI and
     * failure images.
     */
    public static void loadImage(String imageUrl, ImageView imageView, int defaultImg) {
        loadImage(
                imageUrl,
                imageView,
                new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                        .showStubImage(defaultImg).showImageForEmptyUri(defaultImg)
                        .showImageOnFail(defaultImg).build());
    }


    /**
     * Loads to the given target size without a view, using the shared options, and reports through
     * the listener.
     */
    public static void loadImage(String imageUrl, ImageSize imageSize,
                                 SimpleImageLoadingListener simpleImageLoadingListener) {
        imageLoader.loadImage(imageUrl, imageSize, mOptions, simpleImageLoadingListener);
    }


    /**
     * 加载圆形图片
     */
    public static void loadImageCircle(String imageUrl, ImageView imageView) {
        // resetViewBeforeLoading clears the view's old bitmap, so a reused view does not show a
        // stale image while loading.
        GMImageLoaderIUtil.loadImage(imageUrl, imageView,
                GMImageLoaderIUtil.getOptionsBuilder().resetViewBeforeLoading(true)
                        .displayer(new CircleBitmapDisplayer()).build());
    }

    /**
     * 加载圆形图片
     */
    public static void loadImageCircle(String imageUrl, ImageView imageView, int resId) {
        GMImageLoaderIUtil.loadImage(imageUrl, imageView,
                GMImageLoaderIUtil.getOptionsBuilder().showImageOnLoading(resId)
                        .showStubImage(resId).showImageForEmptyUri(resId).showImageOnFail(resId)
                        .resetViewBeforeLoading(true)
                        .displayer(new CircleBitmapDisplayer()).build());
    }

    /**
     * Same as the resId circle variant, but it builds CircleBitmapDisplayer with the white color
     * resource and 5.
     */
    public static void loadImageCircleWithBorder(String imageUrl, ImageView imageView, int resId) {
        GMImageLoaderIUtil.loadImage(imageUrl, imageView,
                GMImageLoaderIUtil.getOptionsBuilder().showImageOnLoading(resId)
                        .showStubImage(resId).showImageForEmptyUri(resId).showImageOnFail(resId)
                        .resetViewBeforeLoading(true)
                        .displayer(
                                new CircleBitmapDisplayer(ResUtil.getColor(R.color.white),
                                        5)).build());
    }

    /**
     * Returns a fresh builder each time, so callers can add settings without affecting other calls
     * or mOptions.
     */
    public static DisplayImageOptions.Builder getOptionsBuilder() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                .showImageOnLoading(R.drawable.img_loading).showStubImage(R.drawable.img_loading)
                .showImageForEmptyUri(R.drawable.img_loading).showImageOnFail(R.drawable.img_loading);
    }

}
