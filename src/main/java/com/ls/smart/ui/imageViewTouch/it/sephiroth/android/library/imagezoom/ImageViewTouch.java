/*
 * Feeds touch events to a pinch detector and a gesture detector, and maps them onto the zoom and
 * pan of ImageViewTouchBase. Pinching scales about the fingers' focus, and a double tap toggles
 * between the base placement and twice that zoom. A one-finger drag pans the image only while it
 * is zoomed in.
 */
package com.ls.smart.ui.imageViewTouch.it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Zoomable image: pinch to zoom, double tap to zoom in (or back out), drag to move a zoomed image.
 */
public class ImageViewTouch extends ImageViewTouchBase {
    private static final float DOUBLE_TAP_ZOOM = 2f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies the current zoom by this event's factor, and zoomTo clamps the
                // result; for example, 3.5 × 1.3 = 4.55 becomes 4.
                zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(getScale() > 1f ? 1f : DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At zoom 1, or while a pinch runs, a drag is ignored, so an unzoomed image cannot
                // be moved.
                if (getScale() <= 1f || scaleDetector.isInProgress()) {
                    return false;
                }
                // distanceX and distanceY are the previous point minus the current one, so they
                // are negated to move the image with the finger.
                panBy(-distanceX, -distanceY);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // The gesture detector is skipped during a pinch, so those fingers are not read as a drag
        // or a double tap.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }
}
