/*
 * Backs a filterable city dropdown. A fixed list of fifteen locations serves short input, and
 * longer input triggers a lookup through a geo loader built from the constructor's range.
 * performFiltering caches the fetched list and the last long query in fields. publishResults swaps
 * the shown list, which getCount, getItem and getView read and which starts empty.
 */
package app.profile2;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.zendavex.app.R;

import app.factory2.ListFactory;
import app.geo.GeoLoader;
import app.location.City;
import app.location.Country;
import app.location.Location2;
import app.location.Region;

public class CityAutocompleteAdapter extends BaseAdapter implements Filterable {

    GeoLoader locationSource;

    private ArrayList<Location2> allLocations = new ArrayList<>();
    {
        // Row i here pairs with row i of cityNames, and its three ints become the country, region
        // and city ids, so both arrays must keep the same length and order.
        int[][] codeRanges = {
                {3159, 4312, 4400},
                {3159, 4925, 4962},
                {3159, 5080, 5106},
                {3159, 4528, 4549},
                {3159, 3563, 3612},
                {3159, 5246, 5269},
                {3159, 4891, 4917},
                {3159, 5507, 5539},
                {3159, 4561, 4580},
                {3159, 4800, 4848},
                {3159, 3296, 3345},
                {3159, 4105, 4149},
                {3159, 4689, 4720},
                {3159, 3468, 3472},
                {3159, 3529, 3538},
        };
        String[][] cityNames = {
                {"Россия", "Москва"},
                {"Россия", "Санкт-Петербург"},
                {"Россия", "Екатеринбург"},
                {"Россия", "Новосибирск"},
                {"Россия", "Нижний Новгород"},
                {"Россия", "Казань"},
                {"Россия", "Самара"},
                {"Россия", "Челябинск"},
                {"Россия", "Омск"},
                {"Россия", "Ростов-на-Дону"},
                {"Россия", "Уфа"},
                {"Россия", "Красноярск"},
                {"Россия", "Пермь"},
                {"Россия", "Волгоград"},
                {"Россия", "Воронеж"},
        };
        for (int i = 0; i < codeRanges.length; i++) {
            Country country = new Country(codeRanges[i][0]);
            country.setName(cityNames[i][0]);
            Region region = new Region(codeRanges[i][1]);
            region.setName(cityNames[i][0]);
            City city = new City(codeRanges[i][2]);
            city.setName(cityNames[i][1]);
            allLocations.add(new Location2(country, region, city));
        }
    }

    private List<Location2> filteredLocations = new ArrayList<>();
    /**
     * Holds the result of the last source lookup; null forces the next input of three or more
     * characters to query again.
     */
    private List<Location2> searchedLocations;
    /**
     * Holds the lowercased, trimmed input from the last pass with more than two characters, which
     * decides whether the cache still applies.
     */
    private String prevSearchString = "";

    public CityAutocompleteAdapter(int searchRange, ListFactory listFactory) {
        this.locationSource = listFactory.create(searchRange);
    }

    @Override
    public int getCount() {
        return filteredLocations.size();
    }

    @Override
    public Location2 getItem(int index) {
        return filteredLocations.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_autocompletion, parent, false);

        ((TextView) view.findViewById(R.id.text1)).setText(getItem(position).toString());
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<Location2> searchResults = new ArrayList<>();

                Log.v("TEST", "constraint:"+constraint+" prevSearchString:"+prevSearchString+(searchedLocations != null ? "searchedLocations:"+searchedLocations.size() : "searchedLocations null!"));
                if (constraint != null) {
                    String prospectString = constraint.toString().trim().toLowerCase();
                    // A lookup happens when the trimmed input has three or more characters and
                    // either nothing is cached or the previous long input does not begin with the
                    // same three: mos fetches, mosk reuses that cache, and kaz fetches again.
                    if (prospectString.length() > 2 && (searchedLocations == null || !prevSearchString.startsWith(prospectString.substring(0, 3)))) {
                        // Only the first three characters of the trimmed constraint reach the source.
                        // Later characters only filter locally.
                        locationSource.setQuery(constraint.toString().trim().substring(0, 3));
                        // This runs on the filter's worker thread, so a slow fetch does not block
                        // the UI thread; an empty answer is cached too.
                        searchedLocations = locationSource.fetchGeo(null);
                        searchResults = searchedLocations;
                    } else if (searchedLocations != null && constraint.length() > 1 && searchedLocations.size() > 0) {
                        // Reached when the cache is non-empty and the raw constraint, spaces
                        // included, has at least two characters.
                        searchResults = searchedLocations;
                    } else if (searchedLocations == null || constraint.length() < 3)
                        searchResults = allLocations;
                    // If no branch above matched, as with an empty cached lookup and three or more
                    // typed characters, searchResults stays empty.
                    if (prospectString.length() == 0)
                        searchedLocations = null; // reset the search

                    // Shorter input leaves the earlier value in place, so a return to three
                    // characters compares against it.
                    if(prospectString.length() > 2) prevSearchString = prospectString;
                    // This fresh local list shadows the field; the shown list changes only in
                    // publishResults on the UI thread.
                    List<Location2> filteredLocations = new ArrayList<>();
                    for (Location2 location : searchResults) {
                        // Keeps entries that start with the whole lowercased input, not only the
                        // three characters sent to the source.
                        if (location.startsWithIgnoreCase(prospectString)) filteredLocations.add(location);
                    }
                    results.values = filteredLocations;
                    results.count = filteredLocations.size();
                } else
                    searchedLocations = null; // reset the search
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override protected void publishResults(CharSequence constraint, FilterResults results) {
                // On zero matches the previous list stays in place and the adapter is only marked
                // invalid.
                if (results != null && results.count > 0) {
                    filteredLocations = (List<Location2>) results.values;
                    notifyDataSetChanged();
                } else
                    notifyDataSetInvalidated();
            }
        };
    }
}
