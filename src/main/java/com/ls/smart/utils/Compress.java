/*
 * Shrinks an image file into a JPEG in the app's private files directory and returns that file, or
 * null if the source can't be decoded or written. compressImage decodes the source at reduced
 * resolution, re-encodes it at falling JPEG quality until it is at most about 500 KB, then copies
 * the bytes into a new file. The static flag counter names the output and is shared by every call,
 * so each call deletes the file the previous call returned before writing the next one.
 */
package com.ls.smart.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Compress {

    /**
     * Counter shared by every call; a value n means the last output was imageHead<n>.jpg, and it
     * is 0 before any call.
     */
    static int flag = 0;

    public static File compressImage(String filePath,Context mComtext) {
        FileInputStream fis = null;
        Bitmap bm = null;
        // Deletes the previous call's output: with flag 1 it removes imageHead1.jpg, and the new
        // output becomes imageHead2.jpg.
        File ff=new File(mComtext.getFilesDir(), "imageHead" + flag + ".jpg");
        if(ff.exists())ff.delete();
        flag++;
        File f=new File(mComtext.getFilesDir(), "imageHead" + flag + ".jpg");
        try {
            fis = new FileInputStream(filePath);
            // Sample size 4 decodes at a quarter of the width and height, so a 4000x3000 source
            // becomes 1000x750 before any JPEG step.
            int sampleSize = 4;
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            bm = BitmapFactory.decodeStream(fis, null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Null here means the file was missing or could not be decoded; the counter has already
        // advanced by then.
        if (bm == null) return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // The first loop pass re-encodes at 100, then 90, 80 and so on; because of integer
        // division, anything up to 513,023 bytes counts as within 500 KB and ends the loop.
        int per = 100;
        // 压缩到500KB以内
        while (baos.toByteArray().length/1024 > 500) {
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, per, baos);

            per -= 10;

        }

        // The bitmap is recycled only after its JPEG bytes are in baos, which is all the write
        // step below needs.
        if (bm != null && !bm.isRecycled()) {
            bm.recycle();
            System.gc();
        }


        ByteArrayInputStream isBm;
        try {
            isBm = new ByteArrayInputStream(baos.toByteArray());
            baos.close();
            FileOutputStream os = new FileOutputStream(f);
            try {
                byte[] buffer = new byte[1024];
                int count = 0;
                // Copies the bytes into the file 1 KB at a time until read reports no more data.
                while ((count = isBm.read(buffer)) > 0) {
                    os.write(buffer, 0, count);
                }


                isBm.close();
            } finally {
                os.close();
            }
        } catch (IOException e) {
            // On a write failure the partly written file is deleted and null is returned, as for a
            // decode failure.
            e.printStackTrace();
            f.delete();
            return null;
        }
        return f;

    }
}
