/*
 * Glide transformation that hands each decoded bitmap to ImageLoaderHelper.maskBitmap, together
 * with the overlay and size set through its setters, which loadMaskedImage calls before the
 * request starts.
 */
package ru.zendavex.backend.image;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Instances are equal only when they share the same overlay and the same width and height. The
 * disk key covers the sizes and the overlay pixels, so masks with different overlays or sizes
 * are cached separately.
 */
public class MaskedBitmapTransformation extends BitmapTransformation {

    private static final String ID = "ru.zendavex.backend.image.MaskedBitmapGlideTransformation";

    private ImageLoaderHelper helper;
    private Bitmap overlayBitmap;
    /**
     * -1, or any value not above 0, makes transform fall back to the size Glide asks for.
     */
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
        if (!(o instanceof MaskedBitmapTransformation)) {
            return false;
        }
        MaskedBitmapTransformation other = (MaskedBitmapTransformation) o;
        // The helper is not compared, so instances differing only by helper are equal.
        return width == other.width && height == other.height && overlayBitmap == other.overlayBitmap;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Without a helper there is nothing to delegate to, and null is returned.
        if(helper == null) {
            return null;
        }

        return helper.maskBitmap(toTransform, width > 0 ? width : outWidth, height > 0 ? height : outHeight, overlayBitmap, pool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(cacheKeyBytes);
        // Five ints fill the 20 bytes. Without an overlay only three are written, and the last
        // eight bytes stay zero but are still hashed with the array.
        ByteBuffer sizes = ByteBuffer.allocate(20);
        sizes.putInt(width).putInt(height).putInt(overlayBitmap != null ? 1 : 0);
        if (overlayBitmap != null) {
            sizes.putInt(overlayBitmap.getWidth()).putInt(overlayBitmap.getHeight());
        }
        messageDigest.update(sizes.array());
        if (overlayBitmap != null) {
            // The overlay's full pixel data is hashed on every key computation, e.g. 16384 bytes
            // for a 64x64 ARGB_8888 overlay; sizing the buffer by getByteCount lets
            // copyPixelsToBuffer fit.
            ByteBuffer pixels = ByteBuffer.allocate(overlayBitmap.getByteCount());
            overlayBitmap.copyPixelsToBuffer(pixels);
            messageDigest.update(pixels.array());
        }
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal instances share a hash.
        int result = -1881710738;
        result = 31 * result + width;
        result = 31 * result + height;
        // identityHashCode matches the reference comparison of overlays in equals, and a null
        // overlay contributes 0.
        result = 31 * result + System.identityHashCode(overlayBitmap);
        return result;
    }
}
