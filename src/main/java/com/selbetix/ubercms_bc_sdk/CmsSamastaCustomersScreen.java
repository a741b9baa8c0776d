/*
 * Shows the customers of one branch group in an expandable list, each customer expanding to their
 * loans, and lets the user pick loans, set a deposit per loan in an in-screen popup and submit one
 * payment. onCreate loads customers from DataSource and resetData fills the display lists
 * (custList, childList), the master list and the flat demandList. The search box rebuilds only the
 * display lists from demandList. The adapter reads the display lists and adds or removes loans in
 * selectedList, and refresh redraws and recomputes the total. The collect button checks the input,
 * builds a request and runs PaymentTask, whose onPostExecute shows an error dialog or opens
 * CmsOtpScreen.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.CmsSamastaCustomerData;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.SamastaDemandData;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity whose state is kept in fields shared by the adapter, the search watcher, the click
 * listener and PaymentTask, all of which run their UI parts on the main thread.
 */
public class CmsSamastaCustomersScreen extends BaseActivity {

    private EditText searchEt, totalEt, mobileEt;
    private Context context;
    private TextView screenTv, versionTv,
            /* Popup Details */ custDtlsTv, loanTv, actualTv, errorTv;
    private EditText depAmtEt;
    private Button collectBtn, /* Popup */ saveBtn, cancelBtn;
    private RelativeLayout amountLayout;
    private View blurView;
    private TextWatcher searchWatcher;
    private ExpandableListView expLv;
    private ExpandableListAdapter adapter;
    /**
     * Display lists kept parallel by index: custList.get(i) is group i and childList.get(i) holds
     * that group's loans, which the adapter reads directly.
     */
    private ArrayList<CmsSamastaCustomerData> custList = new ArrayList<>();
    private ArrayList<ArrayList<SamastaDemandData>> childList = new ArrayList<>();
    /**
     * Full customer list loaded in onCreate; resetFilterData is given it to restore the list when
     * the search key becomes empty.
     */
    private ArrayList<CmsSamastaCustomerData> masterCustList = new ArrayList<>();
    private ArrayList<ArrayList<SamastaDemandData>> masterChildList = new ArrayList<>();
    /**
     * Flat list of every loan of every loaded customer; getFilteredList searches this, not the
     * customer objects.
     */
    public ArrayList<SamastaDemandData> demandList = new ArrayList<>();
    /**
     * Loans chosen for payment. Membership is tested by loan account number in isSelected, and the
     * total is the sum of these loans' paid amounts.
     */
    public ArrayList<SamastaDemandData> selectedList = new ArrayList<>();
    private String branch = "";
    private Gson gson = new Gson();
    private CustomDialogRnfi errDlg;
    /**
     * Set by PaymentTask when the server answers with status code 10006, and passed to the error
     * dialog.
     */
    private boolean isLogout = false;
    private DataSource dataSource;

    /**
     * Read from the intent extras and sent with the payment request; they default to 0 when the
     * extras are absent.
     */
    private Double latitude, longitude;

    /**
     * Loan whose deposit is being edited in the popup; set by a tap on a deposit cell and read by
     * the save button.
     */
    public SamastaDemandData selData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_samasta_customers_screen);
        EdgeToEdge.enable(this); // Enables Edge-to-Edge
        // Pads the root by the system bar insets so edge-to-edge content does not sit under the
        // bars. The insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
            v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right,
                    systemBarsInsets.bottom);

            // Keep the content above the soft keyboard when it is shown
            if (imeInsets.bottom > 0) {
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(),
                        imeInsets.bottom);
            }
            return insets;
        });

        Window window = getWindow();
        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(
                window, getWindow().getDecorView());
        // Light bar appearance asks for dark bar icons, for a light background.
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);

        context = this;
        dataSource = new DataSource(this);

        Intent prevIntent = getIntent();
        if (prevIntent != null) {
            // getStringExtra gives null when the extra is missing, which replaces the empty
            // default of branch.
            branch = prevIntent.getStringExtra("BRANCH_ID");
            latitude = prevIntent.getDoubleExtra("LATITUDE", 0);
            longitude = prevIntent.getDoubleExtra("LONGITUDE", 0);
        }

        screenTv = findViewById(R.id.tv_screen_name);
        screenTv.setText(getString(R.string.customers));

        versionTv = findViewById(R.id.tv_version);
        String versionStr = Utils.getVersion(context);
        if (Utils.isValidString(versionStr)) {
            versionTv.setText("Version : " + versionStr);
        }

        searchEt = findViewById(R.id.et_search);
        searchWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The key is trimmed, so a key of only spaces counts as empty and restores the
                // full list.
                String key = s.toString().trim();

                if (Utils.isValidString(key)) {
                    ArrayList<CmsSamastaCustomerData> filteredList = getFilteredList(key);
                    if (Utils.isValidArrayList(filteredList)) {
                        // When nothing matches, an empty list is shown rather than the full one.
                        resetFilterData(filteredList);
                    } else {
                        resetFilterData(new ArrayList<>());
                    }
                } else {
                    resetFilterData(masterCustList);
                }
            }
        };
        searchEt.addTextChangedListener(searchWatcher);

        expLv = findViewById(R.id.explv_customers);
        adapter = new ExpandableListAdapter(context);
        expLv.setAdapter(adapter);

        totalEt = findViewById(R.id.et_total_amount);
        mobileEt = findViewById(R.id.et_mobile);

        collectBtn = findViewById(R.id.btn_collect);
        collectBtn.setOnClickListener(listener);

        //---------------- Popup ----------------//

        amountLayout = findViewById(R.id.layout_amount_popup);

        blurView = findViewById(R.id.view_blur_amount);
        // Returning true consumes every touch on the blur layer, so taps behind the open popup
        // never reach the list.
        blurView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        custDtlsTv = findViewById(R.id.tv_cust_name_dtls);
        loanTv = findViewById(R.id.tv_loan_id_dtls);
        actualTv = findViewById(R.id.tv_actual_amt_details);
        errorTv = findViewById(R.id.tv_error);
        depAmtEt = findViewById(R.id.et_deposit_amount);

        saveBtn = findViewById(R.id.btn_save);
        saveBtn.setOnClickListener(listener);

        cancelBtn = findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(listener);

        //---------------- Popup Ends ----------------//

        if (Globals.selectedBranchGrp != null) {
            ArrayList<CmsSamastaCustomerData> totalList = dataSource.demandData
                    .getCustomers(branch,
                            Globals.selectedBranchGrp.getGroupCode(),
                            String.valueOf(326));
            if (Utils.isValidArrayList(totalList)) {
                resetData(totalList);
            } else {
                Utils.showToast(context, "No data");
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Redraws the list and writes the selected total into the total field; the field is left
     * unchanged when the formatted total is not a valid string.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        String total = getTotal();
        if (Utils.isValidString(total)) {
            totalEt.setText(total);
        }
    }

    /**
     * Empties only the display lists; the master lists and demandList are kept so a search can
     * rebuild from them.
     */
    private void clearList() {
        if (custList != null) {
            custList.clear();
        } else {
            custList = new ArrayList<>();
        }

        if (childList != null) {
            childList.clear();
        } else {
            childList = new ArrayList<>();
        }
    }

    /**
     * Fills the display lists, the master lists and demandList from one load. Each customer's
     * loans are copied into a new list, and that same list object goes into both childList and
     * masterChildList. The master lists and demandList are appended to and never cleared here.
     */
    public void resetData(ArrayList<CmsSamastaCustomerData> totalList) {
        clearList();

        if (Utils.isValidArrayList(totalList)) {
            for (CmsSamastaCustomerData item : totalList) {
                custList.add(item);
                masterCustList.add(item);

                ArrayList<SamastaDemandData> childArrList = new ArrayList<>();
                childArrList.addAll(item.getLoanList());

                childList.add(childArrList);
                masterChildList.add(childArrList);

                demandList.addAll(item.getLoanList());
            }
        }

        refresh();
    }

    /**
     * Rebuilds only the display lists. The loan objects are the same instances held in demandList,
     * so selections and paid amounts made in a filtered view remain after the filter changes.
     */
    public void resetFilterData(ArrayList<CmsSamastaCustomerData> filteredList) {
        clearList();

        if (Utils.isValidArrayList(filteredList)) {
            for (CmsSamastaCustomerData item : filteredList) {
                Utils.logD(item.toString());

                custList.add(item);

                ArrayList<SamastaDemandData> childArrList = new ArrayList<>();

                childArrList.addAll(item.getLoanList());

                childList.add(childArrList);
            }
        }

        refresh();
    }

    /**
     * Matches the key, ignoring case, as a substring of each loan's customer name or loan account
     * number, then regroups the matching loans by customer name into new customer objects. For
     * example, key "ra" keeps a loan of "Ravi" and one whose account number contains "RA". Group
     * order follows HashMap iteration, not the loaded order, and customers sharing a name merge
     * into one group.
     */
    private ArrayList<CmsSamastaCustomerData> getFilteredList(String key) {
        ArrayList<CmsSamastaCustomerData> filteredCustList = new ArrayList<>();
        ArrayList<SamastaDemandData> demandDataList = new ArrayList<>();
        if (Utils.isValidArrayList(demandList)) {
            for (SamastaDemandData demandData : demandList) {
                String cName = demandData.getCustomerName();
                String lan = demandData.getLoanAccountNo();

                if ((Utils.isValidString(cName)
                        && cName.toLowerCase().contains(key.toLowerCase()))
                        || (Utils.isValidString(lan)
                        && lan.toLowerCase().contains(key.toLowerCase()))) {
                    demandDataList.add(demandData);
                }
            }
        }

        if (Utils.isValidArrayList(demandDataList)) {
            Utils.logD("Filtered Loan List : " + demandDataList.toString());

            HashMap<String, List<SamastaDemandData>> filteredCustMap;
            filteredCustMap = new HashMap<>();
            for (SamastaDemandData filteredData : demandDataList) {
                String cName = filteredData.getCustomerName();

                List<SamastaDemandData> customerList;
                if (filteredCustMap.containsKey(cName)) {
                    customerList = filteredCustMap.get(cName);
                    customerList.add(filteredData);
                } else {
                    customerList = new ArrayList<>();
                    customerList.add(filteredData);
                }
                filteredCustMap.put(cName, customerList);
            }

            if (!filteredCustMap.isEmpty()) {
                for (Map.Entry<String, List<SamastaDemandData>> entry : filteredCustMap.entrySet()) {
                    String cName = entry.getKey();
                    List<SamastaDemandData> ltOfCust = entry.getValue();
                    CmsSamastaCustomerData custData = new CmsSamastaCustomerData();
                    custData.setCustomerName(cName);

                    // The customer code of the new group is taken from its first matching loan.
                    String mob = ltOfCust.get(0).getCustomerCode();
                    if (Utils.isValidString(mob)) {
                        custData.setCustomerCode(mob);
                    }

                    custData.setLoanList(ltOfCust);
                    filteredCustList.add(custData);
                }
            }
        }

        return filteredCustList;
    }

    /**
     * Collects the selected loans whose customer name equals custName, ignoring case, into one
     * customer object. The result is an empty list or a list of exactly one entry: the first match
     * creates it and later matches append to its loan list.
     */
    private ArrayList<CmsSamastaCustomerData> getGroupSelList(String custName) {
        ArrayList<CmsSamastaCustomerData> selCustList = new ArrayList<>();
        if (Utils.isValidArrayList(selectedList)) {
            for (SamastaDemandData data : selectedList) {
                if (data.getCustomerName().equalsIgnoreCase(custName)) {
                    if (!Utils.isValidArrayList(selCustList)) {
                        CmsSamastaCustomerData selCust = new CmsSamastaCustomerData();
                        selCust.setCustomerName(data.getCustomerName());
                        selCust.setCustomerCode(data.getCustomerCode());
                        ArrayList<SamastaDemandData> list = new ArrayList<>();
                        list.add(data);
                        selCust.setLoanList(list);
                        selCustList.add(selCust);
                    } else {
                        CmsSamastaCustomerData selCust = selCustList.get(0);
                        List<SamastaDemandData> selLoanList = selCust.getLoanList();
                        selLoanList.add(data);
                        selCust.setLoanList(selLoanList);
                    }
                }
            }
        }
        return selCustList;
    }

    /**
     * Linear scan over selectedList, so a loan counts as selected when any selected loan has the
     * same account number ignoring case, even if it is a different object.
     */
    private boolean isSelected(String loan) {
        if (Utils.isValidArrayList(selectedList)) {
            for (SamastaDemandData data : selectedList) {
                if (data.getLoanAccountNo().equalsIgnoreCase(loan)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when every loan of the group is selected. It is also true when custList is empty or the
     * group has no loans, since nothing fails the check.
     */
    private boolean isAllGroupSel(int groupPos) {
        if (Utils.isValidArrayList(custList)) {
            CmsSamastaCustomerData group = custList.get(groupPos);
            List<SamastaDemandData> loanList = group.getLoanList();
            if (Utils.isValidArrayList((ArrayList<?>) loanList)) {
                for (SamastaDemandData data : loanList) {
                    if (!isSelected(data.getLoanAccountNo())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Sums the paid amounts of the selected loans, skipping nulls; for example, 1500.0 and 250.5
     * give 1750.5 before formatting. A selected loan whose paid amount was never set adds nothing,
     * even though its row shows the due amount in the deposit column.
     */
    private String getTotal() {
        double amt = 0.0;
        if (Utils.isValidArrayList(selectedList)) {
            for (SamastaDemandData data : selectedList) {
                Double amtThere = data.getPaidAmount();
                if (amtThere != null) {
                    amt += amtThere;
                }
            }
        }
        return Utils.getFormattedPrice(amt, "#######0.##");
    }

    /**
     * False as soon as any selected loan has a paid amount above its amount due. Loans with either
     * value null are skipped, and an empty selection passes.
     */
    private boolean isAmountValid() {
        for (SamastaDemandData data : selectedList) {
            Double actAmt = data.getAmountToBePaid();
            Double depAmt = data.getPaidAmount();

            if (actAmt != null && depAmt != null && depAmt > actAmt) {
                return false;
            }
        }

        return true;
    }

    /**
     * Fills the popup from selData, pre-fills the deposit with the amount due, puts the cursor at
     * its end and opens the keyboard. When the due amount is null, the amount fields keep whatever
     * they showed before.
     */
    private void showAmountPopup() {
        if (selData != null) {
            String custName = selData.getCustomerName();
            if (Utils.isValidString(custName)) {
                custDtlsTv.setText(custName);
            }

            String loan = selData.getLoanAccountNo();
            if (Utils.isValidString(loan)) {
                loanTv.setText(loan);
            }

            Double actAmt = selData.getAmountToBePaid();
            if (actAmt != null) {
                String price = Utils.getFormattedPrice(actAmt,
                        "#######0.##");
                if (Utils.isValidString(price)) {
                    actualTv.setText(price);
                    depAmtEt.setText(price);
                    depAmtEt.setSelection(price.length());
                } else {
                    actualTv.setText(" 0.00");
                    depAmtEt.setText(" 0.00");
                }
            }

            depAmtEt.requestFocus();
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(depAmtEt, InputMethodManager.SHOW_IMPLICIT);

            amountLayout.setVisibility(View.VISIBLE);
        }
    }

    private void goNext() {
        Intent intent = new Intent(context, CmsOtpScreen.class);
        // FLAG_ACTIVITY_FORWARD_RESULT hands any result request made of this screen on to the OTP
        // screen, and finish then removes this screen from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    /**
     * Returns false and shows a dialog when an error message is pending, or returns true when
     * there is none. The message is cleared first, so the same error is not shown twice.
     */
    private boolean showErrorDialog() {
        String errTxt = Globals.lastErrMsg;
        if (errTxt != null && errTxt.length() > 0) {
            errDlg = new CustomDialogRnfi(CmsSamastaCustomersScreen.this, Globals.lastErrMsg,
                    false, isLogout);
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
     * Groups are customers and children are their loans; it reads the outer display lists
     * directly, so refresh must notify it after they change.
     */
    public class ExpandableListAdapter extends BaseExpandableListAdapter {

        private LayoutInflater inflater;

        public ExpandableListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getGroupCount() {
            return custList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return childList.get(groupPosition).size();
        }

        @Override
        public CmsSamastaCustomerData getGroup(int groupPosition) {
            return custList.get(groupPosition);
        }

        @Override
        public SamastaDemandData getChild(int groupPosition, int childPosition) {
            return childList.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Group id is position times 1024 and child id adds the child position; for example,
            // group 2, child 5 gives 2053. The ids stay distinct while a group has fewer than 1024
            // children.
            return groupPosition * 1024;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return (groupPosition * 1024) + childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.cms_customer_child,
                        parent, false);
            }
            // The position travels in the tag because this view may be recycled for another group;
            // the click and checkbox listeners read the tag rather than a captured position.
            convertView.setTag(groupPosition);
            convertView.setOnClickListener(groupClickListener);

            CmsSamastaCustomerData group = getGroup(groupPosition);

            TextView custTv = convertView.findViewById(R.id.tv_customer_name);

            CheckBox cb = convertView.findViewById(R.id.cb_customer);
            cb.setTag(groupPosition);

            String customerName = group.getCustomerName();
            if (Utils.isValidString(customerName)) {
                custTv.setText(customerName);
            }

            // The group checkbox shows checked only when all of the customer's loans are selected.
            boolean isGrpSel = isAllGroupSel(groupPosition);
            if (isGrpSel) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }

            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    int grpPos = (int) buttonView.getTag();

                    // Checking adds every loan of the group not yet selected, so loans already
                    // picked one by one are not added twice.
                    if (isChecked) {
                        CmsSamastaCustomerData group1 = getGroup(grpPos);
                        for (SamastaDemandData loanData : group1.getLoanList()) {
                            if (!isSelected(loanData.getLoanAccountNo())) {
                                selectedList.add(loanData);
                            }
                        }
                    } else {
                        CmsSamastaCustomerData group1 = getGroup(grpPos);
                        String custName = group1.getCustomerName();
                        // Gathers this customer's selected loans by name so their count can be
                        // compared with the group's loan count.
                        ArrayList<CmsSamastaCustomerData> selCustList = getGroupSelList(custName);
                        if (Utils.isValidArrayList(selectedList)
                                && Utils.isValidArrayList(selCustList)) {
                            CmsSamastaCustomerData selCust = selCustList.get(0);
                            int selLoansSize = group1.getLoanList().size();
                            // Unselect the group only when all of its loans are selected
                            if (selLoansSize == selCust.getLoanList().size()) {
                                selectedList.removeAll(custList.get(grpPos).getLoanList());
                            }
                        }
                    }

                    refresh();

                }
            });

            return convertView;
        }

        /**
         * The row's own click listener replaces the list's default group handling, so expanding
         * and collapsing is toggled here.
         */
        View.OnClickListener groupClickListener = v -> {
            int groupPosition = (Integer) v.getTag();
            if (expLv.isGroupExpanded(groupPosition)) {
                expLv.collapseGroup(groupPosition);
            } else {
                expLv.expandGroup(groupPosition);
            }
        };

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            // A new view is inflated for every call and convertView is never reused, so each row
            // gets fresh listeners and tags.
            View v = inflater.inflate(R.layout.cms_loan_child, parent, false);
            v.setTag(R.string.group_pos, groupPosition);
            v.setTag(R.string.child_pos, childPosition);

            SamastaDemandData childInfo = getChild(groupPosition, childPosition);

            TextView idTv = v.findViewById(R.id.tv_loan_num);
            TextView actTv = v.findViewById(R.id.tv_actual);
            TextView depositTv = v.findViewById(R.id.tv_deposit);
            depositTv.setTag(R.string.group_pos, groupPosition);
            depositTv.setTag(R.string.child_pos, childPosition);
            CheckBox rb = v.findViewById(R.id.cb_loan);
            rb.setTag(R.string.group_pos, groupPosition);
            rb.setTag(R.string.child_pos, childPosition);

            final String loan = childInfo.getLoanAccountNo();
            if (Utils.isValidString(loan)) {
                idTv.setText(loan);
            }

            // The deposit column shows the paid amount once set and otherwise the amount due; both
            // are formatted without decimals. Nothing is written when the amount due is null.
            Double amount = childInfo.getAmountToBePaid();
            Double depAmt = childInfo.getPaidAmount();
            if (amount != null) {
                actTv.setText(Utils.getFormattedPrice(amount, "#######0"));

                if (depAmt != null) {
                    depositTv.setText(Utils.getFormattedPrice(depAmt, "#######0"));
                } else {
                    depositTv.setText(Utils.getFormattedPrice(amount, "#######0"));
                }
            }

            boolean isSel = isSelected(loan);
            if (isSel) {
                rb.setChecked(true);
            } else {
                rb.setChecked(false);
            }

            rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Positions come from the view's tags, set when the row was bound, and then
                    // index getChild.
                    int grpPos = (int) buttonView.getTag(R.string.group_pos);
                    int chPos = (int) buttonView.getTag(R.string.child_pos);

                    if (isChecked) {
                        // Both branches check isSelected first, so a loan is never added twice by
                        // account number and removal runs only when it is present.
                        if (!isSelected(loan)) {
                            selectedList.add(getChild(grpPos, chPos));
                        }
                    } else {
                        if (isSelected(loan)) {
                            selectedList.remove(getChild(grpPos, chPos));
                        }
                    }

                    refresh();
                }
            });

            // Tapping the deposit cell makes that loan the popup's target and opens the popup; the
            // loan's selection does not change.
            depositTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int grpPos = (int) view.getTag(R.string.group_pos);
                    int chPos = (int) view.getTag(R.string.child_pos);

                    SamastaDemandData data = getChild(grpPos, chPos);
                    if (data != null) {
                        selData = data;

                        showAmountPopup();
                    }
                }
            });

            return v;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            return true;
        }

        @Override
        public void onGroupExpanded(int groupPosition) {
        }

        @Override
        public void onGroupCollapsed(int groupPosition) {
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

    }

    /**
     * Posts the request as JSON on a background thread. Its outcome goes into Globals, as an error
     * message or as paymentResponse, and is read on the main thread in onPostExecute;
     * doInBackground returns null in every case.
     */
    public class PaymentTask extends AsyncTask<SamastaPaymentReqModel, Object, String> {

        /**
         * Closes any open progress dialog, clears the last error and shows a new progress dialog
         * before the request starts.
         */
        @Override
        public void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(SamastaPaymentReqModel... reqModel) {

            try {
                final String urlStr = FingPayUtils.getSamastaPaymentUrl();

                String data = "";
                final SamastaPaymentReqModel reqData = reqModel[0];
                // When the URL or the request is invalid, data stays empty, nothing is sent and no
                // error message is set.
                if (Utils.isValidString(urlStr) && reqData != null) {
                    data = gson.toJson(reqData);
                }

                if (Utils.isValidString(data)) {

                    Utils.logD(data);

                    InputStream inputStream = HttpRequest.postData(urlStr, data, context);

                    if (inputStream != null) {
                        PaymentResponse response = Utils.parseResponse(inputStream,
                                PaymentResponse.class);
                        if (response != null) {
                            Utils.logD(response.toString());

                            // Status code 10006 is checked before the status flag, so it is
                            // handled as a logout error even when the status is true.
                            if (response.getStatusCode() == 10006L) {
                                isLogout = true;
                                Globals.lastErrMsg = response.getMessage();
                            } else if (response.isStatus()) {
                                Globals.paymentResponse = response;
                            } else {
                                Globals.lastErrMsg = response.getMessage();
                            }
                        } else {
                            // A null parsed response sets a fixed message. A null input stream
                            // sets none, which leaves onPostExecute with no error to show.
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }

                }
            } catch (Exception ic) {
                // The exception text is used only when no message has been set yet, so an earlier
                // server message is kept.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = ic.toString();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {

            // When an error dialog is shown it has already dismissed the progress dialog;
            // otherwise it is dismissed here.
            boolean errStatus = showErrorDialog();
            if (errStatus) {

                Utils.dismissProgressDialog();

                if (Globals.paymentResponse != null) {
                    if (Globals.paymentResponse.isStatus()) {
                        // On a successful response, its message is kept as the transaction id
                        // before moving to the OTP screen; an empty message keeps the user on this
                        // screen.
                        String cmdStr = Globals.paymentResponse.getMessage();

                        if (Utils.isValidString(cmdStr)) {
                            Globals.fingpayTransactionId = cmdStr;

                            goNext();
                        }
                    }
                }
            }

            super.onPostExecute(result);
        }
    }

    /**
     * One click handler serves the collect, save and cancel buttons and tells them apart by view
     * id.
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_collect) {
                String totalStr = totalEt.getText().toString().trim();
                String mobileNo = mobileEt.getText().toString().trim();

                // The total field text, filled by refresh, must be present and not exactly "0",
                // and at least one loan must be selected.
                if (!Utils.isValidString(totalStr) || totalStr.equalsIgnoreCase("0")
                        || !Utils.isValidArrayList(selectedList)) {
                    Utils.showSimpleAlert(CmsSamastaCustomersScreen.this, getString(R.string.sel_one));
                    return;
                }

                boolean isValid = isAmountValid();
                if (!isValid) {
                    Utils.showSimpleAlert(CmsSamastaCustomersScreen.this, getString(R.string.amt_total));
                    return;
                }

                // The mobile number is only checked for length, exactly 10 characters; its content
                // is not checked here.
                if (!Utils.isValidString(mobileNo) || mobileNo.length() != 10) {
                    Utils.showSimpleAlert(CmsSamastaCustomersScreen.this, getString(R.string.valid_mobile));
                    return;
                }

                try {

                    Utils.dismissKeyboard(mobileEt);

                    SamastaPaymentReqModel reqModel = new SamastaPaymentReqModel();
                    reqModel.setAgencyCode(branch);
                    reqModel.setCustomerData(selectedList);
                    reqModel.setMobileNumber(mobileNo);
                    reqModel.setCorporateSuperMerchantId(Globals.selectedCorporate);
                    reqModel.setDate(Utils.getDate(new Date(), "dd-MM-yyyy HH:mm:ss"));
                    reqModel.setBcLatitude(latitude);
                    reqModel.setBcLongitude(longitude);

                    reqModel.setBcLoginId(dataSource.shardPreferences
                            .getValue("USERNAME_PREF"));
                    // The amount is parsed from the total field text; a value that does not parse
                    // throws and is caught below, so no request is sent.
                    reqModel.setAmount(Double.valueOf(totalStr));

                    // The request is kept in Globals as well as passed to the task.
                    Globals.samastaPaymentReqModel = reqModel;

                    new PaymentTask().execute(Globals.samastaPaymentReqModel);

                } catch (Throwable ic) {
                    ic.printStackTrace();
                }

            } else if (id == R.id.btn_save) {
                // Save rejects any input that is not a valid number or is exactly "0"; a value
                // such as "0.0" passes this check.
                String amountStr = depAmtEt.getText().toString().trim();

                if (!Utils.isValidNumber(amountStr) || amountStr.equalsIgnoreCase("0")) {
                    errorTv.setText(getString(R.string.valid_amount));
                    errorTv.setVisibility(View.VISIBLE);
                    return;
                }

                // For example, with 1200 due, 1500 shows the error and keeps the popup open, while
                // 1000 sets the paid amount to 1000, hides the popup and recomputes the total.
                // When the due amount is null, nothing happens and the popup stays open.
                Double actAmtToBeDeposited = selData.getAmountToBePaid();
                if (actAmtToBeDeposited != null) {
                    double actAmt = actAmtToBeDeposited;
                    Double depAmt = Double.valueOf(amountStr);

                    if (depAmt > actAmt) {
                        errorTv.setText(getString(R.string.amt_total));
                        errorTv.setVisibility(View.VISIBLE);
                        return;
                    }

                    errorTv.setVisibility(View.INVISIBLE);

                    Utils.dismissKeyboard(depAmtEt);

                    // The paid amount is set even when the loan is not selected; it counts toward
                    // the total only once the loan is selected.
                    selData.setPaidAmount(depAmt);

                    amountLayout.setVisibility(View.GONE);
                    refresh();
                }

            } else if (id == R.id.btn_cancel) {
                // Cancel hides the popup without touching the loan's paid amount; any error text
                // stays as it was.
                amountLayout.setVisibility(View.GONE);
            }
        }
    };
}
