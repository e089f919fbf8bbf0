/*
 * Supplies new LikesPageFragment instances for Dagger through a static method that calls the
 * fragment's no-argument constructor.
 */
package app.sympathy;

import dagger.internal.Factory;

public abstract class LikesPageFactory implements Factory<LikesPageFragment> {
    public static LikesPageFragment newInstance() {
        return new LikesPageFragment();
    }
}
