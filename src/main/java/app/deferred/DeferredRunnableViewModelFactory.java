/*
 * Builds the deferred-runnable view model with no arguments; member injection fills the handler
 * field separately.
 */
package app.deferred;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class DeferredRunnableViewModelFactory implements Factory<DeferredRunnableViewModel> {
  public static DeferredRunnableViewModel create() {
    return new DeferredRunnableViewModel();
  }
}
