/*
 * Glide bitmap transformation that blurs an image. It first draws the source shrunk by the
 * sampling factor into a bitmap taken from the pool, then runs StackBlur on that bitmap in place.
 * Radius and sampling are fixed at construction and decide equality, hash and disk cache key, so
 * instances with the same values share cached results.
 */
package app.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {
    private static final byte[] ID_BYTES = "ru.zendavex.core.image.BlurGlideTransformation".getBytes(Charset.forName("UTF-8"));
    private static int DEFAULT_RADIUS = 50;
    private static int DEFAULT_SAMPLING = 1;
    private int radius;
    private int sampling;

    public BlurTransformation(int radius) {
        this(radius, DEFAULT_SAMPLING);
    }

    /**
     * Gives the pooled bitmap the source's density, so both are scaled alike when drawn.
     */
    void copyDensity(Bitmap source, Bitmap target) {
        target.setDensity(source.getDensity());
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
        return -1566316322 + (this.radius * 1000) + (this.sampling * 10);
    }

    /**
     * Hashes the ID string followed by radius and sampling as decimal text; radius 25 with
     * sampling 1 appends "251".
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        StringBuilder sb = new StringBuilder(ID_BYTES.length + 1);
        sb.append("ru.zendavex.core.image.BlurGlideTransformation");
        sb.append(this.radius);
        sb.append(this.sampling);
        messageDigest.update(sb.toString().getBytes(Key.CHARSET));
    }

    /**
     * The result size depends only on the source and sampling, not on outWidth and outHeight: a
     * 400x300 source with sampling 4 gives a 100x75 blurred bitmap. A radius below 1 makes
     * StackBlur, and so this method, return null.
     */
    @Override
    protected Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int sampling = this.sampling;
        Bitmap scaled = bitmapPool.get(width / sampling, height / sampling, Bitmap.Config.ARGB_8888);
        copyDensity(bitmap, scaled);
        Canvas canvas = new Canvas(scaled);
        // Shrinking the canvas by the sampling factor makes the whole source fit the smaller
        // bitmap when it is drawn at the origin.
        canvas.scale(1.0f / ((float) sampling), 1.0f / ((float) sampling));
        Paint paint = new Paint();
        // FILTER_BITMAP_FLAG smooths the downscale.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return StackBlur.blur(scaled, this.radius, true);
    }

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public String toString() {
        return "BlurTransformation(radius=" + this.radius + ", sampling=" + this.sampling + ")";
    }
}
