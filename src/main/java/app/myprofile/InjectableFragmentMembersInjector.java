/*
 * Static setters that each assign one dependency straight onto a field of an InjectableFragment.
 * The class is abstract and has no instance members, so the methods are called without an
 * instance. Each setter overwrites its field, so calling it again replaces the earlier value.
 */
package app.myprofile;

import app.api.ServerApi;
import app.di.TaskExecutor;
import app.event.ProfileTagsBuilder;
import app.event.SessionManager;
import app.profile.photos2.UserPhotoPagerAdapter;

import dagger.MembersInjector;

/**
 * Static setters for InjectableFragment's injected fields.
 */
public abstract class InjectableFragmentMembersInjector implements MembersInjector<InjectableFragment> {
  public static void injectSessionManager(InjectableFragment instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectTaskExecutor(InjectableFragment instance, TaskExecutor taskExecutor) {
    instance.taskExecutor = taskExecutor;
  }

  public static void injectServerApi(InjectableFragment instance, ServerApi serverApi) {
    instance.serverApi = serverApi;
  }

  public static void injectProfileTagsBuilder(InjectableFragment instance, ProfileTagsBuilder tagsBuilder) {
    instance.tagsBuilder = tagsBuilder;
  }

  /**
   * The adapter reference is stored as given, so the fragment uses the same adapter instance the
   * caller passed in.
   */
  public static void injectPhotoPagerAdapter(InjectableFragment instance, UserPhotoPagerAdapter photoPagerAdapter) {
    instance.photoPagerAdapter = photoPagerAdapter;
  }
}
