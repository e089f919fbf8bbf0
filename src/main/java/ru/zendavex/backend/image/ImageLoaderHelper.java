/*
 * Loads images into ImageViews through Glide and builds the circular and masked bitmaps used for
 * placeholders and transformations. Every public load method ends in loadImageInto, which sets up
 * caching, animation, size override and an optional transformation, and attaches a LoadListener
 * that shares a retry counter with the request. loadAvatarWithBadge first draws a circular
 * placeholder from one of three default bitmaps decoded in the constructor. loadCachedAvatar
 * instead draws it from a given resource and keeps it in a weak cache. Both then rewrite the
 * avatar URL with a size key from encodeImageKey. MaskedBitmapTransformation calls back into
 * maskBitmap for each decoded image.
 */
package ru.zendavex.backend.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import app.util.AppUtils;

import app.glide.CircledBitmapTransformation;
import app.glide.LoadingListener;

import app.push.DisplayUtil;

import app.core.errors.ByteEncoder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Singleton;

import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.data.user.AbstractUser;

@Singleton
public class ImageLoaderHelper {
    /**
     * Default avatars, decoded once per instance and returned as shared instances by
     * getBitmapForResource.
     */
    public Bitmap maleBitmap, femaleBitmap, defaultBitmap;
    private Drawable maleDrawable, femaleDrawable, defaultDrawable;

    /**
     * Static but written by the constructor, so it holds 0 until the first instance is built; the
     * avatar loaders use it as the star ring colour.
     */
    public static int accentColor;
    private Context context;
    /**
     * Maps a resource id to a WeakReference<Drawable>; a cleared reference counts as a miss and
     * the drawable is loaded again.
     */
    private HashMap drawableCache = new HashMap<>();
    /**
     * Maps a key string from loadCachedAvatar to a WeakReference<BitmapDrawable>, with the same
     * reload-when-cleared rule.
     */
    private HashMap bitmapCache = new HashMap<>();

    public ImageLoaderHelper(Context context) {
        this.context = context;

        maleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.no_avatar_male);
        femaleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.no_avatar_female);
        defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.no_avatar);

        maleDrawable = new BitmapDrawable(context.getResources(), maleBitmap);
        femaleDrawable = new BitmapDrawable(context.getResources(), femaleBitmap);
        defaultDrawable = new BitmapDrawable(context.getResources(), defaultBitmap);

        accentColor = context.getResources().getColor(R.color.orange);
    }

    /**
     * Returns the drawable for a resource id, reusing the cached one while it is still reachable,
     * so every caller gets the same instance until it is collected.
     */
    private Drawable getCachedDrawable(int res) {
        Drawable d = null;
        if (drawableCache.containsKey(res))
            d = (Drawable)((WeakReference)drawableCache.get(res)).get();
        // Covers both a missing key and a reference the collector has cleared.
        if (d == null) {
            try {
                d = ResourcesCompat.getDrawable(this.context.getResources(), res, null);
                drawableCache.put(res, new WeakReference<Drawable>(d));
            } catch (OutOfMemoryError e){
                // On OutOfMemoryError nothing is cached and null is returned after requesting a
                // collection; any other exception also yields null, so callers get no placeholder
                // rather than an exception.
                System.gc();
            } catch (Exception e){}
        }
        return d;
    }

    /**
     * Any id other than the two gendered ones, including 0, maps to the neutral default.
     */
    public Bitmap getBitmapForResource(int res) {
        if (res == R.drawable.no_avatar_male) {
            return maleBitmap;
        } else if (res == R.drawable.no_avatar_female) {
            return femaleBitmap;
        } else {
            return defaultBitmap;
        }
    }

    /**
     * A null user gets the neutral avatar; sexId 1 selects the male one, and every other value,
     * unknown ones included, selects the female one.
     */
    public int getAvatarResId(AbstractUser underlyingUser) {
        int res;
        if (underlyingUser == null) {
            res = R.drawable.no_avatar;
        } else {
            if (underlyingUser.sexId == 1) {
                res = R.drawable.no_avatar_male;
            } else {
                res = R.drawable.no_avatar_female;
            }
        }
        return res;
    }

    public Target loadImage(String uri, ImageView imageView, int placeholderDrawableId, boolean isBackWeb,
                            int duration, Transformation transformation,
                            final LoadingListener loadingListener,
                            final int retriesCount) {
        // Width and height 0 mean no size override in loadImageInto.
        return loadImageWithResId(uri, imageView, placeholderDrawableId, isBackWeb, duration, transformation, loadingListener, retriesCount, 0, 0);
    }

    public Target loadImageWithResId(String imageURI, ImageView imageView, int placeholderResId, boolean isBackWeb, int duration, Transformation transformation, final LoadingListener loadingListener, final int retriesCount, int width, int height) {
        // An id of 0 means no placeholder; a non-zero id can still yield null if getCachedDrawable
        // fails to load it.
        return loadImageInto(imageURI, imageView, placeholderResId != 0 ? getCachedDrawable(placeholderResId) : null, isBackWeb, duration, transformation, loadingListener, retriesCount, width, height);
    }

    public Target loadImageWithDrawable(String imageURI, ImageView imageView, Drawable placeholder, boolean isBackWeb, int duration, Transformation transformation, final LoadingListener loadingListener, final int retriesCount) {
        return loadImageInto(imageURI, imageView, placeholder, isBackWeb, duration, transformation, loadingListener, retriesCount, 0, 0);
    }

    /**
     * Builds and starts one Glide request and returns the target Glide binds to the view, or null
     * when no request was made.
     */
    public Target loadImageInto(String imageURI, ImageView imageView, Drawable placeholder, boolean isBackWeb, int duration, Transformation transformation, final LoadingListener loadingListener, final int retriesCount, int width, int height) {
        // A null view starts no request, and the listener hears nothing.
        if (imageView == null) {
            return null;
        }

        // With no URL the placeholder is shown directly, and a null placeholder clears the view;
        // no request or listener callback follows.
        if (imageURI == null || imageURI.isEmpty()) {
            imageView.setImageDrawable(placeholder);
            return null;
        }

        // Bound to the application context, so the request follows the application lifecycle
        // rather than that of a screen.
        RequestBuilder requestBuilder = Glide.with(LPApplication.getInstance()).load(imageURI);

        // The builder calls below discard their return values, so they rely on Glide changing this
        // builder in place.
        if (placeholder != null)
            requestBuilder.placeholder(placeholder);

        // Both dimensions must be non-zero; if either is zero, Glide's own sizing stays in effect.
        if(width != 0 && height != 0) {
            requestBuilder.override(width, height);
        }

        // isBackWeb false bypasses the memory cache; either way the disk cache keeps both the
        // source data and the transformed result.
        requestBuilder.skipMemoryCache(!isBackWeb);
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);

        // A positive duration cross-fades from placeholder to image over that many milliseconds;
        // zero or a negative value shows the image without animation.
        if (duration > 0)
            requestBuilder.transition(
                    new DrawableTransitionOptions().crossFade(new DrawableCrossFadeFactory.Builder(duration).setCrossFadeEnabled(true).build())
            );
        else
            requestBuilder.dontAnimate();

        // Shared with the listener, so every retry of this request draws from the same budget.
        final AtomicInteger retries = new AtomicInteger(retriesCount);
        final RequestBuilder builder = requestBuilder;

        requestBuilder.addListener(new LoadListener(this, loadingListener, imageURI, imageView, retries, builder));

        if (transformation != null)
            builder.apply(RequestOptions.bitmapTransform(transformation));
        if (loadingListener != null)
            loadingListener.onLoadingCancelled(imageURI, imageView);

        return builder.into(imageView);
    }

    /**
     * placeholderResId goes to the transformation's setSampling, while the request itself gets no
     * placeholder (id 0) and a retry budget of 5.
     */
    public Target loadImageWithOptions(String imageURI, ImageView imageView, int placeholderResId, Integer borderColor, boolean isBackWeb, int width, int height, Bitmap overlay, int duration, final LoadingListener loadingListener) {
        CircledBitmapTransformation trans = new CircledBitmapTransformation();
        trans.setImageLoader(this);
        trans.setBorderColor(borderColor);
        trans.setSampling(placeholderResId);
        trans.setPlaceholder(overlay);
        trans.setWidth(width);
        trans.setHeight(height);

        return loadImageWithResId(imageURI, imageView, 0, isBackWeb, duration, trans, loadingListener, 5, 0, 0);
    }

    /**
     * Width and height size the mask output through the transformation rather than overriding the
     * request size; the retry budget is 5.
     */
    public Target loadMaskedImage(String imageURI, ImageView imageView, int placeholderResId, boolean isBackWeb, int width, int height, Bitmap overlay, int duration, final LoadingListener loadingListener) {
        MaskedBitmapTransformation trans = new MaskedBitmapTransformation();
        trans.setHelper(this);
        trans.setHelper(this);
        trans.setOverlay(overlay);
        trans.setWidth(width);
        trans.setHeight(height);

        return loadImageWithResId(imageURI, imageView, placeholderResId, isBackWeb, duration, trans, loadingListener, 5, 0, 0);
    }

    /**
     * Draws bm1 as a circle on a d1 x h1 bitmap, optionally inside a starColor ring and a white
     * ring, each starRadius wide, with any overlay composited onto the image first. Returns null
     * for a missing or recycled source and, on OutOfMemoryError, the best bitmap reached so far.
     */
    public Bitmap makeCircleBitmap (Bitmap bm1, int starRadius, Integer starColor, boolean backBorder, int width, int height, Bitmap overlay, BitmapPool bitmapPool) {
        Canvas c = null;
        Paint p = null;
        Bitmap b2 = null, b3 = null;
        int d1 = 0;
        int h1 = 0;
        boolean needClearBitmap = false;

        try {
            if (bm1 == null || bm1.isRecycled()) {
                Log.e("TEST", "makeCircleBitmap: bitmap is null");
                return null;
            }

            d1 = bm1.getWidth();
            h1 = bm1.getHeight();

            // With a target size, a landscape source is scaled by target height over source
            // height, and any other source by target width over source width. For example, a
            // 200x100 source with a 50x50 target gives 50/100 = 0.5, so 100x50, whose height fills
            // the target.
            if(width > 0 && height > 0) {
                d1 = width;
                h1 = height;

                float k1 = 100;

                if(bm1.getWidth() > bm1.getHeight()) {
                    k1 = k1 * h1/bm1.getHeight();
                } else {
                    k1 = k1 * width/bm1.getWidth();
                }

                float scale = k1/100;

                // Filtered scaling into a new bitmap that this method owns, which needClearBitmap
                // records.
                bm1 = Bitmap.createScaledBitmap(bm1, (int) (bm1.getWidth()*scale), (int) (bm1.getHeight()*scale), true);
                needClearBitmap = true;
            }

            // The overlay is scaled so its width equals the target width, then drawn at the
            // top-left over a copy of the source, giving b2, the image that goes into the circle.
            if(overlay != null) {
                b2 = Bitmap.createBitmap(bm1.getWidth(), bm1.getHeight(), bm1.getConfig());
                Canvas c2 = new Canvas(b2);
                float k = 100;

                k = k * width/overlay.getWidth();

                float scale = k/100;

                overlay = Bitmap.createScaledBitmap(overlay, (int) (overlay.getWidth() * scale), (int) (overlay.getHeight() * scale), true);

                c2.drawBitmap(bm1, new Matrix(), null);
                c2.drawBitmap(overlay, new Matrix(), null);

                // Below Android O the scaled intermediate is recycled at once; the caller's bitmap
                // is never recycled, because needClearBitmap is only set for a copy made here.
                if(needClearBitmap && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    bm1.recycle();
                }
            } else {
                b2 = bm1;
            }
        } catch (OutOfMemoryError e){
            // If allocation fails before the output exists, bm1 is returned unrounded; it may be
            // the caller's bitmap or the scaled copy.
            System.gc();
            return bm1;
        }

        try {
            // A pooled bitmap of the exact size is preferred; a null pool or a null result falls
            // back to a fresh allocation.
            if (bitmapPool != null) {
                b3 = bitmapPool.get(d1, h1, Bitmap.Config.ARGB_8888);
            }

            if (b3 == null) {
                b3 = Bitmap.createBitmap(d1, h1, Bitmap.Config.ARGB_8888);
            }

            p = new Paint();
            c = new Canvas(b3);

            // The Paint keeps its default fill style, so these calls draw filled discs, not
            // strokes. For example, d1 = 100 and starRadius = 4 with backBorder gives a starColor
            // disc of radius 50, a white disc of radius 46, then the image disc of radius 42 on
            // top, leaving two 4 px rings.
            if (starRadius > 0) {
                p.setStrokeWidth(starRadius);
                // starColor is unboxed here, so it must be non-null whenever starRadius > 0. The
                // avatar loaders pass a colour under the same condition that makes their radius
                // non-zero.
                p.setColor(starColor);
                p.setAntiAlias(true);
                c.drawCircle(d1 / 2, h1 / 2, d1 / 2,  p);

                if (backBorder) {
                    p.setColor(Color.WHITE);
                    c.drawCircle(d1 / 2, h1 / 2, d1 / 2 - starRadius, p);
                }
            }

            // CLAMP repeats edge pixels where b2 is smaller than the output. The translation
            // centres b2: the 100x50 image in a 50x50 output gets offset (-25, 0), so its middle
            // 50 columns show.
            Shader sh = new BitmapShader(b2, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix m = new Matrix();
            m.setTranslate((d1 - b2.getWidth()) / 2, (h1 - b2.getHeight()) / 2);
            sh.setLocalMatrix(m);

            p = new Paint();
            p.setAntiAlias(true);
            p.setShader(sh);

            // The radius comes from d1 alone, so with a non-square target the circle follows the
            // width and is centred vertically.
            c.drawCircle(d1/2, h1/2, d1/2 - (backBorder ? starRadius * 2 : starRadius), p);

            // b2 is either the composited overlay bitmap or the scaled copy, and this method
            // created both.
            if(needClearBitmap && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                b2.recycle();
            }
            return b3;
        } catch (OutOfMemoryError e){
            // If the output allocation fails, b2 is returned square rather than nothing.
            System.gc();
        }

        return b2;
    }

    /**
     * Centres bitmap on a width x height output and, given an overlay, keeps only the parts the
     * overlay covers with alpha. pool must be non-null here, unlike in makeCircleBitmap, and width
     * and height must be positive for the output bitmap.
     */
    protected Bitmap maskBitmap(Bitmap bitmap, int width, int height, Bitmap overlay, BitmapPool pool) {
        Canvas canvas;
        try {
            if(bitmap == null || bitmap.isRecycled()) {
                Log.e("TEST", "makeCircleBitmap: bitmap is null");
                return null;
            }

            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            boolean needClearBitmap = false;

            // Only upscales, and only when the target exceeds the source in some dimension.
            // Portrait sources scale by width and others by height: 50x80 into 100x100 scales by 2
            // to 100x160. Larger sources are not shrunk but cropped around their centre.
            if(width > 0 && height > 0 && (width > bitmapWidth || height > bitmapHeight)) {
                float k1 = 100;

                if(bitmapHeight > bitmapWidth) {
                    k1 = k1 * width/bitmapWidth;
                } else {
                    k1 = k1 * height/bitmapHeight;
                }

                float scale = k1/100;

                // Unfiltered scaling, unlike makeCircleBitmap.
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth()*scale), (int) (bitmap.getHeight()*scale), false);
                needClearBitmap = true;
            }

            Bitmap out = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (out == null) {
                out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }

            canvas = new Canvas(out);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Within the overlay's bounds, DST_IN keeps the centred image only where the overlay
            // has alpha, scaled by that alpha; the overlay is drawn at its own size from the
            // top-left.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

            // The offsets centre the source and go negative when it is larger than the output.
            canvas.drawBitmap(bitmap, (width - bitmap.getWidth()) / 2, (height - bitmap.getHeight()) / 2, null);

            if(overlay != null) {
                canvas.drawBitmap(overlay, 0, 0, paint);
            }

            // Only the upscaled copy is recycled, never the caller's bitmap.
            if(needClearBitmap && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                bitmap.recycle();
            }

            bitmap = out;
        } catch (OutOfMemoryError e){
            // On OutOfMemoryError the current bitmap, original or scaled copy, is returned
            // unmasked.
            System.gc();
        }

        return bitmap;
    }

    /**
     * underlyingUser must be non-null. The key has the form widthxheight|c, e.g. "120x80|c", and
     * goes with the "@" marker to AppUtils.replaceLast, the same rewrite loadAvatarWithBadge
     * applies.
     */
    public String buildThumbnailUrl(AbstractUser underlyingUser, String originalUrl, int width, int height) {
        String key = (new StringBuilder()).append(width).append("x").append(height).append("|c").toString();
        return AppUtils.replaceLast(originalUrl, "@", encodeImageKey(underlyingUser.uid, key));
    }

    /**
     * The default charset, UTF-8 on Android, keeps these ASCII keys at one byte per character. In
     * the XOR, & binds tighter than ^, so one byte of s is mixed in at a time. For userId 205, s =
     * 256, so bytes at indices 1, 5, … are XORed with 1 and the rest stay unchanged, turning
     * "100x100|c" into "110x110|c".
     */
    public String encodeImageKey(long userId, String key) {
        byte[] k = key.getBytes();
        long s = userId + 51L;

        // XOR each byte with one of the four low bytes of the shifted user id, in turn
        for(int i = 0; i < k.length; i++) {
            k[i] = (byte)(int)(k[i] ^ (s >> (i % 4) * 8) & 255L);
        }

        return AppUtils.replaceLastRepeatedly((new StringBuilder()).append("a").append(ByteEncoder.encode(k)).append("_").toString(), "/", "@").toString();
    }

    public Target load(AbstractUser underlyingUser, ImageView image, boolean isBackWeb, int width, int height, Bitmap overlay, boolean isStar, int duration, String originalUrl, final LoadingListener loadingListener) {
        // Alias of loadAvatar.
        return loadAvatar(underlyingUser, image, isBackWeb, width, height, overlay, isStar, duration, originalUrl, loadingListener);
    }

    public Target loadAvatar(AbstractUser underlyingUser, ImageView image, boolean isBackWeb, int width, int height, Bitmap overlay, boolean isStar, int duration, String originalUrl, final LoadingListener loadingListener) {
        // Same as loadAvatarWithBadge with no badge.
        return loadAvatarWithBadge(underlyingUser, image, isBackWeb, width, height, overlay, isStar, false, duration, originalUrl, loadingListener);
    }

    /**
     * Shows a circular default avatar at once, then loads the user's avatar with a transformation
     * given the same ring, badge flag, overlay and size as that placeholder.
     */
    public Target loadAvatarWithBadge(AbstractUser underlyingUser, ImageView image, boolean isBackWeb, int width, int height, Bitmap overlay, boolean isStar, boolean hasBadge, int duration, String originalUrl, final LoadingListener loadingListener) {
        // The ring applies only when the caller asks for it and the user is a star; color follows
        // the same test, so it is null exactly when the test fails.
        int innerStar = (isStar && underlyingUser != null && underlyingUser.isStar) ? DisplayUtil.getSmallSpacing() : 0;
        Integer color = (isStar && underlyingUser != null && underlyingUser.isStar) ? ImageLoaderHelper.accentColor : null;

        CircledBitmapTransformation trans = new CircledBitmapTransformation();
        trans.setImageLoader(this);
        trans.setBorderColor(color);
        trans.setSampling(innerStar);
        trans.setHasBorder(hasBadge);
        trans.setPlaceholder(overlay);
        trans.setWidth(width);
        trans.setHeight(height);

        // Drawn synchronously on the calling thread from a shared default bitmap; makeCircleBitmap
        // recycles only copies it made, so the shared bitmap stays usable.
        BitmapDrawable placeholder = new BitmapDrawable(this.context.getResources(), makeCircleBitmap(getBitmapForResource(getAvatarResId(underlyingUser)), innerStar, color, hasBadge, width, height, overlay,  Glide.get(LPApplication.getInstance()).getBitmapPool()));

        // An explicit originalUrl wins. Without a user, only originalUrl is used, and with neither
        // the URL stays null, so loadImageInto just shows the placeholder.
        String url = null;
        if(underlyingUser != null) {
            url = (originalUrl == null) ? underlyingUser.getAvatar() : originalUrl;
        } else if(originalUrl != null) {
            url = originalUrl;
        }

        // The size key is inserted only for a known user, a positive size and a URL containing
        // "@"; otherwise the URL is used unchanged.
        if (underlyingUser != null && url != null && width > 0 && height > 0 && url.contains("@")) {
            String key = (new StringBuilder()).append(width).append("x").append(height).append("|c").toString();
            url = AppUtils.replaceLast(url, "@", encodeImageKey(underlyingUser.uid, key));
        }

        // The "&" suffix makes the model, and with it Glide's cache key, differ by ring width,
        // badge and overlay. A star ring of 8 with a badge and an overlay appends "&9ob", while a
        // plain avatar appends "&0". A null URL passes through unchanged.
        return loadImageInto(url != null ? (new StringBuilder()).append(url).append("&").append(innerStar + ((!hasBadge) ? 0 : 1)).append((overlay == null) ? "" : "ob").toString() : url, image, placeholder, isBackWeb, duration, trans, loadingListener, 5, 0, 0);
    }

    /**
     * Like loadAvatarWithBadge, except that the placeholder is drawn from resource res and reused
     * through bitmapCache, the URL comes from avatarURL, and the size key also carries the
     * spacing.
     */
    public Target loadCachedAvatar(AbstractUser underlyingUser, ImageView image, boolean isBackWeb, int width, int height, Bitmap overlay, boolean isStar, boolean hasBadge, int duration, int res, int spacing, String originalUrl, final LoadingListener loadingListener) {
        int innerStar = (isStar && underlyingUser != null && underlyingUser.isStar) ? DisplayUtil.getSmallSpacing() : 0;
        Integer color = (isStar && underlyingUser != null && underlyingUser.isStar) ? ImageLoaderHelper.accentColor : null;
        // Plain concatenation of res, width and height, e.g. 7, 48, 48 gives "74848". Ring,
        // colour, badge and overlay are not part of it, so a placeholder cached for one
        // combination is reused for another with the same res and size.
        String key = (new StringBuilder()).append("").append(res).append(width).append(height).toString();

        BitmapDrawable placeholder = null;
        if (bitmapCache.containsKey(key)) {
            placeholder = ((BitmapDrawable)((WeakReference)bitmapCache.get(key)).get());
        }
        // Missing or collected entries are redrawn and stored under a weak reference, so the
        // cached drawable survives only while something else still holds it.
        if (placeholder == null) {
            Bitmap b = BitmapFactory.decodeResource(this.context.getResources(), res);

            placeholder = new BitmapDrawable(this.context.getResources(), makeCircleBitmap(b, innerStar, color, hasBadge, width, height, overlay,  Glide.get(LPApplication.getInstance()).getBitmapPool()));

            bitmapCache.put(key, new WeakReference<BitmapDrawable>(placeholder));
        }

        String url = null;
        if(underlyingUser != null) {
            // url is set only when underlyingUser is non-null, so the uid read below never meets a
            // null user.
            url = (originalUrl != null) ? originalUrl : underlyingUser.avatarURL;
        }

        if (!(url == null || width <= 0 || height <= 0 || !url.contains("@"))) {
            // Key form widthxheight|cm followed by the spacing converted with DisplayUtil.dpToPx,
            // unlike the "|c" key of the other loaders.
            key = (new StringBuilder()).append(width).append("x").append(height).append("|cm").append(DisplayUtil.dpToPx(spacing)).toString();
            url = AppUtils.replaceLast(url, "@", encodeImageKey(underlyingUser.uid, key));
        }

        CircledBitmapTransformation trans = new CircledBitmapTransformation();
        trans.setImageLoader(this);
        trans.setBorderColor(color);
        trans.setSampling(innerStar);
        trans.setPlaceholder(overlay);
        trans.setWidth(width);
        trans.setHeight(height);

        // No "&" suffix is appended here, unlike in loadAvatarWithBadge.
        return loadImageInto(url, image, placeholder, isBackWeb, duration, trans, loadingListener, 5, 0, 0);
    }
}
