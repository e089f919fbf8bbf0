/*
 * Builds a GiftsAdapter whose imageLoader stays unset until GiftsAdapterInjector assigns it.
 */
package app.ui.streamers;

import android.content.Context;

import app.model.PhotoKey;

import java.util.ArrayList;

public abstract class GiftsAdapterFactory {

  public static GiftsAdapter createGiftsAdapter(ArrayList<PhotoKey> gifts,
      GiftsAdapter.GiftClickListener listener, Context context) {
    return new GiftsAdapter(gifts, listener, context);
  }
}
