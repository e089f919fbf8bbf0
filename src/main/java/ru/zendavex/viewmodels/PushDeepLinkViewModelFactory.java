package ru.zendavex.viewmodels;

import dagger.internal.Factory;

public abstract class PushDeepLinkViewModelFactory implements Factory<PushDeepLinkViewModel> {
    public static PushDeepLinkViewModel newInstance() {
        return new PushDeepLinkViewModel();
    }
}
