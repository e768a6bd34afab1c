/*
 * Reads a reply body as an image instead of JSON, decoding it with BitmapFactory and setting
 * success by whether a Bitmap came back.
 */
package com.talvavia.dysdk.business.response;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapResult extends BaseResult {
    private Bitmap bitmap;

    public BitmapResult() {
    }

    @Override
    protected BaseResult self() {
        return asBitmapResult();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void parseResponse(byte[] bytes) {
        // A null body changes nothing, so success stays at its false default. The raw bytes are
        // not stored, so getBytes returns null.
        if (bytes != null) {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) {
                markSuccess();
            } else {
                markFailure();
            }
        }
    }

    @Override
    protected void parseData() {
        //do nothing
    }


    public Bitmap getBitmap() {
        return bitmap;
    }

    protected BitmapResult asBitmapResult() {
        return this;
    }
}
