package stickers;

import app.event.SessionManager;

import dagger.MembersInjector;

public abstract class StickerSetListFragmentInjector implements MembersInjector<StickerSetListFragment> {
  public static void injectDataLoader(StickerSetListFragment instance, SessionManager dataLoader) {
    instance.dataLoader = dataLoader;
  }
}
