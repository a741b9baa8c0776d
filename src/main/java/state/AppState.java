package state;

import com.fingpay.microatmsdk.data.CardDetails;
import com.fingpay.microatmsdk.data.EmvAidParamsRespModel;
import com.fingpay.microatmsdk.data.KeysResponseModel;
import com.fingpay.microatmsdk.data.MerchantMasterData;
import com.fingpay.microatmsdk.data.MerchantPermissionData;
import com.fingpay.microatmsdk.data.MicroAtmTransactionResponse;

import java.util.ArrayList;

import transaction.TransRequest;

/**
 * What the micro ATM screens and tasks share while the app runs: the last error, the merchant's
 * login data, the reader's identity and keys, and the card transaction in progress.
 */
public class AppState {
    public static String errorMessage = "";
    public static String lastError;
    public static int setupStep;
    public static int currentApiType;
    public static String deviceSerialNumber;
    public static String deviceInfo;
    public static MerchantMasterData merchantMasterData;
    public static MerchantPermissionData merchantPermissionData;
    public static KeysResponseModel keysResponseModel;
    public static KeysResponseModel ipekData;
    public static EmvAidParamsRespModel terminalConfig;
    public static MicroAtmTransactionResponse transactionResponse;
    public static ArrayList historyList;
    public static CardDetails cardDetails;
    public static String track1Data;
    public static TransRequest transRequest;
}
