/*
 * Dagger factory that creates a TagLoader with no constructor arguments.
 */
package app.tag;

import dagger.internal.Factory;

public abstract class TagLoaderFactory implements Factory<TagLoader> {
    public static TagLoader create() {
        return new TagLoader();
    }
}
