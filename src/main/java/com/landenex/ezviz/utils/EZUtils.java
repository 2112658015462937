/*
 * Writes a captured Bitmap to disk as a JPEG and creates any missing parent folders first. An
 * IOException from opening the file becomes the SDK's InnerException with code 0.
 */
package com.landenex.ezviz.utils;

import android.graphics.Bitmap;

import com.videogo.exception.InnerException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Ezviz helpers.
 */
public class EZUtils {

    /**
     * 保存截图: writes the picture as a JPEG to filePath, making its folder first.
     */
    public static void saveCapturePictrue(String filePath, Bitmap bitmap) throws InnerException {
        File file = new File(filePath);
        File parent = file.getParentFile();
        // A bare file name has no parent, so folder creation is skipped. The result of mkdirs is
        // not checked, so a failed folder shows up when the file is opened below.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            throw new InnerException(0, "save capture picture fail: " + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    // Runs on both success and failure; a failed close is only printed, never
                    // thrown.
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
