/*
 * Runs both readers against Robolectric's shadowed system services and checks that whatever the
 * device leaves unreported comes back as null rather than as a default value or an exception.
 */
package com.yandex.metrica.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class TelephonyAndNetworkReadersTest {

    private Context context;
    private ShadowTelephonyManager telephony;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The shadow is kept so that each test can set what the telephony service reports before
        // any reader is created.
        telephony = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
    }

    @Test
    public void whatTheDeviceDoesNotReportIsNull() {
        telephony.setNetworkOperator("");
        telephony.setNetworkOperatorName("");
        telephony.setCellLocation(null);
        telephony.setSignalStrength(null);
        // Clearing the active network info is what makes ConnectivityReader return null in the
        // last assertion.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        TelephonyReader.ServingCell cell = TelephonyReader.from(context).readServingCell();

        assertNull(cell.getSignalStrength());
        assertNull(cell.getCountryCode());
        assertNull(cell.getOperatorId());
        assertNull(cell.getOperatorName());
        assertNull(cell.getLocationAreaCode());
        assertNull(cell.getCellId());
        assertNull(ConnectivityReader.readActiveNetwork(context));
    }

    @Test
    public void partialReportsLeaveOnlyTheMissingPartsNull() {
        // A three-digit operator string has a country code but nothing after it, so 250 is parsed
        // and the operator id stays null.
        telephony.setNetworkOperator("250");
        // A freshly built GsmCellLocation and SignalStrength report nothing usable, so area code,
        // cell id and signal strength are all expected to be null.
        telephony.setCellLocation(new GsmCellLocation());
        telephony.setSignalStrength(new SignalStrength());

        TelephonyReader.ServingCell cell = TelephonyReader.from(context).readServingCell();

        assertEquals(Integer.valueOf(250), cell.getCountryCode());
        assertNull(cell.getOperatorId());
        assertNull(cell.getLocationAreaCode());
        assertNull(cell.getCellId());
        assertNull(cell.getSignalStrength());
    }
}
