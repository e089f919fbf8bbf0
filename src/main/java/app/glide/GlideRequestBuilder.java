/*
 * Narrows the return type of Glide's RequestBuilder so that a chain of option calls keeps yielding
 * GlideRequestBuilder instead of the base type. Each override except getDownloadOnlyRequest
 * delegates to the parent and casts the result. The cast holds because the parent returns either
 * this builder or, once auto-cloning is on, a clone of it, and cloning keeps the runtime subclass.
 * GlideRequestManager.as creates builders through the four-argument constructor, while
 * getDownloadOnlyRequest uses the copying one. The class keeps no fields of its own, so all
 * options and the model live in the parent.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable
{

@Override
    public GlideRequestBuilder<TranscodeType> format(DecodeFormat decodeFormat)
    {
        return (GlideRequestBuilder<TranscodeType>) super.format(decodeFormat);
    }

/**
 * Picks which video frame, in microseconds, is decoded when the model is a video; for example,
 * 2000000 asks for the frame at two seconds.
 */
@Override
    public GlideRequestBuilder<TranscodeType> frame(long frameTimeMicros)
    {
        return (GlideRequestBuilder<TranscodeType>) super.frame(frameTimeMicros);
    }

/**
 * Builds a second builder whose result type is File, copying this builder's model and options
 * through the two-argument constructor, then applies the library's download-only options to that
 * copy rather than to this builder.
 */
@Override
    protected GlideRequestBuilder<File> getDownloadOnlyRequest()
    {
        return (new GlideRequestBuilder(File.class, this)).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
    }

/**
 * Replaces any listeners set earlier, whereas addListener appends to them.
 */
@Override
    public GlideRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener)
    {
        return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

/**
 * Each load overload records the model on the parent and returns the same builder; a later load
 * call replaces the earlier model rather than adding a second one.
 */
@Override
    public GlideRequestBuilder<TranscodeType> load(Bitmap bitmap)
    {
        return (GlideRequestBuilder<TranscodeType>) super.load(bitmap);
    }

@Override
    public GlideRequestBuilder<TranscodeType> load(Drawable drawable)
    {
        return (GlideRequestBuilder<TranscodeType>) super.load(drawable);
    }

@Override
    public GlideRequestBuilder<TranscodeType> load(Uri uri)
    {
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }

@Override
    public GlideRequestBuilder<TranscodeType> load(File file)
    {
        return (GlideRequestBuilder<TranscodeType>) super.load(file);
    }

@Override
    public GlideRequestBuilder<TranscodeType> load(Integer integer)
    {
        return (GlideRequestBuilder<TranscodeType>) super.load(integer);
    }

/**
 * Catch-all for models without a typed overload; an unsupported model is not rejected here but
 * fails when the request runs.
 */
@Override
    public GlideRequestBuilder<TranscodeType> load(Object model)
    {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

@Override
    public GlideRequestBuilder<TranscodeType> load(String string)
    {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }

@Override
    public GlideRequestBuilder<TranscodeType> load(URL url)
    {
        return (GlideRequestBuilder<TranscodeType>) super.load(url);
    }

@Override
    public GlideRequestBuilder<TranscodeType> load(byte bytes[])
    {
        return (GlideRequestBuilder<TranscodeType>) super.load(bytes);
    }

/**
 * After lock, further option changes on the parent throw, so lock belongs at the end of a chain;
 * autoClone is the alternative that lets changes continue on copies.
 */
@Override
    public GlideRequestBuilder<TranscodeType> lock()
    {
        return (GlideRequestBuilder<TranscodeType>) super.lock();
    }

/**
 * With true, the request fails instead of fetching from the source when no cache holds the result.
 */
@Override
    public GlideRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean flag)
    {
        return (GlideRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

/**
 * The optional variants apply the transformation only to resource types that support it and skip
 * the others instead of failing, unlike centerCrop and the other required forms.
 */
@Override
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop()
    {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

@Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside()
    {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

@Override
    public GlideRequestBuilder<TranscodeType> optionalCircleCrop()
    {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

@Override
    public GlideRequestBuilder<TranscodeType> optionalFitCenter()
    {
        return (GlideRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

@Override
    public GlideRequestBuilder<TranscodeType> optionalTransform(Transformation transformation)
    {
        return (GlideRequestBuilder<TranscodeType>) super.optionalTransform(transformation);
    }

@Override
    public GlideRequestBuilder<TranscodeType> optionalTransform(Class resourceClass, Transformation transformation)
    {
        return (GlideRequestBuilder<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

/**
 * Uses one value for both sides, so override(100) is the same as override(100, 100).
 */
@Override
    public GlideRequestBuilder<TranscodeType> override(int size)
    {
        return (GlideRequestBuilder<TranscodeType>) super.override(size);
    }

/**
 * Sets the target size in pixels, used in place of the size measured from the target view.
 */
@Override
    public GlideRequestBuilder<TranscodeType> override(int width, int height)
    {
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }

@Override
    public GlideRequestBuilder<TranscodeType> placeholder(int resourceId)
    {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

/**
 * Shown in the target while the load is running, not when it fails; error and fallback cover those
 * cases.
 */
@Override
    public GlideRequestBuilder<TranscodeType> placeholder(Drawable drawable)
    {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

@Override
    public GlideRequestBuilder<TranscodeType> priority(Priority priority)
    {
        return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
    }

@Override
    public GlideRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener)
    {
        return (GlideRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

/**
 * The raw Option accepts any value at compile time, so the value's type must match what the option
 * expects.
 */
@Override
    public GlideRequestBuilder<TranscodeType> set(Option option, Object value)
    {
        return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
    }

/**
 * Merges options: anything set in requestOptions overwrites the same setting here, and settings it
 * leaves unset keep their current values.
 */
@Override
    public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions requestOptions)
    {
        return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

/**
 * The key becomes part of the cache key, so changing it makes earlier cached results miss and
 * forces a fresh load.
 */
@Override
    public GlideRequestBuilder<TranscodeType> signature(Key key)
    {
        return (GlideRequestBuilder<TranscodeType>) super.signature(key);
    }

/**
 * Scales the target size; for example, 0.5 with a 200x100 target loads at 100x50.
 */
@Override
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(float value)
    {
        return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(value);
    }

@Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean flag)
    {
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(flag);
    }

/**
 * From here on, each option call returns a modified copy and leaves this builder as it was, which
 * is why the casts must also accept clones.
 */
@Override
    public GlideRequestBuilder<TranscodeType> autoClone()
    {
        return (GlideRequestBuilder<TranscodeType>) super.autoClone();
    }

@Override
    public GlideRequestBuilder<TranscodeType> theme(android.content.res.Resources.Theme theme)
    {
        return (GlideRequestBuilder<TranscodeType>) super.theme(theme);
    }

/**
 * Also loads the same model at a fraction of the size as a preview; 0.25 gives a quarter-size
 * thumbnail shown until the full result arrives.
 */
@Override
    public GlideRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier)
    {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

/**
 * Uses a separately configured request as the thumbnail, so the preview can have its own model and
 * options.
 */
@Override
    public GlideRequestBuilder<TranscodeType> thumbnail(RequestBuilder requestBuilder)
    {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(requestBuilder);
    }

@Override
    public GlideRequestBuilder<TranscodeType> centerCrop()
    {
        return (GlideRequestBuilder<TranscodeType>) super.centerCrop();
    }

@Override
    public GlideRequestBuilder<TranscodeType> thumbnail(List list)
    {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(list);
    }

@Override
    public GlideRequestBuilder<TranscodeType> centerInside()
    {
        return (GlideRequestBuilder<TranscodeType>) super.centerInside();
    }

@Override
    public final GlideRequestBuilder<TranscodeType> thumbnail(RequestBuilder... thumbnails)
    {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(thumbnails);
    }

@Override
    public GlideRequestBuilder<TranscodeType> circleCrop()
    {
        return (GlideRequestBuilder<TranscodeType>) super.circleCrop();
    }

@Override
    public GlideRequestBuilder<TranscodeType> timeout(int timeoutMs)
    {
        return (GlideRequestBuilder<TranscodeType>) super.timeout(timeoutMs);
    }

/**
 * Returns an independent copy whose runtime type is still GlideRequestBuilder, so this cast cannot
 * fail.
 */
@Override
    public GlideRequestBuilder<TranscodeType> clone()
    {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

@Override
    public GlideRequestBuilder<TranscodeType> transform(Transformation transformation)
    {
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
    }

/**
 * Limits decoding to the given resource class before the result is transcoded to TranscodeType.
 */
@Override
    public GlideRequestBuilder<TranscodeType> decode(Class resourceClass)
    {
        return (GlideRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

@Override
    public GlideRequestBuilder<TranscodeType> transform(Class resourceClass, Transformation transformation)
    {
        return (GlideRequestBuilder<TranscodeType>) super.transform(resourceClass, transformation);
    }

@Override
    public GlideRequestBuilder<TranscodeType> disallowHardwareConfig()
    {
        return (GlideRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
    }

/**
 * Combines the transformations into one, applied in the order given.
 */
@Override
    public GlideRequestBuilder<TranscodeType> transform(Transformation... transformations)
    {
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformations);
    }

@Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy)
    {
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

@Override
    public GlideRequestBuilder<TranscodeType> transforms(Transformation... transformations)
    {
        return (GlideRequestBuilder<TranscodeType>) super.transforms(transformations);
    }

/**
 * Turns off the transition animation when the result is shown.
 */
@Override
    public GlideRequestBuilder<TranscodeType> dontAnimate()
    {
        return (GlideRequestBuilder<TranscodeType>) super.dontAnimate();
    }

@Override
    public GlideRequestBuilder<TranscodeType> transition(TransitionOptions transitionOptions)
    {
        return (GlideRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

/**
 * Removes transformations, including ones added by earlier calls in the same chain.
 */
@Override
    public GlideRequestBuilder<TranscodeType> dontTransform()
    {
        return (GlideRequestBuilder<TranscodeType>) super.dontTransform();
    }

@Override
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean flag)
    {
        return (GlideRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }

@Override
    public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy downsampleStrategy)
    {
        return (GlideRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

@Override
    public GlideRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag)
    {
        return (GlideRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

/**
 * Sets the format and, with encodeQuality, the 0–100 quality used when bitmaps are written to the
 * disk cache.
 */
@Override
    public GlideRequestBuilder<TranscodeType> encodeFormat(android.graphics.Bitmap.CompressFormat compressFormat)
    {
        return (GlideRequestBuilder<TranscodeType>) super.encodeFormat(compressFormat);
    }

@Override
    public GlideRequestBuilder<TranscodeType> encodeQuality(int quality)
    {
        return (GlideRequestBuilder<TranscodeType>) super.encodeQuality(quality);
    }

@Override
    public GlideRequestBuilder<TranscodeType> error(int resourceId)
    {
        return (GlideRequestBuilder<TranscodeType>) super.error(resourceId);
    }

@Override
    public GlideRequestBuilder<TranscodeType> error(Drawable drawable)
    {
        return (GlideRequestBuilder<TranscodeType>) super.error(drawable);
    }

/**
 * Starts this whole second request only when the primary one fails; it can have its own model and
 * options.
 */
@Override
    public GlideRequestBuilder<TranscodeType> error(RequestBuilder requestBuilder)
    {
        return (GlideRequestBuilder<TranscodeType>) super.error(requestBuilder);
    }

/**
 * Loads the given model with this builder's options when the primary request fails.
 */
@Override
    public GlideRequestBuilder<TranscodeType> error(Object model)
    {
        return (GlideRequestBuilder<TranscodeType>) super.error(model);
    }

/**
 * Shown when the model is null, which is a different case from a failed load handled by error.
 */
@Override
    public GlideRequestBuilder<TranscodeType> fallback(int resourceId)
    {
        return (GlideRequestBuilder<TranscodeType>) super.fallback(resourceId);
    }

@Override
    public GlideRequestBuilder<TranscodeType> fallback(Drawable drawable)
    {
        return (GlideRequestBuilder<TranscodeType>) super.fallback(drawable);
    }

@Override
    public GlideRequestBuilder<TranscodeType> fitCenter()
    {
        return (GlideRequestBuilder<TranscodeType>) super.fitCenter();
    }

    /**
     * Copies the other builder's state under a new resource class; getDownloadOnlyRequest uses it.
     */
    GlideRequestBuilder(Class resourceClass, RequestBuilder requestBuilder)
    {
        super(resourceClass, requestBuilder);
    }

    /**
     * Used by GlideRequestManager.as to start a fresh builder bound to that manager and context.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class resourceClass, Context context)
    {
        super(glide, requestManager, resourceClass, context);
    }
}
