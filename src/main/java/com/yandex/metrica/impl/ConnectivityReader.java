/*
 * Asks the context for the connectivity system service and reduces its active NetworkInfo to an
 * ActiveNetwork that keeps only the type name.
 */
package com.yandex.metrica.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Reads the device's active network connection from a context's ConnectivityManager. */
public class ConnectivityReader {

    /** The active connection, or null when there is none. */
    public static ActiveNetwork readActiveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active connection yields null, not an empty ActiveNetwork, so callers must check
        // before reading typeName.
        return info != null ? new ActiveNetwork(info.getTypeName()) : null;
    }

    public static class ActiveNetwork {
        /** The connection's type name, such as "MOBILE" or "WIFI". */
        public final String typeName;

        ActiveNetwork(String typeName) {
            this.typeName = typeName;
        }
    }
}
