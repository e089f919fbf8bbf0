/*
 * Gson maps JSON counters onto int fields through the SerializedName keys. A key that is absent
 * leaves its field at 0. The class is Serializable, so it can travel in Bundles and Intents.
 */
package stats;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CounterStats implements Serializable {
    @SerializedName("cntup")
    public int upCount;

    @SerializedName("cntnw")
    public int newWinkCount;

    @SerializedName("cnton")
    public int onlineCount;

    @SerializedName("newmess")
    public int newMessageCount;

    @SerializedName("chatmess")
    public int chatMessageCount;

    @SerializedName("look_new")
    public int lookNewCount;

    @SerializedName("look_day")
    public int lookDayCount;

    @SerializedName("look_week")
    public int lookWeekCount;

    @SerializedName("look_month")
    public int lookMonthCount;

    @SerializedName("like_new")
    public int likeNewCount;

    @SerializedName("like_me")
    public int likeMeCount;

    @SerializedName("mutual")
    public int mutualCount;

    @SerializedName("mutual_new")
    public int mutualNewCount;

    @SerializedName("lenta_new")
    public int lentaNewCount;

    @SerializedName("trans_new")
    public int transNewCount;

    @SerializedName("meetsub_new")
    public int meetSubNewCount;

    @SerializedName("pstn_site")
    public int pstnSiteCount;

    @SerializedName("pstn_city")
    public int pstnCityCount;

    @SerializedName("tracker")
    public int trackerCount;
}
