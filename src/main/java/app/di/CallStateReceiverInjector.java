package app.di;

import dagger.MembersInjector;

import app.event.BackStackNavigator;

import ru.zendavex.app.CallStateReceiver;

public abstract class CallStateReceiverInjector implements MembersInjector<CallStateReceiver> {
  public static void injectStateHelper(CallStateReceiver receiver, BackStackNavigator stateHelper) {
    // This writes the field directly from another package, so fragmentRegistry must stay public.
    receiver.fragmentRegistry = stateHelper;
  }
}
