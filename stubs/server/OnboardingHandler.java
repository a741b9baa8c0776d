// Stand-in for the onboarding SDK's service (an outside server): POST onboarding/merchant takes the merchant's
// details as a form; a partner id and API key not in onboarding-partners.properties get status false, a
// mobile number that is not ten digits too; otherwise the merchant is registered under a new reference
// number and the answer carries it with the merchant's details, at stage 6 (registered) with the activation
// question for the stage dialog (showmodal), its pipe (is_pipe) and is_finish "0" (not activated yet). POST
// onboarding/pan checks the form's PAN: five letters, four digits and a letter.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

final class OnboardingHandler implements HttpHandler {
    private final Properties partners = new Properties();
    private final AtomicLong refCounter = new AtomicLong(100000);

    OnboardingHandler() throws IOException {
        try (Reader reader = new FileReader("stubs/server/onboarding-partners.properties")) {
            partners.load(reader);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        JSONObject answer = new JSONObject();
        try {
            if (exchange.getRequestURI().getPath().endsWith("/pan")) {
                boolean valid = String.valueOf(form.get("pan")).matches("[A-Z]{5}[0-9]{4}[A-Z]");
                answer.put("status", valid).put("response_code", valid ? 1 : 0).put("statuscode", valid ? 200 : 400)
                        .put("message", valid ? "PAN verified" : "Invalid PAN");
            } else {
                String mobile = String.valueOf(form.get("mobile"));
                if (!String.valueOf(form.get("pApiKey")).equals(partners.getProperty(String.valueOf(form.get("pId"))))) {
                    answer.put("status", false).put("response", 0).put("statuscode", 401).put("message", "Invalid partner credentials");
                } else if (!mobile.matches("[0-9]{10}")) {
                    answer.put("status", false).put("response", 0).put("statuscode", 400).put("message", "Invalid mobile number");
                } else {
                    String refno = "OB" + refCounter.incrementAndGet();
                    answer.put("status", true).put("response", 1).put("statuscode", 200)
                            .put("message", "Merchant " + form.get("firm") + " registered")
                            .put("stage", "6").put("is_pipe", String.valueOf(form.get("pipe"))).put("is_finish", "0")
                            .put("showmodal", "Activate merchant " + form.get("firm") + " now?")
                            .put("data", new JSONObject().put("mobile", mobile).put("refno", refno)
                                    .put("merchantcode", form.get("mCode"))
                                    .put("status1message", "Onboarding request " + refno + " received")
                                    .put("status2message", "KYC pending"));
                }
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
