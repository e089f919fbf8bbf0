/*
 * Static factory that builds a PushDeepLinkViewModel through its no-argument constructor, for the
 * dependency-injection graph.
 */
package ru.zendavex.viewmodels;

import dagger.internal.Factory;

public abstract class PushDeepLinkViewModel_Factory implements Factory<PushDeepLinkViewModel> {
    public static PushDeepLinkViewModel newInstance() {
        return new PushDeepLinkViewModel();
    }
}
