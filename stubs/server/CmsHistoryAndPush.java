// Stand-in part of the CMS collection service (an outside server): the endpoints of the business
// correspondent's pending cash requests (the pushed requests it accepts or rejects) and of its collection
// history, registered into CmsServiceHandler. The requests and the past payments are the data set in
// cms-history.json; an accepted request is recorded here as a payment of today, and the history answers from
// the data set's rows plus the payments recorded while the service runs. Also the PayByCash merchant
// onboarding: the eKYC record of a correspondent (from the data set) and the submitted shop details; these
// requests' session key is wrapped with the PayByCash service's public key (private half in stubs/keys).
package server;

import static server.CmsServiceHandler.status;
import static server.CmsServiceHandler.string;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CmsHistoryAndPush {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d-M-yyyy");
    private static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
    private static final int PENDING = 1, ACCEPTED = 2, REJECTED = 3;

    private final List<JsonObject> requests = new ArrayList<>();
    private final List<JsonObject> payments = new ArrayList<>();
    private final JsonObject ekyc;
    private final Map<String, JsonObject> onboarded = new LinkedHashMap<>();

    private CmsHistoryAndPush() throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/cms-history.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement request : data.getAsJsonArray("requests"))
            requests.add(request.getAsJsonObject());
        for (JsonElement payment : data.getAsJsonArray("history"))
            payments.add(payment.getAsJsonObject());
        ekyc = data.getAsJsonObject("ekyc");
    }

    static void register(Map<String, CmsServiceHandler.Endpoint> endpoints, Map<String, PrivateKey> keys) throws IOException {
        CmsHistoryAndPush part = new CmsHistoryAndPush();
        endpoints.put("pending", part::pending);
        endpoints.put("confirm", part::confirm);
        endpoints.put("history", part::history);
        endpoints.put("ekyc-details", part::ekycDetails);
        endpoints.put("pay-by-cash-on-board", part::onBoard);
        try {
            PrivateKey payByCash = CmsServiceHandler.privateKey("stubs/keys/paybycash_private_key.pem");
            keys.put("ekyc-details", payByCash);
            keys.put("pay-by-cash-on-board", payByCash);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** PayByCashMerchantDetailsRequestModel (login ids) -> GeneralResponse with the eKYC name and mobile number. */
    private Object ekycDetails(CmsServiceHandler.Request request) {
        JsonObject query = request.json();
        JsonObject record = ekyc.getAsJsonObject(string(query, "bcSuperMerchantId") + "/" + string(query, "bcLoginId"));
        if (record == null)
            return status(false, "No eKYC record for merchant " + string(query, "bcLoginId"));
        Map<String, Object> answer = status(true, "Success");
        answer.put("data", record);
        return answer;
    }

    /** PayByCashMerchantDetailsRequestModel -> GeneralResponse: records the merchant's shop once. */
    private Object onBoard(CmsServiceHandler.Request request) {
        JsonObject details = request.json();
        String merchant = string(details, "bcSuperMerchantId") + "/" + string(details, "bcLoginId");
        if (!ekyc.has(merchant))
            return status(false, "No eKYC record for merchant " + string(details, "bcLoginId"));
        if (Base64.getMimeDecoder().decode(string(details, "imagePath")).length == 0)
            return status(false, "The shop photo is missing");
        synchronized (onboarded) {
            if (onboarded.containsKey(merchant))
                return status(false, "Merchant " + string(details, "bcLoginId") + " is already onboarded");
            onboarded.put(merchant, details);
        }
        return status(true, "Merchant onboarded");
    }

    /** UberCmsBcPendingRequestsModel -> HistoryResponse: the cash requests made to this correspondent. */
    private Object pending(CmsServiceHandler.Request request) {
        if (request.session == null)
            return status(false, "Session expired, please login again");
        JsonObject query = request.json();
        if (!loginId(request).equals(string(query, "bcLoginId")))
            return status(false, "Requests are for another merchant");
        List<JsonObject> rows = new ArrayList<>();
        synchronized (requests) {
            for (JsonObject row : requests)
                if (loginId(request).equals(string(row, "bcLoginId")))
                    rows.add(row.deepCopy());
        }
        Map<String, Object> answer = status(true, "Success");
        answer.put("data", rows);
        return answer;
    }

    /** UberCmsBcConfirmationRequestModel -> GeneralResponse: flag 0 accepts (and records the payment), 1 rejects. */
    private Object confirm(CmsServiceHandler.Request request) {
        if (request.session == null)
            return status(false, "Session expired, please login again");
        JsonObject confirmation = request.json();
        String referenceId = string(confirmation, "referenceId");
        synchronized (requests) {
            for (JsonObject row : requests) {
                if (!string(row, "referenceId").equals(referenceId) || !loginId(request).equals(string(row, "bcLoginId")))
                    continue;
                if (row.get("activeFlag").getAsInt() != PENDING)
                    return status(false, "Request " + referenceId + " is already answered");
                boolean accepted = confirmation.get("confirmationFlag").getAsInt() == 0;
                row.addProperty("activeFlag", accepted ? ACCEPTED : REJECTED);
                if (accepted)
                    record(row);
                else
                    row.addProperty("remarks", string(confirmation, "confirmationRemarks"));
                return status(true, accepted ? "Request " + referenceId + " accepted" : "Request " + referenceId + " rejected");
            }
        }
        return status(false, "Invalid reference id " + referenceId);
    }

    /** HistoryReqModel -> HistoryResponseNew: the correspondent's payments between fromDate and toDate (all without dates). */
    private Object history(CmsServiceHandler.Request request) {
        if (request.session == null)
            return status(false, "Session expired, please login again");
        JsonObject query = request.json();
        if (!loginId(request).equals(string(query, "bcLoginId")))
            return status(false, "History is for another merchant");
        String from = string(query, "fromDate"), to = string(query, "toDate");
        LocalDate fromDay, toDay;
        try {
            fromDay = from == null || from.isEmpty() ? LocalDate.MIN : LocalDate.parse(from, DAY);
            toDay = to == null || to.isEmpty() ? LocalDate.MAX : LocalDate.parse(to, DAY);
        } catch (DateTimeParseException e) {
            return status(false, "Invalid date range");
        }
        List<JsonObject> rows = new ArrayList<>();
        synchronized (requests) {
            for (JsonObject payment : payments) {
                LocalDate day = LocalDateTime.parse(string(payment, "transcationTimestamp"), TIMESTAMP).toLocalDate();
                if (loginId(request).equals(string(payment, "bcLoginId")) && !day.isBefore(fromDay) && !day.isAfter(toDay))
                    rows.add(payment);
            }
        }
        Map<String, Object> answer = status(true, "Success");
        answer.put("data", rows);
        return answer;
    }

    private void record(JsonObject request) {
        JsonObject payment = new JsonObject();
        payment.addProperty("transcationTimestamp", LocalDateTime.now().format(TIMESTAMP));
        payment.addProperty("bcLoginId", string(request, "bcLoginId"));
        payment.addProperty("txnAmount", request.get("amount").getAsDouble());
        payment.addProperty("fpTxnId", String.format("FPC%08d", payments.size() + 1));
        payment.addProperty("txnStatus", "SUCCESS");
        payment.addProperty("remarks", string(request, "message"));
        payment.addProperty("type", 2);
        payment.addProperty("status", true);
        payment.addProperty("referenceId", string(request, "referenceId"));
        payments.add(payment);
    }

    private static String loginId(CmsServiceHandler.Request request) {
        return request.session.merchant.get("merchantId").getAsString();
    }

}
