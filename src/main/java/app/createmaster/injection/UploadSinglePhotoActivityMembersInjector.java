package app.createmaster.injection;

import dagger.MembersInjector;

import app.notify.PushNotificationHelper;

import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.ui.activity.createmaster.CreateMasterUploadSinglePhotoActivity;

/**
 * Setters that write straight into public fields of the activity: ImageLoaderHelper into
 * imageLoader and PushNotificationHelper into pushNotificationHelper.
 */
public abstract class UploadSinglePhotoActivityMembersInjector implements MembersInjector {
  public static void injectImageLoader(CreateMasterUploadSinglePhotoActivity instance,
      ImageLoaderHelper imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectPushNotificationHelper(CreateMasterUploadSinglePhotoActivity instance,
      PushNotificationHelper pushNotificationHelper) {
    instance.pushNotificationHelper = pushNotificationHelper;
  }
}
