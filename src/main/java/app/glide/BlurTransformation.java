package app.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that shrinks by sampling, then stack-blurs by radius. Equal settings share
 * cache entries.
 */
public class BlurTransformation extends BitmapTransformation {
    private static final byte[] ID_BYTES = "ru.zendavex.core.image.BlurGlideTransformation".getBytes(Charset.forName("UTF-8"));
    private static int DEFAULT_RADIUS = 50;
    private static int DEFAULT_SAMPLING = 1;
    private int radius;
    private int sampling;

    /**
     * Sampling 1 means the blur runs at full source resolution.
     */
    public BlurTransformation(int i) {
        this(i, DEFAULT_SAMPLING);
    }

    void copyDensity(Bitmap bitmap, Bitmap bitmap2) {
        bitmap2.setDensity(bitmap.getDensity());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BlurTransformation)) {
            return false;
        }
        BlurTransformation blurTransformation = (BlurTransformation) obj;
        if (blurTransformation.radius == this.radius && blurTransformation.sampling == this.sampling) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Depends only on radius and sampling, like equals. Radius 25 with sampling 2 adds 25000 +
        // 20 to the base.
        return -1566316322 + (this.radius * 1000) + (this.sampling * 10);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk key is the class id followed by radius and sampling. Radius 25 with sampling 1
        // appends "251".
        StringBuilder sb = new StringBuilder(ID_BYTES.length + 1);
        sb.append("ru.zendavex.core.image.BlurGlideTransformation");
        sb.append(this.radius);
        sb.append(this.sampling);
        messageDigest.update(sb.toString().getBytes(Key.CHARSET));
    }

    @Override
    protected Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int i, int i2) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int i3 = this.sampling;
        // The target is 1/sampling of the source, rounded down: 400x300 with sampling 2 gives
        // 200x150.
        Bitmap bitmap2 = bitmapPool.get(width / i3, height / i3, Bitmap.Config.ARGB_8888);
        copyDensity(bitmap, bitmap2);
        Canvas canvas = new Canvas(bitmap2);
        int i4 = this.sampling;
        // Scaling the canvas draws the whole source onto the smaller bitmap.
        canvas.scale(1.0f / ((float) i4), 1.0f / ((float) i4));
        Paint paint = new Paint();
        // Flag 2 is Paint.FILTER_BITMAP_FLAG, which smooths the downscale.
        paint.setFlags(2);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        // Blurs the pooled bitmap in place. A radius below 1 makes this return null.
        return StackBlur.blur(bitmap2, this.radius, true);
    }

    public BlurTransformation(int i, int i2) {
        this.radius = i;
        this.sampling = i2;
    }

    @Override
    public String toString() {
        return "BlurTransformation(radius=" + this.radius + ", sampling=" + this.sampling + ")";
    }
}
