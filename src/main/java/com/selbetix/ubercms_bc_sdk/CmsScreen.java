/*
 * Shows a searchable list of corporates fetched from the server and opens the payment screen that
 * fits the one the user taps. onCreate reads the merchant, device and location extras, then starts
 * CorporatesTask, which fills the shared Globals.corporatesList off the main thread. When that
 * task ends it either shows an error dialog or rebuilds the visible list through updateList and
 * reloadData. The search watcher filters the shared list by name on each keystroke, and
 * onPostResume fetches it again on resume. A tap opens either a web view or a native screen chosen
 * by super-merchant id and flags; one id may first run a fetch that caches biller data.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.BbpsBillerInfoModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.CorporateMasterModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.CorporateMasterResponse;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.GeneralResponse;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class CmsScreen extends BaseActivity {
    private TextView versionTv;
    /**
     * url is rebuilt on each web-flow tap from Globals.urlForWebView plus the encoded biller name,
     * so no value carries over between taps.
     */
    private String url, uniqueid, mobileNumber, name, secretkey, txnId, merchantid, superMerchId;
    private Context context;
    private EditText searchEt;
    private TextView tradeBalTv;
    private ListView corporatesLv;
    private Gson gson = new Gson();
    /**
     * onPostResume starts a new fetch only while this is false.
     */
    private boolean inProgress = false;
    private String amount;
    /**
     * Chooses which pair of button flags showErrorDialog passes to the dialog; it is reset to
     * false as soon as it has been used once.
     */
    private boolean isLogout = false;
    private CustomDialogRnfi errDlg;
    /**
     * Backing list of the adapter on screen; reloadData empties and refills this same object
     * instead of replacing it.
     */
    private ArrayList<CorporateMasterModel> list = new ArrayList<>();
    private MyAdapter adapter;
    private double tradeBalance = 0;
    private DataSource dataSource;
    /**
     * Boxed values read from the launch intent, with 0.0 when an extra is missing, and forwarded
     * to every native screen.
     */
    private Double latitude, longitude;
    private String imei;
    /**
     * Base64 form of the tapped corporate's name, appended to the web-flow URL.
     */
    private String encodedBillerName;

    // Method to apply the window insets to the view
    private static WindowInsetsCompat applyPadding(View view, WindowInsetsCompat insets) {
        // Get the insets for system bars (mask 519) and for the IME (mask 8)
        Insets systemBarsInsets = insets.getInsets(519);
        Insets imeInsets = insets.getInsets(8);

        // Apply the padding to the view
        view.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);

        // If the IME is visible (i.e., the keyboard is open), add padding to the bottom to avoid overlap
        if (imeInsets.bottom > 0) {
            // Only the bottom padding is replaced, so with the keyboard open its height takes the
            // place of the bar inset instead of adding to it; for example, a bar bottom of 48 and
            // an IME bottom of 800 give a bottom padding of 800.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), imeInsets.bottom);
        }

        return insets;  // Return the insets to allow other views to respond accordingly
    }

    /**
     * Keeps the same list object so an adapter already bound to it sees the change, and creates a
     * list only if the field is null.
     */
    private void clearList() {
        if (list != null) {
            list.clear();
        } else {
            list = new ArrayList<>();
        }
        refresh();
    }

    private void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies the given models into the backing list, skipping null entries, then binds a new
     * adapter to it. The argument is always a separate list, either Globals.corporatesList or a
     * filtered copy, so clearing the backing list first does not empty the source.
     */
    private void reloadData(List<CorporateMasterModel> list) {
        Utils.logD("CorporateMasterModel list  size " + list.size());
        for (CorporateMasterModel data : list) {
            Utils.logD("dataa" + data);
        }
        clearList();
        // The cast needs an ArrayList; every shown caller passes one.
        if (Utils.isValidArrayList((ArrayList<?>) list)) {
            CorporateMasterModel model;
            for (int i = 0; i < list.size(); i++) {
                model = list.get(i);
                if (model != null) {
                    this.list.add(model);
                    Utils.logD("crop model" + model);
                }
            }
        }
        // A fresh adapter is built on each reload, so the ListView always shows the list as just
        // rebuilt.
        adapter = new MyAdapter(context, R.layout.corp_child, this.list);
        corporatesLv.setAdapter(adapter);
        refresh();
    }

    /**
     * Keeps items whose super-merchant name contains the query, ignoring case; the contains test
     * also covers names that start with the query. For example, the query "ank" keeps "Sample
     * Bank". A new list is returned, the input is left unchanged, and an empty query keeps every
     * item.
     */
    public static ArrayList<CorporateMasterModel> filterData(List<CorporateMasterModel> allItems, String query) {
        ArrayList<CorporateMasterModel> filteredList = new ArrayList<>();
        for (CorporateMasterModel item : allItems) {
            String corporate_name = item.getSuperMerchantName();
            if (corporate_name.toLowerCase().startsWith(query.toLowerCase())
                    || corporate_name.toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(item);
            }
        }
        return filteredList;
    }

    /**
     * Returns true when there is no stored message. Otherwise it builds a dialog with both flags
     * true, clears the message and dismisses the progress dialog, then returns true only if
     * building the dialog threw.
     */
    private boolean showErrorDialogSession() {
        boolean isError = false;
        try {
            if (!(Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0))
                return true;
            errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, true, true);
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
        } catch (Exception ex) {
            Utils.logD(ex.toString());
            isError = true;
            return isError;
        }
        try {
            // A failure to show the dialog is only logged, and the method still returns false.
            errDlg.show();
        } catch (Exception ex) {
            Utils.logD(ex.toString());
        }
        return isError;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.cms_screen);
        EdgeToEdge.enable(this);

        View mainLayout = findViewById(R.id.main);
        // Apply the insets to the main layout
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout, CmsScreen::applyPadding);


        Window window = getWindow();
        final View decorView = getWindow().getDecorView();
        final WindowInsetsControllerCompat windowInsetsControllerCompat;
        // The controller picks its implementation by API level.
        windowInsetsControllerCompat = new WindowInsetsControllerCompat(window, decorView);
        // Asks for dark status and navigation bar icons so they stay visible over light
        // backgrounds.
        windowInsetsControllerCompat.setAppearanceLightStatusBars(true);
        windowInsetsControllerCompat.setAppearanceLightNavigationBars(true);
        // context must be set before DataSource, the adapter and the tasks use it.
        context = this;
        Utils.logD("cms screen launched");
        dataSource = new DataSource(context);
        versionTv = (TextView) findViewById(R.id.tv_version);
        String version = Utils.getVersion(context);
        if (Utils.isValidString(version))
            versionTv.setText("Version : " + version);
        tradeBalTv = (TextView) findViewById(R.id.tv_trade_bal);
        searchEt = (EditText) findViewById(R.id.et_search);
        // The watcher is attached before any data arrives; typing before the fetch ends filters
        // whatever Globals.corporatesList holds at that moment.
        searchEt.addTextChangedListener(searchWatcher);
        corporatesLv = (ListView) findViewById(R.id.lv_corporates);
        corporatesLv.setOnItemClickListener(itemClickListener);
        Intent intent = getIntent();
        if (intent != null) {
            merchantid = intent.getStringExtra("MERCHANT_ID");
            Utils.logD("merchant id:" + merchantid);
            imei = intent.getStringExtra("IMEI");
            Utils.logD("imei :" + imei);
            latitude = intent.getDoubleExtra("LATITUDE", 0.0);
            longitude = intent.getDoubleExtra("LONGITUDE", 0.0);
            superMerchId = intent.getStringExtra("SUPER_MERCHANTID");
            amount = intent.getStringExtra("AMOUNT");
        }
        Utils.logD("calling corporate Task");
        // First fetch of the corporate list; its result reaches the screen only through
        // CorporatesTask.onPostExecute.
        new CorporatesTask().execute();
    }

    /**
     * Reads the model from the adapter, so a tap in a filtered view gets the filtered item. It
     * stores the id and model in Globals for the next screen to read.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View arg1, int position,
                                long id) {
            CorporateMasterModel model = (CorporateMasterModel) parent
                    .getAdapter().getItem(position);
            if (model != null) {
                Intent intent;
                int corpId = model.getSuperMerchantId();
                Globals.selectedCorporate = corpId;
                Globals.selectedCorporateModel = model;
                Utils.logD("corpId " + corpId);
                // A value of 1 sends the tap to the web view, and every other value goes to the
                // native routing below.
                if (Globals.selectedCorporateModel.getBillerEnabledTo() == 1) {
                    Utils.logD("Supermerchant name is " + Globals.selectedCorporateModel.getSuperMerchantName());
                    Utils.logD("billerEnabledTo is webflow");
                    CmsScreen.this.url = Globals.urlForWebView;
                    encodedBillerName = "";
                    if (Globals.selectedCorporateModel != null && Globals.selectedCorporateModel.getSuperMerchantName() != null) {
                        // java.util.Base64 exists only from API 26. Below that,
                        // android.util.Base64 with NO_WRAP gives the same single-line standard
                        // output; for example, "AB" becomes "QUI=" either way. getBytes uses the
                        // platform default charset.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            encodedBillerName = Base64.getEncoder().encodeToString(Globals.selectedCorporateModel.getSuperMerchantName().getBytes());
                        } else {
                            encodedBillerName = android.util.Base64.encodeToString(Globals.selectedCorporateModel.getSuperMerchantName().getBytes(), android.util.Base64.NO_WRAP);
                        }
                    } else {
                        // After this alert the web view still opens, with nothing appended to the
                        // URL.
                        Utils.showSimpleAlert(CmsScreen.this, "Supermerchant name is null");
                    }
                    url += encodedBillerName;
                    Utils.logD("The encoded biller name is " + encodedBillerName);
                    Utils.logD("It is webflow url is " + url);
                    intent = new Intent(CmsScreen.this, WebViewForNewFlows.class);
                    intent.putExtra("URL", url);
                    startActivity(intent);
                    // Returning here skips the native routing and the shared extras, so the web
                    // view gets only the URL.
                    return;
                } else {
                    Utils.logD("billerEnabledTo is sdk flow");
                }

                // Each known super-merchant id maps to its own screen, and some cases also pass
                // the id as SUPER_MERCHANTID. Any id not listed falls to the flag checks in the
                // default branch.
                switch (corpId) {
                    case 1066:
                        intent = new Intent(context, CmsConfidencePetroleumScanScreen.class);
                        break;
                    case 948:
                        intent = new Intent(context, CmsIciciPostScreen.class);
                        break;
                    case 410:
                        intent = new Intent(context, CmsSvatantraNewScreen.class);
                        intent.putExtra("SUPER_MERCHANTID", corpId);
                        break;
                    case 443:
                        intent = new Intent(context, CmsIciciScanScreen.class);
                        break;
                    case 611:
                        intent = new Intent(context, CmsMuthootScreen.class);
                        intent.putExtra("SUPER_MERCHANTID", corpId);
                        break;
                    case 665:
                        intent = new Intent(context, CmsHeroScreen.class);
                        break;
                    case 612:
                        intent = new Intent(context, CmsAmulScreen.class);
                        break;
                    case 1251:
                        // For this id the client flag picks between two screens.
                        if (model.isIciciClientFlag()) {
                            intent = new Intent(context, CmsEurekaForbesAgentScreen.class);
                        } else {
                            intent = new Intent(context, CmsScanQrScreen.class);
                        }
                        break;
                    case 522:
                        intent = new Intent(context, CmsMahindraAgentScreen.class);
                        break;
                    case 720:
                        Utils.logD("DVARA_SUPERMERCH_ID" + " " + corpId);
                        intent = new Intent(context, CmsDvaraScreen.class);
                        intent.putExtra("SUPER_MERCHANTID", corpId);
                        break;
                    case 771:
                        intent = new Intent(context, CmsMidlandScreen.class);
                        break;
                    case 1099:
                        intent = new Intent(context, CMSTataCapitalSelectionScreen.class);
                        intent.putExtra("SUPER_MERCHANTID", corpId);
                        break;
                    // Three ids share one scan screen.
                    case 1108:
                    case 1117:
                    case 1131:
                        intent = new Intent(context, CmsTataCapitalScanScreen.class);
                        break;

                    case 1319:
                        Utils.logD("partnerCode " + model.getPartnerCode());
                        // The partner code is compared as text with each known code in turn. An
                        // unknown or missing code leaves intent null, so nothing is launched.
                        if (Utils.isValidString(model.getPartnerCode())) {
                            if (model.getPartnerCode().equalsIgnoreCase(String.valueOf(189)))
                                intent = new Intent(context, LntScreen.class);
                            else if (model.getPartnerCode().equalsIgnoreCase(String.valueOf(275)))
                                intent = new Intent(context, LntMicroFinanceScreen.class);
                            else if (model.getPartnerCode().equalsIgnoreCase(String.valueOf(190)))
                                intent = new Intent(context, BajajAutoFinanceScreen.class);
                            else if (model.getPartnerCode().equalsIgnoreCase(String.valueOf(391)))
                                intent = new Intent(context, BajajFinanceCustomerScreen.class);
                            else if (model.getPartnerCode().equalsIgnoreCase(String.valueOf(373)))
                                intent = new Intent(context, BajajFinanceAgentScreen.class);
                            else
                                intent = null;
                        } else {
                            Utils.showSimpleAlert(CmsScreen.this, "Partner code is null");
                            intent = null;
                        }
                        break;

                    case 945:
                        intent = new Intent(context, AdaniIcIcIAgentNewFlow.class);
                        intent.putExtra("isQrFlag",model.isQrScanFlag());
                        intent.putExtra("SUPER_MERCHANTID", 945);
                        break;

                    // Stores the name for the next screen. If the day check passes, the screen
                    // opens directly; otherwise a background fetch runs, and that fetch opens the
                    // screen and closes this activity itself, which is why intent is null here.
                    case 1230:
                        Utils.logD("BAJAJ_AGENT_SUPERMERCH_ID " + corpId);
                        Globals.superMerchantName = model.getSuperMerchantName();
                        if (Utils.checkIfCalledToday(context, "BAJAJ_AVENUE")) {
                            Utils.logD("not calling the api");
                            intent = new Intent(context, BajajAgentScreen.class);
                        } else {
                            Utils.logD("calling the api");
                            new BajajAgentDataTask().execute();
                            intent = null;
                        }

                        break;
                    case 442:
                        intent = new Intent(context, CmsBajajAgentScreen.class);
                        break;
                    // The flags are tested in a fixed order (client, customer, agent), and the
                    // first true one decides the screen. With none set, the QR scan screen opens.
                    default:
                        Utils.logD("Into default block");
                        if (model.isIciciClientFlag()) {
                            Utils.logD("Into ICICI block");
                            intent = new Intent(context, CmsTataCapitalScanScreen.class);
                            intent.putExtra("SUPER_MERCHANTID", corpId);
                            break;
                        } else if (model.isCustomerFlag()) {
                            Utils.logD("Into Customer Block");
                            intent = new Intent(context, CmsSamastaBranchScreen.class);
                            intent.putExtra("SUPER_MERCHANTID", corpId);
                            break;
                        } else if (model.isAgentFlag()) {
                            Utils.logD("Into Agent Block");
                            intent = new Intent(context, CmsSatyaScreen.class);
                            intent.putExtra("SUPER_MERCHANTID", corpId);
                            intent.putExtra("isQrFlag",model.isQrScanFlag());
                            break;
                        } else {
                            Utils.logD("Into CmsScanQrScreen ");
                            intent = new Intent(context, CmsScanQrScreen.class);
                            break;
                        }
                }
                if (intent != null) {
                    // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target on to the
                    // started screen. The amount, location, title and device id come from this
                    // activity's launch intent and are added to every native route.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    intent.putExtra("AMOUNT", amount);
                    Utils.logD("Amount to screens: " + amount);
                    intent.putExtra("LATITUDE", latitude);
                    intent.putExtra("LONGITUDE", longitude);
                    intent.putExtra("title", model.getSuperMerchantName());
                    intent.putExtra("IMEI", imei);
                    startActivity(intent);
                }
            }
        }
    };
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The untrimmed length is tested, so input made only of spaces trims to an empty query
            // and keeps every item.
            if (searchEt.getText().toString().length() > 0) {
                String thisstr = searchEt.getText().toString().trim();
                // The filter always works on the full shared list, not the list on screen, so
                // deleting characters widens the results again.
                ArrayList<CorporateMasterModel> data = filterData(Globals.corporatesList, thisstr);
                updateList(data);
            } else {
                updateList(Globals.corporatesList);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Reset by CorporatesTask before each fetch.
     */
    boolean sessionExpired = false;

    /**
     * Returns true when there is no message, so callers go on with the normal path. When there is
     * a message, it shows the dialog with flags chosen by isLogout, clears the message and the
     * progress dialog, and returns false.
     */
    private boolean showErrorDialog() {
        Utils.logD("error msg :" + Globals.lastErrMsg);
        boolean isError = false;
        if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
            if (isLogout) {
                isLogout = false;
                errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, true);
            } else
                errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, true, false);
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            errDlg.show();
            isError = false;
        } else {
            isError = true;
        }
        return isError;
    }

    @Override
    public void onPostResume() {
        // tradeBalTv is non-null only after onCreate has found the views, so this refetches the
        // list on each resume once the screen exists.
        if (tradeBalTv != null && !inProgress) {
            Utils.logD("on podt resume");
            new CorporatesTask().execute();
        }
        super.onPostResume();
    }


    /**
     * Fetches the corporate list into Globals.corporatesList. It reports problems only through
     * Globals.lastErrMsg, which onPostExecute reads on the main thread.
     */
    public class CorporatesTask extends AsyncTask<Object, Object, Object> {
        @Override
        public void onPostExecute(Object result) {
            // The list on screen is rebuilt only when no error dialog was shown; on error the old
            // rows stay visible.
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                updateList(Globals.corporatesList);
            }
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            // Clearing the previous message first stops a stale error from being shown for this
            // fetch.
            sessionExpired = false;
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            Utils.getProgressDialog(context);
        }

        @Override
        public Void doInBackground(Object... params) {
            try {
                // The shared list is reset before the request, so a failed fetch leaves it empty
                // and later searches find nothing until a fetch succeeds.
                Globals.corporatesList = new ArrayList<CorporateMasterModel>();

                String url = FingPayUtils.getWebFlagUrl();
                Utils.logD("url: " + url);
                // With an empty URL no request is made and no message is set, so onPostExecute
                // shows an empty list.
                if (Utils.isValidString(url)) {
                    InputStream httpResponse;
                    httpResponse = HttpRequest.getInputStreamFromUrl(url, "", imei, context);
                    if (httpResponse != null) {
                        CorporateMasterResponse response = (CorporateMasterResponse) Utils.parseResponse(httpResponse, CorporateMasterResponse.class);
                        if (response != null) {
                            Utils.logD(response.toString());
                            if (response.isStatus()) {
                                ArrayList<CorporateMasterModel> corpsList = (ArrayList<CorporateMasterModel>) response.getData();
                                // A successful status with an empty or missing list is still
                                // treated as an error.
                                if (Utils.isValidArrayList(corpsList)) {
                                    Globals.corporatesList = corpsList;

                                    Utils.logD("Globals.corporatesList" + Globals.corporatesList);
                                } else {
                                    Globals.lastErrMsg = "No Corporates";
                                }
                            } else {
                                Globals.lastErrMsg = response.getMessage();
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    } else {
                        Globals.lastErrMsg = getString(R.string.response_null);
                    }
                }
            } catch (Exception e) {
                // A message set before the exception is kept; otherwise the exception text is
                // shown.
                if (!Utils.isValidString(Globals.lastErrMsg))
                    Globals.lastErrMsg = e.toString();
            }

            return null;
        }

    }


    /**
     * Accepts a raw ArrayList, so both the shared list and filtered copies pass straight through
     * to reloadData.
     */
    private void updateList(ArrayList databeans) {
        reloadData(databeans);
    }

    public class MyAdapter extends ArrayAdapter<CorporateMasterModel> {

        private LayoutInflater inflater;
        private int layoutId;

        public MyAdapter(Context context, int layoutId, List<CorporateMasterModel> list) {
            // Resource 0 is passed to the superclass because getView inflates layoutId itself.
            super(context, 0, list);
            this.layoutId = layoutId;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new row on every call and keeps its holder as the view tag.
            View child = inflater.inflate(layoutId, parent, false);
            ViewHolder row = new ViewHolder();

            row.corp = (TextView) child.findViewById(R.id.tv_corp);

            child.setTag(row);

            CorporateMasterModel model = getItem(position);

            String corp = model.getSuperMerchantName();
            // An empty or missing name leaves the row text as the layout defines it.
            if (Utils.isValidString(corp)) {
                row.corp.setText(corp);
            }

            return child;
        }
    }

    public class ViewHolder {
        public TextView corp;
    }

    /**
     * Fetches biller input data for a fixed biller, caches it in shared preferences, and then
     * opens the agent screen in place of this one.
     */
    public class BajajAgentDataTask extends AsyncTask<Object, Object, Object> {
        @Override
        public void onPostExecute(Object result) {
            // Only on success does it record today's timestamp, so later taps the same day skip
            // the fetch. It then starts the agent screen and finishes this activity.
            if (showErrorDialog()) {
                Utils.updateTimeStamp(context, "BAJAJ_AVENUE");
                Utils.logD("in onPostExecute");
                Intent intent = new Intent(context, BajajAgentScreen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                finish();
                Utils.dismissProgressDialog();
            }
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            // Clears any earlier message so only this fetch's errors decide the outcome.
            Globals.lastErrMsg = "";
            Utils.logD("In preExecute");
            Utils.dismissProgressDialog();
            Utils.getProgressDialog(context);
        }

        @Override
        public Void doInBackground(Object... params) {
            try {
                Utils.logD("In do In Background");
                String url = FingPayUtils.getBajajAgentData("BAJA00000NATSY");
                if (Utils.isValidString(url)) {
                    InputStream httpResponse;
                    httpResponse = HttpRequest.getInputStreamFromUrlForBajajAvenue(url, "", imei, context);
                    if (httpResponse != null) {
                        Utils.logD("httpResponse " + httpResponse);
                        GeneralResponse response = (GeneralResponse) Utils.parseResponse(httpResponse, GeneralResponse.class);
                        if (response != null) {
                            if (response.getData() != null) {
                                // Converts the generic data object into a typed model by
                                // serializing it to JSON and parsing it back with Gson.
                                BbpsBillerInfoModel responseFromBackend = gson.fromJson(gson.toJson(response.getData()), BbpsBillerInfoModel.class);
                                Utils.logD("Response from backend " + responseFromBackend);
                                Utils.logD("Test log1");

                                // The model is cached before its parameter list is checked, so an
                                // empty list is still saved. The error set below stops the
                                // timestamp update and the screen launch.
                                dataSource.shardPreferences.set("BAJAJ_AVENUE_DATA_MODEL", gson.toJson(responseFromBackend));
                                Utils.logD("Test log2");
                                if (responseFromBackend.getBillerInputParamModelList() != null && responseFromBackend.getBillerInputParamModelList().size() > 0) {
                                    Utils.logD("Param Info List is " + responseFromBackend.getBillerInputParamModelList());
                                } else {
                                    Utils.logD("No list from backend");
                                    Globals.lastErrMsg = "No Data List";
                                }
                            } else {
                                Globals.lastErrMsg = "No Data";
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    } else {
                        Globals.lastErrMsg = getString(R.string.response_null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A message set before the exception is kept; otherwise the exception text is
                // shown.
                if (!Utils.isValidString(Globals.lastErrMsg))
                    Globals.lastErrMsg = e.toString();
            }

            return null;
        }

    }
}
