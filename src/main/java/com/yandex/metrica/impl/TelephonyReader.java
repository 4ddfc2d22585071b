/*
 * Takes one snapshot of the serving cell from the telephony system service. The operator string is
 * split into country code and operator id, a GSM cell location supplies area code and cell id, and
 * the first per-technology reading supplies the signal in dBm. Anything the device does not
 * report, or reports in an unusable form, becomes null rather than a sentinel, so a ServingCell
 * may hold nothing but null fields.
 */
package com.yandex.metrica.impl;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrength;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import java.util.List;

/** Reads the serving cell of the device's cellular network from a context's TelephonyManager. */
public class TelephonyReader {

    private final TelephonyManager telephonyManager;

    private TelephonyReader(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    public static TelephonyReader from(Context context) {
        return new TelephonyReader((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
    }

    /** A snapshot of the serving cell, read now. */
    public ServingCell readServingCell() {
        String operator = telephonyManager.getNetworkOperator();
        // The first three characters are the country code and the rest are the operator id.
        // "25002" gives 250 and 2, while "250" gives 250 and a null id because nothing follows it.
        // A null, empty or shorter string leaves both null.
        Integer countryCode = operator != null && operator.length() >= 3 ? parse(operator.substring(0, 3)) : null;
        Integer operatorId = operator != null && operator.length() > 3 ? parse(operator.substring(3)) : null;
        String operatorName = telephonyManager.getNetworkOperatorName();

        Integer locationAreaCode = null;
        Integer cellId = null;
        CellLocation location = telephonyManager.getCellLocation();
        // Only GSM-style locations are read, so any other CellLocation, or null, leaves area code
        // and cell id null. A value of -1 means unknown and also maps to null.
        if (location instanceof GsmCellLocation) {
            GsmCellLocation gsmLocation = (GsmCellLocation) location;
            locationAreaCode = gsmLocation.getLac() != -1 ? gsmLocation.getLac() : null;
            cellId = gsmLocation.getCid() != -1 ? gsmLocation.getCid() : null;
        }

        Integer signalStrength = null;
        SignalStrength strength = telephonyManager.getSignalStrength();
        List<CellSignalStrength> strengths = strength != null ? strength.getCellSignalStrengths() : null;
        // Only the first entry of the list is used. A missing SignalStrength, an empty list or a
        // reading equal to CellInfo.UNAVAILABLE leaves the strength null.
        if (strengths != null && !strengths.isEmpty() && strengths.get(0).getDbm() != CellInfo.UNAVAILABLE) {
            signalStrength = strengths.get(0).getDbm();
        }

        // An empty or null operator name is stored as null, so callers have only one case to test
        // for.
        return new ServingCell(signalStrength, countryCode, operatorId,
                TextUtils.isEmpty(operatorName) ? null : operatorName, locationAreaCode, cellId);
    }

    /**
     * Non-numeric input yields null instead of throwing, so a malformed operator string cannot
     * fail the whole read.
     */
    private static Integer parse(String digits) {
        try {
            return Integer.valueOf(digits);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static class ServingCell {
        private final Integer signalStrength;
        private final Integer countryCode;
        private final Integer operatorId;
        private final String operatorName;
        private final Integer locationAreaCode;
        private final Integer cellId;

        ServingCell(Integer signalStrength, Integer countryCode, Integer operatorId,
                    String operatorName, Integer locationAreaCode, Integer cellId) {
            this.signalStrength = signalStrength;
            this.countryCode = countryCode;
            this.operatorId = operatorId;
            this.operatorName = operatorName;
            this.locationAreaCode = locationAreaCode;
            this.cellId = cellId;
        }

        /** Signal strength in dBm. */
        public Integer getSignalStrength() {
            return signalStrength;
        }

        /** Mobile country code (MCC). */
        public Integer getCountryCode() {
            return countryCode;
        }

        /** Mobile network code (MNC). */
        public Integer getOperatorId() {
            return operatorId;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public Integer getLocationAreaCode() {
            return locationAreaCode;
        }

        public Integer getCellId() {
            return cellId;
        }
    }
}
