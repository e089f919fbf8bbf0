/*
 * Static helper that assigns the given session manager to StickerSetListFragment's public injected
 * field.
 */
package stickers;

import app.event.SessionManager;

import dagger.MembersInjector;

public abstract class StickerSetListFragmentInjector implements MembersInjector<StickerSetListFragment> {
  public static void injectSessionManager(StickerSetListFragment instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
