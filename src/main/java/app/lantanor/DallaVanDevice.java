/*
 * Describes a device reached through Android Intents: subclasses build the capture and info
 * request Intents, name the target package and device type, and parse the Intents that come back,
 * where capture parsing may fail with I/O or XML parser errors.
 */
package app.lantanor;

import android.content.Intent;

import app.dallavan.RdDeviceCapture;
import app.dallavan.RdDeviceInfo;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public abstract class DallaVanDevice {
    public abstract Intent captureIntent();

    public abstract String getDeviceName();

    public abstract Intent infoIntent() ;

    public abstract String getDeviceType();

    public abstract String getPackageName();

    public abstract RdDeviceCapture parseResponse(Intent intent) throws IOException, ParserConfigurationException, SAXException;

    public abstract RdDeviceInfo parseDeviceInfo(Intent intent);
}
