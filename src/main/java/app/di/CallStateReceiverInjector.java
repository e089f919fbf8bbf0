/*
 * Provides a static member-injection setter that stores a BackStackNavigator in the receiver's
 * fragmentRegistry field.
 */
package app.di;

import dagger.MembersInjector;

import app.event.BackStackNavigator;

import ru.zendavex.app.CallStateReceiver;

public abstract class CallStateReceiverInjector implements MembersInjector<CallStateReceiver> {
  public static void injectFragmentRegistry(CallStateReceiver receiver, BackStackNavigator fragmentRegistry) {
    receiver.fragmentRegistry = fragmentRegistry;
  }
}
