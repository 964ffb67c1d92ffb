/*
 * Maps the active network to one of three status texts: wifi, mobile data, or not connected. Any
 * other connected type keeps the not-connected text. Each call also overwrites
 * GlobalApplicationClass's networkStatus, so the context must belong to that application or the
 * cast fails.
 */
package com.vellanex.psychiatry;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Reads the active network and stores its status text in GlobalApplicationClass. */
public class NetworkStatus {

    public String getConnectivityStatusString(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when no network is active, which GridTest forces to reach the offline path.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        String status = "Not connected to Internet";
        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                status = "Wifi enabled";
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                status = "Mobile data enabled";
            }
        }
        ((GlobalApplicationClass) context.getApplicationContext()).setNetworkStatus(status);
        return status;
    }
}
