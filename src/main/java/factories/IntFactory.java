package factories;

import app.profile2.CityAutocompleteAdapter;

public interface IntFactory {
    /**
     * Builds a CityAutocompleteAdapter for the given int section type.
     */
    CityAutocompleteAdapter create(int type);

    default CityAutocompleteAdapter createAdapter(int position) {
        return create(position);
    }
}
