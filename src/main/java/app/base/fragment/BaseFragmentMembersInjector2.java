/*
 * Static setters that each write one dependency into the matching public field of a
 * BasePhotoUploadFragment: the server API, the utility object, the task executor and the loading
 * prompt. The class is abstract and holds only static methods, so callers use the setters directly
 * and never need an instance. Each setter is a plain assignment with no checks.
 */
package app.base.fragment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import app.api.ServerApi;
import app.solvedex.PhotoUploadPrompt;
import app.di.TaskExecutor;
import app.util.AppUtils;

public abstract class BaseFragmentMembersInjector2 implements MembersInjector<BasePhotoUploadFragment> {
  /**
   * The annotation names the exact field the setter fills, so it has to match the field as
   * declared in BasePhotoUploadFragment.
   */
  @InjectedFieldSignature("app.base.fragment.BasePhotoUploadFragment.photoRepository")
  public static void injectPhotoRepository(BasePhotoUploadFragment instance,
      ServerApi photoRepository) {
    instance.photoRepository = photoRepository;
  }

  @InjectedFieldSignature("app.base.fragment.BasePhotoUploadFragment.fileUtils")
  public static void injectFileUtils(BasePhotoUploadFragment instance, AppUtils fileUtils) {
    instance.fileUtils = fileUtils;
  }

  @InjectedFieldSignature("app.base.fragment.BasePhotoUploadFragment.taskRunner")
  public static void injectTaskRunner(BasePhotoUploadFragment instance,
      TaskExecutor taskRunner) {
    instance.taskRunner = taskRunner;
  }

  @InjectedFieldSignature("app.base.fragment.BasePhotoUploadFragment.loadingController")
  public static void injectLoadingController(BasePhotoUploadFragment instance,
      PhotoUploadPrompt loadingController) {
    instance.loadingController = loadingController;
  }
}
