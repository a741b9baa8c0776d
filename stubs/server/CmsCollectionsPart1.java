// Stand-in for the CMS service's lender collections (employee, agent, customer and QR collections), mounted
// by CmsServiceHandler at /cms/. Lookups answer from the data set in cms-collections1.json (employees and
// agents by corporate and code, customer demands by corporate and loan account, deposit and agent tokens and
// centres with their demand rows by corporate and code, cash pickup QR codes). An
// initiated payment is recorded as pending under a new transaction id (sent back as the message, as the screens
// read it) with the OTP sent to its mobile number (the data set's OTP for that number, else a random one); the
// post-payment call checks that OTP and records the payment as collected. A request without a live session is
// answered with status code 10006, as the screens expect for an ended session.
package server;

import static server.CmsServiceHandler.status;
import static server.CmsServiceHandler.string;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

final class CmsCollectionsPart1 {

    /** One collection: pending until its OTP is posted. */
    static final class Payment {
        final String txnId;
        final int corporate;
        final String code;
        final double amount;
        final String mobile;
        final String otp;
        final String merchantId;
        boolean collected;
        String timestamp;
        String merchantTxnId;

        Payment(String txnId, int corporate, String code, double amount, String mobile, String otp, String merchantId) {
            this.txnId = txnId;
            this.corporate = corporate;
            this.code = code;
            this.amount = amount;
            this.mobile = mobile;
            this.otp = otp;
            this.merchantId = merchantId;
        }
    }

    private final JsonObject data;
    private final JsonObject corporates = new JsonObject();
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong sequence = new AtomicLong(System.currentTimeMillis() % 1000000);
    /** Every payment initiated, in order; collected ones carry their receipt. */
    final List<Payment> payments = new ArrayList<>();

    private CmsCollectionsPart1() throws IOException {
        data = read("stubs/server/cms-collections1.json");
        for (JsonElement corporate : read("stubs/server/cms-data.json").getAsJsonArray("corporates"))
            corporates.add(corporate.getAsJsonObject().get("superMerchantId").getAsString(), corporate);
    }

    static CmsCollectionsPart1 register(Map<String, CmsServiceHandler.Endpoint> endpoints) throws IOException {
        CmsCollectionsPart1 part = new CmsCollectionsPart1();
        endpoints.put("amul-req", part::employee);
        endpoints.put("muthoot-req", part::employee);
        endpoints.put("mahindra-req", part::employee);
        endpoints.put("midland-req", part::customerOrAgent);
        endpoints.put("samasta-cust", part::tokenOrCentre);
        endpoints.put("amul-payment", part::initiate);
        endpoints.put("muthoot-payment", part::initiate);
        endpoints.put("samasta-payment", part::initiate);
        endpoints.put("samasta-payment-new", part::initiate);
        endpoints.put("amul-post-payment", part::post);
        endpoints.put("muthoot-post-payment", part::post);
        endpoints.put("samasta-post-payment", part::post);
        endpoints.put("re-send-otp-cms-cust", part::resendOtp);
        endpoints.put("svatantra-grp-new", part::group);
        endpoints.put("svatantra-payment-new", part::initiateGroup);
        endpoints.put("svatantra-post-payment-new", part::post);
        endpoints.put("svatantra-agent", part::agentToken);
        endpoints.put("svatantra-agent-payment-init", part::initiateGroup);
        endpoints.put("amount", part::qrAmount);
        endpoints.put("bc-req", part::qrCollect);
        return part;
    }

    // ---- lookups ----

    /** {sapCode, corporateSuperMerchantId} -> the employee (agency, annexure) of that corporate. */
    private Object employee(CmsServiceHandler.Request request) {
        if (request.session == null)
            return sessionEnded();
        JsonObject lookup = request.json();
        JsonObject found = find("employees", string(lookup, "corporateSuperMerchantId"), string(lookup, "sapCode"));
        if (found == null)
            return status(false, "No record found for " + string(lookup, "sapCode"));
        Map<String, Object> answer = status(true, "Success");
        answer.put("data", found);
        return answer;
    }

    /** MahindraReqModel with customerFlag 1 -> the customer's demand (by loan account); else the agent. */
    private Object customerOrAgent(CmsServiceHandler.Request request) {
        if (request.session == null)
            return sessionEnded();
        JsonObject lookup = request.json();
        if ("1".equals(string(lookup, "customerFlag"))) {
            JsonElement demands = data.getAsJsonObject("demands").get(string(lookup, "corporateSuperMerchantId"));
            if (demands != null)
                for (JsonElement demand : demands.getAsJsonArray())
                    if (demand.getAsJsonObject().get("loanAccountNo").getAsString().equalsIgnoreCase(string(lookup, "sapCode"))) {
                        Map<String, Object> answer = status(true, "Success");
                        answer.put("data", demand);
                        return answer;
                    }
            return status(false, "No demand found for " + string(lookup, "sapCode"));
        }
        return employee(request);
    }

    /** {SFOCode, GroupID} -> the group's demand rows, when the group belongs to that field officer. */
    private Object group(CmsServiceHandler.Request request) {
        if (request.session == null)
            return sessionEnded();
        JsonObject lookup = request.json();
        JsonObject group = find("groups", "410", string(lookup, "GroupID"));
        if (group == null || !group.get("sfoCode").getAsString().equalsIgnoreCase(string(lookup, "SFOCode")))
            return status(false, "No group found for " + string(lookup, "GroupID"));
        Map<String, Object> answer = status(true, "Success");
        answer.put("data", group.getAsJsonArray("rows"));
        return answer;
    }

    /** {tokenNumber} -> the agent's token: its amount, user id and name. */
    private Object agentToken(CmsServiceHandler.Request request) {
        if (request.session == null)
            return sessionEnded();
        JsonObject token = find("tokens", "410", string(request.json(), "tokenNumber"));
        if (token == null)
            return status(false, "No token found for " + string(request.json(), "tokenNumber"));
        Map<String, Object> answer = status(true, "Success");
        answer.put("data", token);
        return answer;
    }

    /** SamastaCustTokenCenterReqModel: loan fetch type 3 -> the deposit token; else the centre's demand rows, when the centre belongs to that branch. */
    private Object tokenOrCentre(CmsServiceHandler.Request request) {
        if (request.session == null)
            return sessionEnded();
        JsonObject lookup = request.json();
        String corporate = string(lookup, "corporateSuperMerchantId");
        Map<String, Object> answer = status(true, "Success");
        if ("3".equals(string(lookup, "loanFetchType"))) {
            JsonObject token = find("tokens", corporate, string(lookup, "tokenId"));
            if (token == null)
                return status(false, "No token found for " + string(lookup, "tokenId"));
            answer.put("data", token);
            return answer;
        }
        JsonObject centre = find("centres", corporate, string(lookup, "centerId"));
        if (centre == null || !centre.get("branchId").getAsString().equalsIgnoreCase(string(lookup, "branchId")))
            return status(false, "No centre found for " + string(lookup, "centerId"));
        answer.put("data", centre.getAsJsonArray("rows"));
        return answer;
    }

    // ---- payments ----

    /** A group's or an agent's collection -> the request sent back with its pending transaction id. */
    private Object initiateGroup(CmsServiceHandler.Request request) {
        Map<String, Object> answer = initiate(request);
        if (!Boolean.TRUE.equals(answer.get("status")))
            return answer;
        JsonObject initiated = request.json();
        initiated.addProperty("fingpayTransactionId", (String) answer.get("message"));
        answer.put("message", "OTP sent");
        answer.put("data", initiated);
        return answer;
    }

    /** A payment request -> pending payment; its transaction id is the message. */
    private Map<String, Object> initiate(CmsServiceHandler.Request request) {
        if (request.session == null)
            return sessionEnded();
        JsonObject payment = request.json();
        String amount = string(payment, "amount");
        if (amount == null)
            amount = string(payment, "dropAmount");
        String agent = string(payment, "agencyCode");
        if (agent == null)
            agent = string(payment, "agentLoginId");
        String mobile = string(payment, "mobileNumber");
        if (amount == null || Double.parseDouble(amount) <= 0)
            return status(false, "Invalid amount");
        if (mobile == null || !mobile.matches("[0-9]{10}"))
            return status(false, "Invalid mobile number");
        String otp = data.getAsJsonObject("otps").has(mobile) ? data.getAsJsonObject("otps").get(mobile).getAsString()
                : String.format("%06d", random.nextInt(1000000));
        Payment pending = new Payment("FPT" + sequence.incrementAndGet(), payment.get("corporateSuperMerchantId").getAsInt(),
                agent, Double.parseDouble(amount), mobile, otp,
                request.session.merchant.get("merchantId").getAsString());
        synchronized (payments) {
            payments.add(pending);
        }
        return status(true, pending.txnId);
    }

    /** {fingpayTransactionId, otp, ...} -> the collected payment's receipt, or the OTP error. */
    private Object post(CmsServiceHandler.Request request) {
        if (request.session == null)
            return sessionEnded();
        JsonObject post = request.json();
        Payment payment = pending(string(post, "fingpayTransactionId"));
        if (payment == null)
            return status(false, "Transaction not found");
        if (!payment.otp.equals(string(post, "otp")))
            return status(false, "Invalid OTP");
        synchronized (payment) {
            payment.collected = true;
            payment.timestamp = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH).format(new Date());
            payment.merchantTxnId = "CMS" + sequence.incrementAndGet();
        }
        Map<String, Object> receipt = new LinkedHashMap<>();
        receipt.put("dropAmount", payment.amount);
        receipt.put("fingpayTransactionId", payment.txnId);
        receipt.put("merchantTxnId", payment.merchantTxnId);
        receipt.put("transactionTimestamp", payment.timestamp);
        receipt.put("bcLoginId", payment.merchantId);
        receipt.put("agentLoginId", payment.code);
        receipt.put("superMerchantId", payment.corporate);
        JsonObject corporate = corporates.getAsJsonObject(String.valueOf(payment.corporate));
        if (corporate != null)
            receipt.put("superMerchantName", corporate.get("superMerchantName").getAsString());
        Map<String, Object> answer = status(true, "Payment collected");
        answer.put("data", receipt);
        return answer;
    }

    /** The payment's OTP is sent again to its mobile number. */
    private Object resendOtp(CmsServiceHandler.Request request) {
        if (request.session == null)
            return sessionEnded();
        JsonObject resend = request.json();
        Payment payment = pending(string(resend, "fingpayTransactionId"));
        if (payment == null)
            synchronized (payments) {
                for (Payment candidate : payments)
                    if (!candidate.collected && candidate.mobile.equals(string(resend, "mobileNumber")))
                        payment = candidate;
            }
        return payment == null ? status(false, "Transaction not found") : status(true, "OTP sent to " + payment.mobile);
    }

    // ---- cash pickup QR ----

    /** QrRequestModel -> the amount to collect for the scanned pickup code. */
    private Object qrAmount(CmsServiceHandler.Request request) {
        if (request.session == null)
            return sessionEnded();
        JsonObject qr = pickup(request.json());
        if (qr == null)
            return status(false, "Invalid QR code");
        if (qr.has("collected"))
            return status(false, "Cash already collected for this QR code");
        Map<String, Object> answer = status(true, "Success");
        Map<String, Object> amount = new LinkedHashMap<>();
        amount.put("amount", qr.get("amount").getAsDouble());
        answer.put("data", amount);
        return answer;
    }

    /** QrRequestModel -> the collection recorded, with its receipt. */
    private Object qrCollect(CmsServiceHandler.Request request) {
        if (request.session == null)
            return sessionEnded();
        JsonObject scan = request.json();
        JsonObject qr = pickup(scan);
        if (qr == null)
            return status(false, "Invalid QR code");
        Map<String, Object> receipt = new LinkedHashMap<>();
        synchronized (qr) {
            if (qr.has("collected"))
                return status(false, "Cash already collected for this QR code");
            qr.addProperty("collected", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH).format(new Date()));
        }
        Payment payment = new Payment("FPT" + sequence.incrementAndGet(), scan.get("corporateSuperMerchantId").getAsInt(),
                string(scan, "scannedQr"), qr.get("amount").getAsDouble(), null, null,
                request.session.merchant.get("merchantId").getAsString());
        payment.collected = true;
        payment.timestamp = qr.get("collected").getAsString();
        payment.merchantTxnId = "CMS" + sequence.incrementAndGet();
        synchronized (payments) {
            payments.add(payment);
        }
        receipt.put("statusCode", "SUCCESS");
        receipt.put("dropAmount", payment.amount);
        receipt.put("fingpayTransactionId", payment.txnId);
        receipt.put("merchantTxnId", payment.merchantTxnId);
        receipt.put("transactionTimestamp", payment.timestamp);
        receipt.put("bcLoginId", payment.merchantId);
        receipt.put("agentLoginId", qr.get("agentLoginId").getAsString());
        Map<String, Object> answer = status(true, "Cash collected");
        answer.put("data", receipt);
        return answer;
    }

    // ---- data and helpers ----

    private JsonObject pickup(JsonObject scan) {
        JsonObject qr = data.getAsJsonObject("qrs").getAsJsonObject(string(scan, "scannedQr"));
        return qr != null && qr.get("corporate").getAsString().equals(string(scan, "corporateSuperMerchantId")) ? qr : null;
    }

    private Payment pending(String txnId) {
        synchronized (payments) {
            for (Payment payment : payments)
                if (payment.txnId.equals(txnId) && !payment.collected)
                    return payment;
        }
        return null;
    }

    private JsonObject find(String set, String corporate, String code) {
        JsonObject byCorporate = data.getAsJsonObject(set).getAsJsonObject(corporate);
        if (byCorporate == null || code == null)
            return null;
        for (Map.Entry<String, JsonElement> entry : byCorporate.entrySet())
            if (entry.getKey().equalsIgnoreCase(code))
                return entry.getValue().getAsJsonObject();
        return null;
    }

    private static Map<String, Object> sessionEnded() {
        Map<String, Object> answer = status(false, "Session expired, please login again");
        answer.put("statusCode", 10006);
        return answer;
    }

    private static JsonObject read(String file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
