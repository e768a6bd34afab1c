/*
 * Writes a Bitmap to a file as PNG in one static call. It creates missing parent directories and
 * reports every failure as false instead of throwing.
 */
package com.talvavia.dysdk.file;

import android.content.Context;
import android.graphics.Bitmap;

import com.talvavia.dysdk.common.utils.LogHelper;

import java.io.File;
import java.io.FileOutputStream;

public final class FileUtil {

    /**
     * 把图片以 PNG 写入文件，按需创建上级目录；成功返回 true。
     */
    public static boolean saveBitmap(Context context, File file, Bitmap bitmap) {
        if (file == null || bitmap == null) {
            return false;
        }
        File parent = file.getParentFile();
        // mkdirs runs only when a parent exists in the path but is missing on disk; a bare file
        // name with no parent goes straight to writing.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            LogHelper.e(FileUtil.class.getSimpleName(), "mkdirs failed " + parent);
            return false;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect. The compress result is
            // returned, and the finally block still closes the stream.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            LogHelper.e(FileUtil.class.getSimpleName(), "saveBitmap " + file, e);
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
