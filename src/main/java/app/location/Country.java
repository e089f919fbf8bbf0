/*
 * A serializable pair of a fixed country code and a changeable name.
 */
package app.location;

import java.io.Serializable;

public class Country implements Serializable {
    public final int countryCode;
    /**
     * Starts as an empty string, so the single-argument constructor still gives a non-null
     * toString.
     */
    private String countryName = "";

    public Country(int countryCode) {
        this.countryCode = countryCode;
    }

    public Country(int countryCode, String countryName) {
        this.countryCode = countryCode;
        this.countryName = countryName;
    }

    public void setName(String countryName) {
        this.countryName = countryName;
    }

    public String getName() {
        return countryName;
    }

    @Override
    public String toString() {
        return countryName;
    }
}
