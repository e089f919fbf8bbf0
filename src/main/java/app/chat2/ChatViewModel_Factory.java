/*
 * Factory helper that builds ChatViewModel with its no-argument constructor; its fields are
 * injected separately.
 */
package app.chat2;

import dagger.internal.Factory;

public abstract class ChatViewModel_Factory implements Factory {

  public static ChatViewModel newInstance() {
    return new ChatViewModel();
  }
}
