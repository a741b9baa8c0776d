package com.selbetix.ubercms_bc_sdk.data;

/**
 * The same denomination row as cmsdata.DenominationData, under the name the data-package screens
 * import.
 */
public class DenominationData extends com.selbetix.ubercms_bc_sdk.cmsdata.DenominationData {

    public DenominationData(String denomination, int count, double total) {
        super(denomination, count, total);
    }
}
