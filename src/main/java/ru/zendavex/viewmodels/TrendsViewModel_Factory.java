/*
 * Static factory that creates TrendsViewModel through its empty constructor; its injected fields
 * are set separately.
 */
package ru.zendavex.viewmodels;

import dagger.internal.Factory;

public abstract class TrendsViewModel_Factory implements Factory<TrendsViewModel> {
    public static TrendsViewModel newInstance() {
        return new TrendsViewModel();
    }
}
