/*
 * Backs a filterable category dropdown. Input of three or more characters queries an injected tag
 * loader with its first three characters, and later keystrokes narrow that cached answer locally.
 * performFiltering keeps the cache and the last long query in fields, and publishResults replaces
 * the shown items only when something matched. There is no fixed fallback list, so short input
 * with nothing cached yields no rows.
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

import app.category.Category;

import app.tag.TagLoader;

import java.util.ArrayList;
import java.util.List;

import ru.zendavex.app.R;

public class LocationAutocompleteAdapter extends BaseAdapter implements Filterable {

    /**
     * Filled by the member injector; it must be set before any filter pass with three or more
     * characters.
     */
    public TagLoader locationSource;

    private List<Category> items = new ArrayList<>();
    /**
     * Holds the last lookup result, reused while new input begins with the same three lowercased
     * characters as the previous long input; null forces a fresh lookup.
     */
    private List<Category> searchedLocations;
    private String prevSearchString = "";

    public LocationAutocompleteAdapter() {
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Category getItem(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_autocompletion, parent, false);

        ((TextView) view.findViewById(R.id.text1)).setText(getItem(position).getName());
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<Category> searchResults = new ArrayList<>();

                Log.v("TEST", "constraint:"+constraint+" prevSearchString:"+prevSearchString+(searchedLocations != null ? "searchedLocations:"+searchedLocations.size() : "searchedLocations null!"));
                if (constraint != null) {
                    String prospectString = constraint.toString().trim().toLowerCase();
                    if (prospectString.length() > 2 && (searchedLocations == null || !prevSearchString.startsWith(prospectString.substring(0, 3)))) {
                        // Only the first three characters of the trimmed constraint go to the source.
                        // Any later characters only filter locally.
                        locationSource.setQuery(constraint.toString().trim().substring(0, 3));
                        // Called on the filter's worker thread; an empty result is cached, and at
                        // three or more characters it then yields no rows.
                        searchedLocations = locationSource.loadTags(null);
                        searchResults = searchedLocations;
                    } else if (searchedLocations != null && constraint.length() > 1 && searchedLocations.size() > 0) {
                        // Needs a non-empty cache and a raw constraint, spaces included, of at
                        // least two characters; otherwise searchResults stays empty.
                        searchResults = searchedLocations;
                    }
                    if (prospectString.length() == 0)
                        searchedLocations = null; // reset the search

                    // Input of two or fewer characters keeps the last long query for the next
                    // comparison.
                    if(prospectString.length() > 2) prevSearchString = prospectString;
                    List<Category> filteredLocations = new ArrayList<>();
                    for (Category location : searchResults) {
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
                if (results != null && results.count > 0) {
                    // Only a non-empty result replaces items; otherwise the old rows remain and
                    // the adapter is marked invalid.
                    items = (List<Category>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}
