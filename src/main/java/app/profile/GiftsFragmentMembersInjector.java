/*
 * Static helpers that store each dependency straight into the matching public injected field of
 * MyGiftsFragment, one field per method, with no null check.
 */
package app.profile;

import dagger.MembersInjector;

import app.factory2.NamedFactory;
import factories.DiffCallbackFactory;

public abstract class GiftsFragmentMembersInjector implements MembersInjector<MyGiftsFragment> {

    public static void injectRepository(MyGiftsFragment instance, NamedFactory repository) {
        instance.repository = repository;
    }

    public static void injectPagerAdapterFactory(MyGiftsFragment instance, DiffCallbackFactory pagerAdapterFactory) {
        instance.pagerAdapterFactory = pagerAdapterFactory;
    }
}
