package ru.zendavex.backend.image;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Every instance is equal to every other and shares one hash and one disk key. Glide therefore
 * treats masks with different overlays or sizes as the same transformation, and a cached result
 * from one may serve another.
 */
public class MaskedBitmapTransformation extends BitmapTransformation {

    private static final String ID = "ru.zendavex.backend.image.MaskedBitmapGlideTransformation";

    private ImageLoaderHelper helper;
    private Bitmap overlayBitmap;
    private int width = -1;
    private int height = -1;

    private static final byte[] cacheKeyBytes = ID.getBytes(Charset.forName("UTF-8"));

    public void setOverlay(Bitmap overlay) {
        overlayBitmap = overlay;
    }

    public void setHelper(ImageLoaderHelper helper) {
        this.helper = helper;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MaskedBitmapTransformation;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Without a helper no bitmap is produced.
        if(helper == null) {
            return null;
        }

        // Non-positive sizes, including the default -1, fall back to Glide's target size.
        return helper.maskBitmap(toTransform, width > 0 ? width : outWidth, height > 0 ? height : outHeight, overlayBitmap, pool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(cacheKeyBytes);
    }

    @Override
    public int hashCode() {
        // A fixed value keeps this consistent with equals, which matches every instance.
        return -1881710738;
    }
}
