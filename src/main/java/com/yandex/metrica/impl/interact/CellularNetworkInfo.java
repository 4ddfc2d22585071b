/*
 * Takes a one-time snapshot of the serving cell's operator and cell details and of the active
 * network type in immutable fields. It renders the fields that have values as one delimited
 * string, with labels and separators obtained from decode.
 */
package com.yandex.metrica.impl.interact;

import android.content.Context;
import android.text.TextUtils;

import com.yandex.metrica.impl.ConnectivityReader;
import com.yandex.metrica.impl.TelephonyReader;

import java.util.HashMap;
import java.util.Map;

public class CellularNetworkInfo {

    public final String networkType;
    public final String operatorName;
    public final Integer operatorId;
    public final Integer countryCode;
    public final Integer cellId;
    public final Integer locationAreaCode;
    public final Integer signalStrength;

    /**
     * Fields are read once at construction and do not follow later network changes. networkType is
     * null when no active network is returned.
     */
    public CellularNetworkInfo(Context context) {
        TelephonyReader.ServingCell cellularInfo = TelephonyReader.from(context).readServingCell();
        ConnectivityReader.ActiveNetwork networkInfo = ConnectivityReader.readActiveNetwork(context);

        this.networkType = networkInfo != null ? networkInfo.typeName : null;
        this.operatorName = cellularInfo.getOperatorName();
        this.operatorId = cellularInfo.getOperatorId();
        this.countryCode = cellularInfo.getCountryCode();
        this.cellId = cellularInfo.getCellId();
        this.locationAreaCode = cellularInfo.getLocationAreaCode();
        this.signalStrength = cellularInfo.getSignalStrength();
    }

    @Override
    public String toString() {
        // HashMap iteration order does not follow insertion order, so these lines do not fix the
        // order of fields in the output. Null numbers stay null rather than becoming the text
        // "null".
        Map<String, String> fields = new HashMap<String, String>();
        fields.put(CellularNetworkInfo$CellularNetworkInfo.decode(""), networkType);
        fields.put(CellularNetworkInfo$CellularNetworkInfo.decode(""), operatorName);
        fields.put(CellularNetworkInfo$CellularNetworkInfo.decode(""), countryCode != null ? String.valueOf(countryCode) : null);
        fields.put(CellularNetworkInfo$CellularNetworkInfo.decode(""), operatorId != null ? String.valueOf(operatorId) : null);
        fields.put(CellularNetworkInfo$CellularNetworkInfo.decode(""), cellId != null ? String.valueOf(cellId) : null);
        fields.put(CellularNetworkInfo$CellularNetworkInfo.decode(""), locationAreaCode != null ? String.valueOf(locationAreaCode) : null);
        fields.put(CellularNetworkInfo$CellularNetworkInfo.decode(""), signalStrength != null ? String.valueOf(signalStrength) : null);

        StringBuilder info = new StringBuilder();
        String delimiter = "";
        for(Map.Entry<String, String> field : fields.entrySet()) {
            String value = field.getValue();
            // TextUtils.isEmpty is true for both null and "", so absent fields are left out with
            // no extra separator.
            if(!TextUtils.isEmpty(value)) {
                info.append(delimiter)
                    .append(field.getKey())
                    .append(CellularNetworkInfo$CellularNetworkInfo.decode(""))
                    .append(value);
                // The separator goes only before the second and later appended fields, so the
                // result never starts with one; no fields gives an empty string.
                delimiter = CellularNetworkInfo$CellularNetworkInfo.decode("");
            }
        }
        return info.toString();
    }
}
