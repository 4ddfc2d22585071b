/*
 * Checks that CellularNetworkInfo exposes exactly the cell and connection that setNetwork puts on
 * the shadowed device.
 */
package com.yandex.metrica.impl.interact;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CellularNetworkInfoTest {

    @Test
    public void readsTheCellAndConnectionThatTheDeviceReports() {
        Context context = RuntimeEnvironment.getApplication();
        // A Wi-Fi connection alongside a cellular cell checks that the network type follows the
        // active connection's name, not the cell.
        CellularNetworkInfoExample.setNetwork(context, "25001", "Test Operator", 7700, 12345, -81,
                ConnectivityManager.TYPE_WIFI, "WIFI");

        CellularNetworkInfo info = new CellularNetworkInfo(context);

        assertEquals("WIFI", info.networkType);
        assertEquals("Test Operator", info.operatorName);
        // Operator "25001" splits into 250 for the country and "01" for the operator, which parses
        // to 1 because the leading zero is dropped.
        assertEquals(Integer.valueOf(250), info.countryCode);
        assertEquals(Integer.valueOf(1), info.operatorId);
        assertEquals(Integer.valueOf(7700), info.locationAreaCode);
        assertEquals(Integer.valueOf(12345), info.cellId);
        assertEquals(Integer.valueOf(-81), info.signalStrength);
    }
}
