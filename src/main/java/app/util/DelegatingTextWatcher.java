package app.util;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import analytics.AnalyticsTracker;

/** 
 * Delegating Text Watcher handles afterTextChanged & logs an analytics event once
 * @see TextWatcher
 * @see AnalyticsTracker
 */
public class DelegatingTextWatcher implements TextWatcher {
    //Text Watcher the events are passed on to
    TextWatcher delegate;
    //Tracker used to log the event
    AnalyticsTracker tracker;
    //Key as an event name
    String key;
    //Identify if is tracked
    protected boolean tracked = false;
    /**
     * Sent with the logged event; null unless the constructor taking extras is used.
     */
    Bundle extras;
	
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (delegate != null) delegate.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (delegate != null) delegate.onTextChanged(s, start, before, count);
    }
	
    /** Track afterTextChanged */
    @Override
    public void afterTextChanged(Editable editable) {
        // The delegate is called first, so its handling finishes before the event is logged.
        if (delegate != null) delegate.afterTextChanged(editable);
	//Track only once, and only if key is set
        if (tracker != null && !tracked && !TextUtils.isEmpty(key)) {
            // tracked is set only after logEventAll returns, so if the call throws, the next text
            // change logs again.
            tracker.logEventAll(key, extras);
            tracked = true;
        }
    }
    
    /**
     * With no arguments nothing is forwarded or logged until the fields are set, since delegate,
     * key and tracker stay null.
     */
    public DelegatingTextWatcher() {};
    
    public DelegatingTextWatcher(TextWatcher delegate, String key, AnalyticsTracker tracker) {
        this.delegate = delegate;
        this.key = key;
        this.tracker = tracker;
    }
	
    /**
     * There is no delegate here, so this watcher only logs the one-time event.
     */
    public DelegatingTextWatcher(String key, AnalyticsTracker tracker) {
        this.key = key;
        this.tracker = tracker;
    }
	
    /**
     * This constructor sets no tracker, so afterTextChanged never logs unless tracker is assigned
     * later.
     */
    public DelegatingTextWatcher(TextWatcher delegate, String key, Bundle extras) {
        this.delegate = delegate;
        this.key = key;
        this.extras = extras;
    }
}
