/*
 * Builds the current user's search filter. A filter saved under the user's login is reused;
 * otherwise defaults come from the user's location and the 'meet' block of the profile. In both
 * cases pol is overwritten with the user's sexId, and the filter is saved back before it is
 * returned.
 */
package app.search2;

import app.api.ServerApi;

import app.catalog.AppPreferences;

import javax.inject.Inject;

import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.viewmodels.search.SearchFilterModel;

public class SearchFilterProvider {
    @Inject public ServerApi api;
    @Inject AppPreferences preferences;

    public SearchFilterModel create() {
        AbstractUser user = api.getCurrentUser();

        SearchFilterModel filter = preferences.getSearchFilter(user.login);

        if (filter == null) {
            filter = new SearchFilterModel();
            filter.cityId = user.cityId;
            filter.regionId = user.regionId;
            filter.countryId = user.countryId;
            filter.cityName = user.cityName;
            filter.regionName = user.regionName;
            filter.countryName = user.countryName;
            filter.searchRadius = 100000;

            filter.foto = 1;

            // Each age bound prefers the meet block's attribute and falls back when the block, the
            // attribute or its value is empty. For example, a 25-year-old with no m_bage or m_tage
            // gets ages 25 to 28.
            String ageMin = (user.getBlocksMap().get("meet") == null || user.getBlocksMap().get("meet").getAttribut("m_bage") == null ||  user.getBlocksMap().get("meet").getAttribut("m_bage").getValue().length() == 0) ? String.valueOf(user.age) : user.getBlocksMap().get("meet").getAttribut("m_bage").getValue();
            String ageMax = (user.getBlocksMap().get("meet") == null || user.getBlocksMap().get("meet").getAttribut("m_tage") == null ||  user.getBlocksMap().get("meet").getAttribut("m_tage").getValue().length() == 0) ? String.valueOf(user.age + 3) : user.getBlocksMap().get("meet").getAttribut("m_tage").getValue();
            // The default sought sex is the opposite code: sexId 1 gives 2, and any other value
            // gives 1.
            String pol = (user.getBlocksMap().get("meet") == null || user.getBlocksMap().get("meet").getAttribut("m_pol") == null ||  user.getBlocksMap().get("meet").getAttribut("m_pol").getValue().length() == 0) ? String.valueOf(user.sexId == 1 ? 2 : 1) : user.getBlocksMap().get("meet").getAttribut("m_pol").getValue();

            // Attribute text that is not a number makes parseInt throw NumberFormatException out
            // of create().
            filter.startAge = Integer.parseInt(ageMin);
            filter.endAge = Integer.parseInt(ageMax);
            filter.pol = user.sexId;
            filter.spol = Integer.parseInt(pol);
        }

        filter.pol = user.sexId;

        preferences.setSearchFilter(filter, user.login);
   
        return filter;
    }
}
