/*
 * Lets a caller get the Bitmap held behind an implementing object.
 */
package com.ls.smart.ui.imageViewTouch.it.sephiroth.android.library.imagezoom.graphics;

import android.graphics.Bitmap;

public interface IBitmapDrawable {
    public Bitmap getBitmap();
}
