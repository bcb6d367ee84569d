/*
 * Writes a Bitmap as a JPEG at quality 100 into output_images under the app's external cache
 * directory and returns a file Uri for it. A file with the same name is overwritten.
 */
package com.mellalio.android.mobile.albaloo.helpers;

import android.graphics.Bitmap;
import android.net.Uri;

import com.mellalio.android.mobile.albaloo.ThisApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageSaver {
    public static final File outputDir = new File(ThisApplication.getInstance().getExternalCacheDir(), "output_images");

    private static Uri saveToFile(Bitmap bitmap, String filename) {
        File outputFile = new File(outputDir, filename);

        try {
            // mkdir returns false without error when the folder already exists, so each save can
            // call it.
            outputDir.mkdir();
            FileOutputStream out = new FileOutputStream(outputFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();

            return Uri.fromFile(outputFile);
        } catch (IOException e) {
            // An IOException comes back as an unchecked RuntimeException that carries only its
            // message.
            throw new RuntimeException(e.getMessage());
        }
    }

    public static Uri save(Bitmap bitmap, String filename) {
        return saveToFile(bitmap, filename);
    }
}
