/*
 * Makes Glide's RequestManager hand out GlideRequestBuilder instances and store its default
 * options as AppRequestOptions. The as method is the only place here that creates builders: it
 * passes this manager's glide instance and context to the builder's four-argument constructor. The
 * other as, download and load methods come from the parent and are only cast. Options that reach
 * setRequestOptions are converted there, so later builders inherit the app's options type. The
 * lifecycle passed to the constructor ties requests to the start and stop of a screen.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequestManager extends RequestManager
{

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context)
    {
        super(glide, lifecycle, treeNode, context);
    }

/**
 * The listener is attached to every request this manager starts from now on.
 */
@Override
    public GlideRequestManager addDefaultRequestListener(RequestListener requestListener)
    {
        return (GlideRequestManager) super.addDefaultRequestListener(requestListener);
    }

@Override
    public synchronized GlideRequestManager applyDefaultRequestOptions(RequestOptions requestOptions)
    {
        return (GlideRequestManager) super.applyDefaultRequestOptions(requestOptions);
    }

/**
 * The library's asBitmap, asDrawable, asFile, asGif, download and load methods all create their
 * builders through as, which is why the casts below to GlideRequestBuilder hold.
 */
@Override
    public GlideRequestBuilder as(Class resourceClass)
    {
        return new GlideRequestBuilder(glide, this, resourceClass, context);
    }

@Override
    public GlideRequestBuilder asBitmap()
    {
        return (GlideRequestBuilder) super.asBitmap();
    }

@Override
    public GlideRequestBuilder asDrawable()
    {
        return (GlideRequestBuilder) super.asDrawable();
    }

@Override
    public GlideRequestBuilder asFile()
    {
        return (GlideRequestBuilder) super.asFile();
    }

@Override
    public GlideRequestBuilder asGif()
    {
        return (GlideRequestBuilder) super.asGif();
    }

/**
 * Requests are cleared, not just paused, when the lifecycle stops.
 */
@Override
    public synchronized GlideRequestManager clearOnStop()
    {
        return (GlideRequestManager) super.clearOnStop();
    }

@Override
    public GlideRequestBuilder download(Object model)
    {
        return (GlideRequestBuilder) super.download(model);
    }

@Override
    public GlideRequestBuilder downloadOnly()
    {
        return (GlideRequestBuilder) super.downloadOnly();
    }

/**
 * Each load starts a drawable request through asDrawable and sets the model on it.
 */
@Override
    public GlideRequestBuilder load(Bitmap bitmap)
    {
        return (GlideRequestBuilder) super.load(bitmap);
    }

@Override
    public GlideRequestBuilder load(Drawable drawable)
    {
        return (GlideRequestBuilder) super.load(drawable);
    }

@Override
    public GlideRequestBuilder load(Uri uri)
    {
        return (GlideRequestBuilder) super.load(uri);
    }

@Override
    public GlideRequestBuilder load(File file)
    {
        return (GlideRequestBuilder) super.load(file);
    }

@Override
    public GlideRequestBuilder load(Integer integer)
    {
        return (GlideRequestBuilder) super.load(integer);
    }

@Override
    public GlideRequestBuilder load(Object model)
    {
        return (GlideRequestBuilder) super.load(model);
    }

@Override
    public GlideRequestBuilder load(String string)
    {
        return (GlideRequestBuilder) super.load(string);
    }

@Override
    public GlideRequestBuilder load(URL url)
    {
        return (GlideRequestBuilder) super.load(url);
    }

@Override
    public GlideRequestBuilder load(byte bytes[])
    {
        return (GlideRequestBuilder) super.load(bytes);
    }

    // Wraps plain options into the app's options type before storing them
@Override
    protected void setRequestOptions(RequestOptions requestOptions)
    {
        // The instanceof check stops an AppRequestOptions from being wrapped a second time; any
        // other options are copied onto a new AppRequestOptions by apply, so the stored value is
        // always that type.
        if(requestOptions instanceof AppRequestOptions)
            super.setRequestOptions(requestOptions);
        else
            super.setRequestOptions((new AppRequestOptions()).apply(requestOptions));
    }

/**
 * Replaces the defaults outright, whereas applyDefaultRequestOptions merges into them.
 */
@Override
    public synchronized GlideRequestManager setDefaultRequestOptions(RequestOptions requestOptions)
    {
        return (GlideRequestManager) super.setDefaultRequestOptions(requestOptions);
    }
}
