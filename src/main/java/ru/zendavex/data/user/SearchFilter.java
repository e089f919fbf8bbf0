/*
 * A serializable holder of public, mutable search settings with preset defaults: minAge starts at
 * 18, sortOrder at 7 and resultType at 1, most other numbers start at 0, and the strings start as
 * null or empty.
 */
package ru.zendavex.data.user;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

public class SearchFilter implements Serializable {

    public int gender = 0;
    public String nickname = "";
    public String city = "";
    public String country = "";
    public String region = null;
    public int minAge = 18;
    public String maxAge = null;
    public String keyword = null;
    public boolean onlineOnly = false;
    public int minHeight = 0;
    public int maxHeight = 0;
    public int minWeight = 0;
    public int maxWeight = 0;
    public int smoking = 0;
    public String education = null;
    public int income = 0;
    public int maritalStatus = 0;
    /**
     * These are raw collection types, so nothing here fixes what element type they hold.
     */
    public HashSet interests = new HashSet();
    public ArrayList selectedTags = new ArrayList();
    public int sortOrder = 7;
    public int resultType = 1;
}
