/*
 * Static setters, each copying one supplied dependency into the matching public field of a
 * CardBinder. bind dereferences all four fields, so each must be set before the first bind; the
 * order among them does not matter.
 */
package app.profile.cards;

import dagger.MembersInjector;

import app.api.ServerApi;
import app.catalog.RemoteConfigManager;
import app.event.ProfileTagsBuilder;

import ru.zendavex.backend.image.ImageLoaderHelper;

public abstract class CardBinderMembersInjector implements MembersInjector<CardBinder> {
  public static void injectRepository(CardBinder instance, ServerApi repository) {
    instance.repository = repository;
  }

  public static void injectRemoteConfigManager(CardBinder instance, RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }

  public static void injectImageLoader(CardBinder instance, ImageLoaderHelper imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectProfileTagsBuilder(CardBinder instance, ProfileTagsBuilder profileTagsBuilder) {
    instance.profileTagsBuilder = profileTagsBuilder;
  }
}
