/*
 * Creates the location adapter with no arguments; member injection assigns its tag loader
 * afterwards.
 */
package app.profile2;

import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public abstract class LocationAutocompleteAdapterFactory implements Factory<LocationAutocompleteAdapter> {
  public static LocationAutocompleteAdapter create() {
    return new LocationAutocompleteAdapter();
  }
}
