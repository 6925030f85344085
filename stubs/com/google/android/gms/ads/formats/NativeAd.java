/* Google Mobile Ads SDK stand-in (the ad service is not rebuilt): the image type of a native ad. */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
