// Stand-in for the micro-ATM service (an outside server): merchant login, a reader's firmware report, card
// transactions with their status check, the transaction history, the reader key check and the readers' EMV
// parameters, AIDs and CA keys, over the transport the app uses: each POST body is AES/GCM-encrypted
// with a session key that comes RSA-wrapped in the eskey header (the private key is in fingpay-data.properties),
// and the hash header is the Base64 SHA-256 of the plain body. A login answers a token (header) and a
// JSESSIONID cookie; every other call needs a token that is still valid. Merchants, cards and earlier
// transactions come from fingpay-data.properties; balances, PINs and the cards' account entries (a mini statement
// lists the last ten) change as transactions run. A PIN block, old or new, comes plain or under the DUKPT initial
// key of one of the merchant's readers.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class FingPayHandler implements HttpHandler {
    static final long TOKEN_LIFETIME_MS = 60 * 60 * 1000L;

    private final Properties data = new Properties();
    private final PrivateKey privateKey;
    private final Map<String, String[]> sessions = new HashMap<>();          // token -> merchant login id, expiry
    private final Map<String, String[]> cards = new HashMap<>();             // PAN -> PIN, balance, active, slow
    private final Map<String, JsonObject> transactions = new HashMap<>();    // merchantTranId -> answer
    private final Map<String, List<JsonObject>> history = new HashMap<>();   // merchant master id -> rows
    private final Map<String, String> firmware = new HashMap<>();            // reader serial -> reported firmware
    private final Map<String, List<String>> statements = new HashMap<>();    // PAN -> account entries, oldest first
    private final Gson gson = new Gson();

    FingPayHandler() throws IOException {
        try (Reader reader = new FileReader("stubs/server/fingpay-data.properties")) {
            data.load(reader);
        }
        try {
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getDecoder().decode(data.getProperty("private.key"))));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        for (String name : data.stringPropertyNames()) {
            if (name.startsWith("card.")) {
                cards.put(name.substring(5), Arrays.copyOf(data.getProperty(name).split(","), 4));
            } else if (name.startsWith("history.")) {
                String[] row = data.getProperty(name).split(",");
                Calendar day = Calendar.getInstance();
                day.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(row[0]));
                record(name.split("\\.")[1], day.getTime(), Integer.parseInt(row[1]), new BigDecimal(row[2]), Boolean.parseBoolean(row[3]));
            }
        }
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/fingpay/", "");
            if (path.equals("ma/merchant/login")) {
                login(exchange, body(exchange));
                return;
            }
            String merchant = session(exchange);
            if (merchant == null) {
                reply(exchange, 401, null);
            } else if (path.equals("ma/device/fwversion")) {
                firmware(exchange, merchant, body(exchange));
            } else if (path.equals("ma/keys")) {
                keys(exchange, merchant, body(exchange));
            } else if (path.equals("ma/keys/verify")) {
                verifyKeys(exchange, merchant, body(exchange));
            } else if (path.equals("ma/emv/aid")) {
                body(exchange);   // the request's checks; the answer is the same for every merchant
                emvAidParams(exchange);
            } else if (path.startsWith("ma/history/")) {
                history(exchange, merchant, path.substring("ma/history/".length()));
            } else if (path.startsWith("cardwebservice/api/ma/")) {
                transaction(exchange, merchant, path.substring("cardwebservice/api/ma/".length()), body(exchange));
            } else {
                reply(exchange, 404, null);
            }
        } catch (IllegalArgumentException e) {
            reply(exchange, 400, null);
        } catch (Exception e) {
            reply(exchange, 500, null);
        }
    }

    private void login(HttpExchange exchange, JsonObject request) throws IOException {
        String merchantId = text(request, "merchantId");
        String row = data.getProperty("merchant." + merchantId);
        String[] merchant = row == null ? null : row.split(",");
        if (merchant == null || !merchant[0].equals(text(request, "password")) || !merchant[1].equals(text(request, "superMerchantId"))) {
            reply(exchange, 200, answer(false, "Invalid merchant id or password", 10006, null));
            return;
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, new String[]{merchantId, String.valueOf(System.currentTimeMillis() + TOKEN_LIFETIME_MS)});
        JsonObject master = new JsonObject();
        master.addProperty("id", Integer.parseInt(merchant[2]));
        master.addProperty("merchantName", merchant[4]);
        JsonObject permission = new JsonObject();
        permission.addProperty("microAtmEnable", Integer.parseInt(merchant[3]));
        JsonObject loginData = new JsonObject();
        loginData.add("merchantMasterData", master);
        loginData.add("merchantPermissionData", permission);
        exchange.getResponseHeaders().set("token", token);
        exchange.getResponseHeaders().set("Set-Cookie", "JSESSIONID=" + UUID.randomUUID().toString().replace("-", "") + "; Path=/; HttpOnly");
        reply(exchange, 200, answer(true, "Login successful", 10000, loginData));
    }

    /** A connected reader's firmware report: kept for the reader; the reader is authorised (auth 1) if it is registered to the merchant. */
    private void firmware(HttpExchange exchange, String merchant, JsonObject request) throws IOException {
        String serial = text(request, "mposSerialNumber");
        String row = data.getProperty("reader." + serial);
        firmware.put(serial, text(request, "fwVersion"));
        JsonObject result = new JsonObject();
        result.addProperty("auth", row != null && row.split(",")[0].equals(merchant) ? 1 : 0);
        reply(exchange, 200, answer(true, "Firmware version noted", 10000, result));
    }

    /** The DUKPT initial key and key serial number of a reader registered to the merchant. */
    private void keys(HttpExchange exchange, String merchant, JsonObject request) throws IOException {
        String row = data.getProperty("reader." + text(request, "mposSerialNumber"));
        String[] reader = row == null ? null : row.split(",");
        if (reader == null || !reader[0].equals(merchant)) {
            reply(exchange, 200, answer(false, "Device not registered to this merchant", 10006, null));
            return;
        }
        JsonObject keys = new JsonObject();
        keys.addProperty("ipek", reader[1]);
        keys.addProperty("ipekKsn", reader[2]);
        reply(exchange, 200, answer(true, "Keys", 10000, keys));
    }

    /** The reader's key check: its IPEK and check value (the first 4 bytes of zeros under the key). */
    private void verifyKeys(HttpExchange exchange, String merchant, JsonObject request) throws Exception {
        String row = data.getProperty("reader." + text(request, "mposSerialNumber"));
        String[] reader = row == null ? null : row.split(",");
        if (reader == null || !reader[0].equals(merchant)) {
            reply(exchange, 200, answer(false, "Device not registered to this merchant", 10006, null));
            return;
        }
        boolean ok = reader[1].equalsIgnoreCase(text(request, "ipek"))
                && tdes(Cipher.ENCRYPT_MODE, reader[1], "0000000000000000").substring(0, 8).equalsIgnoreCase(String.valueOf(text(request, "ipekKcv")));
        reply(exchange, 200, answer(ok, ok ? "Keys verified" : "Key check failed", ok ? 10000 : 10006, null));
    }

    /** The EMV parameters, AIDs and CA public keys that every reader is given. */
    private void emvAidParams(HttpExchange exchange) throws IOException {
        JsonObject params = new JsonObject();
        params.addProperty("emvParams", data.getProperty("emv.params"));
        params.add("aids", gson.toJsonTree(data.getProperty("emv.aids").split(",")));
        params.add("publicKeys", gson.toJsonTree(data.getProperty("emv.publicKeys").split(",")));
        reply(exchange, 200, answer(true, "EMV AID parameters", 10000, params));
    }

    /** The PIN block matches the card's PIN, plain or under one of the merchant's reader keys. */
    private boolean pinMatches(String merchant, String pin, String pan, String block) throws GeneralSecurityException {
        String plain = pinBlock(pin, pan);
        if (plain.equalsIgnoreCase(block)) {
            return true;
        }
        for (String key : readerKeys(merchant)) {
            if (tdes(Cipher.ENCRYPT_MODE, key, plain).equalsIgnoreCase(block)) {
                return true;
            }
        }
        return false;
    }

    /** The PIN in a new-PIN block, plain or under one of the merchant's reader keys. */
    private String newPin(String merchant, String pan, String block) throws GeneralSecurityException {
        List<String> blocks = new ArrayList<>(List.of(block));
        for (String key : readerKeys(merchant)) {
            blocks.add(tdes(Cipher.DECRYPT_MODE, key, block));
        }
        for (String candidate : blocks) {
            try {
                return pin(candidate, pan);
            } catch (IllegalArgumentException e) {
                // not a PIN block under this key
            }
        }
        throw new IllegalArgumentException("bad PIN block");
    }

    /** The DUKPT initial keys of the merchant's readers. */
    private List<String> readerKeys(String merchant) {
        List<String> keys = new ArrayList<>();
        for (String name : data.stringPropertyNames()) {
            String[] reader = data.getProperty(name).split(",");
            if (name.startsWith("reader.") && reader[0].equals(merchant)) {
                keys.add(reader[1]);
            }
        }
        return keys;
    }

    /** One block (hex) through a double-length triple-DES key (hex), in the cipher mode given. */
    private static String tdes(int mode, String key, String block) throws GeneralSecurityException {
        byte[] key24 = new byte[24];
        byte[] key16 = new java.math.BigInteger("10" + key, 16).toByteArray();
        System.arraycopy(key16, 1, key24, 0, 16);
        System.arraycopy(key16, 1, key24, 16, 8);
        Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        cipher.init(mode, new SecretKeySpec(key24, "DESede"));
        byte[] out = cipher.doFinal(new java.math.BigInteger("10" + block, 16).toByteArray(), 1, 8);
        StringBuilder hex = new StringBuilder();
        for (byte b : out) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    private void history(HttpExchange exchange, String merchant, String masterId) throws Exception {
        if (!data.getProperty("merchant." + merchant).split(",")[2].equals(masterId)) {
            reply(exchange, 403, null);
            return;
        }
        Map<String, String> query = new HashMap<>();
        for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
            String[] split = pair.split("=", 2);
            query.put(split[0], split.length > 1 ? split[1] : "");
        }
        SimpleDateFormat day = new SimpleDateFormat("d-M-yyyy");
        day.setLenient(false);
        Date from = day.parse(query.get("fromDate"));
        Date to = new Date(day.parse(query.get("toDate")).getTime() + 24 * 60 * 60 * 1000L);
        JsonArray rows = new JsonArray();
        SimpleDateFormat stamp = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        for (JsonObject row : history.getOrDefault(masterId, new ArrayList<>())) {
            Date when = stamp.parse(row.get("transactionTimestamp").getAsString());
            if (!when.before(from) && when.before(to)) {
                rows.add(row);
            }
        }
        reply(exchange, 200, answer(true, rows.size() + " transactions", 10000, rows));
    }

    private void transaction(HttpExchange exchange, String merchant, String type, JsonObject request) throws IOException, GeneralSecurityException {
        if (!merchant.equals(text(request, "merchantLoginId"))) {
            reply(exchange, 403, null);
            return;
        }
        String tranId = text(request, "merchantTranId");
        if (type.equals("statuscheck/internal/cw")) {
            JsonObject done = transactions.get(tranId);
            reply(exchange, 200, done != null ? done : answer(false, "No such transaction", 10006, null));
            return;
        }
        JsonObject card = request.getAsJsonObject("cardDetails");
        String pan = text(card, "cardNumber");
        String[] account = cards.get(pan);
        if (account == null) {
            reply(exchange, 200, answer(false, "Card not recognised", 10006, null));
            return;
        }
        boolean active = Boolean.parseBoolean(account[2]);
        if (type.equals("activation")) {
            if (active || !pinMatches(merchant, account[0], pan, text(card, "pin"))) {
                reply(exchange, 200, answer(false, active ? "Card is already active" : "Incorrect PIN", 10006, null));
                return;
            }
            account[2] = "true";
            reply(exchange, 200, settled(tranId, "Card activated", 0, account));
            return;
        }
        if (!active) {
            reply(exchange, 200, answer(false, "Card is not active", 10006, null));
            return;
        }
        if (type.equals("pinreset")) {
            account[0] = newPin(merchant, pan, text(card, "newPin"));
            reply(exchange, 200, settled(tranId, "PIN reset", 0, account));
            return;
        }
        if (!pinMatches(merchant, account[0], pan, text(card, "pin"))) {
            reply(exchange, 200, answer(false, "Incorrect PIN", 10006, null));
            return;
        }
        BigDecimal amount = card.has("amount") ? card.get("amount").getAsBigDecimal() : BigDecimal.ZERO;
        BigDecimal balance = new BigDecimal(account[1]);
        String masterId = data.getProperty("merchant." + merchant).split(",")[2];
        switch (type) {
            case "cw":
                if (amount.signum() <= 0 || amount.compareTo(balance) > 0) {
                    record(masterId, new Date(), 1, amount, false);
                    reply(exchange, 200, answer(false, amount.signum() <= 0 ? "Invalid amount" : "Insufficient funds", 10006, null));
                    return;
                }
                account[1] = balance.subtract(amount).toPlainString();
                record(masterId, new Date(), 1, amount, true);
                enter(pan, "DR", amount, account);
                JsonObject paid = settled(tranId, "Cash withdrawal successful", amount.doubleValue(), account);
                if (account[3] != null && account[3].equals("slow")) {
                    reply(exchange, 504, null);   // the bank answered after the gateway gave up
                } else {
                    reply(exchange, 200, paid);
                }
                return;
            case "cd":
                if (amount.signum() <= 0) {
                    reply(exchange, 200, answer(false, "Invalid amount", 10006, null));
                    return;
                }
                account[1] = balance.add(amount).toPlainString();
                record(masterId, new Date(), 2, amount, true);
                enter(pan, "CR", amount, account);
                reply(exchange, 200, settled(tranId, "Cash deposit successful", amount.doubleValue(), account));
                return;
            case "bi":
                reply(exchange, 200, settled(tranId, "Balance enquiry successful", 0, account));
                return;
            case "ms":
                JsonObject statement = settled(tranId, "Mini statement", 0, account);
                JsonArray lines = new JsonArray();
                List<String> entries = statements.getOrDefault(pan, new ArrayList<>());
                for (String entry : entries.subList(Math.max(0, entries.size() - 10), entries.size())) {
                    lines.add(entry);
                }
                statement.getAsJsonObject("data").add("miniStatement", lines);
                reply(exchange, 200, statement);
                return;
            case "changepin":
                account[0] = newPin(merchant, pan, text(card, "newPin"));
                reply(exchange, 200, settled(tranId, "PIN changed", 0, account));
                return;
            default:
                reply(exchange, 404, null);
        }
    }

    /** A successful answer, kept for the status check. */
    private JsonObject settled(String tranId, String message, double amount, String[] account) {
        JsonObject result = new JsonObject();
        result.addProperty("merchantTranId", tranId);
        result.addProperty("transactionAmount", amount);
        result.addProperty("balanceAmount", new BigDecimal(account[1]).doubleValue());
        JsonObject answer = answer(true, message, 10000, result);
        transactions.put(tranId, answer);
        return answer;
    }

    /** An entry on the card's account: when, DR or CR, the amount and the balance after it. */
    private void enter(String pan, String kind, BigDecimal amount, String[] account) {
        statements.computeIfAbsent(pan, k -> new ArrayList<>()).add(
                new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()) + " " + kind + " " + amount.toPlainString() + " " + account[1]);
    }

    private void record(String masterId, Date when, int type, BigDecimal amount, boolean success) {
        JsonObject row = new JsonObject();
        row.addProperty("transactionTimestamp", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(when));
        row.addProperty("transactionType", type);
        row.addProperty("amount", amount.doubleValue());
        row.addProperty("success", success);
        history.computeIfAbsent(masterId, k -> new ArrayList<>()).add(row);
    }

    /** ISO 9564 format 0 PIN block (hex) of pin for the card pan. */
    static String pinBlock(String pin, String pan) {
        String pinField = String.format("0%d%s", pin.length(), pin) + "FFFFFFFFFFFFFF".substring(0, 14 - pin.length());
        String panField = "0000" + pan.substring(pan.length() - 13, pan.length() - 1);
        StringBuilder block = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            block.append(Integer.toHexString(Character.digit(pinField.charAt(i), 16) ^ Character.digit(panField.charAt(i), 16)).toUpperCase());
        }
        return block.toString();
    }

    /** The PIN in a format 0 PIN block. */
    static String pin(String block, String pan) {
        String field = pinBlock("", pan);   // "00FF..." xor the PAN field
        StringBuilder clear = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            int pinNibble = Character.digit(block.charAt(i), 16) ^ Character.digit(field.charAt(i), 16) ^ (i < 2 ? 0 : 15);
            clear.append(Integer.toHexString(pinNibble));
        }
        int length = Integer.parseInt(clear.substring(1, 2), 16);
        if (length < 4 || length > 12 || !clear.toString().matches("0.\\d{" + length + "}f*")) {
            throw new IllegalArgumentException("bad PIN block");
        }
        return clear.substring(2, 2 + length);
    }

    /** The merchant of a valid token, else null. */
    private String session(HttpExchange exchange) {
        String[] session = sessions.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        return session != null && Long.parseLong(session[1]) > System.currentTimeMillis() ? session[0] : null;
    }

    /** The decrypted JSON body, after the eskey, hash and body checks. */
    private JsonObject body(HttpExchange exchange) throws Exception {
        String eskey = exchange.getRequestHeaders().getFirst("eskey");
        String hash = exchange.getRequestHeaders().getFirst("hash");
        if (eskey == null || hash == null) {
            throw new IllegalArgumentException("no eskey or hash");
        }
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] sessionKey = rsa.doFinal(Base64.getDecoder().decode(eskey));
        byte[] sealed = Base64.getDecoder().decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(sessionKey, "AES"), new GCMParameterSpec(128, sealed, 0, 12));
        byte[] plain = aes.doFinal(sealed, 12, sealed.length - 12);
        if (!Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(plain)).equals(hash)) {
            throw new IllegalArgumentException("hash does not match the body");
        }
        return JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String text(JsonObject object, String name) {
        return object != null && object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static JsonObject answer(boolean status, String message, int statusCode, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        answer.addProperty("statusCode", statusCode);
        if (data instanceof JsonObject) {
            answer.add("data", (JsonObject) data);
        } else if (data instanceof JsonArray) {
            answer.add("data", (JsonArray) data);
        }
        return answer;
    }

    private static void reply(HttpExchange exchange, int code, JsonObject answer) throws IOException {
        byte[] body = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
