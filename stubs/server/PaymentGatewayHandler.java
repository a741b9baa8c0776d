// Stand-in for the payment gateway's form endpoint (an outside server): takes the posted encData and
// clientCode, decrypts encData with that client's AES/CBC key and IV (from gateway-clients.properties),
// settles the payment from the request and redirects to the request's callbackUrl with the answer
// encrypted the same way in encResponse. An unknown client code gets a 403.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class PaymentGatewayHandler implements HttpHandler {
    private final Properties clients = new Properties();
    private final AtomicLong txnCounter = new AtomicLong(System.currentTimeMillis());

    PaymentGatewayHandler() throws IOException {
        try (Reader reader = new FileReader("stubs/server/gateway-clients.properties")) {
            clients.load(reader);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> form = pairs(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), true);
            String client = clients.getProperty(String.valueOf(form.get("clientCode")));
            if (client == null) {
                reply(exchange, 403, "unknown client code");
                return;
            }
            String[] keyIv = client.split(",");
            Map<String, String> request = pairs(crypt(Cipher.DECRYPT_MODE, keyIv, form.get("encData")), false);

            boolean paid;
            try {
                paid = new BigDecimal(request.get("amount")).signum() > 0;
            } catch (RuntimeException e) {
                paid = false;
            }
            long txn = txnCounter.incrementAndGet();
            StringBuilder answer = new StringBuilder()
                    .append("status=").append(paid ? "SUCCESS" : "FAILED")
                    .append("&statusCode=").append(paid ? "0000" : "0300")
                    .append("&sabpaisaMessage=").append(paid ? "Payment successful" : "Invalid amount")
                    .append("&clientCode=").append(request.get("clientCode"))
                    .append("&clientTxnId=").append(request.get("clientTxnId"))
                    .append("&sabpaisaTxnId=").append(txn)
                    .append("&bankTxnId=").append(paid ? "B" + txn : "")
                    .append("&amount=").append(request.get("amount"))
                    .append("&paidAmount=").append(paid ? request.get("amount") : "0")
                    .append("&amountType=").append(request.get("amountType"))
                    .append("&payerName=").append(request.get("payerName"))
                    .append("&payerEmail=").append(request.get("payerEmail"))
                    .append("&payerMobile=").append(request.get("payerMobile"))
                    .append("&transDate=").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            for (int i = 1; i <= 20; i++) {
                answer.append("&udf").append(i).append('=').append(request.get("udf" + i));
            }
            String encResponse = crypt(Cipher.ENCRYPT_MODE, keyIv, answer.toString());
            exchange.getResponseHeaders().set("Location", request.get("callbackUrl") + "?encResponse="
                    + URLEncoder.encode(encResponse, StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        } catch (Exception e) {
            reply(exchange, 400, "bad payment request: " + e);
        }
    }

    private static Map<String, String> pairs(String text, boolean urlEncoded) {
        Map<String, String> map = new HashMap<>();
        for (String pair : text.split("&")) {
            String[] split = pair.split("=", 2);
            if (split.length == 2) {
                map.put(split[0], urlEncoded ? URLDecoder.decode(split[1], StandardCharsets.UTF_8) : split[1]);
            }
        }
        return map;
    }

    private static String crypt(int mode, String[] keyIv, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyIv[0].getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(keyIv[1].getBytes(StandardCharsets.UTF_8)));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int code, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
