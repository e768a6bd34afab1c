package com.talvavia.dysdk.zxing.decode;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;
import java.util.EnumSet;

/**
 * The barcode formats the scanner looks for: the 1D product and industrial codes and the 2D codes.
 */
final class DecodeFormats {

    /**
     * The set is mutable, so a change made through this field affects every scanner that reads it.
     */
    static final Collection<BarcodeFormat> SUPPORTED_FORMATS = EnumSet.of(
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED,
            BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
            BarcodeFormat.ITF, BarcodeFormat.CODABAR,
            BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC, BarcodeFormat.PDF_417);

    /**
     * Holds constants only and is never instantiated.
     */
    private DecodeFormats() {
    }
}
