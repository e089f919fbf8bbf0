package ru.zendavex.viewmodels.search;

/**
 * The search settings of one search type, stored as JSON by AppPreferences. Option fields hold
 * one chosen value (0 = any); tattoo, flang and zodiac are bit masks; couple and spol are masks
 * of the sought genders.
 */
public class SearchFilterModel {
    public int pol, spol, couple, purpose, startAge, endAge, foto, elite;
    public boolean online, newUsers, likeMe, showNearMe;
    public int countryId, regionId, cityId;
    public String countryName = "", regionName = "", cityName = "";
    public int searchRadius;
    public int heightFrom, heightTo, weightFrom, weightTo;
    public int body, tattoo, orient, marr, child, finpos, education, flang, habit, carexist, drink,
            smoke, zodiac, pets, relig, sport_attitude;
}
