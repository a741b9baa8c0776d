package app.lantanor;

import android.content.Intent;

import app.dallavan.RdDeviceCapture;
import app.dallavan.RdDeviceInfo;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * A fingerprint RD service app, picked by its kind: the fingerprint entries of unnamed.RdApp in their order
 * (FACE is not a fingerprint app).
 */
public final class FingerprintDallaVan extends DallaVanDevice {
    private static final String[] TYPES = {"MANTRA", "MORPHO", "STARTEK", "TATVIK", "SECUGEN", "EVOLUTE", "ARATEK",
            "MANTRAL1", "STARTEKL1", "MORPHOL1"};
    private static final String[] PACKAGES = {"com.mantra.rdservice", "com.scl.rdservice", "com.acpl.registersdk",
            "com.tatvik.bio.tmf20", "com.secugen.rdservice", "com.evolute.rdservice", "co.aratek.asix_gms.rdservice",
            "com.mantra.mfs110.rdservice", "com.acpl.registersdk_l1", "com.idemia.l1rdservice"};

    private final int kind;

    public FingerprintDallaVan(int kind) {
        this.kind = kind;
    }

    @Override
    public final Intent captureIntent() {
        return new Intent("in.gov.uidai.rdservice.fp.CAPTURE").setPackage(getPackageName());
    }

    @Override
    public final Intent infoIntent() {
        return new Intent("in.gov.uidai.rdservice.fp.INFO").setPackage(getPackageName());
    }

    @Override
    public final String getDeviceName() {
        return TYPES[kind];
    }

    @Override
    public final String getDeviceType() {
        return TYPES[kind];
    }

    @Override
    public final String getPackageName() {
        return PACKAGES[kind];
    }

    @Override
    public final RdDeviceCapture parseResponse(Intent intent) throws IOException, ParserConfigurationException, SAXException {
        String pidData = intent != null ? intent.getStringExtra("PID_DATA") : null;
        return pidData != null ? com.bumptech.glide.c_2.C(pidData) : null;
    }

    @Override
    public final RdDeviceInfo parseDeviceInfo(Intent intent) {
        return deviceInfo(intent);
    }

    /**
     * Reads DEVICE_INFO (rdsVer, rdsId, the srno param) and RD_SERVICE_INFO (status); a READY service answers
     * with code 0. An unreadable reply keeps the "Not Ready" defaults.
     */
    static RdDeviceInfo deviceInfo(Intent intent) {
        try {
            Element device = root(intent.getStringExtra("DEVICE_INFO"));
            String srno = "";
            NodeList params = device.getElementsByTagName("Param");
            for (int i = 0; i < params.getLength(); i++) {
                Element param = (Element) params.item(i);
                if ("srno".equals(param.getAttribute("name"))) {
                    srno = param.getAttribute("value");
                }
            }
            RdDeviceInfo info = new RdDeviceInfo(device.getAttribute("rdsVer"), device.getAttribute("rdsId"), srno);
            String status = root(intent.getStringExtra("RD_SERVICE_INFO")).getAttribute("status");
            if (!status.isEmpty()) {
                info.setStatus(status);
            }
            if ("READY".equals(status)) {
                info.setCode("0");
            }
            return info;
        } catch (Exception e) {
            return new RdDeviceInfo("", "", "");
        }
    }

    private static Element root(String xml) throws IOException, ParserConfigurationException, SAXException {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml)));
        return document.getDocumentElement();
    }
}
