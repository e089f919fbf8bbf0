/*
 * A Dagger members-injector helper whose static method writes a CatalogLoader directly into the
 * catalogLoader field of a VerifyPhotoActivity.
 */
package ru.zendavex.ui.activity.createmaster;

import dagger.MembersInjector;

import app.catalog.CatalogLoader;

public abstract class VerifyPhotoActivityInjector implements MembersInjector<VerifyPhotoActivity> {

    public static void injectCatalogLoader(VerifyPhotoActivity instance, CatalogLoader catalogLoader) {
        instance.catalogLoader = catalogLoader;
    }

}
