/*
 * Decodes barcodes on the looper thread that owns this handler and reports each outcome to the
 * capture activity. A Uri message loads the image at that Uri, scales it near screen size, grays
 * it and passes PNG bytes to the decoder, then replies to the activity's result handler. A
 * preview-frame message crops to the viewfinder's framing rectangle and replies to the capture
 * handler, adding a JPEG thumbnail on success. A stop message clears the flag and quits the
 * looper.
 */
package com.talvavia.dysdk.zxing.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;
import com.talvavia.dysdk.zxing.android.CaptureActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DecodeHandler extends Handler {

    private final CaptureActivity activity;

    /**
     * Cleared only by message 3202; once false, handleMessage drops every message still in the
     * queue.
     */
    private boolean running = true;

    private MultiFormatDecoder decoder;

    public DecodeHandler(CaptureActivity activity, ResultPointCallback callback) {
        this.activity = activity;

        decoder = new MultiFormatDecoder(callback);
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        switch (message.what) {
            case 3201:
                // obj must be a Uri; when it is null, no reply is sent.
                if (message.obj != null) {
                    // A failed load yields null bytes, so decodeBytes returns null and the reply
                    // code becomes 3205.
                    byte[] imgBuff = loadPngBytes((Uri) message.obj);
                    Result rawResult = decoder.decodeBytes(imgBuff);
                    Handler resultHandler = activity.getResultHandler();
                    Message msg = Message.obtain(resultHandler,
                            rawResult == null ? 3205 : 3203, rawResult);
                    // Message.obtain accepts a null target, so the message is only sent when a
                    // result handler exists.
                    if (resultHandler != null) {
                        msg.sendToTarget();
                    }
                }
                break;
            // obj holds the raw preview frame, arg1 its width and arg2 its height.
            case 3200:
                Rect rect = activity.getViewfinderView().getFramingRectInPreview();
                // Without a framing rectangle the frame is dropped and the capture handler gets no
                // reply for it.
                if (rect == null) {
                    return;
                }
                //获取亮度数据
                PlanarYUVLuminanceSource source = decoder.buildLuminanceSource((byte[]) message.obj, message.arg1, message.arg2,
                        rect.left, rect.top, rect.width(), rect.height(),
                        false);
                Result rawResult = decoder.decodeSource(source);
                Handler handler = activity.getCaptureHandler();
                Message msg = Message.obtain(handler,
                        rawResult == null ? 3204 : 3203, rawResult);
                // Only a successful decode attaches the thumbnail; a 3204 reply carries no bundle
                // data.
                if (rawResult != null) {
                    Bundle bundle = new Bundle();
                    putBarcodeBitmap(source, bundle);
                    msg.setData(bundle);
                }
                if (handler != null) {
                    msg.sendToTarget();
                }
                break;
            case 3202:
                running = false;
                // myLooper() is this decode thread's looper, since the handler was created on it;
                // quitting lets Looper.loop() in the thread's run method return and the thread
                // end.
                Looper.myLooper().quit();
                break;
            default:
                break;
        }
    }

    /**
     * Renders the source's grayscale thumbnail into an ARGB bitmap of the thumbnail's size and
     * stores it as JPEG bytes at quality 100 under barcode_bitmap, so the receiver gets a byte
     * array.
     */
    private void putBarcodeBitmap(PlanarYUVLuminanceSource source, Bundle bundle) {
        int[] pixels = source.renderThumbnail();
        int width = source.getThumbnailWidth();
        int height = source.getThumbnailHeight();
        Bitmap bmp = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        bmp.compress(format, 100, out);
        byte[] data = out.toByteArray();
        bundle.putByteArray("barcode_bitmap", data);
    }

    /**
     * 读取图片并灰度化，返回 PNG 字节数据
     */
    private byte[] loadPngBytes(Uri uri) {
        // Any failure in the try, from opening the Uri through compressing, is caught and leaves
        // data null.
        byte[] data = null;
        InputStream inStream = null;
        try {
            inStream = activity.getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass fills only outWidth and outHeight and allocates no pixels; the spent
            // stream is closed and the Uri reopened for the real decode.
            options.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeStream(inStream, null, options);
            inStream.close();
            /*计算图片缩放比例*/
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            // Larger of the two image-to-screen ratios, truncated. Example: 4000x3000 on a
            // 1080x1920 screen gives 3.70 and 1.56, so maxRatio is 3.
            int maxRatio = (int) Math.max(options.outWidth * 1.0F / displayMetrics.widthPixels,
                    options.outHeight * 1.0F / displayMetrics.heightPixels);

            // An image smaller than the screen truncates to 0, so the sample size is floored at 1.
            options.inSampleSize = maxRatio >= 1 ? maxRatio : 1;
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            inStream = activity.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(inStream, null, options);

            bitmap = grayscale(bitmap);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
            // PNG is lossless, so decodeBytes sees exactly these gray values when it decodes the
            // bytes again.
            bitmap.compress(format, 100, baos);
            data = baos.toByteArray();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * Writes each pixel's integer average of red, green and blue into an RGB_565 copy; (200, 100,
     * 0) gives 300 / 3 = 100 gray. A null input returns null.
     */
    private Bitmap grayscale(Bitmap mBitmap) {
        if (mBitmap == null) {
            return null;
        }
        int mBitmapWidth = mBitmap.getWidth();
        int mBitmapHeight = mBitmap.getHeight();
        Bitmap bmpGrayscale = Bitmap.createBitmap(mBitmapWidth, mBitmapHeight, Bitmap.Config.RGB_565);
        int[] pixels = new int[mBitmapWidth * mBitmapHeight];
        int[] resultPixels = new int[mBitmapWidth * mBitmapHeight];
        mBitmap.getPixels(pixels, 0, mBitmapWidth, 0, 0, mBitmapWidth, mBitmapHeight);
        int R, G, B, A, gray;
        int length = pixels.length;
        for (int i = 0; i < length; i++) {
            R = Color.red(pixels[i]);
            G = Color.green(pixels[i]);
            B = Color.blue(pixels[i]);
            A = Color.alpha(pixels[i]);
            gray = (R + G + B) / 3; // Compute average to be a gray value
            resultPixels[i] = Color.argb(A, gray, gray, gray); // Assign red, green and blue given an alpha number
        }
        bmpGrayscale.setPixels(resultPixels, 0, mBitmapWidth, 0, 0, mBitmapWidth, mBitmapHeight);
        return bmpGrayscale;
    }
}
