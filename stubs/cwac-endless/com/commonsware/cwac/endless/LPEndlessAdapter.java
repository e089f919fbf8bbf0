// Stand-in for cwac-endless (the app's LPEndlessAdapter variant): wraps a list adapter and, when its last row shows,
// loads the next batch with cacheInBackground off the main thread, then appends it with appendCachedData.
package com.commonsware.cwac.endless;

import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LPEndlessAdapter extends BaseAdapter {
    public final AtomicBoolean is1stCall = new AtomicBoolean(true);
    public final AtomicBoolean fromPull = new AtomicBoolean(false);
    private final ListAdapter wrapped;
    private final int pendingResource;
    private volatile boolean keepOnAppending = true;
    private volatile boolean fromTop;
    private View pendingView;

    public LPEndlessAdapter(ListAdapter wrapped, int pendingResource) {
        this.wrapped = wrapped;
        this.pendingResource = pendingResource;
        wrapped.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    public abstract boolean cacheInBackground();

    public abstract void appendCachedData();

    public void prepareAppendTask() {
    }

    protected void cleanUpAppendTask() {
    }

    protected ListAdapter getWrappedAdapter() {
        return wrapped;
    }

    public ListAdapter getAdapter() {
        return wrapped;
    }

    public void setKeepOnAppending(boolean keepOnAppending) {
        this.keepOnAppending = keepOnAppending;
    }

    public void setFromTop(boolean fromTop) {
        this.fromTop = fromTop;
    }

    public boolean getFromTop() {
        return fromTop;
    }

    public void onDataReady() {
        pendingView = null;
        notifyDataSetChanged();
    }

    protected View getPendingView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(pendingResource, parent, false);
    }

    @Override
    public int getCount() {
        return wrapped.getCount() + (keepOnAppending ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return position < wrapped.getCount() ? wrapped.getItem(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position < wrapped.getCount() ? wrapped.getItemId(position) : -1;
    }

    @Override
    public int getViewTypeCount() {
        return wrapped.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < wrapped.getCount() ? wrapped.getItemViewType(position) : IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return position < wrapped.getCount() && wrapped.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < wrapped.getCount()) return wrapped.getView(position, convertView, parent);
        if (pendingView == null) {
            pendingView = getPendingView(parent);
            prepareAppendTask();
            // Unlike cwac-endless, whose append task catches an exception from cacheInBackground
            // and hands it to onException, this thread catches nothing. A throw ends the thread
            // before the main-thread step is posted, so appendCachedData, cleanUpAppendTask and
            // onDataReady never run. pendingView then stays set, and no later getView call starts
            // another load.
            new Thread(() -> {
                boolean keep = cacheInBackground();
                new Handler(Looper.getMainLooper()).post(() -> {
                    setKeepOnAppending(keep);
                    appendCachedData();
                    cleanUpAppendTask();
                    onDataReady();
                });
            }).start();
        }
        return pendingView;
    }
}
