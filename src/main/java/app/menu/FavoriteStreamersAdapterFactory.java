/*
 * Builds a FavoriteStreamersAdapter from a Context, reading the avatar size once; its injected
 * fields stay unset.
 */
package app.menu;

import android.content.Context;

import dagger.internal.Factory;

@SuppressWarnings("unused")
public abstract class FavoriteStreamersAdapterFactory implements Factory<FavoriteStreamersAdapter> {

    public static FavoriteStreamersAdapter create(Context context){
        return new FavoriteStreamersAdapter(context);
    } 
}
