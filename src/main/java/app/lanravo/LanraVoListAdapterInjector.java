package app.lanravo;

import dagger.MembersInjector;

import app.api.ServerApi;
import app.util.AppUtils;

import ru.zendavex.backend.image.ImageLoaderHelper;

/**
 * Field setters for LanraVoListAdapter. getView reads all three fields, so each must be set before
 * any row is bound.
 */
public abstract class LanraVoListAdapterInjector implements MembersInjector {
  public static void setLocationProvider(
      LanraVoListAdapter instance,
      ServerApi locationProvider) {
    instance.locationProvider = locationProvider;
  }

  public static void setPhotoLoader(
      LanraVoListAdapter instance,
      AppUtils photoLoader) {
    instance.photoLoader = photoLoader;
  }

  public static void setImageLoaderHelper(
      LanraVoListAdapter instance,
      ImageLoaderHelper imageLoaderHelper) {
    instance.imageLoaderHelper = imageLoaderHelper;
  }
}
