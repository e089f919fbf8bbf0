package app.createmaster.injection;

import dagger.MembersInjector;

import app.notify.PushNotificationHelper;

import ru.zendavex.ui.activity.createmaster.CreateMasterUploadMultiPhotoActivity;

/**
 * The only setter here; it writes the PushNotificationHelper into the activity's public uploadFlow
 * field.
 */
public abstract class UploadMultiPhotoActivityMembersInjector implements MembersInjector {
  public static void injectImageCache(CreateMasterUploadMultiPhotoActivity instance,
      PushNotificationHelper platform) {
    instance.pushNotificationHelper = platform;
  }
}
