// Stand-in for the CMS collection service's lender endpoints of the second collections part (an outside server):
// reference collections, lenders' agents and customers, partner lenders of super merchant 1319. Registered into
// CmsServiceHandler's endpoints; answers from the data set in cms-part2.json, keeps each started collection until
// its OTP is checked and records the paid ones in memory.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class CmsCollectionsPart2 {

    private final JsonObject data;
    /** Collections started and waiting for their OTP, by fingpay transaction id. */
    private final Map<String, Map<String, Object>> pending = new ConcurrentHashMap<>();
    /** Collections paid, in order. */
    final List<Map<String, Object>> payments = new ArrayList<>();
    private final AtomicLong sequence = new AtomicLong(System.currentTimeMillis() % 100000000L);

    private CmsCollectionsPart2() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/cms-part2.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static void register(Map<String, CmsServiceHandler.Endpoint> endpoints) throws IOException {
        CmsCollectionsPart2 part = new CmsCollectionsPart2();
        endpoints.put("ref", part::reference);
        endpoints.put("denominations", part::referenceDenominations);
        endpoints.put("details", part::referenceDetails);
        endpoints.put("adani-req-new", part::agent);
        endpoints.put("adani-init-payment", part::agentInitiate);
        endpoints.put("adani-post-payment", part::postPayment);
        endpoints.put("adani-req", part::gasBill);
        endpoints.put("adani-otp", part::gasPayment);
        endpoints.put("adani-details", part::gasPaymentOtp);
        endpoints.put("icici-qr-post", part::pickup);
        endpoints.put("icici-qr-confirm", part::pickupConfirm);
        endpoints.put("icici-post-images", part::pickupImages);
        endpoints.put("icici-qr-test", part::deposit);
        endpoints.put("bajaj-corp-agent-req", part::agency);
        endpoints.put("check-availability", part::availability);
        endpoints.put("initiate-payment-tag", part::initiate);
        endpoints.put("bajaj-post-payment", part::postPayment);
        endpoints.put("bajaj-agent-data", part::billerInfo);
        endpoints.put("bajaj-avenue-demand-fetch", part::billFetch);
        endpoints.put("bajaj-avenue-initiate-payment", part::billPayment);
        endpoints.put("bajaj-avenue-post-payment", part::postPayment);
        endpoints.put("eureka-forbes-demand-fetch", part::employeeDemands);
        endpoints.put("eureka-init-payment", part::employeeInitiate);
        endpoints.put("eureka-post-payment", part::postPayment);
        endpoints.put("tata-capital-scan", part::batchScan);
        endpoints.put("tata-capital-init-payment", part::batchInitiate);
        endpoints.put("tata-capital-post-payment", part::batchPost);
        endpoints.put("tatacapital-demand-fetch", part::agentBatch);
        endpoints.put("tata-agent-init-payment", part::agentBatchInitiate);
        endpoints.put("tata-agent-post-payment", part::postPayment);
        endpoints.put("payworld-corporate", part::partnerAttributes);
        endpoints.put("payworld-corporate-demand-fetch", part::partnerDemand);
    }

    // ---- reference collections (ReferenceScreen, CmsIciciDenominationsScreen, OtpRefIdScreen) ----

    /** ReferenceModel -> ValidateResponse: the customer and amount of a reference; starts its collection. */
    private Object reference(CmsServiceHandler.Request request) {
        if (request.session == null)
            return status(false, "Session expired, please login again");
        JsonObject ask = request.json();
        JsonObject reference = find("references", "referenceId", string(ask, "referenceId"));
        if (reference == null)
            return status(false, "Reference id not found");
        String txnId = start(request, reference.get("dropAmount").getAsDouble(), reference.get("mobileNumber").getAsString());
        pending.get(txnId).put("referenceId", reference.get("referenceId").getAsString());
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("fingPayTransactionId", txnId);
        model.put("name", reference.get("name").getAsString());
        model.put("dropAmount", reference.get("dropAmount").getAsDouble());
        model.put("referenceId", reference.get("referenceId").getAsString());
        model.put("showDenominationsFlag", reference.get("showDenominationsFlag").getAsInt());
        model.put("mobileNumber", reference.get("mobileNumber").getAsString());
        Map<String, Object> answer = status(true, "Reference validated");
        answer.put("data", model);
        return answer;
    }

    /** ReferenceConfirmationReqModel with notes -> AddResponse: the notes must make the amount; the OTP goes out. */
    private Object referenceDenominations(CmsServiceHandler.Request request) {
        JsonObject ask = request.json();
        Map<String, Object> collection = pending(request, string(ask, "fingpayTransactionId"));
        if (collection == null || !String.valueOf(collection.get("referenceId")).equals(string(ask, "referenceId")))
            return status(false, "Transaction not found");
        if (!ask.has("denominations") || notesTotal(ask.getAsJsonObject("denominations")) != (double) collection.get("amount"))
            return status(false, "Denominations do not match the amount");
        collection.put("denominations", ask.get("denominations").toString());
        if (string(ask, "mobileNumber") != null)
            collection.put("mobileNumber", string(ask, "mobileNumber"));
        Map<String, Object> answer = status(true, "OTP sent");
        answer.put("data", collection.get("mobileNumber"));
        return answer;
    }

    /** The OTP of a reference collection (UberCmsValidateOtpRequestModel), or its confirmation without notes
     * (ReferenceConfirmationReqModel) -> PaymentResponse. */
    private Object referenceDetails(CmsServiceHandler.Request request) {
        JsonObject ask = request.json();
        Map<String, Object> collection = pending(request, string(ask, "fingpayTransactionId"));
        if (collection == null || !String.valueOf(collection.get("referenceId")).equals(string(ask, "referenceId")))
            return status(false, "Transaction not found");
        if (ask.has("otp") && !checkOtp(collection, string(ask, "otp")))
            return status(false, "Invalid OTP");
        return paid(request, string(ask, "fingpayTransactionId"));
    }

    // ---- agents of a lender (AdaniIcIcIAgentNewFlow, AdaniDenominationsScreen, EurekaForbesOTPScreen) ----

    /** MahindraReqModel -> MidlandAgentResponse: the lender's agent with that employee (SAP) code. */
    private Object agent(CmsServiceHandler.Request request) {
        if (request.session == null)
            return status(false, "Session expired, please login again");
        JsonObject ask = request.json();
        JsonObject agent = agent(ask.get("corporateSuperMerchantId").getAsInt(), string(ask, "sapCode"));
        if (agent == null)
            return status(false, "Employee not found");
        Map<String, Object> answer = status(true, "Success");
        answer.put("data", agent);
        return answer;
    }

    /** TataInitiatePaymentRequestModel of an agent's cash drop -> TataCapitalAgentResponse: the notes must make
     * the amount; the OTP goes to the mobile number given. */
    private Object agentInitiate(CmsServiceHandler.Request request) {
        if (request.session == null)
            return status(false, "Session expired, please login again");
        JsonObject ask = request.json();
        JsonObject agent = agent(ask.get("corporateSuperMerchantId").getAsInt(), string(ask, "corporateIdentifier"));
        if (agent == null)
            return status(false, "Employee not found");
        double amount = ask.get("dropAmount").getAsDouble();
        if (amount <= 0 || !ask.has("genericQrDenominations") || notesTotal(ask.getAsJsonObject("genericQrDenominations")) != amount)
            return status(false, "Denominations do not match the amount");
        String txnId = start(request, amount, string(ask, "mobileNumber"));
        pending.get(txnId).put("agent", agent.get("sapCode").getAsString());
        ask.addProperty("fingpayTxnId", txnId);
        Map<String, Object> answer = status(true, "OTP sent");
        answer.put("data", ask);
        return answer;
    }

    // ---- gas bill deposits (AdaniCustomerIdScreen, AdaniDetailsScreen, AdaniOtpScreen) ----

    /** AdaniGasGetBillDetails -> AdaniResponse: the customer's open bill. */
    private Object gasBill(CmsServiceHandler.Request request) {
        if (request.session == null)
            return status(false, "Session expired, please login again");
        JsonObject bill = find("gasBills", "customerId", string(request.json(), "customerId"));
        if (bill == null)
            return status(false, "Customer id not found");
        Map<String, Object> answer = status(true, "Success");
        answer.put("data", bill);
        return answer;
    }

    /** AdaniGasPaymentRequestData -> AdaniPaymentOtpResponse: starts the deposit; the OTP goes to the depositor. */
    private Object gasPayment(CmsServiceHandler.Request request) {
        if (request.session == null)
            return status(false, "Session expired, please login again");
        JsonObject ask = request.json();
        JsonObject bill = find("gasBills", "fpPkId", string(ask, "fpPkId"));
        if (bill == null)
            return status(false, "Bill not found");
        String txnId = start(request, Double.parseDouble(string(ask, "amount")), string(ask, "depositorMobileNumber"));
        pending.get(txnId).put("customerId", bill.get("customerId").getAsString());
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("fpPkId", Integer.parseInt(txnId.substring(3)));
        model.put("merchantId", request.session.merchant.get("id").getAsInt());
        model.put("amount", string(ask, "amount"));
        model.put("depositorMobileNumber", string(ask, "depositorMobileNumber"));
        model.put("depositorName", string(ask, "depositorName"));
        model.put("billDetailsfpPkId", bill.get("fpPkId").getAsInt());
        Map<String, Object> answer = status(true, "OTP sent");
        answer.put("data", model);
        return answer;
    }

    /** AdaniOtpRequestModel -> CashDepositResponse: the deposit, once the depositor's OTP is right. */
    private Object gasPaymentOtp(CmsServiceHandler.Request request) {
        JsonObject ask = request.json();
        String txnId = "FPT" + string(ask, "fpPkId");
        Map<String, Object> collection = pending(request, txnId);
        if (collection == null)
            return status(false, "Transaction not found");
        if (!checkOtp(collection, string(ask, "otp")))
            return status(false, "Invalid OTP");
        paid(request, txnId);
        Map<String, Object> deposit = new LinkedHashMap<>();
        deposit.put("uTR", collection.get("merchantTxnId"));
        deposit.put("transactionDate", collection.get("transactionTimestamp"));
        deposit.put("amount", collection.get("amount"));
        deposit.put("depositSlipNumber", collection.get("merchantTxnId"));
        deposit.put("depositorMobileNumber", collection.get("mobileNumber"));
        deposit.put("customerId", collection.get("customerId"));
        deposit.put("merchantLoginId", collection.get("merchant"));
        deposit.put("fingpayTransactionID", txnId);
        Map<String, Object> answer = status(true, "Deposit successful");
        answer.put("statusCode", 10000);
        answer.put("data", deposit);
        return answer;
    }

    // ---- cash pickups by QR (CmsIciciScanScreen/CmsConfidencePetroleumScanScreen and their agent screens) ----

    /** IciciQrPostModel with the scanned slip -> IciciQrResponse: the cash point's pickup, started. */
    private Object pickup(CmsServiceHandler.Request request) {
        if (request.session == null)
            return status(false, "Session expired, please login again");
        JsonObject ask = request.json();
        JsonObject slip = ask.getAsJsonObject("qrInfo");
        JsonObject point = slip == null ? null : find("cashPoints", "stopID", string(slip, "stopID"));
        if (point == null)
            return status(false, "Invalid QR: unknown stop id");
        if (slipUsed(string(slip, "depositSlipNumber")))
            return status(false, "Deposit slip already collected");
        double amount = slip.get("totalAmount").getAsDouble();
        if (amount <= 0 || notesTotal(slip) + slip.get("denominationsCoins").getAsInt() != amount)
            return status(false, "Total amount does not match the denominations");
        String txnId = start(request, amount, null);
        pending.get(txnId).put("depositSlipNumber", string(slip, "depositSlipNumber"));
        pending.get(txnId).put("statusId", Integer.parseInt(txnId.substring(3)));
        ask.addProperty("fingPayTransactionId", txnId);
        ask.addProperty("statusId", Integer.parseInt(txnId.substring(3)));
        ask.addProperty("clientName", point.get("clientName").getAsString());
        Map<String, Object> answer = status(true, "Success");
        answer.put("data", ask);
        return answer;
    }

    /** IciciQrPostModel with the depositor's mobile -> PaymentResponse: the pickup, paid. */
    private Object pickupConfirm(CmsServiceHandler.Request request) {
        JsonObject ask = request.json();
        Map<String, Object> collection = pending(request, string(ask, "fingPayTransactionId"));
        if (collection == null || !collection.get("statusId").equals(ask.get("statusId").getAsInt()))
            return status(false, "Transaction not found");
        collection.put("mobileNumber", string(ask, "mobileNumber"));
        return paid(request, string(ask, "fingPayTransactionId"));
    }

    /** IciciImagesModel -> GeneralResponse: the photos of the notes, kept with the paid pickup. */
    private Object pickupImages(CmsServiceHandler.Request request) {
        JsonObject ask = request.json();
        for (Map<String, Object> collection : pending.values())
            if (ask.get("statusId").getAsInt() == (int) collection.getOrDefault("statusId", -1)
                    && request.session != null && collection.get("merchant").equals(request.session.merchant.get("merchantId").getAsString())) {
                collection.put("images", ask.getAsJsonArray("images").size());
                return status(true, "Images saved");
            }
        synchronized (payments) {
            for (Map<String, Object> payment : payments)
                if (ask.get("statusId").getAsInt() == (int) payment.getOrDefault("statusId", -1)
                        && request.session != null && payment.get("merchant").equals(request.session.merchant.get("merchantId").getAsString())) {
                    payment.put("images", ask.getAsJsonArray("images").size());
                    return status(true, "Images saved");
                }
        }
        return status(false, "Transaction not found");
    }

    /** BcCashDepositionRequestData -> CashDepositResponse: a cash point's deposit by QR, recorded at once. */
    private Object deposit(CmsServiceHandler.Request request) {
        if (request.session == null)
            return status(false, "Session expired, please login again");
        JsonObject ask = request.json();
        JsonObject point = find("cashPoints", "stopID", string(ask, "stopId"));
        if (point == null)
            return status(false, "Invalid QR: unknown stop id");
        if (slipUsed(string(ask, "depositSlipNumber")))
            return status(false, "Deposit slip already collected");
        String txnId = start(request, ask.get("amount").getAsDouble(), string(ask, "depositorMobileNumber"));
        Map<String, Object> collection = pending.get(txnId);
        collection.put("depositSlipNumber", string(ask, "depositSlipNumber"));
        paid(request, txnId);
        Map<String, Object> deposit = new LinkedHashMap<>();
        deposit.put("uTR", collection.get("merchantTxnId"));
        deposit.put("transactionDate", collection.get("transactionTimestamp"));
        deposit.put("amount", collection.get("amount"));
        deposit.put("depositSlipNumber", string(ask, "depositSlipNumber"));
        deposit.put("stopID", string(ask, "stopId"));
        deposit.put("customerCode", point.get("custCode").getAsString());
        deposit.put("hierarchyCode", string(ask, "hierarchyCode"));
        deposit.put("denominationDetails", string(ask, "denominationDetails"));
        deposit.put("depositorMobileNumber", string(ask, "depositorMobileNumber"));
        deposit.put("retailerCode", string(ask, "retailerCode"));
        deposit.put("customerId", point.get("custCode").getAsString());
        deposit.put("merchantLoginId", collection.get("merchant"));
        deposit.put("fingpayTransactionID", txnId);
        Map<String, Object> answer = status(true, "Deposit successful");
        answer.put("statusCode", 10000);
        answer.put("data", deposit);
        return answer;
    }

    private boolean slipUsed(String depositSlipNumber) {
        synchronized (payments) {
            for (Map<String, Object> payment : payments)
                if (depositSlipNumber != null && depositSlipNumber.equals(payment.get("depositSlipNumber")))
                    return true;
        }
        return false;
    }

    // ---- consumer loan collections (CmsBajajAgentScreen, CmsOtpScreen) ----

    /** BajajAgentReqModel -> BajajAgentResponse: the collection agency with that id. */
    private Object agency(CmsServiceHandler.Request request) {
        if (request.session == null)
            return status(false, "Session expired, please login again");
        JsonObject agency = find("agencies", "agencyId", string(request.json(), "agentId"));
        if (agency == null)
            return status(false, "Agency not found");
        Map<String, Object> answer = status(true, "Success");
        answer.put("data", agency);
        return answer;
    }

    /** CheckAvailabilityReqModel -> CheckAvailabilityGeneralResponse: what the agreement allows for a payment
     * type (overdue, partpayment, foreclosure, advanceemi), with the amounts it may take. */
    private Object availability(CmsServiceHandler.Request request) {
        if (request.session == null)
            return status(false, "Session expired, please login again");
        JsonObject ask = request.json();
        JsonObject agreement = find("agreements", "agreementNumber", string(ask, "agreementNumber"));
        if (agreement == null)
            return status(false, "Agreement not found");
        String type = String.valueOf(string(ask, "paymentType"));
        double overdue = agreement.get("totalOverdue").getAsDouble();
        double principal = agreement.get("principalOutstanding").getAsDouble();
        double emi = agreement.get("EMI").getAsDouble();
        JsonObject answerData = agreement.deepCopy();
        answerData.addProperty("paymentType", type);
        switch (type) {
            case "overdue":
                if (overdue <= 0)
                    return status(false, "No overdue on this agreement");
                answerData.addProperty("minValue", "1");
                answerData.addProperty("maxValue", amount(overdue));
                break;
            case "partpayment":
                answerData.addProperty("minValue", amount(emi));
                answerData.addProperty("maxValue", amount(principal));
                break;
            case "foreclosure":
                answerData.addProperty("minValue", amount(principal + overdue));
                answerData.addProperty("maxValue", amount(principal + overdue));
                answerData.addProperty("totalOverdue", amount(principal + overdue));
                break;
            case "advanceemi":
                if (overdue > 0)
                    return status(false, "Clear the overdue before paying EMIs in advance");
                break;
            default:
                return status(false, "Unknown payment type");
        }
        if (!"advanceemi".equals(type))
            answerData.remove("advanceEMIDetails");
        answerData.addProperty("transactionAllowed", "Y");
        Map<String, Object> answer = status(true, "Success");
        answer.put("data", answerData);
        return answer;
    }

    /** InitiatePaymentRequestModel -> InitialPaymentGeneralResponse: an agency's or an agreement's payment,
     * within what the agreement allows; the OTP goes to the mobile number given. */
    private Object initiate(CmsServiceHandler.Request request) {
        if (request.session == null)
            return status(false, "Session expired, please login again");
        JsonObject ask = request.json();
        double amount = ask.has("dropAmount") ? ask.get("dropAmount").getAsDouble() : 0;
        if (amount <= 0)
            return status(false, "Invalid amount");
        String identifier = string(ask, "corporateIdentifier");
        if (ask.has("cmsPartnerFlag") && ask.get("cmsPartnerFlag").getAsInt() == 1) {
            JsonObject account = partnerAccount(ask);
            if (account == null)
                return status(false, "Account not found");
            if (amount > account.get("dueAmount").getAsDouble())
                return status(false, "Amount must not exceed " + amount(account.get("dueAmount").getAsDouble()));
            identifier = account.getAsJsonObject("attributes").entrySet().iterator().next().getValue().getAsString();
        } else if (ask.has("isCustomer") && ask.get("isCustomer").getAsInt() == 1) {
            JsonObject agreement = find("agreements", "agreementNumber", identifier);
            if (agreement == null)
                return status(false, "Agreement not found");
            JsonObject allowed = ask.getAsJsonObject("checkAvailabilityDecryptedResponse");
            if (allowed != null && string(allowed, "minValue") != null && (amount < allowed.get("minValue").getAsDouble()
                    || amount > allowed.get("maxValue").getAsDouble()))
                return status(false, "Amount must be between " + string(allowed, "minValue") + " and " + string(allowed, "maxValue"));
        } else if (find("agencies", "agencyId", identifier) == null) {
            return status(false, "Agency not found");
        }
        String txnId = start(request, amount, string(ask, "mobileNumber"));
        pending.get(txnId).put("corporateIdentifier", identifier);
        ask.addProperty("fingpayTxnId", txnId);
        Map<String, Object> answer = status(true, "OTP sent to " + string(ask, "mobileNumber"));
        answer.put("data", ask);
        return answer;
    }

    // ---- partner lenders of super merchant 1319 (LntScreen, LntMicroFinanceScreen, BajajAutoFinanceScreen,
    // BajajFinanceAgentScreen) ----

    /** GET ?operatorId= -> GeneralResponse: the partner's input attributes (PayworldCorporates). */
    private Object partnerAttributes(CmsServiceHandler.Request request) {
        if (request.session == null)
            return status(false, "Session expired, please login again");
        String query = String.valueOf(request.exchange.getRequestURI().getQuery());
        JsonObject partner = find("partners", "operatorId", query.startsWith("operatorId=") ? query.substring(11) : null);
        if (partner == null)
            return status(false, "Partner not found");
        Map<String, Object> answer = status(true, "Success");
        answer.put("data", partner);
        return answer;
    }

    /** PayworldCustomerDataRequestModel -> GeneralResponse: the partner's account the given attributes name. */
    private Object partnerDemand(CmsServiceHandler.Request request) {
        if (request.session == null)
            return status(false, "Session expired, please login again");
        JsonObject ask = request.json();
        JsonObject account = null;
        if (ask.has("payworldAttributeDataList"))
            for (JsonElement element : ask.getAsJsonArray("payworldAttributeDataList"))
                for (JsonElement candidate : data.getAsJsonArray("partnerAccounts")) {
                    JsonObject attributes = candidate.getAsJsonObject().getAsJsonObject("attributes");
                    String key = string(element.getAsJsonObject(), "key");
                    if (candidate.getAsJsonObject().get("partnerCode").getAsString().equals(string(ask, "partnerCode")) && key != null
                            && attributes.has(key) && attributes.get(key).getAsString().equalsIgnoreCase(string(element.getAsJsonObject(), "value")))
                        account = candidate.getAsJsonObject();
                }
        if (account == null)
            return status(false, "No record found for the details given");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("providerId", account.get("partnerCode").getAsString());
        result.put("valid", "true");
        result.put("errorCode", 0);
        result.put("consumerData", account.get("consumerData"));
        result.put("convenienceCharge", "0");
        Map<String, Object> answer = status(true, "Success");
        answer.put("data", result);
        return answer;
    }

    /** The partner account a payment names: by the consumer data its demand fetch answered, else by its code. */
    private JsonObject partnerAccount(JsonObject ask) {
        JsonObject fetched = ask.has("payworldLAndTResponseResultModel") ? ask.getAsJsonObject("payworldLAndTResponseResultModel")
                : ask.has("bajajAutofinanceResponse") ? ask.getAsJsonObject("bajajAutofinanceResponse") : null;
        for (JsonElement element : data.getAsJsonArray("partnerAccounts")) {
            JsonObject account = element.getAsJsonObject();
            if (!account.get("partnerCode").getAsString().equals(string(ask, "partnerCode")))
                continue;
            if (fetched != null ? account.get("consumerData").equals(fetched.get("consumerData"))
                    : account.getAsJsonObject("attributes").entrySet().stream().anyMatch(entry -> entry.getValue().getAsString().equals(string(ask, "corporateIdentifier"))))
                return account;
        }
        return null;
    }

    /** ScanQrInitiatePaymentModel with the OTP -> PaymentResponse (TataAgentPostResponse for the agent drops). */
    private Object postPayment(CmsServiceHandler.Request request) {
        JsonObject ask = request.json();
        Map<String, Object> collection = pending(request, string(ask, "fingpayTxnId"));
        if (collection == null)
            return status(false, "Transaction not found");
        if (!checkOtp(collection, string(ask, "otp")))
            return status(false, "Invalid OTP");
        return paid(request, string(ask, "fingpayTxnId"));
    }

    // ---- bill payments through the bill payment network (CmsScreen's biller info, BajajAgentScreen) ----

    /** GET ?billerId= -> GeneralResponse: the biller's input parameters and amount limits. */
    private Object billerInfo(CmsServiceHandler.Request request) {
        if (request.session == null)
            return status(false, "Session expired, please login again");
        String query = String.valueOf(request.exchange.getRequestURI().getQuery());
        JsonObject biller = find("billers", "billerId", query.startsWith("billerId=") ? query.substring(9) : null);
        if (biller == null)
            return status(false, "Biller not found");
        Map<String, Object> answer = status(true, "Success");
        answer.put("data", biller.get("info"));
        return answer;
    }

    /** BbpsFetchBillRequestModelM -> GeneralResponse: the bill of the account the biller's parameters name. */
    private Object billFetch(CmsServiceHandler.Request request) {
        if (request.session == null)
            return status(false, "Session expired, please login again");
        JsonObject ask = request.json();
        JsonObject biller = find("billers", "billerId", string(ask, "billerId"));
        if (biller == null)
            return status(false, "Biller not found");
        JsonObject bill = null;
        for (JsonElement param : ask.getAsJsonArray("billerInputParams")) {
            JsonObject given = param.getAsJsonObject();
            if (biller.get("accountParam").getAsString().equals(string(given, "name")))
                bill = find("bills", "account", string(given, "value"));
        }
        if (bill == null || !bill.get("billerId").getAsString().equals(string(ask, "billerId")))
            return status(false, "No bill found for the details given");
        JsonObject info = biller.getAsJsonObject("info");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("customerName", bill.get("customerName").getAsString());
        data.put("minAmount", info.get("minAmount").getAsDouble());
        data.put("maxAmount", info.get("maxAmount").getAsDouble());
        Map<String, Object> answer = status(true, "Bill fetched");
        answer.put("data", data);
        return answer;
    }

    /** InitiatePaymentRequestModel of a bill -> TataCapitalAgentResponse: the payment, within the biller's limits;
     * the OTP goes to the mobile number given. */
    private Object billPayment(CmsServiceHandler.Request request) {
        if (request.session == null)
            return status(false, "Session expired, please login again");
        JsonObject ask = request.json();
        JsonObject biller = find("billers", "billerId", string(ask, "partnerCode"));
        JsonObject bill = find("bills", "account", string(ask, "corporateIdentifier"));
        if (biller == null || bill == null)
            return status(false, "No bill found for the details given");
        JsonObject info = biller.getAsJsonObject("info");
        double amount = ask.has("dropAmount") ? ask.get("dropAmount").getAsDouble() : 0;
        if (amount < info.get("minAmount").getAsDouble() || amount > info.get("maxAmount").getAsDouble())
            return status(false, "Amount must be between " + amount(info.get("minAmount").getAsDouble()) + " and "
                    + amount(info.get("maxAmount").getAsDouble()));
        String txnId = start(request, amount, string(ask, "mobileNumber"));
        pending.get(txnId).put("corporateIdentifier", string(ask, "corporateIdentifier"));
        ask.addProperty("fingpayTxnId", txnId);
        ask.remove("bajajAgentResponse");
        Map<String, Object> answer = status(true, "OTP sent");
        answer.put("data", ask);
        return answer;
    }

    // ---- an employee's open demands (CmsEurekaForbesAgentScreen, EurekaForbesMerchantDetailsScreen,
    //      EurekaForbesDenominationScreen, EurekaForbesOTPScreen) ----

    /** EurekaForbesDemandFetchRequestModel -> EurekaForbesGeneralResponseModel: the employee's unpaid demands, ten
     * at a time after the sales order lastSO. */
    private Object employeeDemands(CmsServiceHandler.Request request) {
        if (request.session == null)
            return status(false, "Session expired, please login again");
        JsonObject ask = request.json();
        String lastSO = string(ask, "lastSO");
        List<JsonObject> open = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("employeeDemands")) {
            JsonObject demand = element.getAsJsonObject();
            if (demand.get("empCode").getAsString().equals(string(ask, "empCode")) && !demandPaid(demand)
                    && (lastSO == null || demand.get("josOrder").getAsString().compareTo(lastSO) > 0) && open.size() < 10)
                open.add(demand);
        }
        if (open.isEmpty())
            return status(false, lastSO == null ? "No open demands for this employee" : "No more demands");
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("data", open);
        Map<String, Object> answer = status(true, "Success");
        answer.put("data", page);
        return answer;
    }

    /** TataInitiatePaymentRequestModel with the chosen demands -> TataCapitalAgentResponse: the notes must make their
     * total; the OTP goes to the employee's number. */
    private Object employeeInitiate(CmsServiceHandler.Request request) {
        if (request.session == null)
            return status(false, "Session expired, please login again");
        JsonObject ask = request.json();
        double total = 0;
        List<String> chosen = new ArrayList<>();
        for (JsonElement element : ask.getAsJsonArray("eurekaDemandFetchResponseData")) {
            JsonObject demand = find("employeeDemands", "collectionID", string(element.getAsJsonObject(), "collectionID"));
            if (demand == null || demandPaid(demand) || !demand.get("empCode").getAsString().equals(string(ask, "corporateIdentifier")))
                return status(false, "Demand not open for this employee");
            total += demand.get("collectionAmount").getAsDouble();
            chosen.add(demand.get("collectionID").getAsString());
        }
        double amount = ask.has("dropAmount") ? ask.get("dropAmount").getAsDouble() : 0;
        if (chosen.isEmpty() || amount != total || notesTotal(ask.getAsJsonObject("genericQrDenominations")) != amount)
            return status(false, "Denominations do not match the amount");
        String txnId = start(request, amount, string(ask, "mobileNumber"));
        pending.get(txnId).put("collectionIDs", chosen);
        ask.addProperty("fingpayTxnId", txnId);
        Map<String, Object> answer = status(true, "OTP sent");
        answer.put("data", ask);
        return answer;
    }

    private boolean demandPaid(JsonObject demand) {
        synchronized (payments) {
            for (Map<String, Object> payment : payments)
                if (payment.get("collectionIDs") instanceof List && ((List<?>) payment.get("collectionIDs")).contains(demand.get("collectionID").getAsString()))
                    return true;
        }
        return false;
    }

    // ---- collection batches by QR (CmsTataCapitalScanScreen, CmsTataCapitalScreen, CmsTataOtpScreen) ----

    /** QrRequestModel with the scanned batch code -> TataCapitalQrResponse: the batch's client, notes and amount. */
    private Object batchScan(CmsServiceHandler.Request request) {
        if (request.session == null)
            return status(false, "Session expired, please login again");
        String scanned = String.valueOf(string(request.json(), "scannedQr")).replace("\\\"", "\"");
        JsonObject code;
        try {
            code = JsonParser.parseString(scanned).getAsJsonObject();
        } catch (RuntimeException e) {
            return status(false, "Invalid QR");
        }
        JsonObject batch = find("batches", "code", string(code, "code"));
        if (batch == null)
            return status(false, "Invalid QR: unknown batch");
        if (slipUsed(batch.get("code").getAsString()))
            return status(false, "Batch already collected");
        JsonObject notes = batch.getAsJsonObject("denominations");
        String txnId = start(request, notesTotal(notes), null);
        pending.get(txnId).put("depositSlipNumber", batch.get("code").getAsString());
        pending.get(txnId).put("statusId", Integer.parseInt(txnId.substring(3)));
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("denominations", notes.toString());
        model.put("stopId", batch.get("stopId").getAsString());
        model.put("clientName", batch.get("clientName").getAsString());
        model.put("totalAmount", notesTotal(notes));
        model.put("fingpayTxnId", txnId);
        model.put("statusId", Integer.parseInt(txnId.substring(3)));
        model.put("code", batch.get("code").getAsString());
        Map<String, Object> answer = status(true, "Success");
        answer.put("data", model);
        return answer;
    }

    /** TataInitPaymentReqModel -> GeneralResponse: the batch's payment starts; the OTP goes to the mobile given. */
    private Object batchInitiate(CmsServiceHandler.Request request) {
        JsonObject ask = request.json();
        Map<String, Object> collection = pending(request, string(ask, "fingpayTxnId"));
        if (collection == null)
            return status(false, "Transaction not found");
        if (!ask.has("dropAmount") || ask.get("dropAmount").getAsDouble() != (double) collection.get("amount"))
            return status(false, "Amount does not match the batch");
        collection.put("mobileNumber", string(ask, "mobileNumber"));
        return status(true, "OTP sent to " + string(ask, "mobileNumber"));
    }

    /** TataInitPaymentReqModel with the OTP -> TataCapitalPostPaymentResponse. */
    private Object batchPost(CmsServiceHandler.Request request) {
        JsonObject ask = request.json();
        Map<String, Object> collection = pending(request, string(ask, "fingpayTxnId"));
        if (collection == null)
            return status(false, "Transaction not found");
        if (!checkOtp(collection, string(ask, "otp")))
            return status(false, "Invalid OTP");
        paid(request, string(ask, "fingpayTxnId"));
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("dropAmount", collection.get("amount"));
        model.put("merchantTxnId", collection.get("merchantTxnId"));
        model.put("transactionTimestamp", collection.get("transactionTimestamp"));
        model.put("depositeSlipNumber", collection.get("depositSlipNumber"));
        Map<String, Object> answer = status(true, "Payment successful");
        answer.put("statusCode", 10000);
        answer.put("data", model);
        return answer;
    }

    /** TataCapitalsDemandFetchReqModel of an agent (isCustomer 0) -> TataCapAgentResponse: the agent's receipt
     * batch with that batch and collection id. */
    private Object agentBatch(CmsServiceHandler.Request request) {
        if (request.session == null)
            return status(false, "Session expired, please login again");
        JsonObject ask = request.json();
        JsonObject batch = find("agentBatches", "batchId", string(ask, "batchId"));
        if (batch == null || !batch.get("mCollectId").getAsString().equals(string(ask, "mCollectId")))
            return status(false, "Batch not found");
        if (slipUsed(batch.get("batchId").getAsString()))
            return status(false, "Batch already collected");
        Map<String, Object> answer = status(true, "Success");
        answer.put("data", batch);
        return answer;
    }

    /** TataInitiatePaymentRequestModel of a batch -> TataCapitalAgentResponse: the notes must make the batch's
     * amount; the OTP goes to the mobile given. */
    private Object agentBatchInitiate(CmsServiceHandler.Request request) {
        if (request.session == null)
            return status(false, "Session expired, please login again");
        JsonObject ask = request.json();
        JsonObject batch = find("agentBatches", "batchId", string(ask, "corporateIdentifier"));
        if (batch == null)
            return status(false, "Batch not found");
        double amount = ask.has("dropAmount") ? ask.get("dropAmount").getAsDouble() : 0;
        if (amount != batch.get("totalAmount").getAsDouble() || notesTotal(ask.getAsJsonObject("genericQrDenominations")) != amount)
            return status(false, "Denominations do not match the amount");
        String txnId = start(request, amount, string(ask, "mobileNumber"));
        pending.get(txnId).put("depositSlipNumber", batch.get("batchId").getAsString());
        ask.addProperty("fingpayTxnId", txnId);
        Map<String, Object> answer = status(true, "OTP sent");
        answer.put("data", ask);
        return answer;
    }

    private static String amount(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    // ---- collections: start, OTP, payment ----

    /** Starts a collection of amount for the logged-in merchant; its OTP goes to mobileNumber. */
    private String start(CmsServiceHandler.Request request, double amount, String mobileNumber) {
        String txnId = "FPT" + sequence.incrementAndGet();
        Map<String, Object> collection = new LinkedHashMap<>();
        collection.put("fingpayTransactionId", txnId);
        collection.put("merchant", request.session.merchant.get("merchantId").getAsString());
        collection.put("amount", amount);
        collection.put("mobileNumber", mobileNumber);
        pending.put(txnId, collection);
        return txnId;
    }

    /** The logged-in merchant's pending collection txnId, or null. */
    private Map<String, Object> pending(CmsServiceHandler.Request request, String txnId) {
        Map<String, Object> collection = txnId == null ? null : pending.get(txnId);
        if (collection == null || request.session == null
                || !collection.get("merchant").equals(request.session.merchant.get("merchantId").getAsString()))
            return null;
        return collection;
    }

    private boolean checkOtp(Map<String, Object> collection, String otp) {
        JsonObject otps = data.getAsJsonObject("otps");
        String mobile = String.valueOf(collection.get("mobileNumber"));
        return otp != null && otps.has(mobile) && otps.get(mobile).getAsString().equals(otp);
    }

    /** Records the pending collection txnId as paid -> PaymentResponse. */
    private Object paid(CmsServiceHandler.Request request, String txnId) {
        Map<String, Object> collection = pending.remove(txnId);
        collection.put("merchantTxnId", "CMS" + sequence.incrementAndGet());
        collection.put("transactionTimestamp", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date()));
        synchronized (payments) {
            payments.add(collection);
        }
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("fingpayTransactionId", txnId);
        model.put("dropAmount", collection.get("amount"));
        model.put("merchantTxnId", collection.get("merchantTxnId"));
        model.put("transactionTimestamp", collection.get("transactionTimestamp"));
        model.put("bcLoginId", collection.get("merchant"));
        model.put("superMerchantName", request.session.merchant.get("name").getAsString());
        Map<String, Object> answer = status(true, "Payment successful");
        answer.put("statusCode", 10000);
        answer.put("data", model);
        return answer;
    }

    // ---- helpers ----

    private JsonObject agent(int corporate, String sapCode) {
        JsonObject agent = find("agents", "sapCode", sapCode);
        return agent != null && agent.get("corporateSuperMerchantId").getAsInt() == corporate ? agent : null;
    }

    /** The sum of the notes in a denominations object (denominations500: count, ...). */
    private static double notesTotal(JsonObject notes) {
        double total = 0;
        for (Map.Entry<String, JsonElement> entry : notes.entrySet())
            if (entry.getKey().matches("denominations\\d+") && !entry.getValue().isJsonNull())
                total += Integer.parseInt(entry.getKey().substring("denominations".length())) * entry.getValue().getAsInt();
        return total;
    }

    private JsonObject find(String list, String field, String value) {
        if (value == null)
            return null;
        for (JsonElement element : data.getAsJsonArray(list)) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(field) && item.get(field).getAsString().equalsIgnoreCase(value))
                return item;
        }
        return null;
    }
}
