package app.createmaster.injection;

import dagger.MembersInjector;

import app.notify.PushNotificationHelper;

import ru.zendavex.ui.activity.createmaster.CreateMasterUploadMultiPhotoActivity;

/**
 * The only setter here; it writes the PushNotificationHelper into the activity's public
 * pushNotificationHelper field.
 */
public abstract class UploadMultiPhotoActivityMembersInjector implements MembersInjector {
  public static void injectPushNotificationHelper(CreateMasterUploadMultiPhotoActivity instance,
      PushNotificationHelper pushNotificationHelper) {
    instance.pushNotificationHelper = pushNotificationHelper;
  }
}
