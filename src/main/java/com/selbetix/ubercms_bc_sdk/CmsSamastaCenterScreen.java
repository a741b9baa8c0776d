/*
 * Lets the user collect payment for a center's loan demand rows. It lists the rows from
 * Globals.samastaCenterResponse, keeps their check states in mChecked by list position, and shows
 * the sum of the checked rows' entered amounts in amountEt. A row's edit icon opens an in-screen
 * popup whose Save writes a checked amount back into that row, and the total is then recomputed.
 * Collect builds a payment request from the checked rows and the mobile number and posts it on
 * PaymentTask, with results and errors passed through Globals fields. On a successful response the
 * screen opens CmsOtpScreen and finishes.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.CorporateMasterModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.SamastaCenterData;
import com.selbetix.ubercms_bc_sdk.cmsdata.SamastaCenterResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.SamastaCenterSubmitData;
import com.selbetix.ubercms_bc_sdk.cmsdata.SamastaPaymentReqModel;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CmsSamastaCenterScreen extends BaseActivity {

    private Context             context                = null;
    /**
     * Agency code read from the CENTER_ID extra; it is sent as the request's agency code and given
     * to each submitted row.
     */
    private String              centerId               = null;
    private DataSource          dataSource             = null;
    private Gson                gson                   = new Gson();
    private Button              collectBtn             = null;
    private TextView            screenTv               = null;
    private TextView            versionTv              = null;
    private EditText            mobileEt               = null;
    private EditText            amountEt               = null;
    /**
     * Location read from the LATITUDE and LONGITUDE extras, 0.0 when absent, and sent with the
     * payment request.
     */
    private Double latitude                 = 0.0;
    private Double longitude                = 0.0;
    /**
     * Rows chosen by the last Collect attempt; rebuilt on each attempt and sent as the request's
     * center demand list.
     */
    private List<SamastaCenterSubmitData>      selectedList         = new ArrayList<>();
    private boolean                            isLogout             = false;
    /**
     * Check state keyed by list position. Unchecking deletes the key rather than storing false,
     * and a missing key reads as false.
     */
    SparseBooleanArray                         mChecked             = new SparseBooleanArray();
    /**
     * Row count cached by MyAdapter.getCount; setTotal only scans positions below it, so it stays
     * 0 until the list view has asked the adapter for its count.
     */
    private int                                count                = 0;
    /**
     * Rows shown by the adapter; reloadData replaces it with a new list and builds a new adapter
     * over that list.
     */
    private List<SamastaCenterData>                    list                 = new ArrayList<>();
    private MyAdapter                                  adapter              = null;
    private ListView                                   listView             = null;
    /**
     * Row the amount popup is editing; set by a row's edit icon and read by Save.
     */
    private SamastaCenterData selData              = null;
    private RelativeLayout    amountLayout         = null;
    private View              blurView             = null;
    private TextView          custDtlsTv           = null;
    private TextView          loanTv               = null;
    private TextView          actualTv             = null;
    private TextView          errorTv              = null;
    private EditText          paidAmtEt            = null;
    private Button            saveBtn              = null;
    private Button            cancelBtn            = null;
    private CustomDialogRnfi  errDlg               = null;
    private double            totalListAmount      = 0.0;

    /**
     * One listener serves Collect, Save and Cancel, choosing the branch by the clicked view's id.
     */
    private OnClickListener listener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.btn_collect) {
                String mobileStr = mobileEt.getText().toString().trim();
                double totalListAmount = 0d;
                // Rebuild the selection on every attempt so earlier clicks do not leave duplicates behind
                selectedList.clear();
                // Only checked rows with a valid entered amount are summed and submitted. For
                // example, rows at positions 0 and 2 checked with amounts "150" and "250.5" give a
                // total of 400.5 and two submit rows.
                if (mChecked != null && mChecked.size() > 0) {
                    for (int i = 0; i < mChecked.size(); i++) {
                        if (mChecked.valueAt(i)) {
                            SamastaCenterData data = (SamastaCenterData) (listView.getItemAtPosition(mChecked.keyAt(i)));
                            if (data != null) {
                                String usrAmt = data.getUserAmt();
                                if (Utils.isValidString(usrAmt)) {
                                    totalListAmount = totalListAmount + Double.parseDouble(usrAmt);
                                    Utils.logD("request" + data.toString());
                                    SamastaCenterSubmitData submitModel = new SamastaCenterSubmitData(data, centerId);
                                    selectedList.add(submitModel);
                                }
                            }
                        }
                    }
                }
                // Only trimmed text of exactly 10 characters passes; anything else shows the
                // valid_mobile alert and sends nothing.
                if (Utils.isValidString(mobileStr) && mobileStr.length() == 10) {
                    // Nothing is sent unless at least one row qualified and the summed amount is
                    // above zero.
                    if (!Utils.isValidArrayList((ArrayList) selectedList) || totalListAmount <= 0) {
                        Utils.showSimpleAlert(CmsSamastaCenterScreen.this, getString(R.string.select_data));
                        return;
                    }
                    Utils.dismissKeyboard(mobileEt);
                    SamastaPaymentReqModel request = new SamastaPaymentReqModel();
                    request.setAgencyCode(centerId);
                    request.setMobileNumber(mobileStr);
                    request.setCorporateSuperMerchantId(326);
                    // Timestamp as day-month-year with 24-hour time.
                    request.setDate(Utils.getDate(new Date(), "dd-MM-yyyy HH:mm:ss"));
                    request.setBcLatitude(latitude);
                    request.setBcLongitude(longitude);
                    // Login id comes from the saved USERNAME_PREF preference.
                    request.setBcLoginId(dataSource.shardPreferences.getValue("USERNAME_PREF"));
                    request.setAmount(totalListAmount);
                    request.setSamastaCenterDemand(selectedList);
                    request.setIsCenter(1);
                    // The request is posted off the main thread; PaymentTask's post-execute step
                    // decides whether to move to the OTP screen.
                    new PaymentTask().execute(request);
                } else {
                    Utils.showSimpleAlert(CmsSamastaCenterScreen.this, getString(R.string.valid_mobile));
                    return;
                }
            } else if (id == R.id.btn_save) {
                String paidAmtStr = paidAmtEt.getText().toString().trim();
                // Empty input, the exact text "0" and text that is not a number are rejected.
                if (Utils.isValidNumber(paidAmtStr) && !paidAmtStr.equalsIgnoreCase("0")) {
                    // The limit is the row's full due. If that string is not valid, Save does
                    // nothing and the popup stays open.
                    String tDuesStr = selData.getTotalAmount();
                    if (Utils.isValidString(tDuesStr)) {
                        double totalVal = Double.parseDouble(tDuesStr);
                        // With a due of "500", an entry of "450" is accepted, while "600" shows
                        // the amt_total error and keeps the popup open.
                        if (Double.valueOf(paidAmtStr) <= totalVal) {
                            errorTv.setVisibility(View.INVISIBLE);
                            Utils.dismissKeyboard(paidAmtEt);
                            // The text is stored as entered; refresh then redraws the row and
                            // recomputes the total.
                            selData.setUserAmt(paidAmtStr);
                            amountLayout.setVisibility(View.GONE);
                            refresh();
                        } else {
                            errorTv.setText(getString(R.string.amt_total));
                            errorTv.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                } else {
                    errorTv.setText(getString(R.string.valid_amount));
                    errorTv.setVisibility(View.VISIBLE);
                    return;
                }
            } else if (id == R.id.btn_cancel) {
                // Cancel hides the popup and leaves the row's amount unchanged.
                amountLayout.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_samasta_center_screen);

        EdgeToEdge.enable(this);
        View view = findViewById(R.id.main);
        // Every inset change is routed to applyEdgeInsets so the content stays clear of the system
        // bars and the keyboard.
        ViewCompat.setOnApplyWindowInsetsListener(view, (view1, insets) -> {
            return applyEdgeInsets(view1, insets);
        });

        // Light status and navigation bar appearance
        Window window = getWindow();
        WindowInsetsControllerCompat windowInsetsControllerCompat =
                new WindowInsetsControllerCompat(window, window.getDecorView());
        windowInsetsControllerCompat.setAppearanceLightNavigationBars(true);
        windowInsetsControllerCompat.setAppearanceLightStatusBars(true);

        context = this;
        dataSource = new DataSource(context);
        screenTv = findViewById(R.id.tv_screen_name);
        // The title shows the selected corporate model's super merchant name; otherwise the
        // layout's default text stays.
        CorporateMasterModel sModel = Globals.selectedCorporateModel;
        if (sModel != null) {
            String mNameStr = sModel.getSuperMerchantName();
            if (Utils.isValidString(mNameStr)) {
                screenTv.setText(mNameStr);
            }
        }

        Intent intent = getIntent();
        if (intent != null) {
            centerId = intent.getStringExtra("CENTER_ID");
            latitude             = intent.getDoubleExtra("LATITUDE", 0d);
            longitude            = intent.getDoubleExtra("LONGITUDE", 0d);
        }

        versionTv = findViewById(R.id.tv_version);
        String verStr = Utils.getVersion(context);
        if (Utils.isValidString(verStr)) {
            versionTv.setText("Version : " + verStr);
        }

        mobileEt        = findViewById(R.id.et_mobile);
        amountEt        = findViewById(R.id.et_amt);
        listView        = findViewById(R.id.lv_centers);
        collectBtn      = findViewById(R.id.btn_collect);
        collectBtn.setOnClickListener(listener);

        amountLayout    = findViewById(R.id.layout_amount_popup_samasta_center);
        blurView        = findViewById(R.id.view_blur_amount);
        // The blur view consumes every touch, so the list and buttons beneath the popup cannot be
        // tapped while it is shown.
        blurView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        custDtlsTv      = findViewById(R.id.tv_client_name_dtls);
        loanTv          = findViewById(R.id.tv_loan_id_dtls);
        actualTv        = findViewById(R.id.tv_actual_amt_details);
        errorTv         = findViewById(R.id.tv_error);
        paidAmtEt       = findViewById(R.id.et_paid_amount);
        saveBtn         = findViewById(R.id.btn_save);
        saveBtn.setOnClickListener(listener);
        cancelBtn       = findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(listener);
        // setData runs last because it needs listView and amountEt, which are looked up above.
        setData();
    }

    // Pads the root view for the system bars, and for the keyboard when it is shown
    private static WindowInsetsCompat applyEdgeInsets(View view, WindowInsetsCompat insets) {
        Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
        view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
        // The keyboard height replaces the bar padding at the bottom. For example, with a 48px
        // navigation bar and an 800px keyboard the bottom padding becomes 800.
        if (imeInsets.bottom > 0) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), imeInsets.bottom);
        }
        return insets;
    }

    private void setData() {
        // Rows come from the shared response filled before this screen opens. If it is null or has
        // no rows, no adapter is set and the list stays empty.
        SamastaCenterResponse response = Globals.samastaCenterResponse;
        if (response != null) {
            List<SamastaCenterData> tempList = response.getData();
            if (Utils.isValidArrayList((ArrayList) tempList)) {
                reloadData(tempList);
            }
        }
    }

    /**
     * Each row's entered amount starts as its full due, or "0" when it has none, so checking a row
     * without editing it collects the whole due. Null rows are skipped.
     */
    private void reloadData(List<SamastaCenterData> dtlsList) {
        clearList();
        if (Utils.isValidArrayList((ArrayList) dtlsList)) {
            for (SamastaCenterData dtls : dtlsList) {
                if (dtls != null) {
                    String totalAmtStr = dtls.getTotalAmount();
                    if (Utils.isValidString(totalAmtStr)) {
                        dtls.setUserAmt(totalAmtStr);
                    } else {
                        dtls.setUserAmt("0");
                    }
                    list.add(dtls);
                }
            }
        }
        Utils.logD("reload data: " + dtlsList.size());
        // A new adapter is built on each reload over the freshly filled list.
        adapter = new MyAdapter(context, R.layout.samasta_center_child, list);
        listView.setAdapter(adapter);
        refresh();
    }

    private void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        setTotal();
    }

    private void setTotal() {
        ArrayList<SamastaCenterData> dataList = new ArrayList<>();
        double totalVal = 0d;
        if (mChecked.size() > 0) {
            // Positions at or beyond the cached count are ignored, even if still marked in
            // mChecked.
            for (int index = 0; index < count; index++) {
                if (mChecked.get(index)) {
                    SamastaCenterData data = list.get(index);
                    dataList.add(data);
                }
            }
            if (Utils.isValidArrayList(dataList)) {
                Utils.logD(dataList.toString());
                // Sum the amounts entered for the checked rows
                for (SamastaCenterData dataModel : dataList) {
                    if (Utils.isValidString(dataModel.getUserAmt())) {
                        Utils.logD("Due " + dataModel.getTotalAmount());
                        Utils.logD("User Input " + dataModel.getUserAmt());
                        totalVal = totalVal + Double.parseDouble(dataModel.getUserAmt());
                    }
                }
            }
        }
        // With checked amounts "150" and "250.5" the sum 400.5 is shown through the "#####.00"
        // pattern. A zero sum, from nothing checked or all-zero amounts, shows plain "0".
        if (totalVal != 0d) {
            amountEt.setText(Utils.getFormattedPrice(totalVal, "#####.00"));
        } else {
            amountEt.setText("0");
        }
    }

    /**
     * Holds one row's views; it is not attached to the row view, so each getView call builds a new
     * one.
     */
    public class ViewHolder {
        public TextView  clientNameTv   = null;
        public TextView  loanIdTv       = null;
        public TextView  amountChildTv  = null;
        public ImageView editIv         = null;
        public CheckBox  checkBox       = null;
    }

    public class MyAdapter extends ArrayAdapter<SamastaCenterData> {

        private LayoutInflater inflater = null;
        private int            layoutId = 0;

        public MyAdapter(Context context, int textViewResourceId, List<SamastaCenterData> objects) {

            super(context, 0, objects);
            this.layoutId = textViewResourceId;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Also caches the size in the outer count field, which setTotal relies on.
            count = list.size();
            return list.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Every call inflates a new row and ignores convertView, so listeners attached below
            // never carry over from another position.
            final ViewHolder holder = new ViewHolder();
            View            v = inflater.inflate(layoutId, parent, false);
            holder.clientNameTv     = v.findViewById(R.id.tv_client_name);
            holder.loanIdTv         = v.findViewById(R.id.tv_loan_id);
            holder.amountChildTv    = v.findViewById(R.id.tv_amount_child);
            holder.editIv           = v.findViewById(R.id.iv_edit);
            // The position is tagged on the icon and the checkbox so their listeners can read the
            // row index back from the clicked view.
            holder.editIv.setTag(position);
            holder.checkBox         = v.findViewById(R.id.cb_center);
            holder.checkBox.setTag(position);

            // Even and odd rows get alternating shades.
            if (position % 2 == 0) {
                v.setBackgroundColor(Color.parseColor("#FAD7CE"));
            } else {
                v.setBackgroundColor(Color.parseColor("#FDECE9"));
            }
            SamastaCenterData data = (SamastaCenterData) (this.getItem(position));
            String nameStr = data.getName();
            if (Utils.isValidString(nameStr)) {
                holder.clientNameTv.setText(nameStr);
            } else {
                holder.clientNameTv.setText("");
            }
            String loanStr = data.getLoanSeries();
            if (Utils.isValidString(loanStr)) {
                holder.loanIdTv.setText(loanStr);
            } else {
                holder.loanIdTv.setText("");
            }
            // When the row's entered amount is not valid, the layout's default text remains.
            String amountStr = data.getUserAmt();
            if (Utils.isValidString(amountStr)) {
                holder.amountChildTv.setText(amountStr);
            }

            holder.editIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (Integer) v.getTag();
                    SamastaCenterData data = (SamastaCenterData) (getItem(pos));
                    if (data != null) {
                        selData = data;
                        showAmountPopup();
                    }
                }
            });
            // The saved state is applied before the listener is attached, so restoring it does not
            // trigger a refresh.
            holder.checkBox.setChecked(mChecked.get(position));
            holder.checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int pos = (Integer) buttonView.getTag();
                    SamastaCenterData data = (SamastaCenterData) (getItem(pos));
                    // Checking stores true. Unchecking removes the key and resets the entered
                    // amount to the full due, reformatted with the whole-number pattern
                    // "#######0", so a row checked again starts from its full due.
                    if (isChecked) {
                        mChecked.put(pos, isChecked);
                    } else {
                        mChecked.delete(pos);
                        String amountStr = data.getTotalAmount();
                        if (Utils.isValidString(amountStr)) {
                            double doubleAmount = Double.parseDouble(amountStr);
                            amountStr = Utils.getFormattedPrice(doubleAmount, "#######0");
                            data.setUserAmt(amountStr);
                            data.setChecked(false);
                        }
                    }
                    // Each toggle recomputes the total shown in amountEt.
                    refresh();
                }
            });
            return v;
        }
    }

    private void showAmountPopup() {
        if (selData != null) {
            // The customer line of the popup shows the row's client id.
            String clientNameStr = selData.getClientId();
            if (Utils.isValidString(clientNameStr)) {
                custDtlsTv.setText(clientNameStr);
            }
            String loanIdStr = selData.getLoanSeries();
            if (Utils.isValidString(loanIdStr)) {
                loanTv.setText(loanIdStr);
            }
            // The paid field is prefilled with the due in the whole-number pattern, with the
            // cursor placed at its end. If the due is not valid, these fields keep whatever text
            // they already had.
            String amountStr = selData.getTotalAmount();
            if (Utils.isValidString(amountStr)) {
                double doubleAmount = Double.parseDouble(amountStr);
                amountStr = Utils.getFormattedPrice(doubleAmount, "#######0");
                if (Utils.isValidString(amountStr)) {
                    actualTv.setText(amountStr);
                    paidAmtEt.setText(amountStr);
                    paidAmtEt.setSelection(amountStr.length());
                } else {
                    actualTv.setText(" 0.00");
                    paidAmtEt.setText(" 0.00");
                }
            }
            // Focus and a soft keyboard request are made before the popup becomes visible so the
            // amount can be typed at once.
            paidAmtEt.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(paidAmtEt, InputMethodManager.SHOW_IMPLICIT);
            amountLayout.setVisibility(View.VISIBLE);
        }
    }

    private void clearList() {
        if (list != null) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }
        refresh();
    }

    /**
     * Returns false after showing a pending Globals.lastErrMsg in a non-cancelable dialog, and
     * true when no message is pending. The message is cleared and the progress dialog dismissed
     * before the dialog appears, so the same error is not shown twice.
     */
    private boolean showErrorDialog() {
        if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
            errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, false);
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            errDlg.show();
            return false;
        }
        return true;
    }

    public class PaymentTask extends AsyncTask<SamastaPaymentReqModel, Object, String> {

        @Override
        public void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(SamastaPaymentReqModel... request) {
            try {
                // If the URL or the request is missing, jsonStr stays empty and nothing is posted.
                String paymentUrl = FingPayUtils.getSamastaPaymentNewUrl();
                SamastaPaymentReqModel reqModel = request[0];
                String jsonStr = "";
                if (Utils.isValidString(paymentUrl) && reqModel != null) {
                    jsonStr = gson.toJson(reqModel);
                }
                if (Utils.isValidString(jsonStr)) {
                    Utils.logD(jsonStr);
                    // The request is kept in Globals before posting.
                    Globals.samastaPaymentReqModel = reqModel;
                    InputStream inputStream = HttpRequest.postData(paymentUrl, jsonStr, context);
                    // When postData returns null, no error message is set here.
                    if (inputStream != null) {
                        PaymentResponse response = (PaymentResponse) Utils.parseResponse(inputStream, PaymentResponse.class);
                        if (response != null) {
                            Utils.logD(response.toString());
                            // Status code 10006 is handled before the success flag: it sets
                            // isLogout and keeps the server message as the error.
                            if (response.getStatusCode() == 10006L) {
                                isLogout = true;
                                Globals.lastErrMsg = response.getMessage();
                            } else if (response.isStatus()) {
                                Globals.paymentResponse = response;
                            } else {
                                Globals.lastErrMsg = response.getMessage();
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }
            } catch (Exception e) {
                // An exception's text is used only when no message was set earlier, so a server
                // message is not overwritten.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            // The result is always null; the outcome travels through Globals.paymentResponse and
            // Globals.lastErrMsg.
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // Proceeds only when showErrorDialog found no pending error.
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                PaymentResponse response = Globals.paymentResponse;
                if (response != null && response.isStatus()) {
                    // The message of a successful response is used as the transaction id. If it is
                    // empty, the screen stays put with the progress dialog dismissed.
                    String tranId = Globals.paymentResponse.getMessage();
                    if (Utils.isValidString(tranId)) {
                        Globals.fingpayTransactionId = tranId;
                        goNextOtp();
                    }
                }
            }
            super.onPostExecute(s);
        }
    }

    /**
     * FLAG_ACTIVITY_FORWARD_RESULT passes any result the OTP screen sets back to this screen's
     * caller. The extras mark the customer and center flow, and finish removes this screen from
     * the back stack.
     */
    private void goNextOtp() {
        Intent intent = new Intent(context, CmsOtpScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        intent.putExtra("IS_CUSTOMER", true);
        intent.putExtra("IS_CENTER", true);
        startActivity(intent);
        finish();
    }

}
