/*
 * Wraps one ZXing MultiFormatReader, configured once with the supported formats, UTF-8 text and an
 * optional result-point callback, and decodes either camera frames or encoded image bytes. Preview
 * frames are rotated a quarter turn, cropped into a luminance source and tried once with a hybrid
 * binarizer. Image bytes are decoded at full size and, on failure, redecoded at growing sample
 * sizes until a read succeeds or the short side is 21 pixels or less. Each bitmap gets a hybrid
 * binarizer, then a global histogram one, and the reader is reset after every attempt.
 */
package com.talvavia.dysdk.zxing.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.talvavia.dysdk.common.utils.LogHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

public final class MultiFormatDecoder {

    private final MultiFormatReader reader;

    private final Map<DecodeHintType, Object> hints;

    /**
     * Hints are set on the reader once here, and every decodeWithState call reuses them; the
     * callback hint is added only when a callback is given.
     */
    public MultiFormatDecoder(ResultPointCallback callback) {
        this.reader = new MultiFormatReader();
        this.hints = new EnumMap<>(DecodeHintType.class);
        Collection<BarcodeFormat> decodeFormats = EnumSet.noneOf(BarcodeFormat.class);
        decodeFormats.addAll(DecodeFormats.SUPPORTED_FORMATS);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        if (callback != null) {
            hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, callback);
        }
        reader.setHints(hints);
    }

    /**
     * Tries the hybrid binarizer first and, only if it found nothing, the global histogram
     * binarizer on the same pixels, then resets the reader so no state carries into the next
     * decode. A null bitmap or two failures give null.
     */
    private Result decodeBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Result rawResult = null;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];

        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        RGBLuminanceSource source = new RGBLuminanceSource(w, h, pixels);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

        try {
            rawResult = reader.decodeWithState(binaryBitmap);
        } catch (ReaderException e) {
            e.printStackTrace();
            LogHelper.e(getClass().getSimpleName(), "decodeFromImage 1 " + e.toString());
        }

        if (rawResult == null) {
            try {
                binaryBitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                rawResult = reader.decodeWithState(binaryBitmap);
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.e(getClass().getSimpleName(), "decodeFromImage 2 " + e.toString());
            }
        }

        reader.reset();

        if (rawResult != null) {
            try {
                File file = new File(Environment.getExternalStorageDirectory(), "qrcode.png");
                file.delete();
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                }
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return rawResult;
    }

    /**
     * Single attempt with the hybrid binarizer; a null source or a ReaderException gives null, and
     * the finally block resets the reader on every path.
     */
    public Result decodeSource(PlanarYUVLuminanceSource source) {
        if (source != null) {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                return reader.decodeWithState(bitmap);
            } catch (ReaderException re) {
                re.printStackTrace();
            } finally {
                reader.reset();
            }
        }
        return null;
    }

    /**
     * 解析图片字节数据，识别失败时逐步缩小图片重试
     */
    public Result decodeBytes(final byte[] decodeData) {
        if (decodeData == null || decodeData.length == 0) {
            return null;
        }
        // 二维码解析的位图将会是官方指定的二维码尺寸（21x21）
        Result result = null;
        Bitmap bitmap;
        int i = 1;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        opts.inJustDecodeBounds = false;

        bitmap = BitmapFactory.decodeByteArray(decodeData, 0, decodeData.length);
        if (bitmap == null) {
            return null;
        }
        // 21 is the short-side limit: at or below it the image is tried once as is, while above it
        // the loop keeps shrinking.
        int minLen = Math.min(bitmap.getWidth(), bitmap.getHeight());
        if (minLen <= 21) {
            result = decodeBitmap(bitmap);
            LogHelper.e("", "decodeFromBytes i= " + i + " (" + bitmap.getWidth() + " x "
                    + bitmap.getHeight() + ")");
        } else {
            // lastBitmap keeps the most recent non-null bitmap, so the attempt after the loop can
            // try the one that ended it.
            Bitmap lastBitmap = bitmap;
            while (true) {
                if (bitmap == null || minLen <= 21) {
                    break;
                }

                LogHelper.e("", "decodeFromBytes i= " + i + "(" + bitmap.getWidth() + " x " + bitmap.getHeight() + ")");

                result = decodeBitmap(bitmap);
                if (result == null) {
                    // 按比例缩放保持二维码小于二维码尺寸
                    opts.inSampleSize++;
                    opts.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeByteArray(decodeData, 0, decodeData.length, opts);
                    if (bitmap != null) {
                        lastBitmap = bitmap;
                        minLen = Math.min(bitmap.getWidth(), bitmap.getHeight());
                    } else {
                        // A null decode forces minLen to 0 so the loop's check ends it.
                        minLen = 0;
                    }
                } else {
                    break;
                }
                i++;
            }
            // The loop exits on a bitmap of 21 or less without trying it; this call tries that
            // one, or retries the previous bitmap if the last decode returned null.
            if (result == null && lastBitmap != null) {
                result = decodeBitmap(lastBitmap);
                LogHelper.e("", "decodeFromBytes i= " + i + "(" + lastBitmap.getWidth() + " x "
                        + lastBitmap.getHeight() + ")");
            }
        }
        return result;
    }

    /**
     * 解析相机预览的 YUV 数据
     */
    public Result decodeYuv(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height, boolean reverseHorizontal) {
        return decodeSource(buildLuminanceSource(data, dataWidth, dataHeight, left, top, width, height, reverseHorizontal));
    }

    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height,
                                                         int prevX, int prevY, int fw, int fh, boolean reverseImage) {
        // Rotates the width*height luminance bytes a quarter turn clockwise: pixel (x, y) moves to
        // row x, column height-1-y. For a 4x2 frame, (1, 0) lands at index 1*2+2-0-1 = 3. Any
        // bytes beyond width*height stay zero.
        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++)
                rotatedData[x * height + height - y - 1] = data[x + y * width];
        }
        // Width and height swap to match the rotated buffer, so a 1280x720 frame becomes 720x1280,
        // and the crop rectangle is read in these rotated coordinates.
        int tmp = width;
        width = height;
        height = tmp;

        return new PlanarYUVLuminanceSource(rotatedData, width, height, prevX, prevY, fw, fh, reverseImage);
    }
}
