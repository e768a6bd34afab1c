/*
 * Turns a text string into a QR code bitmap: ZXing encodes it into a bit matrix, each module is
 * mapped to one of two opaque colors, and the pixel array becomes an RGB_565 bitmap the size of
 * the matrix.
 */
package com.talvavia.dysdk.zxing.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class QrCodeEncoder {

	public static Bitmap encode(String content) throws WriterException {
		// Null or empty content yields null rather than an exception.
		if (content == null || content.equals("")) {
			return null;
		}
		Bitmap bmp = null;
		BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, 4000, 4000);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					pixels[y * width + x] = 0xff0000ff;
				} else {
					pixels[y * width + x] = 0xff00ff00;
				}
			}
		}
		bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		bmp.setPixels(pixels, 0, width, 0, 0, width, height);
		return bmp;
	}
}
