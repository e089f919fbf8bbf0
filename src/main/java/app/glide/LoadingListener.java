/*
 * Callbacks for an image load into a view: on start, on success with the drawable, and on cancel.
 */
package app.glide;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface LoadingListener {
	void onLoadingStarted(String url, View view);
	void onLoadingComplete(String url, View view, Drawable drawable);
	void onLoadingCancelled(String imageUri, View view);
}
