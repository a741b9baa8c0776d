package com.selbetix.ubercms_bc_sdk.utils;

import com.selbetix.ubercms_bc_sdk.cmsdata.AdaniPaymentOtpResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.AddResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.AdvanceEMI;
import com.selbetix.ubercms_bc_sdk.cmsdata.BajajAgentResponseDataModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.BajajPaymentReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.CheckAvailabilityDecryptedResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.CheckAvailabilityGeneralResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.CorporateMasterModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.EurekaDemandFetchResponseData;
import com.selbetix.ubercms_bc_sdk.cmsdata.EurekaForbesDemandReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.IciciQrInfoPostModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.IciciQrResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.InitialPaymentGeneralResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.MuthootEmpDetailModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.MuthootPaymentReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.SamastaCenterResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.SamastaDemandData;
import com.selbetix.ubercms_bc_sdk.cmsdata.SamastaPaymentReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.SamastaTokenResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.SendOtpModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.SvatantraCustNewResponseModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.SvatantraCustomerRequest;
import com.selbetix.ubercms_bc_sdk.cmsdata.SvatantraDemandFetchResponseModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.SvatantraInitiateResnewModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.SvatantraInitiateResponseModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.SvatantraPaymentRequestFromDeviceDataModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.TataCapitalPostPaymentResponse;
import com.selbetix.ubercms_bc_sdk.data.AdaniGasBillDetailsResponse;
import com.selbetix.ubercms_bc_sdk.data.AdaniResponse;
import com.selbetix.ubercms_bc_sdk.data.CashDepositResponse;
import com.selbetix.ubercms_bc_sdk.data.CmsResponse;
import com.selbetix.ubercms_bc_sdk.data.CmsResponseModel;
import com.selbetix.ubercms_bc_sdk.data.CustDropWithDenominationsReq;
import com.selbetix.ubercms_bc_sdk.data.GeneralResponse;
import com.selbetix.ubercms_bc_sdk.data.HeroPaymentReqModel;
import com.selbetix.ubercms_bc_sdk.data.HistoryResponse;
import com.selbetix.ubercms_bc_sdk.data.LAndTMicroFinanceDemandData;
import com.selbetix.ubercms_bc_sdk.data.MerchantLoginData;
import com.selbetix.ubercms_bc_sdk.data.PayworldBajajAutoFinanceResponseResultModel;
import com.selbetix.ubercms_bc_sdk.data.PayworldCorporates;
import com.selbetix.ubercms_bc_sdk.data.PayworldLAndTResponseDataModel;
import com.selbetix.ubercms_bc_sdk.data.PayworldLAndTResponseResultModel;
import com.selbetix.ubercms_bc_sdk.data.ReSendOtpModel;
import com.selbetix.ubercms_bc_sdk.data.ScanQrInitiatePaymentModel;
import com.selbetix.ubercms_bc_sdk.data.TataAgentPostResponse;
import com.selbetix.ubercms_bc_sdk.data.TataCapDemandResponse;
import com.selbetix.ubercms_bc_sdk.data.TataInitiatePaymentRequestModel;
import com.selbetix.ubercms_bc_sdk.data.UberCmsBcHistoryResponseModel;
import com.selbetix.ubercms_bc_sdk.data.UberCmsBcPedingReqResponseModel;
import com.selbetix.ubercms_bc_sdk.data.UberCmsValidateResponseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Session state that the screens hand on to one another: the last error message to show, the
 * device and merchant of the session, the selected corporate, and the request and response of the
 * collection in progress. Every field lives for the process, not for one screen.
 */
public class Globals {

    /**
     * Key under which LoginScreen stores the super merchant id in the SDK's preferences.
     */
    public static final String SUPER_MERCHANTID = "SUPER_MERCHANTID";

    /**
     * The error a background task left for its screen to show; empty when there is none.
     */
    public static String lastErrMsg = "";
    public static String imei;
    public static MerchantLoginData merchantLoginData;
    public static String urlForWebView;
    public static String fingpayTransactionId;

    // Corporate menu
    public static ArrayList<CorporateMasterModel> corporatesList;
    public static int selectedCorporate;
    public static CorporateMasterModel selectedCorporateModel;
    public static String superMerchantName;

    // Requests and responses of the collection in progress
    public static PaymentReqModel paymentReqModel;
    public static PaymentResponse paymentResponse;
    public static SendOtpModel otpModel;
    public static ReSendOtpModel reSendOtpModel;
    public static BajajPaymentReqModel bajajPaymentReqModel;
    public static PaymentReqModel mahindraPaymentReqModel;
    public static MuthootPaymentReqModel muthootPaymentReqModel;
    public static HeroPaymentReqModel heroPaymentReqModel;
    public static SvatantraCustomerRequest svatantraPaymentReqModel;
    public static SamastaPaymentReqModel samastaPaymentReqModel;
    public static TataInitiatePaymentRequestModel requestModel;
    public static CustDropWithDenominationsReq custDropWithDenominationsReq;
    public static GeneralResponse confirmresponse;
    public static CashDepositResponse cashDepositResponse;
    public static AddResponse addresponse;
    public static UberCmsValidateResponseModel uberCmsValidateResponseModel;

    // Adani
    public static AdaniResponse adaniResponse;
    public static AdaniGasBillDetailsResponse adaniGasBillDetailsResponse;
    public static AdaniPaymentOtpResponse adaniPaymentOtpResponse;

    // Bajaj
    public static BajajAgentResponseDataModel bajajAgentResponseDataModel;
    public static CheckAvailabilityGeneralResponse checkAvailabilityGeneralResponse;
    public static CheckAvailabilityDecryptedResponse checkAvailabilityDecryptedResponse;
    public static List<AdvanceEMI> advanceEMI;
    public static String agencyCodeValue;
    public static String codeValueofBajajCustomer;
    public static String codeForBajajAutoFinance;
    public static String corporateIdentifierOfBajajAutoFinance;
    public static ScanQrInitiatePaymentModel scanQrInitiatePaymentModel;
    public static ScanQrInitiatePaymentModel scanQrInitiatePaymentModelBajajAvenue;
    public static ScanQrInitiatePaymentModel paymentModelBajajAutoFinance;
    public static ScanQrInitiatePaymentModel paymentModelBajajCustomer;
    public static PayworldCorporates bajajAutoFinancePayworldCorporateData;
    public static PayworldCorporates bajajFinanceAgentPayworldCorporateData;
    public static PayworldBajajAutoFinanceResponseResultModel payworldBajajAutoFinanceResponseResultModel;
    public static InitialPaymentGeneralResponse initiatePaymentResponseModel;

    // L&T
    public static String allotmentValue;
    public static String corporateIdentifierOfLAndTMicroFinance;
    public static ScanQrInitiatePaymentModel initiatePaymentModelLNTFinance;
    public static ScanQrInitiatePaymentModel paymentModelLNTMicroFinance;
    public static PayworldCorporates lntPayworldCorporateData;
    public static PayworldCorporates lntMicroFinancePayworldCorporateData;
    public static PayworldLAndTResponseResultModel payworldLAndTResponseResultModel;
    public static PayworldLAndTResponseDataModel payworldLAndTResponseDataModel;
    public static LAndTMicroFinanceDemandData lAndTMicroFinanceDemandData;

    // Samasta, Satya, Dvara, Midland
    public static CmsResponse cmsResponse;
    public static CmsResponseModel cmsResponseModel;
    public static SamastaCenterResponse samastaCenterResponse;
    public static SamastaTokenResponse samastaTokenResponse;
    public static SamastaDemandData selectedBranchGrp;
    public static List<SamastaDemandData> grpList;

    // Svatantra
    public static List<SvatantraDemandFetchResponseModel> fetchList;
    public static SvatantraCustNewResponseModel svatantraCustNewResponseModel;
    public static SvatantraInitiateResnewModel svatantraInitiateResnewModel;
    public static SvatantraInitiateResponseModel svatantraInitiateResponseModel;
    public static SvatantraPaymentRequestFromDeviceDataModel svatantraPaymentRequestFromDeviceDataModel;

    // Tata Capital, ICICI
    public static TataCapDemandResponse tataAgentResponse;
    public static TataCapitalPostPaymentResponse tataCapitalPostPaymentResponse;
    public static TataAgentPostResponse tataAgentPostResponse;
    public static IciciQrInfoPostModel qrInfo;
    public static IciciQrResponse qrResponse;

    // Eureka Forbes, Muthoot
    public static String employeId;
    public static MuthootEmpDetailModel muthootEmpDetailModel;
    public static ArrayList<EurekaDemandFetchResponseData> eurekaDemandFetchResponseData;
    public static List<EurekaDemandFetchResponseData> eurekaDemandFetchResponseDataFirstInstance;
    public static List<EurekaForbesDemandReqModel> eurekaForbesDemandReqModelList;
    public static HashMap<Integer, List<EurekaDemandFetchResponseData>> mapForPrev;
    public static ArrayList<Boolean> checkBoxList;
    public static ArrayList<Integer> totalAmountList;
    public static int totalAmount;
    public static int click;
    public static boolean ErrCompleted;

    // History and pending requests
    public static String refid;
    public static HistoryResponse pendingResponse;
    public static ArrayList<UberCmsBcPedingReqResponseModel> historyResponse;
    public static ArrayList<UberCmsBcHistoryResponseModel> microAtmHistory;
}
