/*
 * Shows a merchant's pending requests and lets the user accept or reject one, then hands the
 * outcome back to the calling activity as an Intent result. onCreate reads credentials from the
 * launching Intent and starts LoginTask, whose success starts PendingTask, whose rows reloadData
 * copies into the list adapter. Tapping a row fills a detail popup and records its reference id in
 * Globals.refid; accept, or reject followed by submit, calls next, which runs confirmationTask,
 * and that ends in close(). Each background task talks to the UI only through static Globals
 * fields, with Globals.lastErrMsg as the shared error channel: onPreExecute empties it,
 * doInBackground fills it on failure, and onPostExecute shows and clears it through
 * showErrorDialog.
 */
package com.selbetix.ubercms_bc_sdk;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialog;
import com.selbetix.ubercms_bc_sdk.custom.NonScrollableListView;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.GeneralResponse;
import com.selbetix.ubercms_bc_sdk.data.HistoryResponse;
import com.selbetix.ubercms_bc_sdk.data.LoginRequestData;
import com.selbetix.ubercms_bc_sdk.data.LoginResponse;
import com.selbetix.ubercms_bc_sdk.data.MerchantLoginData;
import com.selbetix.ubercms_bc_sdk.data.UberCmsBcConfirmationRequestModel;
import com.selbetix.ubercms_bc_sdk.data.UberCmsBcPedingReqResponseModel;
import com.selbetix.ubercms_bc_sdk.data.UberCmsBcPendingRequestsModel;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Keeps all screen state in instance fields; the static helpers below take the screen as an
 * explicit argument and forward to its private fields and methods, and the inner tasks and
 * listeners go through them.
 */
public class HistoryScreen extends BaseActivity {

    // Orders requests newest first by their requested timestamp
    static final Comparator<UberCmsBcPedingReqResponseModel> byDate = new Comparator<UberCmsBcPedingReqResponseModel>() {
        // Day first, then month, year and 24-hour time, separated by dashes, a space and colons; a
        // timestamp in any other layout fails to parse.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        @Override
        public int compare(UberCmsBcPedingReqResponseModel first, UberCmsBcPedingReqResponseModel second) {
            Date secondDate = null;
            Date firstDate = null;
            try {
                firstDate = sdf.parse(first.getRequestedTimestamp());
                secondDate = sdf.parse(second.getRequestedTimestamp());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Compares millisecond values; when the first request is later it returns -1, which
            // places it ahead of the second.
            return firstDate.getTime() > secondDate.getTime() ? -1 : 1;
        }
    };

    /**
     * Set to 0 by accept and to 1 by reject or submit; the value actually sent is the argument
     * passed to next, not this field.
     */
    int flag;
    private DataSource ds;
    private Context context;
    private RelativeLayout historyDetailsLayout;
    /**
     * Backing list of MyAdapter; reloadData clears and refills this same object, so an adapter
     * built on it sees the new rows once notifyDataSetChanged runs.
     */
    private List<UberCmsBcPedingReqResponseModel> microAtmList = new ArrayList<>();
    private NonScrollableListView listView;
    private MyAdapter adapter;
    private String amount;
    private String mobileNumber;
    private TextView fromTv, toTv;
    private Gson gson = new Gson();
    /**
     * Read by getMicroAtmHistory to decide whether to hide the list; PendingTask resets it to
     * false when it finishes.
     */
    private boolean inProgress = false;
    /**
     * Written by the date picker callback as day-month-year without zero padding.
     */
    private String fromDate = "", toDate = "";
    /**
     * Filled from the launching Intent in onCreate, except number, which itemClickListener sets
     * from the tapped row for the call button; superMerchId must parse as an integer for
     * getPending.
     */
    private String superMerchId, merchantid, secretkey, imei, name, uniqueid, number;
    private String merchId, txnId;
    private String password;
    private TextView screenTv;
    private TextView mobileTv;
    private TextView nameTv;
    private TextView appointmentTv;
    private TextView amountTv;
    private TextView totalTv;
    private TextView transdIdTv;
    private View blurView;
    private Button okBtn;
    private Button callBtn;
    private EditText remarksEt;
    private LinearLayout remarksly;
    private LinearLayout buttonsLy;
    private Button acceptBtn;
    private Button rejectBtn;
    private Button submitBtn;
    private TextView messageTv;
    private TextView reqTimeTv;


    /**
     * Replaced with a new dialog each time an error is shown.
     */
    private CustomDialog errDlg;
    private TextView versionTv;
    private ImageView goIv;

    private LinearLayout historyLayout;

    private LinearLayout selectDateLayout;
    private RadioGroup dateRg;

    private LinearLayout transTypeLayout;


    private TextView bankRrnTv, remarksTv;
    private TextView dateTimeTv;
    private TextView statusTv;
    private TextView transTypeTv;
    /**
     * Optional extra login parameters from the Intent; copied into the login request only when the
     * extra is present.
     */
    Map<String, String> additionalParams;

    /**
     * Returns true when no error message is pending; otherwise shows it and returns false, so
     * callers continue only on true.
     */
    public static boolean checkErrorDialog(
            HistoryScreen historyScreen) {
        return historyScreen.showErrorDialog();
    }

    /**
     * Same contract as checkErrorDialog, but the dialog is built by showErrorDialogLogin.
     */
    public static boolean checkErrorDialogLogin(
            HistoryScreen terminalDetails) {
        return terminalDetails.showErrorDialogLogin();
    }

    /**
     * Pads the root view by the system bar insets so edge-to-edge content is not drawn under the
     * bars, and returns the insets unchanged so child views still receive them.
     */
    private static WindowInsetsCompat applyPadding(View view, WindowInsetsCompat insets) {
        Insets systemBars =
                insets.getInsets(
                        WindowInsetsCompat.Type.systemBars());
        Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());

        // Apply the insets as a padding to the view.
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);

        // Keep the content above the keyboard while it is shown
        if (ime.bottom > 0) {
            // Replaces only the bottom padding; for example, with a 48 px navigation bar and a 300
            // px keyboard the bottom padding becomes 300, not 348.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), ime.bottom);
        }
        return insets;
    }

    /**
     * This and the following static helpers give the inner task and listener classes access to
     * private fields and methods through an explicit screen argument.
     */
    public static RelativeLayout getHistoryDetailsLayout(
            HistoryScreen historyScreen) {
        return historyScreen.historyDetailsLayout;
    }

    public static Context getContext(HistoryScreen historyScreen) {
        return historyScreen.context;
    }

    public static LinearLayout getButtonsLy(
            HistoryScreen historyScreen) {
        return historyScreen.buttonsLy;
    }

    public static LinearLayout getRemarksly(
            HistoryScreen historyScreen) {
        return historyScreen.remarksly;
    }

    public static TextView getFromTv(HistoryScreen historyScreen) {
        return historyScreen.fromTv;
    }

    public static TextView getToTv(HistoryScreen historyScreen) {
        return historyScreen.toTv;
    }

    public static Gson getGson(HistoryScreen historyScreen) {
        return historyScreen.gson;
    }

    public static String getSuperMerchId(
            HistoryScreen historyScreen) {
        return historyScreen.superMerchId;
    }

    public static String getImei(HistoryScreen historyScreen) {
        return historyScreen.imei;
    }

    public static void setFromDate(HistoryScreen historyScreen,
                                   String fromDate) {
        historyScreen.fromDate = fromDate;

    }

    public static void setToDate(HistoryScreen historyScreen, String toDate) {
        historyScreen.toDate = toDate;

    }

    /**
     * Called by PendingTask once it finishes, whatever the outcome.
     */
    public static void clearInProgress(
            HistoryScreen historyScreen) {
        historyScreen.inProgress = false;
    }

    public static void callNumber(HistoryScreen historyScreen,
                                  String number1) {
        historyScreen.call(number1);
    }

    public static String getNumber(HistoryScreen historyScreen) {

        return historyScreen.number;

    }

    /**
     * Starts a new pending-requests fetch; called after a successful login and from the go icon.
     */
    public static void loadPending(HistoryScreen historyScreen) {
        historyScreen.getPending();
    }

    public static void handleItemClick(HistoryScreen historyScreen
            , UberCmsBcPedingReqResponseModel microATMRespData) {
        historyScreen.itemClickListener(microATMRespData);
    }

    /**
     * A flag of 0 accepts the request and 1 rejects it; see next.
     */
    public static void submitConfirmation(HistoryScreen historyScreen, int flag) {
        historyScreen.next(flag);
    }

    public static void reloadHistory(HistoryScreen historyScreen
            , ArrayList<UberCmsBcPedingReqResponseModel> trans) {
        historyScreen.reloadData(trans);
    }

    /**
     * Places the call directly with ACTION_CALL only when CALL_PHONE is already granted; it does
     * not request the permission and shows a toast instead.
     */
    private void call(String number) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + number));
            context.startActivity(callIntent);
        } else {
            Utils.showToast(context, "You don't assign permission.");
        }
    }


    /**
     * Empties the list in place rather than replacing it, so an adapter already bound to it stays
     * valid; it makes a new list only when the field is null.
     */
    private void clearList() {
        if (microAtmList != null) {
            microAtmList.clear();
        } else {
            microAtmList = new ArrayList<>();
        }
        refresh();
    }

    /**
     * Builds a one-element request array with the merchant's login id and numeric super merchant
     * id, then runs PendingTask on it; the one-element array matches AsyncTask's varargs execute.
     */
    private void getPending() {
        UberCmsBcPendingRequestsModel[] merchantList = new UberCmsBcPendingRequestsModel[1];
        UberCmsBcPendingRequestsModel mobileRequestsModel = new UberCmsBcPendingRequestsModel();
        merchantList[0] = mobileRequestsModel;
        // Throws NumberFormatException for a non-numeric superMerchId; onCreate only checks that
        // the value is non-empty.
        Integer i = Integer.valueOf(superMerchId);
        mobileRequestsModel.setBcLoginId(merchantid);
        mobileRequestsModel.setBcSuperMerchantId(i);
        PendingTask pend = new PendingTask();
        pend.execute(merchantList);

    }

    /**
     * Empties the shared result list and refreshes the adapter; the list is hidden unless
     * inProgress is set.
     */
    private void getMicroAtmHistory() {
        if (Utils.isValidArrayList(Globals.historyResponse)) {
            Globals.historyResponse.clear();
        }
        refresh();
        if (!inProgress) {
            historyLayout
                    .setVisibility(View.GONE);
        }
    }

    /**
     * Fills the detail popup for the tapped request. Every field is overwritten, and a blank
     * value clears it.
     */
    private void itemClickListener(UberCmsBcPedingReqResponseModel responseData) {
        if (responseData != null) {
            String name = responseData.getName();
            String reference = responseData.getReferenceId();
            String tnxTime = responseData.getAppointmentTime();
            String message = responseData.getMessage();
            String mobile = responseData.getMobileNumber();
            int flag1 = responseData.getActiveFlag();
            String dateTime = responseData.getRequestedTimestamp();
            double amount = responseData.getAmount();
            // String.valueOf on a double is never empty, for example 250.0 for 250, so the amount
            // label always receives a value.
            String amount2 = String.valueOf(amount);
            number = responseData.getMobileNumber();
            // next reads this to know which request the accept or reject applies to.
            Globals.refid = reference;


            if (Utils.isValidString(name)) {
                nameTv.setText(name);
            } else {
                nameTv.setText("");
            }
            if (Utils.isValidString(amount2)) {
                amountTv.setText(amount2);
            } else {
                amountTv.setText("");
            }
            if (Utils.isValidString(tnxTime)) {
                appointmentTv.setText(tnxTime);
            } else {
                appointmentTv.setText("");
            }
            if (Utils.isValidString(message)) {
                messageTv.setText(message);
            } else {
                messageTv.setText("");
            }

            if (Utils.isValidString(mobile)) {
                mobileTv.setText(mobile);
            } else {
                mobileTv.setText("");
            }

            if (Utils.isValidString(dateTime)) {
                reqTimeTv.setText(dateTime);
            } else {
                reqTimeTv.setText("");
            }

            // Active flag 3 shows only the call button, 2 hides every action, and any other value
            // shows accept and reject; MyAdapter maps the same three cases to its status icons.
            if (flag1 == 3){
                buttonsLy.setVisibility(View.GONE);
                callBtn.setVisibility(View.VISIBLE);
            }else if (flag1 == 2) {
                buttonsLy.setVisibility(View.GONE);
                callBtn.setVisibility(View.GONE);
            }
            else {
                buttonsLy.setVisibility(View.VISIBLE);
                callBtn.setVisibility(View.GONE);
            }

            // Shown only after every field has been set, so the popup never shows values from the
            // previous row.
            historyDetailsLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Does nothing until reloadData has created an adapter, which happens on the first non-empty
     * load.
     */
    private void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies the non-null entries of trans into microAtmList and binds a fresh MyAdapter only when
     * at least one remains; the list layout is made visible in both cases.
     */
    private void reloadData(List<UberCmsBcPedingReqResponseModel> trans) {
        clearList();
        // The cast needs an ArrayList; reloadHistory always passes one.
        if (Utils.isValidArrayList((ArrayList) trans)) {
            for (UberCmsBcPedingReqResponseModel data : trans) {
                if (data != null) {
                    double amount = data.getAmount();
                    microAtmList.add(data);
                }
            }
        }

        if (Utils.isValidArrayList((ArrayList) microAtmList)) {
            adapter = new MyAdapter(context, R.layout.history_child_new,
                    microAtmList);
            listView.setAdapter(adapter);
            refresh();
        }
        historyLayout
                .setVisibility(View.VISIBLE);

    }

    /**
     * Clears Globals.lastErrMsg before showing the dialog, so an immediate second check returns
     * true; it also dismisses the progress spinner so it does not sit over the dialog.
     */
    private boolean showErrorDialog() {
        if (Globals.lastErrMsg != null
                && Globals.lastErrMsg.length() > 0) {
            errDlg = new CustomDialog(HistoryScreen.this, Globals.lastErrMsg, false, false, true, false, false, false);
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            errDlg.show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Differs from showErrorDialog only in the first boolean passed to CustomDialog.
     */
    private boolean showErrorDialogLogin() {
        if (Globals.lastErrMsg != null
                && Globals.lastErrMsg.length() > 0) {
            errDlg = new CustomDialog(HistoryScreen.this, Globals.lastErrMsg, true, false, true, false, false, false);
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            errDlg.show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Opens a spinner-style picker set to today with later days blocked by setMaxDate, and writes
     * the chosen day to the from or to label and its field.
     */
    private void showDatePickerDialog(boolean isFrom) {

        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int monthOfYear = c.get(Calendar.MONTH);
        int dayOfMonth = c.get(Calendar.DATE);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // The callback's month is zero-based, hence the +1; nothing is padded, so
                        // day 5 of the third month gives 5-3- followed by the year.
                        String date = dayOfMonth + "-" + (monthOfYear + 1) + "-"
                                + year;
                        if (isFrom) {
                            fromTv.setText(date);
                            setFromDate(HistoryScreen.this, date);
                        } else {
                            toTv.setText(date);
                            setToDate(HistoryScreen.this, date);
                        }
                    }
                }, year, monthOfYear, dayOfMonth);

        datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        datePickerDialog.getDatePicker().setCalendarViewShown(false);
        datePickerDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_screen);

        // Edge-to-edge drawing relies on applyPadding to keep content clear of the system bars.
        EdgeToEdge.enable(this);
        View mainView = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, HistoryScreen::applyPadding);

        // Create a InsetsController instance for the window
        WindowInsetsControllerCompat windowInsetsController =
                new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());

        // Use dark icons on the status and navigation bars
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);

        // Must be assigned before DataSource and the Utils calls below, which use it.
        context = this;
        ds = new DataSource(context);

        screenTv = (TextView) findViewById(R.id.tv_screen_name);
        screenTv.setText("Pending Requests");

        versionTv = (TextView) findViewById(R.id.tv_version);
        String wVersion = Utils.getVersion(context);
        if (Utils.isValidString(wVersion)) {
            versionTv.setText("Version : " + wVersion);
        }


        // Extras are read by fixed keys; mobile number and amount fall back to empty strings,
        // while the others can stay null.
        Intent intent = getIntent();
        if (intent != null) {
            superMerchId = intent.getStringExtra("SUPER_MERCHANTID");
            merchantid = intent.getStringExtra("MERCHANT_ID");
            Utils.logD("merchant id:" + merchantid);
            secretkey = intent.getStringExtra("SECRET KEY");
            uniqueid = intent.getStringExtra("UNIQUE_ID");
            name = intent.getStringExtra("NAME");
            mobileNumber = intent.getStringExtra("MOBILE_NUMBER");
            name = intent.getStringExtra("NAME");
            // Null when the extra is absent, and then it is left out of the login request.
            additionalParams = (Map<String, String>) intent.getSerializableExtra("ADDITIONAL_PARAMS");
            if (!Utils.isValidString(mobileNumber)) {
                mobileNumber = "";
            }
            amount = intent.getStringExtra("AMOUNT");
            if (!Utils.isValidString(amount)) {
                amount = "";
            }

            imei = intent.getStringExtra("IMEI");


        }

        totalTv = (TextView) findViewById(R.id.tv_total);

        remarksEt = (EditText) findViewById(R.id.et_remarks);
        remarksly = (LinearLayout) findViewById(R.id.layout_remarks);
        buttonsLy = (LinearLayout) findViewById(R.id.layout_buttons);


        goIv = (ImageView) findViewById(R.id.iv_go);
        goIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-runs the pending fetch with the current credentials; it does not log in
                // again.
                loadPending(HistoryScreen.this);
            }
        });


        historyLayout = (LinearLayout) findViewById(R.id.layout_history);
        listView = (NonScrollableListView) findViewById(R.id.lv_history);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View arg1, int position, long arg3) {
                // The adapter's item at the tapped position is the model itself, so the detail
                // popup needs no further lookup.
                UberCmsBcPedingReqResponseModel ma = (UberCmsBcPedingReqResponseModel) parent
                        .getAdapter().getItem(
                                position);
                if (ma != null) {

                    handleItemClick(HistoryScreen.this, ma);

                }
            }
        });

        historyDetailsLayout = (RelativeLayout) findViewById(R.id.layout_history_popup);
        nameTv = (TextView) findViewById(R.id.tv_name_details);
        appointmentTv = (TextView) findViewById(R.id.tv_trans_time_details);
        transdIdTv = (TextView) findViewById(R.id.tv_tr_id_details);
        messageTv = (TextView) findViewById(R.id.tv_message_details);
        mobileTv = (TextView) findViewById(R.id.tv_mobile_num_details);
        reqTimeTv = (TextView) findViewById(R.id.tv_requested_time_details);
        amountTv = (TextView) findViewById(R.id.tv_amount_details);

        transTypeLayout = (LinearLayout) findViewById(R.id.layout_trans_type);

        // Consumes every touch so taps behind the detail popup do not reach the list.
        blurView = (View) findViewById(R.id.view_blur);
        blurView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        acceptBtn = (Button) findViewById(R.id.btn_accept);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accept sends flag 0 at once; reject only reveals the remarks box and hides the
                // buttons, and submit then sends flag 1 with the remarks.
                flag = 0;
                submitConfirmation(HistoryScreen.this, 0);
            }
        });
        rejectBtn = (Button) findViewById(R.id.btn_reject);
        rejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 1;
                getRemarksly(HistoryScreen.this).setVisibility(View.VISIBLE);
                getButtonsLy(HistoryScreen.this).setVisibility(View.GONE);

            }
        });
        submitBtn = (Button) findViewById(R.id.btn_submit);
        submitBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                flag = 1;
                submitConfirmation(HistoryScreen.this, 1);
            }
        });
        callBtn = (Button) findViewById(R.id.btn_call);
        callBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callNumber(HistoryScreen.this, getNumber(HistoryScreen.this));
            }
        });

        // Drops any results still held in the shared static list before this screen loads its own.
        if (Utils.isValidArrayList(Globals.historyResponse)) {
            Globals.historyResponse.clear();
        }

        // finish() only schedules the close, so return here to skip the login below.
        if (!Utils.isValidString(imei)) {
            Utils.showToast(context, "Invalid IMEI");
            finish();
            return;
        }
        // All three credentials must be non-empty; otherwise the screen shows a toast and closes
        // without any request.
        if (Utils.isValidString(superMerchId)
                && Utils.isValidString(merchantid)
                && Utils.isValidString(secretkey)) {
            LoginRequestData reqData = new LoginRequestData();
            reqData.setLoginType(2);
            reqData.setSuperMerchantId(superMerchId);
            reqData.setMerchantId(merchantid);
            reqData.setSuperMerchantSkey(secretkey);
            if (additionalParams!=null){
                reqData.setAdditionalParams(additionalParams );
            }


            // LoginTask's onPostExecute starts the pending fetch when the login left no error.
            new LoginTask().execute(new LoginRequestData[]{reqData});

        } else {
            Utils.showToast(context, "Invalid credentials");
            finish();

        }


    }

    /**
     * Sends the accept (0) or reject (1) decision for one request. Globals.refid is the reference
     * id of the tapped row. The remarks are sent as typed, and may be empty.
     */
    private void next(int flag) {
        String msg = remarksEt.getText().toString();
        String referenceId = Globals.refid;
        Utils.logD("ref id :" + referenceId);
        // Wrapped in a one-element array to match AsyncTask's varargs execute.
        UberCmsBcConfirmationRequestModel confirmationRequestModel[] = new UberCmsBcConfirmationRequestModel[1];
        UberCmsBcConfirmationRequestModel confirmationRequestData = new UberCmsBcConfirmationRequestModel();
        confirmationRequestModel[0] = confirmationRequestData;
        confirmationRequestData.setConfirmationFlag(flag);
        confirmationRequestData.setReferenceId(referenceId);
        confirmationRequestData.setConfirmationRemarks(msg);
        confirmationTask con = new confirmationTask();
        con.execute(confirmationRequestModel);
    }

    /**
     * Consumes the back key-down so the default back handling never runs; the back action happens
     * in onKeyUp.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Back first closes an open detail popup, and only a press while it is hidden closes the
     * screen; every key-up is reported as handled.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (historyDetailsLayout.getVisibility() == View.VISIBLE) {
                historyDetailsLayout.setVisibility(View.GONE);
            } else {
                finish();
            }
        }
        return true;
    }

    /**
     * Returns TRANS_STATUS true with the server's confirmation message; the result is RESULT_OK
     * only when that message is non-empty, otherwise RESULT_CANCELED. Needs
     * Globals.confirmresponse, which confirmationTask sets before calling this.
     */
    public void close() {
        Utils.logD("close");
        Intent returnIntent = new Intent();
        returnIntent.putExtra("TRANS_STATUS", true);
        Utils.logD("TRANS_STATUS : true");
        returnIntent.putExtra("MESSAGE", Globals.confirmresponse.getMessage());
        Utils.logD("MESSAGE : " + Globals.confirmresponse.getMessage());
        if (Utils.isValidString(Globals.confirmresponse.getMessage())) {
            setResult(RESULT_OK, returnIntent);
        } else {
            setResult(RESULT_CANCELED, returnIntent);
        }
        finish();
    }
    /**
     * Returns TRANS_STATUS false with msg; as in close(), an empty msg gives RESULT_CANCELED
     * instead of RESULT_OK.
     */
    public void closeError(String msg) {
        Utils.logD("closeError");
        Intent returnIntent = new Intent();
        returnIntent.putExtra("TRANS_STATUS", false);
        Utils.logD("TRANS_STATUS : false");
        returnIntent.putExtra("MESSAGE", msg);
        Utils.logD("MESSAGE : " + msg);
        if (Utils.isValidString(msg)) {
            setResult(RESULT_OK, returnIntent);
        } else {
            setResult(RESULT_CANCELED, returnIntent);
        }
        finish();
    }

    public class LoginTask extends AsyncTask<LoginRequestData, Object, Object> {

        /**
         * Runs on the UI thread before the request: clears the shared error channel and replaces
         * any open spinner with a new one.
         */
        @Override
        public void onPreExecute() {
            Globals.lastErrMsg = "";
            try {
                Utils.dismissProgressDialog();

                Utils.getProgressDialog(getContext(HistoryScreen.this));
            } catch (Exception e) {
                Utils.logE(e.toString());
            }
        }

        @Override
        public Object doInBackground(LoginRequestData... reqData) {

            try {
                String loginUrl = FingPayUtils.getLoginUrl();
                LoginRequestData loginRequestData = reqData[0];
                if (Utils.isValidString(loginUrl)
                        && loginRequestData != null) {
                    String requestParam = getGson(HistoryScreen.this).toJson(loginRequestData);
                    if (Utils.isValidString(requestParam)) {
                        // The same post helper serves all three endpoints here, each time sending
                        // the IMEI and super merchant id with the JSON body.
                        InputStream responseByte = HttpRequest.postDataLogin(loginUrl, requestParam, getContext(HistoryScreen.this), getImei(HistoryScreen.this), getSuperMerchId(HistoryScreen.this));
                        // A null stream comes with HttpRequest's message in Globals.lastErrMsg.
                        if (responseByte != null) {
                            // Parsed with the gzip setting that Utils reports for this context.
                            LoginResponse loginResponse = (LoginResponse) Utils.parseResponseLogin(
                                    responseByte, LoginResponse.class, Utils
                                            .isGzipEnabled(getContext(HistoryScreen.this)), getContext(HistoryScreen.this));
                            if (loginResponse != null) {
                                Utils.logD(loginResponse
                                        .toString());
                                if (loginResponse.isStatus()
                                        && loginResponse.getData() != null) {
                                    MerchantLoginData loginData = loginResponse.getData();
                                    if (loginData != null) {
                                        // Kept in Globals so other code can use the merchant's
                                        // login data.
                                        Globals.merchantLoginData = loginData;
                                    }

                                } else {
                                    Globals.lastErrMsg = loginResponse.getMessage();

                                }
                            } else {
                                Globals.lastErrMsg = getString(R.string.response_null);
                            }
                        }
                    }

                }
            } catch (Exception e) {
                // An exception fills the error message only when it is empty, so a message already
                // set by HttpRequest or the parser is kept.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Object v) {
            Utils.dismissProgressDialog();
            // The pending fetch starts only when the login left no error; when there is one, the
            // first check shows the dialog and returns false, so the second check is skipped.
            if (checkErrorDialog(HistoryScreen.this) && checkErrorDialogLogin(HistoryScreen.this)) {
                loadPending(HistoryScreen.this);
            }
            super.onPostExecute(v);
        }

    }

    public class PendingTask extends AsyncTask<UberCmsBcPendingRequestsModel, Object, Object> {
        @Override
        public void onPreExecute() {
            Globals.lastErrMsg = "";
            try {
                Utils.dismissProgressDialog();

                Utils.getProgressDialog(getContext(HistoryScreen.this));
            } catch (Exception e) {
                Utils.logE(e.toString());
            }
        }

        @Override
        public Object doInBackground(UberCmsBcPendingRequestsModel... pendingRequestsModels) {

            try {
                if (Utils.isValidArrayList(Globals.historyResponse)) {
                    Globals.historyResponse.clear();
                }
                // A fresh list is assigned on each run; reloadData later copies its entries into
                // microAtmList.
                Globals.historyResponse = new ArrayList<>();
                String pendingReqQueryUrl = FingPayUtils.getPendingUrl();
                UberCmsBcPendingRequestsModel bcPendingRequestsModels = pendingRequestsModels[0];
                if (Utils.isValidString(pendingReqQueryUrl)
                        && !(bcPendingRequestsModels == null)) {

                    String requestParam = getGson(HistoryScreen.this).toJson(bcPendingRequestsModels);
                    if (Utils.isValidString(requestParam)) {
                        InputStream responseByte = HttpRequest.postDataLogin(pendingReqQueryUrl, requestParam, getContext(HistoryScreen.this), getImei(HistoryScreen.this), getSuperMerchId(HistoryScreen.this));
                        if (responseByte != null) {
                            boolean isGzip = Utils.isGzipEnabled(getContext(HistoryScreen.this));
                            HistoryResponse pendingReqQueryResponse = (HistoryResponse) Utils.parseResponse(
                                    responseByte, HistoryResponse.class, getContext(HistoryScreen.this));
                            if (pendingReqQueryResponse != null) {
                                if (pendingReqQueryResponse.isStatus()) {
                                    Utils.logD(pendingReqQueryResponse
                                            .toString());
                                    Globals.pendingResponse = pendingReqQueryResponse;
                                    List<UberCmsBcPedingReqResponseModel> finalList = pendingReqQueryResponse
                                            .getData();
                                    Utils.logD("1");
                                    // The cast needs the parsed data to be an ArrayList.
                                    if (Utils.isValidArrayList((ArrayList<UberCmsBcPedingReqResponseModel>) finalList)) {
                                        Utils.logD("2");
                                        for (UberCmsBcPedingReqResponseModel hData : finalList) {
                                            Utils.logD("h" + hData.toString());
                                            Globals.historyResponse.add(hData);
                                            // After the loop refid holds the last entry's
                                            // reference id; tapping a row overwrites it with that
                                            // row's id.
                                            Globals.refid = hData.getReferenceId();
                                            Utils.logD("res :" + Globals.historyResponse.toString());
                                        }
                                    } else {
                                        // An empty result counts as an error, so the no_history
                                        // message is shown instead of an empty list.
                                        Globals.lastErrMsg = getString(R.string.no_history);
                                    }
                                } else {
                                    Globals.lastErrMsg = pendingReqQueryResponse
                                            .getMessage();

                                }
                            } else {
                                Globals.lastErrMsg = getString(R.string.response_null);
                            }
                        }
                    }
                }

            } catch (Exception e) {

                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Object v) {
            // On error the dialog is shown and the previous list stays; inProgress and the spinner
            // are reset in both cases.
            if (checkErrorDialog(HistoryScreen.this)) {
                reloadHistory(HistoryScreen.this, Globals.historyResponse);
            }
            clearInProgress(HistoryScreen.this);
            Utils.dismissProgressDialog();
            super.onPostExecute(v);
        }

    }

    public class confirmationTask extends AsyncTask<UberCmsBcConfirmationRequestModel, Object, Object> {
        @Override
        public void onPreExecute() {
            Globals.lastErrMsg = "";
            try {
                Utils.dismissProgressDialog();

                Utils.getProgressDialog(getContext(HistoryScreen.this));
            } catch (Exception e) {
                Utils.logE(e.toString());
            }
        }

        @Override
        public Object doInBackground(UberCmsBcConfirmationRequestModel... confirmationRequestData) {

            try {
                String confirmationUrl = FingPayUtils.getConfirmUrl();
                UberCmsBcConfirmationRequestModel reqData = confirmationRequestData[0];
                if (Utils.isValidString(confirmationUrl)
                        && !(reqData == null)) {

                    String requestParam = getGson(HistoryScreen.this).toJson(reqData);
                    if (Utils.isValidString(requestParam)) {
                        InputStream responseByte = HttpRequest.postDataLogin(confirmationUrl, requestParam, getContext(HistoryScreen.this), getImei(HistoryScreen.this), getSuperMerchId(HistoryScreen.this));
                        if (responseByte != null) {
                            GeneralResponse generalResponse = (GeneralResponse) Utils.parseResponse(
                                    responseByte, GeneralResponse.class, getApplicationContext());
                            Utils.logD(generalResponse
                                    .toString());
                            // Both outcomes store the response in Globals.confirmresponse, and
                            // only a failed status also sets the error message.
                            if (generalResponse.isStatus()) {
                                Utils.logD(generalResponse
                                        .toString());
                                Globals.confirmresponse = generalResponse;
                            } else {
                                String message = generalResponse.getMessage();
                                Globals.lastErrMsg = generalResponse
                                        .getMessage();
                                Globals.confirmresponse = generalResponse;
                                Utils.logD(message);
                            }
                        } else {
                            // A null stream sets the no_history string as the error message.
                            Globals.lastErrMsg = getString(R.string.no_history);
                        }
                    }
                }

            } catch (Exception e) {

                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Object v) {
            // On success the popup is hidden and the screen finishes with a result for the caller;
            // on error the dialog is shown and the screen stays open.
            if (checkErrorDialog(HistoryScreen.this)) {
                getHistoryDetailsLayout(HistoryScreen.this).setVisibility(View.GONE);
                if (Utils.isValidString(Globals.lastErrMsg)) {
                    closeError(Globals.pendingResponse.getMessage());
                }else {
                    close();
                }
            }
            Utils.dismissProgressDialog();
            super.onPostExecute(v);
        }

    }

    /**
     * Builds each list row from scratch, showing the request's name, formatted amount and a status
     * icon chosen by active flag.
     */
    public class MyAdapter extends ArrayAdapter<UberCmsBcPedingReqResponseModel> {
        private LayoutInflater inflater;
        private int layoutId;

        public MyAdapter(Context context, int layoutResourceId,
                         List<UberCmsBcPedingReqResponseModel> objects) {
            // Passes 0 as the resource because getView inflates layoutId itself.
            super(context, 0, objects);
            layoutId = layoutResourceId;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = inflater.inflate(layoutId, parent, false);
            ViewHolder pTag = new ViewHolder();
            pTag.date = (TextView) view.findViewById(R.id.tv_date);
            pTag.statusIv = (ImageView) view.findViewById(R.id.iv_status);
            pTag.amount = (TextView) view.findViewById(R.id.tv_am);
            pTag.typeIv = (ImageView) view.findViewById(R.id.iv_type);
            view.setTag(pTag);

            UberCmsBcPedingReqResponseModel hData = getItem(position);
            // The tv_date label holds the request's name here; when the name is blank, the label
            // keeps its inflated text.
            String date = hData.getName();
            if (Utils.isValidString(date)) {
                pTag.date.setText(date);
            }

            double amount = hData.getAmount();
            // Utils formats the raw double, so the row shows the formatted amount rather than
            // String.valueOf output.
            String amount1 = Utils.getFormattedPrice(amount);
            pTag.amount.setText(amount1);
            int terminalId = hData.getActiveFlag();
            // Same flag codes as the detail popup: 3 gets the cancel icon, 2 the success icon, and
            // anything else the pending icon.
            if (terminalId == 3) {
                pTag.statusIv.setImageResource(R.drawable.cancle_icon);
            } else if (terminalId == 2) {
                pTag.statusIv.setImageResource(R.drawable.upi_success);
            } else  {
                pTag.statusIv.setImageResource(R.drawable.pending);
            }
            return view;
        }
    }

    /**
     * Row view references stored as each row's tag by MyAdapter.getView.
     */
    public class ViewHolder {
        public TextView date, amount;
        public ImageView typeIv, statusIv;
    }

}
