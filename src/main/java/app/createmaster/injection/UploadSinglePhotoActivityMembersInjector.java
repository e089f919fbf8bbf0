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
      ImageLoaderHelper platform) {
    instance.imageLoader = platform;
  }

  public static void injectImageCache(CreateMasterUploadSinglePhotoActivity instance,
      PushNotificationHelper platform) {
    instance.pushNotificationHelper = platform;
  }
}
