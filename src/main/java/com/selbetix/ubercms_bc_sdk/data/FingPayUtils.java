package com.selbetix.ubercms_bc_sdk.data;

/**
 * The URLs of the CMS service. Every URL is the one base URL followed by the endpoint's path (the
 * getter's name without "get" and "Url", in lower case words joined by '-'). The base URL is the
 * setting cms.base.url (a system property), by default a service on this machine.
 */
public class FingPayUtils {

    public static final String BASE_URL_PROPERTY = "cms.base.url";
    public static final String DEFAULT_BASE_URL = "http://localhost:8080/cms/";

    /**
     * The base URL, ending with '/'.
     */
    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    public static String getAdaniDetailsUrl() {
        return getBaseUrl() + "adani-details";
    }

    public static String getAdaniInitPaymentUrl() {
        return getBaseUrl() + "adani-init-payment";
    }

    public static String getAdaniOtpUrl() {
        return getBaseUrl() + "adani-otp";
    }

    public static String getAdaniPostPaymentUrl() {
        return getBaseUrl() + "adani-post-payment";
    }

    public static String getAdaniReqUrl() {
        return getBaseUrl() + "adani-req";
    }

    public static String getAdaniReqUrlNew() {
        return getBaseUrl() + "adani-req-new";
    }

    public static String getAmountUrl() {
        return getBaseUrl() + "amount";
    }

    public static String getAmulPaymentUrl() {
        return getBaseUrl() + "amul-payment";
    }

    public static String getAmulPostPaymentUrl() {
        return getBaseUrl() + "amul-post-payment";
    }

    public static String getAmulReqUrl() {
        return getBaseUrl() + "amul-req";
    }

    public static String getBajaCustReqUrl() {
        return getBaseUrl() + "baja-cust-req";
    }

    public static String getBajajAgentData(String billerId) {
        return getBaseUrl() + "bajaj-agent-data?billerId=" + billerId;
    }

    public static String getBajajAvenueDemandFetch() {
        return getBaseUrl() + "bajaj-avenue-demand-fetch";
    }

    public static String getBajajAvenueInitiatePayment() {
        return getBaseUrl() + "bajaj-avenue-initiate-payment";
    }

    public static String getBajajAvenuePostPaymentUrl() {
        return getBaseUrl() + "bajaj-avenue-post-payment";
    }

    public static String getBajajCorpAgentReqUrl() {
        return getBaseUrl() + "bajaj-corp-agent-req";
    }

    public static String getBajajPostPaymentUrl() {
        return getBaseUrl() + "bajaj-post-payment";
    }

    public static String getBcReqUrl() {
        return getBaseUrl() + "bc-req";
    }

    public static String getCheckAvailabilityUrl() {
        return getBaseUrl() + "check-availability";
    }

    public static String getConfirmUrl() {
        return getBaseUrl() + "confirm";
    }

    public static String getDenominationsUrl() {
        return getBaseUrl() + "denominations";
    }

    public static String getDetailsUrl() {
        return getBaseUrl() + "details";
    }

    public static String getEkycDetailsUrl() {
        return getBaseUrl() + "ekyc-details";
    }

    public static String getEurekaForbesDemandFetchUrl() {
        return getBaseUrl() + "eureka-forbes-demand-fetch";
    }

    public static String getEurekaInitPaymentUrl() {
        return getBaseUrl() + "eureka-init-payment";
    }

    public static String getEurekaPostPaymentUrl() {
        return getBaseUrl() + "eureka-post-payment";
    }

    public static String getHistoryUrl() {
        return getBaseUrl() + "history";
    }

    public static String getIciciPostImagesUrl() {
        return getBaseUrl() + "icici-post-images";
    }

    public static String getIciciQrConfirmUrl() {
        return getBaseUrl() + "icici-qr-confirm";
    }

    public static String getIciciQrPostUrl() {
        return getBaseUrl() + "icici-qr-post";
    }

    public static String getIciciQrTestUrl() {
        return getBaseUrl() + "icici-qr-test";
    }

    public static String getInitiatePaymentUrlTag() {
        return getBaseUrl() + "initiate-payment-tag";
    }

    public static String getLoginUrl() {
        return getBaseUrl() + "login";
    }

    public static String getMahindraReqUrl() {
        return getBaseUrl() + "mahindra-req";
    }

    public static String getMidlandReqUrl() {
        return getBaseUrl() + "midland-req";
    }

    public static String getMuthootPaymentUrl() {
        return getBaseUrl() + "muthoot-payment";
    }

    public static String getMuthootPostPaymentUrl() {
        return getBaseUrl() + "muthoot-post-payment";
    }

    public static String getMuthootReqUrl() {
        return getBaseUrl() + "muthoot-req";
    }

    public static String getPayByCashOnBoardUrl() {
        return getBaseUrl() + "pay-by-cash-on-board";
    }

    public static String getPendingUrl() {
        return getBaseUrl() + "pending";
    }

    public static String getReSendOtpCmsCustUrl() {
        return getBaseUrl() + "re-send-otp-cms-cust";
    }

    public static String getRefUrl() {
        return getBaseUrl() + "ref";
    }

    public static String getSamastaCustUrl() {
        return getBaseUrl() + "samasta-cust";
    }

    public static String getSamastaPaymentNewUrl() {
        return getBaseUrl() + "samasta-payment-new";
    }

    public static String getSamastaPaymentUrl() {
        return getBaseUrl() + "samasta-payment";
    }

    public static String getSamastaPostPaymentUrl() {
        return getBaseUrl() + "samasta-post-payment";
    }

    public static String getSendOtpUrl() {
        return getBaseUrl() + "send-otp";
    }

    public static String getSvatantraAgentPaymentInitUrl() {
        return getBaseUrl() + "svatantra-agent-payment-init";
    }

    public static String getSvatantraAgentUrl() {
        return getBaseUrl() + "svatantra-agent";
    }

    public static String getSvatantraGrpNewUrl() {
        return getBaseUrl() + "svatantra-grp-new";
    }

    public static String getSvatantraPaymentNewUrl() {
        return getBaseUrl() + "svatantra-payment-new";
    }

    public static String getSvatantraPostPaymentNewUrl() {
        return getBaseUrl() + "svatantra-post-payment-new";
    }

    public static String getSvatantraPostPaymentUrl() {
        return getBaseUrl() + "svatantra-post-payment";
    }

    public static String getTataAgentInitPaymentUrl() {
        return getBaseUrl() + "tata-agent-init-payment";
    }

    public static String getTataAgentPostPaymentUrl() {
        return getBaseUrl() + "tata-agent-post-payment";
    }

    public static String getTataCapitalInitPaymentUrl() {
        return getBaseUrl() + "tata-capital-init-payment";
    }

    public static String getTataCapitalPostPaymentUrl() {
        return getBaseUrl() + "tata-capital-post-payment";
    }

    public static String getTataCapitalScanUrl() {
        return getBaseUrl() + "tata-capital-scan";
    }

    public static String getTatacapitalDemandFetchURL() {
        return getBaseUrl() + "tatacapital-demand-fetch";
    }

    public static String getTatacapitalInitiatePayment() {
        return getBaseUrl() + "tatacapital-initiate-payment";
    }

    public static String getWebFlagUrl() {
        return getBaseUrl() + "web-flag";
    }

    public static String getdevUrl() {
        return getBaseUrl() + "dev";
    }

    public static String getpayworldCorporateDemandFetchUrl() {
        return getBaseUrl() + "payworld-corporate-demand-fetch";
    }

    public static String getpayworldCorporateUrl(int operatorId) {
        return getBaseUrl() + "payworld-corporate?operatorId=" + operatorId;
    }
}
