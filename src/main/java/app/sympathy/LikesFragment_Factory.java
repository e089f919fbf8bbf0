/*
 * Makes a plain LikesFragment through its no-argument constructor, leaving every injected field
 * empty.
 */
package app.sympathy;

import dagger.internal.Factory;

public abstract class LikesFragment_Factory implements Factory<LikesFragment> {
    public static LikesFragment createLikesFragment() {
        return new LikesFragment();
    }
}
