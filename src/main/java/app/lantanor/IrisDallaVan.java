package app.lantanor;

import android.content.Intent;

import app.dallavan.RdDeviceCapture;
import app.dallavan.RdDeviceInfo;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/** The iris RD service app. */
public final class IrisDallaVan extends DallaVanDevice {

    @Override
    public final Intent captureIntent() {
        return new Intent("in.gov.uidai.rdservice.iris.CAPTURE").setPackage(getPackageName());
    }

    @Override
    public final Intent infoIntent() {
        return new Intent("in.gov.uidai.rdservice.iris.INFO").setPackage(getPackageName());
    }

    @Override
    public final String getDeviceName() {
        return "IRIS";
    }

    @Override
    public final String getDeviceType() {
        return "IRIS";
    }

    @Override
    public final String getPackageName() {
        return "com.mantra.mis100v2.rdservice";
    }

    @Override
    public final RdDeviceCapture parseResponse(Intent intent) throws IOException, ParserConfigurationException, SAXException {
        String pidData = intent != null ? intent.getStringExtra("PID_DATA") : null;
        return pidData != null ? com.bumptech.glide.c_2.C(pidData) : null;
    }

    @Override
    public final RdDeviceInfo parseDeviceInfo(Intent intent) {
        return FingerprintDallaVan.deviceInfo(intent);
    }
}
