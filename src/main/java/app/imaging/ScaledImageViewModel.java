package app.imaging;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.di.TaskExecutor;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import ru.zendavex.viewmodels.Event;

/** Scaled Image View Model */
@HiltViewModel  
public class ScaledImageViewModel extends ViewModel {
    //Injected executor for background work
    @Inject public TaskExecutor executor;
    //Bitmap as a live data event
    private final MutableLiveData<Event<Pair<String, Bitmap>>> mutableBitmap = new MutableLiveData<>();
    /**
     * Read-only views of the mutable sources. Each Event carries the request path so observers can
     * match a result to its request.
     */
    public LiveData<Event<Pair<String, Bitmap>>> bitmap = mutableBitmap;
    //Failure as a live data event
    private final MutableLiveData<Event<Pair<String, Boolean>>> mutableFailure = new MutableLiveData<>();
    public LiveData<Event<Pair<String, Boolean>>> failure = mutableFailure;
    //Text as a live data event
    private final MutableLiveData<Event<Pair<String, String>>> mutableText = new MutableLiveData<>();
    public LiveData<Event<Pair<String, String>>> text = mutableText;
	
    @Inject public ScaledImageViewModel() {}

    /** Scale bitmap and post result to the UI */
    private void scaleAndPost(Bitmap bitmap, int newWidth, int newHeight, String path) {
        Bitmap scaledBitmap;
        try {
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
        } catch (OutOfMemoryError error) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch; the
            // general catch below would miss it.
            FirebaseCrashlytics.getInstance().recordException(error);
            System.gc();
            postFailure(path);
            return;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            postFailure(path);
            return;
        }

        // postValue is used because this runs on the executor thread; observers receive the value
        // on the main thread.
        mutableBitmap.postValue(new Event<>(new Pair<>(path, scaledBitmap)));
    }
		
    /** Scale bitmap in the background and post result to the UI, in differents use cases (landscape vs portrait) */
    public void scaleImage(String path, Bitmap bitmap, int originalWidth, int originalHeight) {
        final int width;
        final int height;
        final float scaleFactor;
        // The original sizes only set the ratio. The longer side becomes 2000 px: 4000x3000
        // gives 2000x1500, 1000x3000 gives 666x2000, and a square gives 2000x2000. Smaller images
        // are scaled up. A 0x0 input yields NaN and then a size of 0, which createScaledBitmap
        // rejects, so it ends in postFailure.
        if (originalWidth > originalHeight) {
            //W - Max width, H - proportionally calculated
            scaleFactor = (float) originalHeight / originalWidth;
            width = 2000;
            height = (int) (width * scaleFactor);
        } else {
            //H - Max height, W - proportionally calculated
            scaleFactor = (float) originalWidth / originalHeight;
            Log.v("TEST", "scaleFactor:"+scaleFactor+" originalWidth:"+originalWidth+" originalHeight:"+originalHeight);
            height = 2000;
            width = (int) (height * scaleFactor);
            Log.v("TEST", "AFT scaleFactor:"+scaleFactor+" originalWidth:"+width+" originalHeight:"+height);
        }
        // Scaling runs on the injected executor, not the caller's thread; width and height are
        // captured as final values.
        executor.execute(() -> { this.scaleAndPost(bitmap, width, height, path); });
    }

    /** Post a pair of strings as an event to the UI */
    public void postPair(String s, String t) {
        mutableText.postValue(new Event<>(new Pair<>(s, t)));
    }

    /** Post Failure Result as an event to the UI */
    public void postFailure(String path) {
        // The failure event carries only the path; its Boolean is always TRUE.
        mutableFailure.postValue(new Event<>(new Pair<>(path, Boolean.TRUE)));
    }
}
