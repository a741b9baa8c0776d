// Stand-in for the CMS collection service (an outside server), mounted at /cms/ by ReplacementServer. Each
// request is read as the SDK's HttpRequest sends it: the session key in the eskey header is unwrapped with the
// service's private key (stubs/keys), the body is decrypted with it (AES/ECB/PKCS5, Base64) and checked against
// the hash header (Base64 of its SHA-256); a request that fails these checks gets a 400. Each endpoint (the path
// after /cms/, as FingPayUtils names it) answers from the data set in cms-data.json and from what earlier calls
// recorded (sessions, devices), in the plain JSON that Utils.parseResponse reads. Login hands out the session:
// a signed JWT in the token header (its payload is the SDK's SessionData) and a JSESSIONID cookie.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class CmsServiceHandler implements HttpHandler {

    /** One endpoint: answers a checked request with the object sent back as JSON. */
    interface Endpoint {
        Object answer(Request request) throws Exception;
    }

    /** A decrypted, checked request and the headers its answer adds. */
    static final class Request {
        final HttpExchange exchange;
        final String text;
        final Session session;
        final Map<String, String> replyHeaders = new LinkedHashMap<>();

        Request(HttpExchange exchange, String text, Session session) {
            this.exchange = exchange;
            this.text = text;
            this.session = session;
        }

        JsonObject json() {
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }

    /** A logged-in merchant. */
    static final class Session {
        final String id;
        final JsonObject merchant;
        final List<Map<String, Object>> devices = new ArrayList<>();

        Session(String id, JsonObject merchant) {
            this.id = id;
            this.merchant = merchant;
        }
    }

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final PrivateKey serviceKey;
    private final byte[] jwtKey = new byte[32];
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** The private key of endpoints whose eskey is wrapped with another service's public key. */
    private final Map<String, PrivateKey> endpointKeys = new HashMap<>();
    private final Map<String, Session> sessionsByToken = new ConcurrentHashMap<>();
    private final List<Map<String, String>> additionalParams = new ArrayList<>();

    CmsServiceHandler() throws IOException {
        data = JsonParser.parseString(read("stubs/server/cms-data.json")).getAsJsonObject();
        try {
            serviceKey = privateKey("stubs/keys/cms_private_key.pem");
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        new SecureRandom().nextBytes(jwtKey);
        endpoints.put("login", this::login);
        endpoints.put("dev", this::registerDevice);
        endpoints.put("web-flag", this::corporates);
        CmsCollectionsPart1.register(endpoints);
        CmsHistoryAndPush.register(endpoints, endpointKeys);
        CmsCollectionsPart2.register(endpoints);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/cms/", "");
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                reply(exchange, 404, gson.toJson(status(false, "Unknown service " + path)));
                return;
            }
            String text = decrypt(exchange, endpointKeys.getOrDefault(path, serviceKey));
            if (text == null) {
                reply(exchange, 400, gson.toJson(status(false, "Request could not be verified")));
                return;
            }
            Request request = new Request(exchange, text,
                    sessionsByToken.get(String.valueOf(exchange.getRequestHeaders().getFirst("token"))));
            Object answer = endpoint.answer(request);
            request.replyHeaders.forEach((name, value) -> exchange.getResponseHeaders().add(name, value));
            reply(exchange, 200, gson.toJson(answer));
        } catch (Exception e) {
            reply(exchange, 500, gson.toJson(status(false, String.valueOf(e))));
        }
    }

    /** The plain text of the body ("" for none), or null when eskey, body and hash don't agree. */
    private String decrypt(HttpExchange exchange, PrivateKey key) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (body.isEmpty())
            return "";
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, key);
            byte[] sessionKey = rsa.doFinal(Base64.getDecoder().decode(exchange.getRequestHeaders().getFirst("eskey")));
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(sessionKey, "AES"));
            byte[] plain = aes.doFinal(Base64.getDecoder().decode(body));
            String hash = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(plain));
            return hash.equals(exchange.getRequestHeaders().getFirst("hash")) ? new String(plain, StandardCharsets.UTF_8) : null;
        } catch (Exception e) {
            return null;
        }
    }

    // ---- endpoints ----

    /** LoginRequestData -> LoginResponse; on success the session's token and cookie. */
    private Object login(Request request) throws Exception {
        JsonObject login = request.json();
        JsonObject merchant = merchant(string(login, "superMerchantId"), string(login, "merchantId"));
        if (merchant == null)
            return status(false, "Invalid merchant id");
        if (!merchant.get("secretKey").getAsString().equals(string(login, "superMerchantSkey")))
            return status(false, "Invalid secret key");

        Session session = new Session(UUID.randomUUID().toString().replace("-", ""), merchant);
        Integer paramsKey = null;
        if (login.has("additionalParams") && login.get("additionalParams").isJsonObject()
                && login.getAsJsonObject("additionalParams").size() > 0) {
            synchronized (additionalParams) {
                additionalParams.add(gson.fromJson(login.get("additionalParams"), Map.class));
                paramsKey = additionalParams.size();
            }
        }
        String token = jwt(session, paramsKey);
        sessionsByToken.put(token, session);
        request.replyHeaders.put("token", token);
        request.replyHeaders.put("Set-Cookie", "JSESSIONID=" + session.id + "; Path=/cms; HttpOnly");

        Map<String, Object> answer = status(true, "Login successful");
        Map<String, Object> loginData = new LinkedHashMap<>();
        loginData.put("serviceEnabled", merchant.get("serviceEnabled").getAsString());
        loginData.put("merchantId", merchant.get("id").getAsInt());
        answer.put("data", loginData);
        return answer;
    }

    /** CmsUberDeviceRegReqModel -> GeneralResponse; records the device for the logged-in merchant. */
    private Object registerDevice(Request request) {
        if (request.session == null)
            return status(false, "Session expired, please login again");
        JsonObject device = request.json();
        if (!request.session.merchant.get("merchantId").getAsString().equals(string(device, "merchantLoginId")))
            return status(false, "Device registration is for another merchant");
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("fcmToken", string(device, "fcmToken"));
        record.put("macAddress", string(device, "macAddress"));
        record.put("appVersion", string(device, "appVersion"));
        synchronized (request.session.devices) {
            request.session.devices.add(record);
        }
        return status(true, "Device registered");
    }

    /** GET -> CorporateMasterResponse: the corporates of the collection menu. */
    private Object corporates(Request request) {
        if (request.session == null)
            return status(false, "Session expired, please login again");
        Map<String, Object> answer = status(true, "Success");
        answer.put("data", data.getAsJsonArray("corporates"));
        return answer;
    }

    // ---- data and helpers ----

    private JsonObject merchant(String superMerchantId, String merchantId) {
        for (JsonElement element : data.getAsJsonArray("merchants")) {
            JsonObject merchant = element.getAsJsonObject();
            if (merchant.get("merchantId").getAsString().equals(merchantId)
                    && merchant.get("superMerchantId").getAsString().equals(superMerchantId))
                return merchant;
        }
        return null;
    }

    /** A JWT (HS256) whose payload is the SessionData the SDK reads from the token header. */
    private String jwt(Session session, Integer paramsKey) throws Exception {
        JsonObject merchant = session.merchant;
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("sessionId", session.id);
        claims.put("id", merchant.get("id").getAsInt());
        claims.put("activeFlag", 1);
        claims.put("merchantAddress", merchant.get("address").getAsString());
        claims.put("merchantName", merchant.get("name").getAsString());
        claims.put("merchantPin", merchant.get("pin").getAsInt());
        claims.put("merchantId", merchant.get("merchantId").getAsString());
        claims.put("superMerchantId", merchant.get("superMerchantId").getAsInt());
        claims.put("additionalParamPrimaryKey", paramsKey);
        claims.put("iat", System.currentTimeMillis() / 1000);
        Base64.Encoder url = Base64.getUrlEncoder().withoutPadding();
        String unsigned = url.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + url.encodeToString(gson.toJson(claims).getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(jwtKey, "HmacSHA256"));
        return unsigned + "." + url.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8)));
    }

    static Map<String, Object> status(boolean status, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        return answer;
    }

    static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String read(String file) throws IOException {
        return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
    }

    static PrivateKey privateKey(String file) throws IOException, GeneralSecurityException {
        String pem = read(file);
        String body = pem.substring(pem.indexOf("-----BEGIN PRIVATE KEY-----") + 27, pem.indexOf("-----END PRIVATE KEY-----"));
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(body)));
    }

    private static void reply(HttpExchange exchange, int code, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
