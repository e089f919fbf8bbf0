/*
 * Builds a bare DrawerAdapter from a Context; its injected fields stay null until set separately.
 */
package app.menu;

import android.content.Context;

import dagger.internal.Factory;

@SuppressWarnings("unused")
public abstract class DrawerAdapterFactory implements Factory<DrawerAdapter> {

    public static DrawerAdapter create(Context context){
        return new DrawerAdapter(context);
    } 
}
