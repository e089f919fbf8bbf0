/*
 * Assigns the suggestion adapter into InterestsFragment's public field, so that field must stay
 * reachable from this package.
 */
package app.ui.fragments;

import dagger.MembersInjector;

import app.profile2.LocationAutocompleteAdapter;

public abstract class InterestsFragmentInjector implements MembersInjector<InterestsFragment> {

  public static void injectSuggestionAdapter(InterestsFragment instance,
      LocationAutocompleteAdapter suggestionAdapter) {
    instance.suggestionAdapter = suggestionAdapter;
  }
}
