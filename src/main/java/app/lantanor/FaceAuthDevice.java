/*
 * Face-capture implementation of DallaVanDevice that addresses one activity in the
 * in.gov.uidai.facerd package, using different actions for capture and info requests.
 */
package app.lantanor;

import android.content.ComponentName;
import android.content.Intent;

import app.dallavan.RdDeviceCapture;
import app.dallavan.RdDeviceInfo;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class FaceAuthDevice extends DallaVanDevice {

    @Override
    public final Intent captureIntent() {
        Intent intent = new Intent();
        // The capture and info Intents share this component and differ only by action, so the
        // component's package must stay in step with getPackageName.
        intent.setAction("in.gov.uidai.dallavan.face.CAPTURE");
        intent.setComponent(new ComponentName("in.gov.uidai.facerd", "com.uidai.demoapp.FaceAuthActivity"));
         return intent;
    }

    @Override
    public final Intent infoIntent() {
        Intent intent = new Intent();
        intent.setAction("in.gov.uidai.dallavan.face.INFO");
        intent.setComponent(new ComponentName("in.gov.uidai.facerd", "com.uidai.demoapp.FaceAuthActivity"));
        return intent;
    }

    @Override
    public final String getDeviceType() {
         return "face";
    }

    @Override
    public final String getPackageName() {
        // Same package as the component used in both Intents.
        return "in.gov.uidai.facerd";
    }

    @Override
    public final RdDeviceCapture parseResponse(Intent intent) throws IOException, ParserConfigurationException, SAXException {
        // A null Intent or a missing response extra yields null rather than an exception;
        // otherwise the string goes to c_2.C.
        String stringExtra = intent != null ? intent.getStringExtra("response") : null;
        return stringExtra != null ? com.bumptech.glide.c_2.C(stringExtra) : null;
    }

    @Override
    public final RdDeviceInfo parseDeviceInfo(Intent intent) {
        // The Intent argument is ignored; each call builds the same fixed values.
        return new RdDeviceInfo("1.133", "", "");
    }

    @Override
    public final String getDeviceName() {
        // Every call throws, so callers cannot ask this device for a name.
        throw new NullPointerException();
    }
}
