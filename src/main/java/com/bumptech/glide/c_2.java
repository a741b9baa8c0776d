package com.bumptech.glide;

import android.hardware.usb.UsbDevice;
import app.dallavan.RdDeviceCapture;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/** Helpers of the RD service plugin: the PID data reply parser and the map Dart gets for a USB device. */
public final class c_2 {
    private c_2() {
    }

    /** Reads the Resp element of an RD service's PidData XML: its errCode and errInfo, with the XML itself. */
    public static RdDeviceCapture C(String pidData) throws IOException, ParserConfigurationException, SAXException {
        NodeList resp = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(pidData))).getElementsByTagName("Resp");
        if (resp.getLength() == 0) {
            throw new SAXException("PidData without Resp");
        }
        Element element = (Element) resp.item(0);
        return new RdDeviceCapture(element.getAttribute("errCode"), pidData, element.getAttribute("errInfo"));
    }

    /** The attached USB device as Dart sees it. */
    public static HashMap<String, Object> S(UsbDevice device) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("deviceName", device.getDeviceName());
        map.put("vendorId", device.getVendorId());
        map.put("productId", device.getProductId());
        map.put("manufacturerName", device.getManufacturerName());
        map.put("productName", device.getProductName());
        return map;
    }
}
