/*
 * Glide bitmap transformation that hands the circular cropping to an ImageLoaderHelper supplied
 * from outside. Its settings arrive through setters and can change at any time. Border color,
 * sampling, width, height and the border flag feed equals, hashCode and the disk cache key, while
 * the placeholder and the helper do not. Set everything before giving the instance to a request,
 * because changing one of those fields afterwards changes how the caches identify it.
 */
package app.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

import ru.zendavex.backend.image.ImageLoaderHelper;

public class CircledBitmapTransformation extends BitmapTransformation {
    private static final byte[] ID_BYTES = "ru.zendavex.backend.image.CircledBitmapGlideTransformation".getBytes(Charset.forName("UTF-8"));
    private Bitmap placeholder;
    /**
     * Like width below, a value of 0 or less, such as this initial -1, makes transform use the
     * size Glide requests instead.
     */
    private int height = -1;
    private ImageLoaderHelper imageLoader;
    private Integer borderColor;
    private int sampling;
    private int width = -1;
    private boolean hasBorder = false;

    public void setBorderColor(Integer borderColor) {
        this.borderColor = borderColor;
    }

    public void setSampling(int sampling) {
        this.sampling = sampling;
    }

    public void setHasBorder(boolean hasBorder) {
        this.hasBorder = hasBorder;
    }

    public void setImageLoader(ImageLoaderHelper imageLoaderHelper) {
        this.imageLoader = imageLoaderHelper;
    }

    public void setPlaceholder(Bitmap placeholder) {
        this.placeholder = placeholder;
    }

    /**
     * Instances with the same border color, sampling, size and border flag are equal, share one hash
     * and share one disk key.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CircledBitmapTransformation)) {
            return false;
        }
        CircledBitmapTransformation other = (CircledBitmapTransformation) obj;
        return (this.borderColor == null ? other.borderColor == null : this.borderColor.equals(other.borderColor))
                && this.sampling == other.sampling && this.width == other.width
                && this.height == other.height && this.hasBorder == other.hasBorder;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals with the usual multiply-by-31 scheme, so equal
        // instances get equal hashes.
        int result = -1566861551;
        result = 31 * result + (this.borderColor != null ? this.borderColor.hashCode() : 0);
        result = 31 * result + this.sampling;
        result = 31 * result + this.width;
        result = 31 * result + this.height;
        return 31 * result + (this.hasBorder ? 1 : 0);
    }

    /**
     * Writes the ID bytes, then 18 more bytes: a flag byte that tells a null color from color 0,
     * four 4-byte ints for color, sampling, width and height, and a final border flag byte.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(18)
                .put((byte) (this.borderColor != null ? 1 : 0))
                .putInt(this.borderColor != null ? this.borderColor : 0)
                .putInt(this.sampling).putInt(this.width).putInt(this.height)
                .put((byte) (this.hasBorder ? 1 : 0)).array());
    }

    /**
     * With no helper set, this returns null. Otherwise a positive fixed width or height wins over
     * the requested one: width 0 with outWidth 120 passes 120. The bitmap pool is passed on as
     * well.
     */
    @Override
    protected Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        Bitmap result;
        ImageLoaderHelper imageLoaderHelper = this.imageLoader;
        if (imageLoaderHelper != null) {
            int sampling = this.sampling;
            Integer borderColor = this.borderColor;
            boolean hasBorder = this.hasBorder;
            int width = this.width;
            if (width <= 0) {
                width = outWidth;
            }
            int height = this.height;
            if (height <= 0) {
                height = outHeight;
            }
            // The placeholder is passed through to makeCircleBitmap.
            result = imageLoaderHelper.makeCircleBitmap(bitmap, sampling, borderColor, hasBorder, width, height, this.placeholder, bitmapPool);
        } else {
            result = null;
        }
        return result;
    }
}
