// Stand-in for the micro-ATM SDK's model (outside SDK): a reader's row of the keys table.
package com.fingpay.microatmsdk.data;

public class MposKeysData {
    private final String responseKeys;
    private final String loadedDate;
    private final String loaded;

    public MposKeysData(String responseKeys, String loadedDate, String loaded) {
        this.responseKeys = responseKeys;
        this.loadedDate = loadedDate;
        this.loaded = loaded;
    }

    public String getResponseKeys() { return responseKeys; }

    public String getLoadedDate() { return loadedDate; }

    public String getLoaded() { return loaded; }
}
