/*
 * Assigns the tag loader to the adapter's public field; filtering with three or more characters
 * needs this done first.
 */
package app.profile2;

import dagger.MembersInjector;

import app.tag.TagLoader;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class LocationAutocompleteAdapterInjector implements MembersInjector<LocationAutocompleteAdapter> {
  public static void injectLocationSource(LocationAutocompleteAdapter instance,
      TagLoader locationSource) {
    instance.locationSource = locationSource;
  }
}
