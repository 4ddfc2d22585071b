/*
 * Shows CellularNetworkInfo reading a device that is set up entirely through Robolectric shadows.
 * It also provides setNetwork, which CellularNetworkInfoTest reuses to describe the serving cell
 * and the active connection in a single call. setNetwork runs before CellularNetworkInfo is
 * constructed, so the shadows already hold the sample values when it is created.
 */
package com.yandex.metrica.impl.interact;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.CellSignalStrengthNrBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The library's example: Robolectric plays the app and the device. It sets the shadowed
 * TelephonyManager and ConnectivityManager to a sample network, creates CellularNetworkInfo
 * as an app would, and prints its fields. Run it with
 * {@code mvn -q test -Dtest=CellularNetworkInfoExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class CellularNetworkInfoExample {

    @Test
    public void printSampleNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        // The operator "25002" splits into country code 250 and operator id 2. Area code 4021,
        // cell id 27511 and rssi -73 go unchanged into the shadowed location and signal strength.
        setNetwork(context, "25002", "Sample Mobile", 4021, 27511, -73, ConnectivityManager.TYPE_MOBILE, "MOBILE");

        CellularNetworkInfo info = new CellularNetworkInfo(context);

        System.out.println("networkType=" + info.networkType);
        System.out.println("operatorName=" + info.operatorName);
        System.out.println("operatorId=" + info.operatorId);
        System.out.println("countryCode=" + info.countryCode);
        System.out.println("cellId=" + info.cellId);
        System.out.println("locationAreaCode=" + info.locationAreaCode);
        System.out.println("signalStrength=" + info.signalStrength);
    }

    /** Sets the shadowed device to report this serving cell and active connection. */
    static void setNetwork(Context context, String operator, String operatorName, int locationAreaCode, int cellId,
                           int rssi, int connectionType, String connectionTypeName) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        GsmCellLocation location = new GsmCellLocation();
        // A new GsmCellLocation reports area code and cell id as unknown, which the reader maps to
        // null, so both values are set here.
        location.setLacAndCid(locationAreaCode, cellId);
        shadowOf(telephony).setNetworkOperator(operator);
        shadowOf(telephony).setNetworkOperatorName(operatorName);
        shadowOf(telephony).setCellLocation(location);
        // Only the GSM entry is given a value, the rssi. The other five technologies are
        // default-built, so the rssi is the reading the tests expect to come back as the signal
        // strength.
        shadowOf(telephony).setSignalStrength(new SignalStrength(new CellSignalStrengthCdma(),
                CellSignalStrengthGsmBuilder.newBuilder().setRssi(rssi).build(), new CellSignalStrengthWcdma(),
                new CellSignalStrengthTdscdma(), CellSignalStrengthLteBuilder.newBuilder().build(),
                CellSignalStrengthNrBuilder.newBuilder().build()));
        // The arguments are the detailed state, the connection type, subtype 0, and available and
        // connected both true. This makes the connection count as active once it is set on the
        // shadowed ConnectivityManager.
        NetworkInfo connection = ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, connectionType, 0, true, true);
        ReflectionHelpers.setField(connection, "mTypeName", connectionTypeName); // the shadow leaves it unset
        shadowOf(connectivity).setActiveNetworkInfo(connection);
    }
}
