package app.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

import ru.zendavex.backend.image.ImageLoaderHelper;

/**
 * Circle cropping is delegated to ImageLoaderHelper. All settings come from setters, not the
 * constructor.
 */
public class CircledBitmapTransformation extends BitmapTransformation {
    private static final byte[] ID_BYTES = "ru.zendavex.backend.image.CircledBitmapGlideTransformation".getBytes(Charset.forName("UTF-8"));
    private Bitmap bitmap;
    private int height = -1;
    private ImageLoaderHelper imageLoader;
    private Integer borderColor;
    private int sampling;
    private int width = -1;
    private boolean hasBorder = false;

    public void setBorderColor(Integer num) {
        this.borderColor = num;
    }

    public void setSampling(int i) {
        this.sampling = i;
    }

    public void setHasBorder(boolean z) {
        this.hasBorder = z;
    }

    public void setImageLoader(ImageLoaderHelper imageLoaderHelper) {
        this.imageLoader = imageLoaderHelper;
    }

    public void setPlaceholder(Bitmap bitmap2) {
        this.bitmap = bitmap2;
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

    public void setHeight(int i) {
        this.height = i;
    }

    public void setWidth(int i) {
        this.width = i;
    }

    @Override
    public int hashCode() {
        int result = -1566861551;
        result = 31 * result + (this.borderColor != null ? this.borderColor.hashCode() : 0);
        result = 31 * result + this.sampling;
        result = 31 * result + this.width;
        result = 31 * result + this.height;
        return 31 * result + (this.hasBorder ? 1 : 0);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(18)
                .put((byte) (this.borderColor != null ? 1 : 0))
                .putInt(this.borderColor != null ? this.borderColor : 0)
                .putInt(this.sampling).putInt(this.width).putInt(this.height)
                .put((byte) (this.hasBorder ? 1 : 0)).array());
    }

    @Override
    protected Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap2, int i, int i2) {
        Bitmap bitmap3;
        ImageLoaderHelper imageLoaderHelper = this.imageLoader;
        // Without an image loader the transform returns null.
        if (imageLoaderHelper != null) {
            int i3 = this.sampling;
            Integer num = this.borderColor;
            boolean z = this.hasBorder;
            int i4 = this.width;
            // Width or height at 0 or below (default -1) falls back to the size Glide requested.
            if (i4 <= 0) {
                i4 = i;
            }
            int i5 = this.height;
            if (i5 <= 0) {
                i5 = i2;
            }
            // this.bitmap is the placeholder passed through to makeCircleBitmap.
            bitmap3 = imageLoaderHelper.makeCircleBitmap(bitmap2, i3, num, z, i4, i5, this.bitmap, bitmapPool);
        } else {
            bitmap3 = null;
        }
        return bitmap3;
    }
}
