/*
 * A serializable pair of a fixed region code and a changeable name.
 */
package app.location;

import java.io.Serializable;

public class Region implements Serializable {
    public final int regionCode;

    /**
     * The default is an empty string, so toString is non-null unless setName is given null.
     */
    private String regionName = "";

    public Region(int regionCode) {
        this.regionCode = regionCode;
    }

    public Region(int regionCode, String regionName) {
        this.regionCode = regionCode;
        this.regionName = regionName;
    }

    public void setName(String regionName) {
        this.regionName = regionName;
    }

    public String getName() {
        return regionName;
    }

    @Override
    public String toString() {
        return regionName;
    }
}
