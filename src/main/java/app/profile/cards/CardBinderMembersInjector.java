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

  public static void injectTracker(CardBinder instance, RemoteConfigManager tracker) {
    instance.tracker = tracker;
  }

  public static void injectImageLoader(CardBinder instance, ImageLoaderHelper imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectResources(CardBinder instance, ProfileTagsBuilder resources) {
    instance.resources = resources;
  }
}
