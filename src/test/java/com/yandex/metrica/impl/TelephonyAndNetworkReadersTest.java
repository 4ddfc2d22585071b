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
        telephony = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
    }

    @Test
    public void whatTheDeviceDoesNotReportIsNull() {
        telephony.setNetworkOperator("");
        telephony.setNetworkOperatorName("");
        telephony.setCellLocation(null);
        telephony.setSignalStrength(null);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        ba.a cell = ba.a(context).c();

        assertNull(cell.a());
        assertNull(cell.b());
        assertNull(cell.c());
        assertNull(cell.d());
        assertNull(cell.e());
        assertNull(cell.f());
        assertNull(ae.d(context));
    }

    @Test
    public void partialReportsLeaveOnlyTheMissingPartsNull() {
        telephony.setNetworkOperator("250");
        telephony.setCellLocation(new GsmCellLocation());
        telephony.setSignalStrength(new SignalStrength());

        ba.a cell = ba.a(context).c();

        assertEquals(Integer.valueOf(250), cell.b());
        assertNull(cell.c());
        assertNull(cell.e());
        assertNull(cell.f());
        assertNull(cell.a());
    }
}
