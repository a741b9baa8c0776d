/*
 * Shows a transaction history screen. On creation it reads merchant credentials from the launching
 * Intent and runs a login request on a background task; only when that login leaves no error
 * message does it request history for the date option picked in a radio group. Results pass from
 * the shared Globals.microAtmHistory list into microAtmList, which backs the list adapter, is
 * sorted newest first, and is shown with a total of successful amounts. Both tasks report failures
 * through Globals.lastErrMsg, which showErrorDialog turns into a blocking dialog and then clears.
 * Tapping a row fills an overlay with that transaction's details, and the back key closes the
 * overlay before it closes the screen.
 */
package com.selbetix.ubercms_bc_sdk;

import android.Manifest;
import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialog;
import com.selbetix.ubercms_bc_sdk.custom.NonScrollableListView;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.HistoryReqModel;
import com.selbetix.ubercms_bc_sdk.data.HistoryResponseNew;
import com.selbetix.ubercms_bc_sdk.data.LoginRequestData;
import com.selbetix.ubercms_bc_sdk.data.LoginResponse;
import com.selbetix.ubercms_bc_sdk.data.MerchantLoginData;
import com.selbetix.ubercms_bc_sdk.data.UberCmsBcHistoryResponseModel;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class HistoryNewScreen extends BaseActivity {
    /**
     * Set to this activity in onCreate and used by the tasks, the adapter and the dialogs as their
     * context.
     */
    private Context context;
    private DataSource dataSource;

    /**
     * HistoryTask sets this before it starts and clears it when it finishes. getMicroAtmHistory
     * starts no new task while it is true, so only one history request runs at a time.
     */
    private boolean inProgress = false;
    /**
     * Backing list of the current adapter. clearList empties this same object rather than
     * replacing it, so an adapter already attached sees the change on refresh.
     */
    private List<UberCmsBcHistoryResponseModel> microAtmList = new ArrayList<>();

    private ImageView goIv;
    private LinearLayout historyLayout;
    private NonScrollableListView listView;
    private RelativeLayout historyDetailsLayout;
    private Button callBtn, okBtn;
    private TextView dateTimeTv, amountTv, transdIdTv, statusTv,
            fromTv, toTv, versionTv, totalTv, remarksTv,
            fosLoginTv, bcLoginTv, cardNumTv, terrminalIdTv, merchantTxnTv,
            bankRrnTv, refidTv, responsecodeTv, screenTv,
            transTypeTv;

    /**
     * fromDate and toDate hold the day-month-year text chosen in the date pickers. They stay empty
     * until a date is picked, and getMicroAtmHistory rejects an empty value for a custom range.
     */
    private String amount, imei, fromDate = "", toDate = "";
    private String merchantid, secretkey, uniqueid, merchId, txnId;
    private String superMerchId, number, remarks;
    private String name, mobileNumber, password;

    private RadioGroup dateRg;
    private LinearLayout selectDateLayout, transTypeLayout;

    private MyAdapter adapter;
    private CustomDialog errDlg;

    private Gson gson = new Gson();

    private boolean amountEditable = false;
    private View blurView;
    private Map<String, String> additionalParams;
    /**
     * onCreate reads type to choose the login type: a value of 3 makes the login request use type
     * 1, and any other value uses 0.
     */
    private int type, device, cashtype;
    private double longitude, latitude;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.history_screen_new);

        EdgeToEdge.enable(this);

        // Apply window insets for proper padding
        View rootView = findViewById(R.id.main);
        // Each time insets are dispatched, applyInsetsPadding re-pads the root view for the system
        // bars and the keyboard.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, HistoryNewScreen::applyInsetsPadding);

        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
// Light status bar and navigation bar icons
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);


        context = this;

        dataSource = new DataSource(this);

        versionTv = (TextView) findViewById(R.id.tv_version);
        String version = Utils.getVersion(context);
        // The label is set only when a version string is available; otherwise the layout's own
        // text stays.
        if (Utils.isValidString(version)){
            versionTv.setText("Version : " + version);
        }
        totalTv = (TextView) findViewById(R.id.tv_total);

        dateRg = (RadioGroup) findViewById(R.id.rg_date_options);
        // Today and Yesterday fetch at once, with dates computed in getMicroAtmHistory. Select
        // Date only reveals the from and to fields and hides the old results; its fetch waits for
        // the go icon.
        dateRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_today) {
                    selectDateLayout.setVisibility(View.GONE);
                    getMicroAtmHistory();
                } else if (i == R.id.rb_yesterday) {
                    selectDateLayout.setVisibility(View.GONE);
                    getMicroAtmHistory();
                } else if (i == R.id.rb_select_date) {
                    selectDateLayout.setVisibility(View.VISIBLE);
                    historyLayout.setVisibility(View.GONE);
                }
            }
        });

        selectDateLayout = (LinearLayout) findViewById(R.id.layout_select_date);
        fromTv = (TextView) findViewById(R.id.tv_from);
        fromTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickerDialog(true);
            }
        });
        toTv = (TextView) findViewById(R.id.tv_to);
        toTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickerDialog(false);
            }
        });

        goIv = (ImageView) findViewById(R.id.iv_go);
        // Re-runs the fetch for the currently checked option, so for a custom range the from and
        // to checks in getMicroAtmHistory apply again.
        goIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMicroAtmHistory();
            }
        });


        historyLayout = (LinearLayout) findViewById(R.id.layout_history);
        listView = (NonScrollableListView) findViewById(R.id.lv_history);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The model is taken from the adapter, so the tapped index matches the sorted
                // order of microAtmList.
                UberCmsBcHistoryResponseModel model =
                        (UberCmsBcHistoryResponseModel) adapterView.getAdapter().getItem(i);
                if (model != null) {
                    itemClickListener(model);
                }
            }
        });

        historyDetailsLayout = (RelativeLayout) findViewById(R.id.layout_history_popup);
        amountTv = (TextView) findViewById(R.id.tv_amount_details);
        transdIdTv = (TextView) findViewById(R.id.tv_tr_id_details);
        statusTv = (TextView) findViewById(R.id.tv_status_details);
        dateTimeTv = (TextView) findViewById(R.id.tv_trans_time_details);
        remarksTv = (TextView) findViewById(R.id.tv_remarks_details);
        transTypeTv = (TextView) findViewById(R.id.tv_trans_type);
        fosLoginTv = (TextView) findViewById(R.id.tv_fos_login_details);
        bcLoginTv = (TextView) findViewById(R.id.tv_bc_login_details);
        refidTv = (TextView) findViewById(R.id.tv_reference_id_details);


        transTypeLayout = (LinearLayout) findViewById(R.id.layout_trans_type);

        blurView = findViewById(R.id.view_blur);
        // Returning true consumes every touch on the dim layer, so rows and buttons behind the
        // details overlay cannot be tapped while it shows.
        blurView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        okBtn = (Button) findViewById(R.id.btn_ok_details);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                historyDetailsLayout.setVisibility(View.GONE);
            }
        });

        // Drops results left in the shared global list by an earlier visit, so old rows are not
        // reused before the new fetch.
        if (Utils.isValidArrayList(Globals.microAtmHistory)) {
            Globals.microAtmHistory.clear();
        }

        // Extras are read by fixed keys. A missing mobile number or amount becomes an empty
        // string, while other missing extras stay null, including the ids that the login and
        // history requests send.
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
            if (intent.hasExtra("ADDITIONAL_PARAMS")) {
                // The unchecked cast runs only when the extra is present; otherwise
                // additionalParams stays null and is not added to the login request.
                additionalParams = (Map<String, String>) intent.getSerializableExtra("ADDITIONAL_PARAMS");
            }

            if (!Utils.isValidString(mobileNumber)) {
                mobileNumber = "";
            }
            amount = intent.getStringExtra("AMOUNT");
            if (!Utils.isValidString(amount)) {
                amount = "";
            }
            imei = intent.getStringExtra("IMEI");
        }

        LoginRequestData data = new LoginRequestData();

        Utils.logD("type :" + type);
        if (type == 3) {
            data.setLoginType(1);
        } else {
            data.setLoginType(0);
        }

        data.setSuperMerchantId(superMerchId);
        data.setMerchantId(merchantid);
        data.setSuperMerchantSkey(secretkey);

        if (additionalParams != null) {
            data.setAdditionalParams(additionalParams);
        }

        // Login runs before any history fetch: LoginTask's onPostExecute calls getMicroAtmHistory
        // only when no error message is left.
        new LoginTask().execute(data);
    }


    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        if (keycode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keycode, e);
    }

    @Override
    public boolean onKeyUp(int keycode, KeyEvent e) {
        if (keycode == KeyEvent.KEYCODE_BACK) {
            if (historyDetailsLayout.getVisibility() == View.VISIBLE) {
                historyDetailsLayout.setVisibility(View.GONE);
            } else {
                finish();
            }
        }
        return true;
    }

    /**
     * Placing the call needs CALL_PHONE already granted. This method does not request the
     * permission, so without it only a toast is shown.
     */
    private void call(String number) {
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + number));
            context.startActivity(callIntent);
        } else {
            Utils.showToast(context, "You don't assign permission.");
        }
    }

    /**
     * Clearing in place keeps the adapter's backing list the same object; a null list is replaced
     * with a fresh one. Either way refresh then redraws the current adapter.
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
     * Custom ranges are checked first: both dates must be set and Utils.isBefore must accept from
     * before to. Otherwise an alert is shown and nothing is fetched.
     */
    private void getMicroAtmHistory() {
        int checkedId = dateRg.getCheckedRadioButtonId();
        if (checkedId == R.id.rb_select_date) {
            if (!Utils.isValidString(fromDate)) {
                Utils.showSimpleAlert(this, getString(R.string.valid_from),
                        false, false, false, false, false);
                return;
            }

            if (!Utils.isValidString(toDate)) {
                Utils.showSimpleAlert(this, getString(R.string.valid_to),
                        false, false, false, false, false);
                return;
            }

            if (!Utils.isBefore(fromDate, toDate)) {
                Utils.showSimpleAlert(this, getString(R.string.from_to),
                        false, false, false, false, false);
                return;
            }
        }

        // Empties the shared result list that HistoryTask refills, before the request range is
        // worked out.
        if (Utils.isValidArrayList(Globals.microAtmHistory)) {
            Globals.microAtmHistory.clear();
        }
        refresh();

        // These locals shadow the fields. Today and Yesterday use a single day as both from and
        // to, formatted dd-MM-yyyy with zero padding, while a custom range passes the picker text
        // unchanged.
        String fromDate = null, toDate = null;
        if (checkedId == R.id.rb_today) {
            fromDate = Utils.getDate(new Date(), "dd-MM-yyyy");
            toDate = fromDate;
        } else if (checkedId == R.id.rb_yesterday) {
            Calendar calendar = Calendar.getInstance();
            // Subtracting one from DATE rolls back across month and year boundaries, so day 1 of a
            // month yields the last day of the previous month.
            calendar.add(Calendar.DATE, -1);
            fromDate = Utils.getDate(calendar.getTime(), "dd-MM-yyyy");
            toDate = fromDate;
        } else {
            fromDate = this.fromDate;
            toDate = this.toDate;
        }

        HistoryReqModel historyReqModel = new HistoryReqModel();
        historyReqModel.setFromDate(fromDate);
        historyReqModel.setToDate(toDate);
        // superMerchId must be numeric text. Integer.valueOf throws NumberFormatException for null
        // or non-digit text, and that ends this call before any request is made.
        historyReqModel.setBcCorporateId(Integer.valueOf(superMerchId));
        historyReqModel.setBcLoginId(merchantid);

        // While a request is running, a new one is dropped rather than queued, yet the results
        // area is still hidden. It reappears only when a running task's reload shows it.
        if (!inProgress) {
            new HistoryTask().execute(historyReqModel);
        }
        historyLayout.setVisibility(View.GONE);
    }

    /**
     * Fetches history off the main thread into Globals.microAtmHistory. Its onPostExecute runs on
     * the main thread and shows either the error or the list.
     */
    public class HistoryTask extends AsyncTask<HistoryReqModel, Object, Object> {
        @Override
        public void onPreExecute() {
            // The flag and a cleared error message are set before the background work, so a
            // message left by an earlier task is not reported for this one.
            inProgress = true;
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            Utils.getProgressDialog(context);
        }

        @Override
        public Void doInBackground(HistoryReqModel... params) {
            HistoryReqModel ubreCmsBcHistoryRequestModel = null;
            try {
                ubreCmsBcHistoryRequestModel = params[0];
                if (Utils.isValidArrayList(Globals.microAtmHistory)) {
                    Globals.microAtmHistory.clear();
                }
                // A new list is assigned before the request, so onPostExecute reads only this
                // request's results. Any early exit leaves the list empty.
                Globals.microAtmHistory = new ArrayList<UberCmsBcHistoryResponseModel>();

                String upiFetchUrl = FingPayUtils.getHistoryUrl();
                // An invalid URL or empty JSON skips the request without setting a message.
                // onPostExecute then shows an empty list with a zero total rather than an error.
                if (Utils.isValidString(upiFetchUrl)) {
                    if (ubreCmsBcHistoryRequestModel != null) {
                        String modelStr = gson.toJson(ubreCmsBcHistoryRequestModel);
                        if (Utils.isValidString(modelStr)) {
                            InputStream inputStream = HttpRequest.postDataLogin(upiFetchUrl, modelStr,
                                    context, imei, superMerchId);
                            if (inputStream != null) {
                                HistoryResponseNew data = (HistoryResponseNew) Utils.parseResponseLogin
                                        (inputStream, HistoryResponseNew.class, Utils.isGzipEnabled(context), context);
                                // A false status makes the server's message the error. A true
                                // status with no rows sets the no-history message, which appears
                                // as an error dialog instead of an empty list.
                                if (data.isStatus()) {
                                    //valid data
                                    Utils.logD(data.toString());
                                    List<UberCmsBcHistoryResponseModel> historyList = data.getData();
                                    if (Utils.isValidArrayList((ArrayList) historyList)) {
                                        for (UberCmsBcHistoryResponseModel model : historyList) {
                                            Globals.microAtmHistory.add(model);
                                        }
                                    } else {
                                        Globals.lastErrMsg = getString(R.string.no_history);
                                    }
                                } else {
                                    Globals.lastErrMsg = data.getMessage();
                                }
                            } else {
                                Globals.lastErrMsg = getString(R.string.response_null);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // An exception fills the message only when none was set earlier, so a message
                // already set before the failure is kept.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            // showErrorDialog returns true only when no message is pending, so results load only
            // on success; inProgress is cleared in both cases.
            if (showErrorDialog()) {
                reloadData(Globals.microAtmHistory);
            }
            inProgress = false;
            Utils.dismissProgressDialog();
            super.onPostExecute(result);
        }
    }

    /**
     * Rebuilds the list from the given results. Null entries are skipped and every other entry is
     * listed, but only entries with a true status add to the total. For example, amounts 100
     * succeeded, 50 failed and 25 succeeded give three rows and a total of 125.
     */
    private void reloadData(List<UberCmsBcHistoryResponseModel> list) {
        clearList();
        double totalAmount = 0;
        if (Utils.isValidArrayList((ArrayList) list)) {
            for (UberCmsBcHistoryResponseModel response : list) {
                if (response != null) {
                    double amount = response.getTxnAmount();
                    boolean status = response.isStatus();
                    if (status) {
                        totalAmount = totalAmount + amount;
                    }
                    microAtmList.add(response);
                }
            }
        }

        // Rows are sorted with byDate and a new adapter is attached on each reload. With no rows,
        // any earlier adapter still holds the emptied microAtmList, so the list shows empty and
        // the total reads 0.00.
        if (Utils.isValidArrayList((ArrayList) microAtmList)) {
            Collections.sort(microAtmList, byDate); // USING ComParator
            adapter = new MyAdapter(context,
                    R.layout.history_child_new_new,
                    microAtmList);
            listView.setAdapter(adapter);
            totalTv.setText(getString(R.string.total)
                    + " " + Utils.getFormattedPrice(totalAmount));
            refresh();
        } else {
            totalTv.setText(getString(R.string.total) + " " + "0.00");
        }

        // The results area is shown in both cases, undoing the hide done when the request started.
        historyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Orders rows by their transaction timestamp, read as dd-MM-yyyy HH:mm:ss, newest first,
     * because the arguments to Long.compare are swapped.
     */
    static final Comparator<UberCmsBcHistoryResponseModel> byDate =
            new Comparator<UberCmsBcHistoryResponseModel>() {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

                @Override
                public int compare(
                        UberCmsBcHistoryResponseModel ord1, UberCmsBcHistoryResponseModel ord2) {
                    // Equal timestamps compare as equal, and an unparsable one sorts after the rest.
                    return Long.compare(timeOf(ord2), timeOf(ord1));
                }

                // A timestamp that fails to parse becomes Long.MIN_VALUE, the smallest possible
                // time. Long.compare handles that value without the overflow that subtracting
                // times would risk.
                private long timeOf(UberCmsBcHistoryResponseModel ord) {
                    try {
                        return sdf.parse(ord.getTranscationTimestamp()).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return Long.MIN_VALUE;
                }
            };


    /**
     * Binds each row to the history child layout: the timestamp text, the formatted amount, and a
     * success or failure icon chosen by isStatus.
     */
    public class MyAdapter extends ArrayAdapter<UberCmsBcHistoryResponseModel> {
        private LayoutInflater inflater;
        private int layoutId;

        public MyAdapter(Context context, int layoutId, List<UberCmsBcHistoryResponseModel> data) {
            super(context, 0, data);
            this.layoutId = layoutId;
            inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A row is inflated for every position, and the view passed in is not used.
            view = inflater.inflate(layoutId, parent, false);

            ViewHolder holder = new ViewHolder();
            holder.date = (TextView) view.findViewById(R.id.tv_date);
            holder.statusIv = (ImageView) view.findViewById(R.id.iv_status);
            holder.amount = (TextView) view.findViewById(R.id.tv_am);
            holder.typeIv = (ImageView) view.findViewById(R.id.iv_type);
            view.setTag(holder);

            UberCmsBcHistoryResponseModel history = getItem(position);

            String date = history.getTranscationTimestamp();
            // An empty timestamp leaves the layout's default text in the date field.
            if (Utils.isValidString(date)) {
                holder.date.setText(date);
            }
            double amount = history.getTxnAmount();
            holder.amount.setText(Utils.getFormattedPrice(amount));
            if (history.isStatus()) {
                holder.statusIv.setImageResource(R.drawable.right_icon);
            } else {
                holder.statusIv.setImageResource(R.drawable.failure_icon);
            }
            return view;
        }
    }

    /**
     * Holds the views of one history row and is attached to the row as its tag.
     */
    public class ViewHolder {
        public TextView date;
        public ImageView statusIv, typeIv;
        public TextView amount;
    }

    /**
     * Target of the method reference used as the insets listener; it just delegates to
     * applyPadding.
     */
    private static WindowInsetsCompat applyInsetsPadding(View view, WindowInsetsCompat windowInsets) {
        return applyPadding(view, windowInsets);
    }

    /**
     * Pads the root view by the bar insets for the type mask passed to getInsets. When the
     * keyboard is open, its height replaces the bottom padding: a 48 px bottom bar with an 800 px
     * keyboard gives 800, not 848. The same insets are returned, so child views still receive
     * them.
     */
    private static WindowInsetsCompat applyPadding(View view, WindowInsetsCompat windowInsets) {
        Insets safeBars = windowInsets.getInsets(519);

        Insets keeBoardInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime());

        view.setPadding(safeBars.left, safeBars.top, safeBars.right, safeBars.bottom);

        if (keeBoardInsets.bottom > 0) {
            view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop(),
                    view.getPaddingRight(),
                    keeBoardInsets.bottom); // Use full keyboard height
        }
        return windowInsets;
    }

    /**
     * Opens a date picker with today as both the starting date and the latest selectable date. The
     * picked date goes into the from or to field and its label, depending on isFrom.
     */
    private void showDatePickerDialog(boolean isFrom) {
        // Get current date
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Create DatePickerDialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The month index is zero based, hence the plus one, and no zero padding
                        // is added. Day 5 with monthOfYear 2 gives "5-3-" followed by the year,
                        // unlike the dd-MM-yyyy text built for Today and Yesterday.
                        String date = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                        if (isFrom) {
                            fromTv.setText(date);
                            fromDate = date;
                        } else {
                            toTv.setText(date);
                            toDate = date;
                        }
                    }
                },
                year, month, day);

        // Set max date to today
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.getDatePicker().setCalendarViewShown(false);
        datePickerDialog.show();
    }

    /**
     * Fills the details overlay from the tapped row and shows it. Missing values are written as
     * empty strings, so text from a row opened earlier does not linger.
     */
    private void itemClickListener(UberCmsBcHistoryResponseModel
                                           model) {
        if (model != null) {
            String fpTxnId = model.getFpTxnId();
            double amount = model.getTxnAmount();
            String status = model.getTxnStatus();
            String date = model.getTranscationTimestamp();
            String remarks = model.getRemarks();
            String fosLogin = model.getAgentLoginId();
            String bcLogin = model.getBcLoginId();
            String refId = model.getReferenceId();

            // The BC mobile number is kept in a field, replacing the one saved on the previous
            // tap.
            number = model.getBcMobileNumber();

            if (Utils.isValidString(fpTxnId)) {
                transdIdTv.setText(fpTxnId);
            } else {
                transdIdTv.setText("");
            }


            amountTv.setText(Utils.getFormattedPrice(amount));

            if (Utils.isValidString(status)) {
                statusTv.setText(status);
            } else {
                statusTv.setText("");
            }
            if (Utils.isValidString(date)) {
                dateTimeTv.setText(date);
            } else {
                dateTimeTv.setText("");
            }

            if (Utils.isValidString(remarks)) {
                remarksTv.setText(remarks);
            } else {
                remarksTv.setText("");
            }
            if (Utils.isValidString(fosLogin)) {
                fosLoginTv.setText(fosLogin);
            } else {
                fosLoginTv.setText("");
            }

            if (Utils.isValidString(refId)) {
                refidTv.setText(refId);
            } else {
                refidTv.setText("");
            }

            if (Utils.isValidString(bcLogin)) {
                bcLoginTv.setText(bcLogin);
            } else {
                bcLoginTv.setText("");
            }
            if (Utils.isValidString(txnId)) {
                merchantTxnTv.setText(txnId);
            }

            // Only types 0 and 2 get a label; any other value hides the type row, so a label from
            // an earlier tap is not left showing.
            int type = model.getType();
            if (type == 0) {
                Utils.logD("type : 0");
                transTypeTv.setText("Billers Type");
                transTypeLayout.setVisibility(View.VISIBLE);
            } else if (type == 2) {
                Utils.logD("type 1");
                transTypeTv.setText("Reference ID type");
                transTypeLayout.setVisibility(View.VISIBLE);
            } else {
                transTypeLayout.setVisibility(View.GONE);
            }
            historyDetailsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logs the merchant in off the main thread. On success it stores the returned login data in
     * Globals.merchantLoginData; on failure it leaves a message in Globals.lastErrMsg for
     * onPostExecute.
     */
    public class LoginTask extends AsyncTask<LoginRequestData, Object, Object> {
        @Override
        public void onPreExecute() {
            Globals.lastErrMsg = "";
            // Failures while replacing the progress dialog are only logged, so the login still
            // runs.
            try {
                Utils.dismissProgressDialog();
                Utils.getProgressDialog(context);
            } catch (Exception e) {
                Utils.logE(e.toString());
            }
        }

        @Override
        public Object doInBackground(LoginRequestData... params) {
            LoginRequestData bcLoginRequestModel = null;
            try {
                String loginUrl = FingPayUtils.getLoginUrl();
                bcLoginRequestModel = params[0];

                if (Utils.isValidString(loginUrl) && bcLoginRequestModel != null) {
                    String loginData = gson.toJson(bcLoginRequestModel);
                    if (Utils.isValidString(loginData)) {
                        InputStream inputStream = HttpRequest.postDataLogin
                                (loginUrl, loginData, context, imei, superMerchId);
                        // A null stream comes with HttpRequest's message in Globals.lastErrMsg.
                        if (inputStream != null) {
                            LoginResponse data = (LoginResponse) Utils.parseResponseLogin(inputStream,
                                    LoginResponse.class, Utils.isGzipEnabled(context), context);
                            if (data != null) {
                                Utils.logD(data.toString());
                                // A true status with no data counts as a failure, and the
                                // response's message becomes the error text.
                                if (data.isStatus() && data.getData() != null) {
                                    //valid data
                                    MerchantLoginData logData = data.getData();
                                    if (logData != null) {
                                        Globals.merchantLoginData = logData;
                                    }
                                } else {
                                    //send error to dialog
                                    Globals.lastErrMsg = data.getMessage();
                                }
                            } else {
                                Globals.lastErrMsg = getString(R.string.response_null);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Same rule as in HistoryTask: a message set before the exception is kept.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            // The progress dialog is dismissed before the check. On success the history fetch for
            // the checked date option starts and opens its own progress dialog.
            Utils.dismissProgressDialog();
            if (showErrorDialog()) {
                getMicroAtmHistory();
            }
            super.onPostExecute(result);
        }
    }

    private boolean showErrorDialog() {
        // Returns true when no error message is pending. Otherwise it shows the message in a
        // non-cancelable dialog, clears it so the next check starts clean, and returns false.
        if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
            errDlg = new CustomDialog(this, Globals.lastErrMsg,
                    false, false, false, false, false, false);
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            errDlg.show();
            return false;
        }
        return true;
    }

    /**
     * Only redraws the current adapter; before the first list is loaded there is none, and this
     * does nothing.
     */
    private void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
