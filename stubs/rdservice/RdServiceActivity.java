// Stand-in for a biometric RD service app (an outside program on the device, reached over Intent): answers a
// CAPTURE intent with PidData XML made from the request's PidOptions (fingerprint and iris in PID_DATA, face
// in "response"), and an INFO intent with DEVICE_INFO and RD_SERVICE_INFO for the app's package.
package rdservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class RdServiceActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        String action = request.getAction();
        String app = request.getPackage() != null ? request.getPackage() : request.getComponent().getPackageName();
        Intent reply = new Intent();
        if (action.endsWith(".INFO")) {
            reply.putExtra("DEVICE_INFO", "<DeviceInfo dpId=\"STANDIN\" rdsId=\"" + app + "\" rdsVer=\"1.0.0\" mi=\"STANDIN\">"
                    + "<additional_info><Param name=\"srno\" value=\"" + Integer.toHexString(app.hashCode()) + "\"/>"
                    + "</additional_info></DeviceInfo>");
            reply.putExtra("RD_SERVICE_INFO", "<RDService status=\"READY\" info=\"" + app + "\"/>");
        } else {
            boolean face = action.contains(".face.");
            String pidData = capture(request.getStringExtra(face ? "request" : "PID_OPTIONS"));
            reply.putExtra(face ? "response" : "PID_DATA", pidData);
        }
        setResult(RESULT_OK, reply);
        finish();
    }

    /** PidData for the options: a capture of fCount fingers (or one face/iris), or error 710 for missing options. */
    private static String capture(String options) {
        if (options == null) {
            return "<PidData><Resp errCode=\"710\" errInfo=\"Missing PidOptions\"/></PidData>";
        }
        try {
            Element opts = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(options))).getElementsByTagName("Opts").item(0);
            String count = opts.getAttribute("fCount").isEmpty() ? "1" : opts.getAttribute("fCount");
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(options.getBytes(StandardCharsets.UTF_8));
            return "<PidData><Resp errCode=\"0\" errInfo=\"Capture Success\" fCount=\"" + count + "\"/>"
                    + "<Data type=\"X\">" + Base64.encodeToString(digest, Base64.NO_WRAP) + "</Data></PidData>";
        } catch (Exception e) {
            return "<PidData><Resp errCode=\"100\" errInfo=\"Invalid PidOptions\"/></PidData>";
        }
    }
}
