package app.createmaster.injection;

import dagger.MembersInjector;

import app.api.ServerApi;
import app.util.AppUtils;

import ru.zendavex.ui.activity.createmaster.BasePhotoActivity;

/**
 * Setters that accept any BasePhotoActivity and write its public fields directly: ServerApi into
 * settingsStore, AppUtils into appUtils.
 */
public abstract class CreateMasterBaseMembersInjector implements MembersInjector {
  public static void injectSettingsStore(BasePhotoActivity instance,
      ServerApi settingsStore) {
    instance.settingsStore = settingsStore;
  }

  public static void injectAppUtils(BasePhotoActivity instance,
      AppUtils appUtils) {
    instance.appUtils = appUtils;
  }
}
