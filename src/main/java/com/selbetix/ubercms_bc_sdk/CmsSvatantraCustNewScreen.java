/*
 * Shows a group's customer demands from Globals.fetchList as a checkable list, lets the operator
 * edit each customer's collected amount in an overlay, and posts the checked customers as a
 * payment request before opening the OTP screen. onCreate checks every row and sets each collected
 * amount to its demand, then reloadData copies the rows into the adapter's list. Every check
 * change, select-all click or amount edit goes through refresh, which redraws the rows and
 * rewrites the total in amountEt through setTotal. The collect click builds the request, stores it
 * in Globals and runs PaymentInitiateTask, whose outcome travels through Globals.lastErrMsg and
 * Globals models; onPostExecute then either shows an error dialog or calls goNext. Row positions
 * are used as mChecked keys and as indexes into both list and Globals.fetchList.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.CorporateMasterModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.SvatantraDemandFetchResponseModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.SvatantraInitiateResnewModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.SvatantraInitiateResponseModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.SvatantraPaymentRequestFromDeviceDataModel;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.ReSendOtpModel;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import androidx.core.graphics.Insets;

public class CmsSvatantraCustNewScreen extends BaseActivity {

    private View blurView;
    private TextView screenTv, versionTv, grpNameTv, errorTv, actualTv;
    private CheckBox allCb;
    private ListView customersLv;
    private Button collectBtn, saveBtn, cancelBtn;
    private Context context;
    private MyAdapter adapter;
    /**
     * Backing list read by MyAdapter.getCount; reloadData fills it with the same model objects
     * held in Globals.fetchList, so edits to a row's collected amount show in both.
     */
    private List<SvatantraDemandFetchResponseModel> list = new ArrayList();
    private ArrayList<SvatantraDemandFetchResponseModel> selectedList = new ArrayList<>();
    private EditText amountEt, depAmtEt, mobileEt;
    /**
     * Static row count, set in onCreate and again on each MyAdapter.getCount call; it bounds the
     * loops in select-all, setTotal and isAllValuesChecked.
     */
    private static int count;
    private String merchantid, imei, superMerchId, amount;
    private RelativeLayout amountLayout;
    /**
     * Sum of the non-null demand amounts, recomputed by reloadData.
     */
    private double totalListAmount = 0;
    private CustomDialogRnfi errDlg;
    private String secretkey;
    private SvatantraInitiateResponseModel trResponse;
    private String name;
    private String mobileNumber;
    private String txnId;
    private String uniqueid;
    private Double latitude;
    private Double longitude;
    private Boolean isAllChecked;
    private Gson gson = new Gson();
    private DataSource dataSource;
    ReSendOtpModel resendotpcms;
    SvatantraDemandFetchResponseModel selData;

    /**
     * Built on collect, replaced by the server's returned data when initiation succeeds, and
     * re-dated in goNext before being sent on.
     */
    SvatantraPaymentRequestFromDeviceDataModel request;

    /**
     * Passed as the IS_CUSTOMER extra; nothing in this class changes it from false.
     */
    private boolean isCustomer = false;
    /**
     * Set by the background task on status code 10006, read and reset by showErrorDialog to pick
     * the dialog variant.
     */
    private boolean isLogout = false;


    /**
     * One click listener serves the collect button, the select-all checkbox and the overlay's save
     * and cancel buttons, branching on view id.
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_collect) {

                // listSent gathers the checked rows; stotal sums their demand amounts and is used
                // only to confirm that something is due.
                ArrayList<SvatantraDemandFetchResponseModel> listSent = new ArrayList<>();
                double stotal = 0;

                // valueAt is tested because select-all stores explicit false entries instead of
                // deleting keys.
                if (mChecked != null && mChecked.size() > 0) {
                    for (int i = 0; i < mChecked.size(); i++) {
                        if (mChecked.valueAt(i)) {
                            // Keys are row positions, resolved through the ListView to the
                            // adapter's item at that position.
                            SvatantraDemandFetchResponseModel model = (SvatantraDemandFetchResponseModel) customersLv.
                                    getItemAtPosition(mChecked.keyAt(i));
                            if (model != null) {
                                if (model.getDemandAmount() != null) {
                                    stotal = stotal + model.getDemandAmount();
                                }
                                Utils.logD("request" + model.toString());
                                listSent.add(model);


                            }

                        }
                    }
                }

                String sMobile = mobileEt.getText().toString().trim();
                String sAmount = amountEt.getText().toString().trim();

                // Checks run in order: amount text present and not "0", then at least one checked
                // row with a positive demand total, then a 10-digit mobile. Example: rows checked
                // with demands 500 and null give stotal 500 and pass; only null demands give 0 and
                // raise amt_invalid.
                if (Utils.isValidString(sAmount) && !sAmount.equalsIgnoreCase("0")) {
                    if (Utils.isValidArrayList(listSent) && stotal > 0) {
                        if (Utils.isValidString(sMobile) && sMobile.length() == 10) {
                            try {
                                Utils.dismissKeyboard(mobileEt);
                                request = new SvatantraPaymentRequestFromDeviceDataModel();

                                // Group code and name come from the first fetched row; an empty or
                                // null Globals.fetchList throws here, and the catch below only
                                // prints the stack trace, so no request is sent.
                                SvatantraDemandFetchResponseModel fetchResponseModel = Globals.fetchList.get(0);

                                if (fetchResponseModel != null) {
                                    String groupCode = String.valueOf(fetchResponseModel.getGroupCode());
                                    if (Utils.isValidString(groupCode)) {
                                        request.setGroupCode(groupCode);
                                    }
                                    String grpName = fetchResponseModel.getGroupName();
                                    if (Utils.isValidString(grpName)) {
                                        request.setGroupName(grpName);
                                    }
                                }
                                request.setMobileNumber(sMobile);
                                request.setCorporateSuperMerchantId(Globals.selectedCorporate);
                                request.setTargetUserType("G");
                                // Timestamp such as "05-03-2024 14:07:09" (day-month-year, 24-hour
                                // clock).
                                String date = Utils.getDate(new Date(), "dd-MM-yyyy HH:mm:ss");
                                request.setDate(date);

                                Utils.logD("date : " + date);

                                request.setBcLatitude(latitude);
                                request.setBcLongitude(longitude);
                                request.setBcLoginId(dataSource.shardPreferences.getValue("USERNAME_PREF"));
                                // The drop amount sums collected amounts, which may have been
                                // edited, whereas stotal used demand amounts. Example: demands 500
                                // and 300 with the second edited to 200 give stotal 800 and a drop
                                // amount of 700.
                                double sum = 0;

                                for (SvatantraDemandFetchResponseModel m : listSent) {
                                    Double amount = m.getCollectedAmount();
                                    if (amount != null) {
                                        sum = sum + amount;
                                    }
                                }

                                request.setDropAmount(sum);
                                request.setRequestedCustomersData(listSent);

                                // Kept in Globals and also passed to the task, which serialises it
                                // in the background.
                                Globals.svatantraPaymentRequestFromDeviceDataModel = request;

                                Utils.logD("model :" + request);

                                PaymentInitiateTask task = new PaymentInitiateTask();
                                task.execute(Globals.svatantraPaymentRequestFromDeviceDataModel);

                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        } else {
                            Utils.showSimpleAlert(CmsSvatantraCustNewScreen.this, getString(R.string.valid_mobile));
                        }
                    } else {
                        Utils.showSimpleAlert(CmsSvatantraCustNewScreen.this, getString(R.string.amt_invalid));
                    }
                } else {
                    Utils.showSimpleAlert(CmsSvatantraCustNewScreen.this, getString(R.string.sel_one));

                }

            } else if (id == R.id.cb_all) {
                // Writes the checkbox state for every index up to count; unchecking stores false
                // entries, which get() treats the same as absent keys.
                for (int i = 0; i < count; i++) {
                    mChecked.put(i, allCb.isChecked());
                }
                refresh();
            } else if (id == R.id.btn_save) {

                // Save from the overlay: the text must pass the number check and must not be
                // exactly "0"; other zero spellings such as "0.0" are not caught by that
                // comparison.
                String value = depAmtEt.getText().toString().trim();
                if (!Utils.isValidNumber(value) || value.equalsIgnoreCase("0")) {
                    errorTv.setText(getString(R.string.valid_amount));
                    errorTv.setVisibility(View.VISIBLE);

                } else {

                    // Only rows with a demand amount accept an edit; for others the overlay stays
                    // open with no message.
                    if (selData.getDemandAmount() != null) {

                        Double amy = Double.valueOf(value);

                        errorTv.setVisibility(View.INVISIBLE);
                        Utils.dismissKeyboard(depAmtEt);

                        // Updates the model in place; it is the same object held in list and
                        // Globals.fetchList, so setTotal picks up the new value on refresh.
                        selData.setCollectedAmount(amy);
                        amountLayout.setVisibility(View.GONE);
                        refresh();
                    }
                }
            } else if (id == R.id.btn_cancel) {

                // Cancel hides the overlay and leaves the collected amount unchanged.
                amountLayout.setVisibility(View.GONE);

            }

        }
    };
    /**
     * Row position to selected flag; get() returns false for a missing key.
     */
    SparseBooleanArray mChecked = new SparseBooleanArray();

    /**
     * Swaps in a new empty list and refreshes; the ListView keeps the old adapter until reloadData
     * installs a new one.
     */
    private void clearList() {
        if (list != null)
            list = new ArrayList<SvatantraDemandFetchResponseModel>();
        else
            list.clear();

        refresh();
    }

    public class MyAdapter extends ArrayAdapter<SvatantraDemandFetchResponseModel> {

        private LayoutInflater inflater;
        private int layoutId;

        public MyAdapter(Context context, int textViewResourceId, List<SvatantraDemandFetchResponseModel> objects) {
            // Resource 0 is passed up because getView inflates layoutId itself.
            super(context, 0, objects);

            this.layoutId = textViewResourceId;
            this.inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            // Reads the outer list field rather than the adapter's own collection, and refreshes
            // the static count on every call.
            count = list.size();
            return list.size();

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on each call, so tags and listeners are always attached
            // to a fresh view.
            View v = inflater.inflate(layoutId, parent, false);

            ViewHolder holder = new ViewHolder();
            holder.name = (TextView) v.findViewById(R.id.tv_customer_name_child);
            holder.amount = (TextView) v.findViewById(R.id.tv_amount_child);
            holder.cb = (CheckBox) v.findViewById(R.id.cb_customer);
            // The position is stored in the tags so the click and check listeners can find their
            // row.
            holder.cb.setTag(position);
            holder.amount.setTag(position);
            v.setTag(holder);

            final SvatantraDemandFetchResponseModel model = getItem(position);

            String name = model.getCustName();

            if (Utils.isValidString(name)) {
                holder.name.setText(name);
            } else {
                holder.name.setText("");
            }

            holder.amount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int pos = (Integer) v.getTag();
                    selData = getItem(pos);
                    showAmountPopup();

                }
            });

            Double amountFromServer = model.getDemandAmount();
            Double paidAmount = model.getCollectedAmount();
            Utils.logD("paid amount holder:" + paidAmount);

            // Displays the collected amount if set, otherwise the demand, otherwise " 0.00".
            if (paidAmount != null) {
                String formattedAmount = Utils.getFormattedPrice2(paidAmount);
                holder.amount.setText(formattedAmount);
            } else if (amountFromServer != null) {
                String formattedAmount = Utils.getFormattedPrice2(amountFromServer);
                holder.amount.setText(formattedAmount);
            } else {

                holder.amount.setText(" 0.00");
            }
            // The state is set before the listener is attached, so restoring it does not fire
            // onCheckedChanged.
            holder.cb.setChecked(mChecked.get(position));
            holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    int pos = (Integer) buttonView.getTag();

                    // Checking a row ticks select-all only once every row is checked; unchecking
                    // deletes the key and clears select-all. setChecked does not fire allCb's
                    // click listener, so the select-all loop does not run here.
                    if (isChecked) {

                        mChecked.put(pos, isChecked);
                        if (isAllValuesChecked()) {
                            allCb.setChecked(isChecked);
                        }


                    } else {

                        mChecked.delete(pos);
                        allCb.setChecked(isChecked);
                    }
                    // notify the adapter
                    refresh();
                }
            });
            return v;
        }

    }


    /**
     * Requires request to be set; it forwards the current request (the server's version after a
     * successful initiate) as JSON. FLAG_ACTIVITY_FORWARD_RESULT passes any pending result request
     * on to the OTP screen, and finish removes this screen from the back stack.
     */
    private void goNext() {

        request.setDate(Utils.getDate(new Date(), "dd-MM-yyyy HH:mm:ss"));
        Utils.logD("Go to otp" + request.toString());

        Intent intent = new Intent(context, CmsOtpScreen.class);
        intent.putExtra("request", gson.toJson(request));
        intent.putExtra("IS_CUSTOMER", isCustomer);
        intent.putExtra("resendotpcms", Globals.reSendOtpModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();

    }

    /**
     * Pads the root by the system-bar insets, then replaces the bottom padding with the keyboard
     * height while the keyboard is open so content stays above it; the insets are returned
     * unconsumed for child views.
     */
    private static WindowInsetsCompat applyWindowInsets(View rootView, WindowInsetsCompat insets) {

        // 519: system bars, 8: IME
        Insets systemInsets = insets.getInsets(519);
        Insets imeInsets = insets.getInsets(8);

        // Apply the insets paddings to the view.
        rootView.setPadding(
                systemInsets.left,
                systemInsets.top,
                systemInsets.right,
                systemInsets.bottom
        );
        if (imeInsets.bottom > 0)
            rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop(), rootView.getPaddingRight(), imeInsets.bottom);


        return insets;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Utils.logD("abc");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cms_svatantra_customer_new_screen);

        // Draws behind the system bars; the inset listener below supplies the padding that keeps
        // content clear of them.
        EdgeToEdge.enable(this);

        View main = findViewById(R.id.main);

        ViewCompat.setOnApplyWindowInsetsListener(main, CmsSvatantraCustNewScreen::applyWindowInsets);

        Window window = getWindow();
        WindowInsetsControllerCompat insetsController;


        View decorView = getWindow().getDecorView();


        insetsController = new WindowInsetsControllerCompat(window, decorView);

        // Light bar appearance makes the status and navigation bar icons dark.
        insetsController.setAppearanceLightStatusBars(true);
        insetsController.setAppearanceLightNavigationBars(true);

        context = CmsSvatantraCustNewScreen.this;

        dataSource = new DataSource(CmsSvatantraCustNewScreen.this);
        Intent data = getIntent();

        if (data != null) {
            merchantid = data.getStringExtra("MERCHANT_ID");
            Utils.logD("merchant id:" + merchantid);
            imei = data.getStringExtra("IMEI");
            superMerchId = data.getStringExtra("SUPER_MERCHANTID");
            amount = data.getStringExtra("AMOUNT");
            // Missing coordinates default to 0.
            latitude = data.getDoubleExtra("LATITUDE", 0);
            longitude = data.getDoubleExtra("LONGITUDE", 0);
        }
        screenTv = (TextView) findViewById(R.id.tv_screen_name);

        CorporateMasterModel model = Globals.selectedCorporateModel;

        if (model != null) {
            String sCorp = model.getSuperMerchantName();
            if (Utils.isValidString(sCorp)) {
                screenTv.setText(sCorp);
            }
        }

        versionTv = findViewById(R.id.tv_version);
        String version = Utils.getVersion(context);
        if (Utils.isValidString(version)) {
            versionTv.setText("Version : " + version);
        }
        grpNameTv = (TextView) findViewById(R.id.tv_grp_name);
        allCb = (CheckBox) findViewById(R.id.cb_all);
        allCb.setOnClickListener(listener);
        customersLv = (ListView) findViewById(R.id.lv_customers);
        amountEt = (EditText) findViewById(R.id.et_amount);
        mobileEt = (EditText) findViewById(R.id.et_mobile);
        collectBtn = (Button) findViewById(R.id.btn_collect);
        collectBtn.setOnClickListener(listener);
        // When Globals.fetchList is null nothing is loaded and the screen stays open with an empty
        // list.
        if (Globals.fetchList != null) {
            if (Utils.isValidArrayList(Globals.fetchList)) {
                for (SvatantraDemandFetchResponseModel model1 : Globals.fetchList) {
                    String sGrp = model1.getGroupName();
                    if (Utils.isValidString(sGrp)) {
                        grpNameTv.setText(sGrp);
                    } else {
                        grpNameTv.setText("");
                    }

                    // Each collected amount starts equal to its demand, so the initial total
                    // equals the sum of the demands.
                    model1.setCollectedAmount(model1.getDemandAmount());

                    Utils.logD("pd " + model1.getCollectedAmount());

                }

                count = Globals.fetchList.size();
                Utils.logD("count" + count);

                // Every row starts checked, matching the ticked select-all box.
                for (int i = 0; i < count; i++) {
                    mChecked.put(i, true);
                }
                allCb.setChecked(true);
                Utils.logD(mChecked.toString());

                reloadData(Globals.fetchList);

            } else {

                // An empty list closes the screen, although the rest of onCreate still runs before
                // finish takes effect.
                Utils.showToast(context, getString(R.string.no_data));
                finish();
            }
        }

        actualTv = (TextView) findViewById(R.id.tv_actual_amt_details);
        errorTv = (TextView) findViewById(R.id.tv_error);
        depAmtEt = (EditText) findViewById(R.id.et_deposit_amount);
        saveBtn = (Button) findViewById(R.id.btn_save);
        saveBtn.setOnClickListener(listener);
        cancelBtn = (Button) findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(listener);
        amountLayout = (RelativeLayout) findViewById(R.id.layout_amount_svat_popup);
        blurView = findViewById(R.id.view_blur_amount);
        // The blur view consumes every touch so rows behind the overlay cannot be tapped while it
        // is shown.
        blurView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // A preset amount from the intent locks and dims the field; the refresh at the end of
        // onCreate then replaces its text with the checked total through setTotal.
        if (Utils.isValidString(amount)) {
            amountEt.setText(amount);
            amountEt.setEnabled(false);
            amountEt.setAlpha((float) 0.5);
        } else {
            amountEt.setEnabled(true);
            amountEt.setAlpha((float) 1.0);
        }


        refresh();
    }

    /**
     * Notifies the adapter if one exists, then recomputes the displayed total.
     */
    private void refresh() {
        if (adapter != null)
            adapter.notifyDataSetChanged();

        setTotal();
    }

    /**
     * Skips null models and sums only non-null demands into totalListAmount, then binds a new
     * adapter over the rebuilt list.
     */
    private void reloadData(List<SvatantraDemandFetchResponseModel> fetchList) {

        clearList();

        totalListAmount = 0;

        if (Utils.isValidArrayList((ArrayList<SvatantraDemandFetchResponseModel>) fetchList)) {
            for (SvatantraDemandFetchResponseModel model : fetchList) {

                if (model != null) {
                    if (model.getDemandAmount() != null) {
                        totalListAmount += model.getDemandAmount();
                    }
                    list.add(model);
                }

            }
        }
        Utils.logD("reload data: " + fetchList.size());
        adapter = new MyAdapter(context, R.layout.customer_child, list);
        customersLv.setAdapter(adapter);
        refresh();
    }

    /**
     * Sums the collected amounts of checked rows, indexed by position into Globals.fetchList, and
     * writes the result to amountEt. Example: collected 500, 300 and 200 with the middle row
     * unchecked give 700, formatted with "#####.00"; a zero sum is written as "0".
     */
    private void setTotal() {
        double sumPaid = 0;

        ArrayList<SvatantraDemandFetchResponseModel> listResend = new ArrayList<>();

        // With no mChecked entries the sum stays 0.
        if (mChecked.size() > 0) {


            for (int i = 0; i < count; i++) {
                if (mChecked.get(i)) {

                    SvatantraDemandFetchResponseModel model = (SvatantraDemandFetchResponseModel) Globals.fetchList.get(i);
                    listResend.add(model);

                }
            }
            if (Utils.isValidArrayList(listResend)) {

                Utils.logD(listResend.toString());

                for (SvatantraDemandFetchResponseModel model : listResend) {
                    Utils.logD("pd " + model.getCollectedAmount());
                    if (model.getCollectedAmount() != null) {
                        sumPaid = sumPaid + model.getCollectedAmount();
                    }

                }
            }
        }

        if (sumPaid != 0) {
            String s = Utils.getFormattedPrice(sumPaid, "#####.00");

            amountEt.setText(s);
        } else {

            amountEt.setText("0");
        }
    }


    /**
     * Fills both the actual-amount label and the edit field with the formatted demand and puts the
     * cursor at the end; if the demand is null, the fields keep their previous text.
     */
    private void showAmountPopup() {

        Double actualAmt = selData.getDemandAmount();

        if (actualAmt != null) {

            String actualAmtStr = Utils.getFormattedPrice2(actualAmt);

            if (Utils.isValidString(actualAmtStr)) {
                actualTv.setText(actualAmtStr);
                depAmtEt.setText(actualAmtStr);
                depAmtEt.setSelection(actualAmtStr.length());
            } else {
                actualTv.setText(" 0.00");
                depAmtEt.setText(" 0.00");
            }
        }

        // Focuses the field and asks for the soft keyboard before showing the overlay.
        depAmtEt.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(depAmtEt, InputMethodManager.SHOW_IMPLICIT);

        amountLayout.setVisibility(View.VISIBLE);
    }

    public class ViewHolder {
        public TextView name, amount;
        public CheckBox cb;
    }

    /**
     * Always returns null; the outcome reaches onPostExecute only through Globals.lastErrMsg,
     * isLogout and the Globals models.
     */
    public class PaymentInitiateTask extends AsyncTask<SvatantraPaymentRequestFromDeviceDataModel, Object, String> {
        @Override
        public void onPreExecute() {
            // Clears any previous dialog and error message before showing a new progress dialog.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(SvatantraPaymentRequestFromDeviceDataModel... params) {
            try {
                SvatantraPaymentRequestFromDeviceDataModel request = params[0];

                String jsonString = gson.toJson(request);

                String endPointURL = FingPayUtils.getSvatantraPaymentNewUrl();
                // If the URL or JSON is invalid, or the post returns null, no error is recorded,
                // so onPostExecute proceeds to goNext with the unchanged request.
                if (Utils.isValidString(endPointURL) && Utils.isValidString(jsonString)) {
                    Utils.logD(jsonString);
                    InputStream response = HttpRequest.postData(endPointURL, jsonString, context);
                    if (response != null) {
                        SvatantraInitiateResnewModel dataModel = (SvatantraInitiateResnewModel) Utils.parseResponse(response, SvatantraInitiateResnewModel.class);
                        if (dataModel != null) {
                            Utils.logD("response :" + dataModel.toString());
                            SvatantraPaymentRequestFromDeviceDataModel data = dataModel.getData();
                            // A response without data reports the server's message as the error.
                            if (data != null) {
                                Globals.svatantraInitiateResnewModel = dataModel;
                                Utils.logD("Initiate" + dataModel.toString());
                                Utils.logD("torture :" + Globals.svatantraInitiateResnewModel);


                                long status_code = dataModel.getStatusCode();
                                // Status 10006 records the server's message and sets isLogout, so
                                // the error dialog uses its other variant.
                                if (status_code == 10006L) {
                                    isLogout = true;
                                    Globals.lastErrMsg = dataModel.getMessage();
                                } else {
                                    Utils.logD("assigngin to payment response");
                                    // The server's data replaces the global request and supplies
                                    // the transaction id, and it also becomes this.request, which
                                    // goNext forwards.
                                    Globals.svatantraPaymentRequestFromDeviceDataModel = dataModel.getData();
                                    Globals.fingpayTransactionId = Globals.svatantraPaymentRequestFromDeviceDataModel.getFingpayTransactionId();


                                    if (data != null) {
                                        CmsSvatantraCustNewScreen.this.request = data;

                                    }
                                }
                            } else {
                                Globals.lastErrMsg = dataModel.getMessage();
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }
            } catch (Exception e) {
                // Keeps a message recorded earlier in the run; otherwise the exception's text
                // becomes the error.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = "" + e;
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // showErrorDialog returns true only when no error is pending, and only then does the
            // screen advance.
            if (showErrorDialog()) {

                Utils.logD("post execute");
                Utils.dismissProgressDialog();
                trResponse = Globals.svatantraInitiateResponseModel;

                goNext();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Returns true when indexes 0 to count-1 are all checked, including when count is 0.
     */
    public boolean isAllValuesChecked() {
        for (int i = 0; i < count; i++) {
            if (!mChecked.get(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * When lastErrMsg is non-empty, builds a non-cancelable dialog whose last flag comes from
     * isLogout (reset first), clears the message, hides progress and returns false; otherwise
     * returns true.
     */
    private boolean showErrorDialog() {

        String error = Globals.lastErrMsg;
        if (error != null && error.length() > 0) {
            if (isLogout) {
                isLogout = false;
                errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, true);
            } else {
                errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, false);
            }
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            Globals.lastErrMsg = "";

            Utils.dismissProgressDialog();
            errDlg.show();
            return false;
        }
        return true;

    }

}
