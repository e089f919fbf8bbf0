/*
 * Holds an optional country, region and city built from explicit parts, a JSON object or a User.
 * toString prints only the city and region names, and startsWithIgnoreCase builds its prefix test
 * on that string.
 */
package app.location;

import org.json.JSONObject;

import ru.zendavex.data.user.User;

public class Location2 {
    private Country country;
    private Region region;
    private City city;
    /**
     * Set only by the three-part constructor. The JSON constructor always leaves it false.
     */
    private boolean empty = false;

    public Location2(Country country, Region region, City city) {
        this.country = country;
        this.region = region;
        this.city = city;

        // A location counts as empty when all three parts are null or when all three exist with
        // code 0.
        if ((country == null && region == null && city == null) ||
                (country != null && country.countryCode == 0 &&
                        region != null && region.regionCode == 0 &&
                        city != null && city.cityCode == 0)) {
            empty = true;
        }
    }

    public Location2(JSONObject json) {
        // The level is chosen from which parent codes are nonzero. For example,
        // {"code":7,"code_country":1,"code_region":2} becomes city 7 in region 2 of country 1,
        // while a code_country of 0 makes "code" a country code.
        if (json.optInt("code_country", 0) == 0) {
            country = new Country(json.optInt("code", 0));
            country.setName(json.optString("name", ""));
        } else if (json.optInt("code_region", 0) == 0) {
            country = new Country(json.optInt("code_country", 0));
            region = new Region(json.optInt("code", 0));
            country.setName(json.optString("name_country", ""));
            region.setName(json.optString("name", ""));
        } else {
            country = new Country(json.optInt("code_country", 0));
            region = new Region(json.optInt("code_region", 0));
            city = new City(json.optInt("code", 0));
            country.setName(json.optString("name_country", ""));
            region.setName(json.optString("name_region", ""));
            city.setName(json.optString("name", ""));
        }
    }

    public Location2(User user) {
        // All three parts are always created here, so the location is empty only when all three
        // User ids are 0.
        this(new Country(user.countryId, user.countryName), new Region(user.regionId, user.regionName), new City(user.cityId, user.cityName));
    }

    public City getCity() {
        return city;
    }

    public Country getCountry() {
        return country;
    }

    public Region getRegion() {
        return region;
    }

    public boolean startsWithIgnoreCase(String str) {
        // A prefix longer than the text returns false before substring could throw.
        if (toString().length() < str.length()) {
            return false;
        }
        return toString().substring(0, str.length()).compareToIgnoreCase(str) == 0;
    }

    @Override
    public String toString() {
        // Country is never printed, and parts with code 0 are skipped. For example, city "A" with
        // code 5 and region "B" with code 3 give "A, B".
        StringBuilder str = new StringBuilder(50);
        if (empty == false) {
            if (city != null && city.cityCode != 0) {
                str.append(city.getName());
            }
            if (region != null && region.regionCode != 0) {
                str.append(str.length() > 0 ? ", " : "");
                str.append(region.getName());
            }
        }

        return str.toString();
    }
}
