/*
 * Creates the view model through its no-argument constructor, and its fields are assigned
 * separately.
 */
package app.offer.timer;

import dagger.internal.Factory;

public abstract class OfferTimerViewModelFactory implements Factory<OfferTimerViewModel> {

  public static OfferTimerViewModel newInstance() {
    return new OfferTimerViewModel();
  }

}
