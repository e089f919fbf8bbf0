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
  public static void setServerApi(
      LanraVoListAdapter instance,
      ServerApi serverApi) {
    instance.serverApi = serverApi;
  }

  public static void setAppUtils(
      LanraVoListAdapter instance,
      AppUtils appUtils) {
    instance.appUtils = appUtils;
  }

  public static void setImageLoaderHelper(
      LanraVoListAdapter instance,
      ImageLoaderHelper imageLoaderHelper) {
    instance.imageLoaderHelper = imageLoaderHelper;
  }
}
