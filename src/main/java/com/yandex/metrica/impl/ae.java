package com.yandex.metrica.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Reads the device's active network connection from a context's ConnectivityManager. */
public class ae {

    /** The active connection, or null when there is none. */
    public static a d(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null ? new a(info.getTypeName()) : null;
    }

    public static class a {
        /** The connection's type name, such as "MOBILE" or "WIFI". */
        public final String b;

        a(String b) {
            this.b = b;
        }
    }
}
