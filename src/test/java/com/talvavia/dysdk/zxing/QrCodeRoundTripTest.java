/*
 * Checks that text which QrCodeEncoder draws into a QR bitmap, once saved as PNG bytes, is read
 * back unchanged by MultiFormatDecoder.decodeBytes.
 */
package com.talvavia.dysdk.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.talvavia.dysdk.zxing.decode.MultiFormatDecoder;
import com.talvavia.dysdk.zxing.qrcode.QrCodeEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;

/**
 * Native graphics give Bitmap real pixel data and real PNG compression, which the decoder needs in
 * order to find a code in the bytes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeRoundTripTest {

    @Test
    public void codeMadeByTheEncoderIsReadBackByTheDecoder() throws Exception {
        String text = "witgame:2024-05-06 07:08:09";

        // Made and saved as MakeQrCodeClickListener does: encode, then PNG.
        Bitmap qrCode = QrCodeEncoder.encode(text);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        qrCode.compress(Bitmap.CompressFormat.PNG, 100, png);

        // Read as the scanner reads a picked image.
        Result result = new MultiFormatDecoder(null).decodeBytes(png.toByteArray());

        assertNotNull(result);
        // Comparing the whole string checks that the colon and spaces survive encoding and
        // decoding.
        assertEquals(text, result.getText());
    }
}
