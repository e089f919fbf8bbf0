package app.createmaster.injection;

import dagger.MembersInjector;

import app.api.ServerApi;
import app.util.AppUtils;

import ru.zendavex.ui.activity.createmaster.BasePhotoActivity;

/**
 * Setters that accept any BasePhotoActivity and write its public fields directly: ServerApi into
 * settingsStore, AppUtils into fileNameGenerator.
 */
public abstract class CreateMasterBaseMembersInjector implements MembersInjector {
  public static void injectSession(BasePhotoActivity instance,
      ServerApi apiService) {
    instance.settingsStore = apiService;
  }

  public static void injectRepository(BasePhotoActivity instance,
      AppUtils preferences) {
    instance.fileNameGenerator = preferences;
  }
}
