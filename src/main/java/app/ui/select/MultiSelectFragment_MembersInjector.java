/*
 * Sets the FilterHelper that MultiSelectFragment uses to look up replacement labels for its
 * options.
 */
package app.ui.select;

import dagger.MembersInjector;

public abstract class MultiSelectFragment_MembersInjector implements MembersInjector<MultiSelectFragment> {
  public static void injectFilterHelper(MultiSelectFragment instance, FilterHelper filterHelper) {
    instance.filterHelper = filterHelper;
  }
}
