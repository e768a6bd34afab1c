/*
 * Encodes the current time as a QR code, saves it and shows it: the timestamp text goes through
 * QrCodeEncoder.encode, the bitmap is written as PNG to a fixed file in external storage, then
 * CaptureActivity.showBitmapDialog displays it. Any exception is caught and printed, so a failure
 * before the dialog shows nothing.
 */
package com.talvavia.dysdk.zxing.android;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.talvavia.dysdk.zxing.qrcode.QrCodeEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

class MakeQrCodeClickListener implements View.OnClickListener {

    final CaptureActivity activity;

    MakeQrCodeClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            File file = new File(Environment.getExternalStorageDirectory(), "qrcode_test.png");
            file.delete();
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateString = sdf.format(date);
            Bitmap mBitmap = QrCodeEncoder.encode(dateString);
            // The quality argument of 100 has no effect for PNG, which is lossless.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            activity.showBitmapDialog(mBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
