package factories;

import app.profile2.CityAutocompleteAdapter;

public interface IntFactory {
    CityAutocompleteAdapter create(int position);

    default CityAutocompleteAdapter createAdapter(int position) {
        return create(position);
    }
}
