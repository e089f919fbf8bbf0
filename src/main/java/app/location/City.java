/*
 * A serializable pair of a fixed city code and a changeable name.
 */
package app.location;

import java.io.Serializable;

public class City implements Serializable {
    public final int cityCode;
    private String cityName;

    public City(int cityCode) {
        this.cityCode = cityCode;
    }

    public City(int cityCode, String cityName) {
        this.cityCode = cityCode;
        this.cityName = cityName;
    }

    public void setName(String cityName) {
        this.cityName = cityName;
    }

    public String getName() {
        return cityName;
    }

    @Override
    public String toString() {
        // This is null when the single-argument constructor was used and setName was never called.
        return cityName;
    }
}
