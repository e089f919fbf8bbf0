/*
 * Sets FilterHelper's navigator field, which its overlay-opening methods use without a null check.
 */
package app.ui.select;

import dagger.MembersInjector;

import app.navigation.FragmentNavigator;

public abstract class FilterHelper_MembersInjector implements MembersInjector<FilterHelper> {
  public static void injectFragmentNavigator(FilterHelper instance, FragmentNavigator fragmentNavigator) {
    instance.fragmentNavigator = fragmentNavigator;
  }
}
