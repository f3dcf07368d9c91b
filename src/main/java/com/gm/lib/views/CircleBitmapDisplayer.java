/*
 * Universal Image Loader displayer that draws the loaded bitmap through a shader into a new square
 * bitmap. It fills a circle and, when a border width is set, strokes a ring over its edge before
 * handing the result to the target view.
 */
package com.gm.lib.views;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/** Shows a loaded picture cut to a circle, with an optional ring around it. */
public class CircleBitmapDisplayer implements BitmapDisplayer {
    private final int borderColor;
    private final int borderWidth;

    public CircleBitmapDisplayer() {
        // Width 0 means no ring is drawn and the fill uses the full radius.
        this(0, 0);
    }

    public CircleBitmapDisplayer(int borderColor, int borderWidth) {
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // The side is the shorter edge, and the shader starts at the bitmap's top-left corner, so
        // a 200×100 picture yields a 100 px square showing its left part.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        // The fill stops short of the ring: with size 100 and border 4, r is 50 and the filled
        // radius is 46.
        canvas.drawCircle(r, r, r - borderWidth, paint);
        if (borderWidth > 0) {
            Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
            ring.setStyle(Paint.Style.STROKE);
            ring.setColor(borderColor);
            ring.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so radius r - width/2 puts the ring on 46..50,
            // flush with the edge.
            canvas.drawCircle(r, r, r - borderWidth / 2f, ring);
        }
        imageAware.setImageBitmap(out);
    }
}
