/*
 * Assigns the main handler holder to the view model's public handler field, which the no-argument
 * factory leaves unset.
 */
package app.deferred;

import dagger.MembersInjector;

import app.util.MainHandlerHolder;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class DeferredRunnableViewModelInjector implements MembersInjector<DeferredRunnableViewModel> {
  public static void injectHandler(DeferredRunnableViewModel instance, MainHandlerHolder handler) {
    instance.handler = handler;
  }
}
