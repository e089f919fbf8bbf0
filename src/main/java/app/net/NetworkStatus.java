/*
 * Reports on the device's connectivity through the system ConnectivityManager.
 * getNetworkDescription and getNetworkTypeName first call refreshNetworkInfo, which reloads the
 * cached wifi, mobile and active NetworkInfo fields, and then read the active one.
 * isNetworkAvailable and isVpnConnected ask the manager directly and keep no state. When the
 * manager can't be obtained, the availability and VPN checks return false and a refresh leaves the
 * cached fields as they were.
 */
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

public class NetworkStatus
{
    private final ConnectivityManager connectivityManager;
    private final Context context;
    /**
     * Snapshots filled by refreshNetworkInfo; of these, only activeInfo is read by the other
     * methods, and it stays null until the first refresh.
     */
    private NetworkInfo wifiInfo, mobileInfo, activeInfo;

    public NetworkStatus(Context context)
    {
        this.context = context;

        connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null; later methods either check connectivityManager or
        // catch the exception that a null manager causes.
        if (connectivityManager != null)
        {
            wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI );
        }
        else
        {
            Log.d("InternetStatus", "no connectivity");
        }
    }

    public String getNetworkDescription()
    {
        refreshNetworkInfo();
        return describeNetwork(this.activeInfo);
    }

    /**
     * Builds a multi-line text dump of one NetworkInfo: a header with the subtype name and state,
     * then the detailed state, extra info, reason, state, numeric subtype, subtype name and the
     * failover and roaming flags, one per line. A null argument yields "bad network" rather than
     * an empty string.
     */
    public String describeNetwork(NetworkInfo networkInfo)
    {
        String description = "";

        if (networkInfo == null)
        {
            return "bad network";
        }

        description = description + "Network type:" + networkInfo.getSubtypeName() + "(" + networkInfo.getState() + ")\n";
        description = description + networkInfo.getDetailedState() + "\n";
        description = description + networkInfo.getExtraInfo() + "\n";
        description = description + networkInfo.getReason() + "\n";
        description = description + networkInfo.getState() + "\n";
        description = description + networkInfo.getSubtype() + "\n";
        description = description + networkInfo.getSubtypeName() + "\n";
        description = description + "isFailover:" + networkInfo.isFailover() + "\n";
        description = description + "isRoaming:" + networkInfo.isRoaming() + "\n";

        return description;
    }

    /**
     * Maps the active network to a label. Wi-Fi gives "WIFI", and a known mobile subtype gives its
     * name with a rough speed range. Other mobile subtypes give "UNKNOWN", any other network type
     * gives an empty string, and no active network gives "unknown". For example, an LTE mobile
     * connection returns "LTE(10+ Mbps)".
     */
    public String getNetworkTypeName()
    {
        refreshNetworkInfo();

        if (activeInfo == null)
        {
            return "unknown";
        }

        int netType = activeInfo.getType();
        int netSubType = activeInfo.getSubtype();

        if (netType == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        else if (netType == ConnectivityManager.TYPE_MOBILE)
        {
            switch (netSubType)
            {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    return "1xRTT(50-100 kbps)";
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return "CDMA(14-64 kbps)";
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    return "EDGE(50-100 kbps)";
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    return "EVDO_0(400-1000 kbps)";
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    return "EVDO_A(600-1400 kbps)";
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    return "GPRS(100 kbps)";
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    return "HSDPA(2-14 Mbps)";
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    return "HSPA(700-1700 kbps)";
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    return "HSUPA(1-23 Mbps)";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    return "UMTS(400-7000 kbps)";
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    return "EHRPD(1-2 Mbps)";
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    return "EVDO_B(5 Mbps)";
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return "HSPA+(10-20 Mbps)";
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "IDEN(25 kbps)";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "LTE(10+ Mbps)";
                // Mobile subtypes not listed above, including ones added in later platform levels,
                // end up here.
                default:
                    return "UNKNOWN";
            }
        }
        else
        {
            return "";
        }
    }

    /**
     * Reloads all three cached NetworkInfo fields and returns the active network's
     * ConnectivityManager type constant. It returns 0 when nothing is active, or when any call
     * throws, such as when connectivityManager is null.
     */
    public int refreshNetworkInfo()
    {
        int activeNetworkType = 0;
        try
        {
            wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI );
            mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE );
            activeInfo = connectivityManager.getActiveNetworkInfo();

            if (activeInfo != null)
            {
                activeNetworkType = activeInfo.getType();
            }
        }
        catch (Exception ex)
        {
        }

        return(activeNetworkType);
    }

    /**
     * True only when an active network exists, reports itself available, and is connected or
     * connecting; every other outcome, including a thrown exception, gives false.
     */
    public boolean isNetworkAvailable()
    {
        if (connectivityManager == null)
        {
            return false;
        }

        try
        {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

            if ((activeNetworkInfo != null) && activeNetworkInfo.isAvailable())
            {
                if (activeNetworkInfo.isConnectedOrConnecting())
                {
                    return true;
                }
            }

            return(false);
        }
        catch (Exception ex)
        {
        }

        return(false);
    }
    /**
     * Checks whether the current default network has a VPN transport; returns false when the
     * manager is missing or no capabilities come back for the active network.
     */
    public boolean isVpnConnected()
    {
        if (connectivityManager == null)
        {
            return false;
        }

        final Network activeNetwork = connectivityManager.getActiveNetwork();
        final NetworkCapabilities caps =
                connectivityManager.getNetworkCapabilities(activeNetwork);
        if (caps != null)
        {
             return caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        }
        else
        {
             return false;
        }
    }
}
