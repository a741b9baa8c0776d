/*
 * Caches demand records and key/value settings in a local SQLite database through one shared
 * database handle. DataSource owns that handle and the logic that opens and closes it. Its inner
 * DemandData and ShardPreferences objects reach the same handle through DataSource.this, so each
 * of their methods opens it first and closes it when done. Demand text arrives as
 * newline-separated, comma-separated lines, is parsed on a background task, and replaces the whole
 * demands table in one transaction. The read methods then query that table by merchant, branch and
 * group, either grouping rows per customer or listing distinct branches and groups.
 */
package com.selbetix.ubercms_bc_sdk.datacache;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.R;
import com.selbetix.ubercms_bc_sdk.cmsdata.CmsSamastaCustomerData;
import com.selbetix.ubercms_bc_sdk.cmsdata.SamastaDemandData;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSource {

    // Database fields
    private SQLiteDatabase database;
    /**
     * Supplies writable or readable handles for the database field; close() goes through this
     * helper rather than through the handle itself.
     */
    private DataHelper dbHelper;

    private Gson gson = new Gson();
    /**
     * Both public helper objects are inner (non-static) classes, so they share this instance's
     * database field and its open/closed state.
     */
    public DemandData demandData;
    public ShardPreferences shardPreferences;

    /**
     * If DataHelper or either inner object throws SQLiteException or VerifyError, the error is
     * dropped, and every field from the failing assignment onward stays null.
     */
    public DataSource(Context context) {
        try{
        dbHelper = new DataHelper(context);
        shardPreferences = new ShardPreferences();
        demandData = new DemandData();
        }catch(SQLiteException | VerifyError e){

        }
    }

    /**
     * Returns the field exactly as it is. It is null until open() or openRead() has succeeded
     * once, and after close() it still holds the closed handle.
     */
    public static SQLiteDatabase getDatabase(DataSource dataSource){
        return dataSource.database;
    }

    /**
     * Does nothing when the handle was never opened or is already closed, so calling it twice in a
     * row is harmless. The field keeps the closed reference, and open() detects that through
     * isOpen() and reopens.
     */
    public void close() {
        if (database != null && database.isOpen()) {
            dbHelper.close();
        }
    }

    @SuppressLint("NewApi")
    public void open() {

        // The empty statements let control fall through to the reopen below when the handle is
        // null or closed. An already open handle returns at once, so it is reused whether it was
        // opened writable or readable.
        if ((database != null) && (!database.isOpen()))
            ;
        else if (database == null) {
        } else
            return;
        try {
            // Any failure here is swallowed, and database keeps its previous value (null or a
            // closed handle), which later getDatabase calls will return.
            database = dbHelper.getWritableDatabase();
        } catch (Exception e) {
        }
    }

    public void openRead() {

        if ((database != null) && (!database.isOpen()))
            ;
        else if (database == null) {
        } else
            return;
        // Same reuse rules as open(), but this asks for a readable handle and lets any exception
        // reach the caller.
        database = dbHelper.getReadableDatabase();
    }

    /**
     * Holds the inputs of the one save that may run at a time. saveData writes them on the
     * caller's thread, and the Save task reads them in the background.
     */
    public class DemandData {
        private Context context;
        /**
         * Set when a save starts and cleared in onPostExecute; while it is true, further saveData
         * calls are ignored.
         */
        private boolean isProgress = false;
        private ProgressDialog pDialog;
        private String demandResponse;
        private String corpSuperMerchId;
        private boolean isReset = false;


        /**
         * Quote and separator characters used by parseDemandData to split one CSV record.
         */
        private final char DEFAULT_QUOTE_CHARACTER = '"';
        private final char DEFAULT_SEPARATOR_CHARACTER = ',';

        /**
         * Stores the arguments in fields and starts a background save. If a save is still running,
         * the call returns without doing anything and the new response is not queued.
         */
        public void saveData(Context context, String demandResponse, String corpSuperMerchId,boolean isReset) {
            if (!isProgress) {
                this.isProgress = true;
                this.context = context;
                this.demandResponse = demandResponse;
                this.corpSuperMerchId = corpSuperMerchId;
                this.isReset = isReset;
                // A fresh task is created for each save because an AsyncTask instance can only be
                // executed once.
                new Save().execute();
            }
        }

        /**
         * Runs the parse-and-store work off the UI thread. The progress dialog is shown before the
         * work starts and removed when the result comes back.
         */
        public class Save extends AsyncTask<Object, Object, Long> {
            @Override
            public void onPreExecute() {
                // Runs on the UI thread before doInBackground, so the dialog is visible before
                // parsing begins.
                showProgressDialog();
                Utils.logD("Start saving the data");
            }

            @Override
            public Long doInBackground(Object... voids) {
                try {
                    List<SamastaDemandData> demandDataList = new ArrayList<>();
                    // Each line is one record. A trailing carriage return stays on the line but is
                    // removed when the last field is trimmed.
                    String[] records = demandResponse.split("\n");
                    for(String record: records){
                        // Blank or whitespace-only lines are skipped and never reach the parser.
                        if(record.trim().length()>0) {
                            SamastaDemandData demandModel = parseDemandData(record);
                            demandDataList.add(demandModel);
                        }
                    }
                    // Records are parsed into a list first and written only afterwards, so a parse
                    // error in any line aborts the save before the table is touched.
                    long count = cacheDemandData(demandDataList,corpSuperMerchId);
                    Utils.logD("Count : "+count);
                    return count;
                } catch (Exception e) {
                    Utils.logE(e.toString());
                    // Any failure, such as a line with fewer than 28 fields or a bad number,
                    // discards the whole batch and returns null instead of a count.
                    return null;
                }
            }

            @Override
            public void onPostExecute(Long systemData) {
                // The toast appears only if the dialog was actually showing. After a failed save
                // it reads "null", because String.valueOf on a null Long gives that text.
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                    pDialog = null;
                    Utils.logD("Loaded data");
                    Utils.showToast(context, String.valueOf(systemData));
                }
                // Cleared unconditionally so that the next saveData call is accepted even after a
                // failure.
                isProgress = false;
                super.onPostExecute(systemData);
            }
        }

        /**
         * Replaces the table contents with the given list and returns how many inserts succeeded,
         * or -1 when Utils.isValidArrayList rejects the list. In that case the table is left
         * untouched. The cast requires an ArrayList, which is what Save passes in.
         */
        public int cacheDemandData(List<SamastaDemandData> demandDataList, String corpSupMerchId) {
            if(Utils.isValidArrayList((ArrayList<?>) demandDataList)){
                Iterator<SamastaDemandData> itrArains = demandDataList.iterator();
                // Deletes every row in the table, for all merchant ids and not just
                // corpSupMerchId. It then closes the handle, which is why open() is called again
                // right after.
                truncateTable();
                int count = 0;
                open();
                // Wrapping all inserts in one transaction makes them commit together and avoids a
                // separate commit for every row.
                getDatabase(DataSource.this).beginTransaction();
                while (itrArains.hasNext()) {
                    SamastaDemandData obj = itrArains.next();
                    ContentValues values = new ContentValues();
                    // The merchant id is written on every row. Each other column is written only
                    // when its value passes the validity or null check, so a missing field leaves
                    // that column at its table default.
                    values.put("DEMANDS_COLUMN_SUPER_MERCHID", corpSupMerchId);
                    String strVal = obj.getBranchCode();
                    if(Utils.isValidString(strVal))
                        values.put("DEMANDS_COLUMN_BRANCHCODE", strVal);
                    strVal = obj.getEmployeeCode();
                    if(Utils.isValidString(strVal))
                        values.put("DEMANDS_COLUMN_EMPLOYEECODE", strVal);
                    strVal = obj.getGroupCode();
                    if(Utils.isValidString(strVal))
                        values.put("DEMANDS_COLUMN_GROUPCODE", strVal);
                    strVal = obj.getSubVillageCode();
                    if(Utils.isValidString(strVal))
                        values.put("DEMANDS_COLUMN_SUBVILLAGECODE", strVal);
                    strVal = obj.getCustomerCode();
                    if(Utils.isValidString(strVal))
                        values.put("DEMANDS_COLUMN_CUSTOMERCODE", strVal);
                    strVal = obj.getLoanAccountNo();
                    if(Utils.isValidString(strVal))
                        values.put("DEMANDS_COLUMN_LOANACCOUNTNO", strVal);
                    strVal = obj.getLoanApplicationNo();
                    if(Utils.isValidString(strVal))
                        values.put("DEMANDS_COLUMN_LOANAPPLICATIONNO", strVal);
                    // Numeric fields are already null when the source text was empty or the word
                    // null; see parseDemandData.
                    Double d = obj.getOverdueAmount();
                    if(d!=null)
                        values.put("DEMANDS_COLUMN_OVERDUEAMOUNT", d);
                    d = obj.getEmiAmount();
                    if(d!=null)
                        values.put("DEMANDS_COLUMN_EMIAMOUNT", d);
                    d = obj.getTotalDemandAmount();
                    if(d!=null)
                        values.put("DEMANDS_COLUMN_TOTALDEMANDAMOUNT", d);
                    strVal = obj.getEmiNo();
                    if(Utils.isValidString(strVal))
                        values.put("DEMANDS_COLUMN_EMINO", strVal);
                    strVal = obj.getDueDate();
                    if(Utils.isValidString(strVal))
                        values.put("DEMANDS_COLUMN_DUEDATE", strVal);
                    strVal = obj.getExpiryDate();
                    if(Utils.isValidString(strVal))
                        values.put("DEMANDS_COLUMN_EXPIRYDATE", strVal);
                    Integer i = obj.getActiveFlag();
                    if(i!=null)
                        values.put("DEMANDS_COLUMN_ACTIVEFLAG", i);
                    strVal = obj.getTargetUserType();
                    if(Utils.isValidString(strVal))
                        values.put("DEMANDS_COLUMN_TARGETUSERTYPE", strVal);
                    strVal = obj.getBatchId();
                    if(Utils.isValidString(strVal))
                        values.put("DEMANDS_COLUMN_BATCHID", strVal);
                    strVal = obj.getUploadedBy();
                    if(Utils.isValidString(strVal))
                        values.put("DEMANDS_COLUMN_UPLOADEDBY", strVal);
                    strVal = obj.getUploadedTimestamp();
                    if(Utils.isValidString(strVal))
                        values.put("DEMANDS_COLUMN_UPLOADEDTIMESTAMP", strVal);
                    strVal = obj.getUploadedVia();
                    if(Utils.isValidString(strVal))
                        values.put("DEMANDS_COLUMN_UPLOADEDVIA", strVal);
                    strVal = obj.getUploadedRemarks();
                    if(Utils.isValidString(strVal))
                        values.put("DEMANDS_COLUMN_UPLOADEDREMARKS", strVal);
                    strVal = obj.getBranchName();
                    if(Utils.isValidString(strVal))
                        values.put("DEMANDS_COLUMN_BRANCHNAME", strVal);
                    strVal = obj.getGroupName();
                    if(Utils.isValidString(strVal))
                        values.put("DEMANDS_COLUMN_GROUPNAME", strVal);
                    strVal = obj.getCustomerName();
                    if(Utils.isValidString(strVal))
                        values.put("DEMANDS_COLUMN_CUSTOMERNAME", strVal);
                    strVal = obj.getSubVillageName();
                    if(Utils.isValidString(strVal))
                        values.put("DEMANDS_COLUMN_SUBVILLAGENAME", strVal);
                    strVal = obj.getRemarks();
                    if(Utils.isValidString(strVal))
                        values.put("DEMANDS_COLUMN_REMARKS", strVal);
                    i = obj.getPrimaryId();
                    if(i!=null)
                        values.put("DEMANDS_COLUMN_PRIMARY_ID", i);
                    // Both the amount-to-be-paid and paid-amount columns receive this same value.
                    d = obj.getAmountToBePaid();
                    if (d != null) {
                        values.put("DEMANDS_COLUMN_AMOUNTTOBEPAID", d);
                        values.put("DEMANDS_COLUMN_PAIDAMOUNT", d);
                    }
                    // insert returns -1 on failure, so only rows that were actually stored add to
                    // count. For example, 10 records with 1 rejected insert returns 9.
                    long insertId = getDatabase(DataSource.this).insert("demands", null, values);
                    if (insertId > -1)
                        count++;
                }
                // Marks the transaction successful just before ending it, so endTransaction
                // commits the inserts instead of rolling them back.
                getDatabase(DataSource.this).setTransactionSuccessful();
                getDatabase(DataSource.this).endTransaction();
                close();
                return count;
            }else
                return -1;
        }

        /**
         * Splits one CSV line into fields, honouring quotes, and maps fields 0 to 27 by position
         * onto a SamastaDemandData. For example, a,"b,c",d gives the fields a, b,c and d. Fewer
         * than 28 fields throws IndexOutOfBoundsException, and extra fields are ignored.
         */
        private SamastaDemandData parseDemandData(String record) {
            if(record == null)
                return null;
            // curVal collects the characters of the current field, and insideQuote decides whether
            // a comma ends the field or is kept as text.
            StringBuffer curVal = new StringBuffer();
            List<String> fields = new ArrayList<String>();
            boolean insideQuote = false;
            char separator = DEFAULT_SEPARATOR_CHARACTER;
            char quoteChar = DEFAULT_QUOTE_CHARACTER;
            for (int i = 0; i < record.length(); i++) {
                char c = record.charAt(i);
                // Inside quotes, a doubled quote such as "x""y" is read as x"y.
                if (c == quoteChar) {
                    // this gets complex... the quote may end a quoted block, or escape another quote.
                    if (insideQuote && record.length() > (i + 1) && record.charAt(i + 1) == quoteChar) { // this is an escaped quote. Add a quote to the current val, and move the cursor to the next char.
                        curVal.append(record.charAt(i + 1));
                        i++;
                    } else {
                        // A quote that does not follow a separator and is not followed by one is
                        // kept as a literal character. In a,bc"d"ef,g the quotes sit at positions
                        // 4 and 6, between letters, so the middle field is bc"d"ef with both
                        // quotes kept. They still toggle insideQuote, so a comma between them
                        // would not split the field.
                        insideQuote = !insideQuote;
                        // the tricky case of an embedded quote in the middle: a,bc"d"ef,g
                        if (i > 2 //not on the begining of the line
                                && record.charAt(i - 1) != separator //not at the beginning of an escape sequence
                                && record.length() > (i + 1) &&
                                record.charAt(i + 1) != separator //not at the end of an escape sequence
                        ) {
                            curVal.append(c);
                        }
                    }
                } else if (c == separator && !insideQuote) {
                    // A comma outside quotes closes the current field, even when that field is
                    // empty. For example, a,,b gives a, an empty field, and b.
                    fields.add(curVal.toString());
                    curVal = new StringBuffer();
                } else {
                    curVal.append(c);
                }
            }
            // The last field has no comma after it, so it is added here.
            fields.add(curVal.toString());
            // Each field is trimmed, which removes padding and any trailing carriage return from
            // the line.
            String branchCode = fields.get(0).trim();
            String employeeCode = fields.get(1).trim();
            String groupCode = fields.get(2).trim();
            String subVillageCode = fields.get(3).trim();
            String customerCode = fields.get(4).trim();
            String loanAccountNo = fields.get(5).trim();
            String loanApplicationNo = fields.get(6).trim();
            String overDue = fields.get(7).trim();
            Double overdueAmount = null;
            // An empty field or the text null, in any letter case, becomes a null amount. Any
            // other text goes to Double.valueOf, which throws NumberFormatException on non-numeric
            // input and fails the whole save.
            if(Utils.isValidString(overDue) && !overDue.equalsIgnoreCase("null"))
                overdueAmount = Double.valueOf(overDue);
            String emi = fields.get(8).trim();
            Double emiAmount = null;
            if(Utils.isValidString(emi) && !emi.equalsIgnoreCase("null"))
                emiAmount = Double.valueOf(emi);
            String demand = fields.get(9).trim();
            Double totalDemandAmount = null;
            if(Utils.isValidString(demand) && !demand.equalsIgnoreCase("null"))
                totalDemandAmount = Double.valueOf(demand);
            String emiNo = fields.get(10).trim();
            String dueDate = fields.get(11).trim();
            String expiryDate = fields.get(12).trim();
            String activeFlg = fields.get(13).trim();
            Integer activeFlag = null;
            if(Utils.isValidString(activeFlg) && !activeFlg.equalsIgnoreCase("null"))
                activeFlag =  Integer.parseInt(activeFlg);
            String targetUserType = fields.get(14).trim();
            String batchId = fields.get(15).trim();
            String uploadedBy = fields.get(16).trim();
            String uploadedTimestamp = fields.get(17).trim();
            String uploadedVia = fields.get(18).trim();
            String uploadedRemarks = fields.get(19).trim();
            String branchName = fields.get(20).trim();
            String groupName = fields.get(21).trim();
            String customerName = fields.get(22).trim();
            String subVillageName = fields.get(23).trim();
            String remarks = fields.get(24).trim();
            Integer primaryId = null;
            String primId = fields.get(25).trim();
            if(Utils.isValidString(primId) && !primId.equalsIgnoreCase("null"))
                primaryId = Integer.parseInt(primId);
            String amountToBePaid = fields.get(26).trim();
            Double amountTPBePaid = null;
            if(Utils.isValidString(amountToBePaid) && !amountToBePaid.equalsIgnoreCase("null"))
                amountTPBePaid = Double.valueOf(amountToBePaid);
            String paidAmount = fields.get(27).trim();
            Double amountPaid = null;
            if(Utils.isValidString(paidAmount) && !paidAmount.equalsIgnoreCase("null"))
                amountPaid = Double.valueOf(paidAmount);
            // Field 27, the paid amount, is parsed and passed here, but cacheDemandData stores
            // only the amount to be paid.
            SamastaDemandData demandData = new SamastaDemandData(branchCode, employeeCode, groupCode, subVillageCode, customerCode, loanAccountNo, loanApplicationNo,
                    overdueAmount,emiAmount,totalDemandAmount, emiNo, dueDate, expiryDate, activeFlag,targetUserType,batchId,uploadedBy,uploadedTimestamp,uploadedVia,
                    uploadedRemarks,branchName,groupName,customerName,subVillageName,remarks,primaryId, amountTPBePaid,
                    amountPaid);
            return demandData;
        }

        /**
         * Removes all demand rows regardless of merchant. The null check covers an open() that
         * failed and left no handle.
         */
        public void truncateTable() {
            open();
            if (getDatabase(DataSource.this) != null)
                getDatabase(DataSource.this).execSQL("DELETE FROM demands");
            close();
        }

        /**
         * Returns one entry per customer of the given merchant, branch and group, each holding
         * that customer's rows as its loan list. It relies on the query ordering to make one pass
         * enough.
         */
        public ArrayList<CmsSamastaCustomerData> getCustomers(String branchMerchCode, String groupMerchCode, String corpSupMerchId) {
            ArrayList<CmsSamastaCustomerData> adArainList = new ArrayList<>();
            openRead();
            String sql;
            // Ordering by customer name and code puts all rows of one customer next to each other,
            // which the grouping at the end of the loop relies on.
            sql = "SELECT * " +
                    " FROM demands WHERE DEMANDS_COLUMN_SUPER_MERCHID = ?"
                    + " AND DEMANDS_COLUMN_BRANCHCODE = ? AND DEMANDS_COLUMN_GROUPCODE"
                    + " = ? ORDER BY DEMANDS_COLUMN_CUSTOMERNAME, DEMANDS_COLUMN_CUSTOMERCODE";
            Utils.logD(sql);
            // String.valueOf turns a null argument into the text null, so a null id matches only
            // rows whose column holds that literal text.
            Cursor cursor = getDatabase(DataSource.this).rawQuery(sql, new String[]{String.valueOf(corpSupMerchId),
                    String.valueOf(branchMerchCode), String.valueOf(groupMerchCode)});
            Utils.logD("Count : " + cursor.getCount());
            if (cursor.moveToFirst()) {
                // Column indexes are looked up once, before the loop, and reused for every row.
                int branchCodeIdx = cursor.getColumnIndex("DEMANDS_COLUMN_BRANCHCODE");
                int employeeCodeIdx = cursor.getColumnIndex("DEMANDS_COLUMN_EMPLOYEECODE");
                int groupCodeIdx = cursor.getColumnIndex("DEMANDS_COLUMN_GROUPCODE");
                int subVillageCodeIdx = cursor.getColumnIndex("DEMANDS_COLUMN_SUBVILLAGECODE");
                int custCodeIdx = cursor.getColumnIndex("DEMANDS_COLUMN_CUSTOMERCODE");
                int laIdx = cursor.getColumnIndex("DEMANDS_COLUMN_LOANACCOUNTNO");
                int laapIdx = cursor.getColumnIndex("DEMANDS_COLUMN_LOANAPPLICATIONNO");
                int oaIdx = cursor.getColumnIndex("DEMANDS_COLUMN_OVERDUEAMOUNT");
                int emiAmtIdx = cursor.getColumnIndex("DEMANDS_COLUMN_EMIAMOUNT");
                int totalDmdAmtIdx = cursor.getColumnIndex("DEMANDS_COLUMN_TOTALDEMANDAMOUNT");
                int eminoIdx = cursor.getColumnIndex("DEMANDS_COLUMN_EMINO");
                int duedt = cursor.getColumnIndex("DEMANDS_COLUMN_DUEDATE");
                int edt = cursor.getColumnIndex("DEMANDS_COLUMN_EXPIRYDATE");
                int afIdx = cursor.getColumnIndex("DEMANDS_COLUMN_ACTIVEFLAG");
                int tutypIdx = cursor.getColumnIndex("DEMANDS_COLUMN_TARGETUSERTYPE");
                int batchIdIdx = cursor.getColumnIndex("DEMANDS_COLUMN_BATCHID");
                int upbyIdx = cursor.getColumnIndex("DEMANDS_COLUMN_UPLOADEDBY");
                int uptimeIdx = cursor.getColumnIndex("DEMANDS_COLUMN_UPLOADEDTIMESTAMP");
                int upviaIdx = cursor.getColumnIndex("DEMANDS_COLUMN_UPLOADEDVIA");
                int upremIdx = cursor.getColumnIndex("DEMANDS_COLUMN_UPLOADEDREMARKS");
                int bnameIdx = cursor.getColumnIndex("DEMANDS_COLUMN_BRANCHNAME");
                int gnameIdx = cursor.getColumnIndex("DEMANDS_COLUMN_GROUPNAME");
                int cnameIdx = cursor.getColumnIndex("DEMANDS_COLUMN_CUSTOMERNAME");
                int svnameIdx = cursor.getColumnIndex("DEMANDS_COLUMN_SUBVILLAGENAME");
                int remarksIdx = cursor.getColumnIndex("DEMANDS_COLUMN_REMARKS");
                int primIdIdx = cursor.getColumnIndex("DEMANDS_COLUMN_PRIMARY_ID");
                int atbpIdx = cursor.getColumnIndex("DEMANDS_COLUMN_AMOUNTTOBEPAID");
                // Each row builds a fresh demand, replacing missing text columns with empty
                // strings so that callers never see null for those fields.
                do {
                    CmsSamastaCustomerData obj = new CmsSamastaCustomerData();
                    SamastaDemandData demand = new SamastaDemandData();
                    String str = cursor.getString(branchCodeIdx);
                    if (Utils.isValidString(str))
                        demand.setBranchCode(str);
                    else
                        demand.setBranchCode("");
                    str = cursor.getString(employeeCodeIdx);
                    if (Utils.isValidString(str))
                        demand.setEmployeeCode(str);
                    else
                        demand.setEmployeeCode("");
                    str = cursor.getString(groupCodeIdx);
                    if (Utils.isValidString(str))
                        demand.setGroupCode(str);
                    else
                        demand.setGroupCode("");
                    str = cursor.getString(subVillageCodeIdx);
                    if (Utils.isValidString(str))
                        demand.setSubVillageCode(str);
                    else
                        demand.setSubVillageCode("");
                    // The customer code is set on the grouping object only when it is valid, and
                    // the grouping check below compares that value.
                    str = cursor.getString(custCodeIdx);
                    if (Utils.isValidString(str)) {
                        obj.setCustomerCode(str);
                        demand.setCustomerCode(str);
                    } else
                        demand.setCustomerCode("");
                    str = cursor.getString(laIdx);
                    if (Utils.isValidString(str))
                        demand.setLoanAccountNo(str);
                    else
                        demand.setLoanAccountNo("");
                    str = cursor.getString(laapIdx);
                    if (Utils.isValidString(str))
                        demand.setLoanApplicationNo(str);
                    else
                        demand.setLoanApplicationNo("");
                    // Amounts and integer flags are read directly without a null check, unlike the
                    // parser, which kept missing numbers as null.
                    demand.setOverdueAmount(cursor.getDouble(oaIdx));
                    demand.setEmiAmount(cursor.getDouble(emiAmtIdx));
                    demand.setTotalDemandAmount(cursor.getDouble(totalDmdAmtIdx));
                    str = cursor.getString(eminoIdx);
                    if (Utils.isValidString(str))
                        demand.setEmiNo(str);
                    else
                        demand.setEmiNo(str);
                    str = cursor.getString(duedt);
                    if (Utils.isValidString(str))
                        demand.setDueDate(str);
                    else
                        demand.setDueDate("");
                    str = cursor.getString(edt);
                    if (Utils.isValidString(str))
                        demand.setExpiryDate(str);
                    else
                        demand.setExpiryDate("");
                    demand.setActiveFlag(cursor.getInt(afIdx));
                    str = cursor.getString(tutypIdx);
                    if (Utils.isValidString(str))
                        demand.setTargetUserType(str);
                    else
                        demand.setTargetUserType("");
                    str = cursor.getString(batchIdIdx);
                    if (Utils.isValidString(str))
                        demand.setBatchId(str);
                    else
                        demand.setBatchId("");
                    str = cursor.getString(upbyIdx);
                    if (Utils.isValidString(str))
                        demand.setUploadedBy(str);
                    else
                        demand.setUploadedBy("");
                    str = cursor.getString(uptimeIdx);
                    if (Utils.isValidString(str))
                        demand.setUploadedTimestamp(str);
                    else
                        demand.setUploadedTimestamp("");
                    str = cursor.getString(upviaIdx);
                    if (Utils.isValidString(str))
                        demand.setUploadedVia(str);
                    else
                        demand.setUploadedVia("");
                    str = cursor.getString(upremIdx);
                    if (Utils.isValidString(str))
                        demand.setUploadedRemarks(str);
                    else
                        demand.setUploadedRemarks("");
                    str = cursor.getString(bnameIdx);
                    if (Utils.isValidString(str))
                        demand.setBranchName(str);
                    else
                        demand.setBranchName("");
                    str = cursor.getString(gnameIdx);
                    if (Utils.isValidString(str))
                        demand.setGroupName(str);
                    else
                        demand.setGroupName("");
                    String customerName = cursor.getString(cnameIdx);
                    if (Utils.isValidString(customerName)) {
                        obj.setCustomerName(customerName);
                        demand.setCustomerName(customerName);
                    } else
                        demand.setCustomerName("");
                    str = cursor.getString(svnameIdx);
                    if (Utils.isValidString(str))
                        demand.setSubVillageName(str);
                    else
                        demand.setSubVillageName("");
                    str = cursor.getString(remarksIdx);
                    if (Utils.isValidString(str))
                        demand.setRemarks(str);
                    else
                        demand.setRemarks("");
                    demand.setPrimaryId(cursor.getInt(primIdIdx));
                    // Both the amount-to-be-paid and paid-amount fields are filled from the single
                    // stored amount-to-be-paid column.
                    Double amountPaid = cursor.getDouble(atbpIdx);
                    demand.setAmountToBePaid(amountPaid);
                    demand.setPaidAmount(amountPaid);
                    List<SamastaDemandData> demands = new ArrayList<>();
                    demands.add(demand);
                    // consecutive rows of the same customer are grouped into one entry
                    if (adArainList.size() > 0 && adArainList.get(adArainList.size() - 1).getCustomerName().equals(customerName)
                            && TextUtils.equals(adArainList.get(adArainList.size() - 1).getCustomerCode(), obj.getCustomerCode())) {
                        // Appends to the previous entry's existing loan list. For example, rows
                        // (Asha, C1, L1), (Asha, C1, L2) and (Ravi, C2, L3) yield two entries, the
                        // first holding L1 and L2.
                        demands = adArainList.get(adArainList.size() - 1).getLoanList();
                        demands.add(demand);
                        adArainList.get(adArainList.size() - 1).setLoanList(demands);
                    } else {
                        obj.setLoanList(demands);
                        adArainList.add(obj);
                    }
                } while (cursor.moveToNext());
            }
            // The cursor is closed before the handle so that no open cursor is left on a closed
            // database.
            cursor.close();
            close();
            return adArainList;
        }

        /**
         * Counts matching rows by fetching them all and reading the cursor's row count; the group
         * code is not part of the filter.
         */
        public int getCount(String corpSuperMerchId, String branchCode) {
            int count = 0;
            openRead();
            String sql = "SELECT * FROM demands WHERE DEMANDS_COLUMN_SUPER_MERCHID = ?"
                    + " AND DEMANDS_COLUMN_BRANCHCODE = ?";
            Utils.logD(sql);
            Cursor cursor = getDatabase(DataSource.this).rawQuery(sql, new String[]{String.valueOf(corpSuperMerchId),
                    String.valueOf(branchCode)});
            count = cursor.getCount();
            cursor.close();
            close();
            return count;
        }

        /**
         * Lists distinct branch name and code pairs for a merchant whose branch code starts with
         * text, ignoring letter case.
         */
        public List<SamastaDemandData> filterBranch(String text, String superMerchId) {
            List<SamastaDemandData> branches = new ArrayList<SamastaDemandData>();
            openRead();
            String sql = "SELECT DISTINCT DEMANDS_COLUMN_BRANCHNAME , DEMANDS_COLUMN_BRANCHCODE" +
                    " FROM demands"
                    + " WHERE DEMANDS_COLUMN_SUPER_MERCHID = ?"
                    + " AND DEMANDS_COLUMN_BRANCHCODE LIKE ? COLLATE NOCASE" ;
            Utils.logD(sql);
            // The typed text becomes a prefix pattern, so ab matches AB12. A % or _ typed by the
            // user acts as a LIKE wildcard, and a null text becomes the pattern null%.
            Cursor cursor = getDatabase(DataSource.this).rawQuery(sql, new String[]{String.valueOf(superMerchId), text + "%"});
            Utils.logD("Count : " + cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    SamastaDemandData item = new SamastaDemandData();
                    // Indexes 0 and 1 follow the SELECT order: the name first, then the code.
                    String str = cursor.getString(0);
                    if(Utils.isValidString(str))
                        item.setBranchName(str);
                    str = cursor.getString(1);
                    if(Utils.isValidString(str))
                        item.setBranchCode(str);
                    branches.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
            close();
            return  branches;
        }

        /**
         * Lists distinct group name and code pairs in one branch of a merchant. When text is
         * non-empty, it also keeps only group names that start with text.
         */
        public List<SamastaDemandData> filterGroup(String branchMerchCode, String superMerchId, String text) {
            List<SamastaDemandData> groups = new ArrayList<SamastaDemandData>();
            openRead();
            String sql = "SELECT DISTINCT DEMANDS_COLUMN_GROUPNAME , DEMANDS_COLUMN_GROUPCODE" +
                    " FROM demands"
                        + " WHERE DEMANDS_COLUMN_SUPER_MERCHID = ?"
                        + " AND DEMANDS_COLUMN_BRANCHCODE = ? COLLATE NOCASE";
            List<String> args = new ArrayList<>();
            args.add(String.valueOf(superMerchId));
            args.add(String.valueOf(branchMerchCode));
            // The optional filter and its argument are added together, so the number of
            // placeholders always matches args.
            if(Utils.isValidString(text)) {
                sql += " AND DEMANDS_COLUMN_GROUPNAME LIKE ? COLLATE NOCASE" ;
                args.add(text + "%");
            }
            Utils.logD(sql);
            Cursor cursor = getDatabase(DataSource.this).rawQuery(sql, args.toArray(new String[0]));
            Utils.logD("Count : " + cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    SamastaDemandData item = new SamastaDemandData();
                    String str = cursor.getString(0);
                    if(Utils.isValidString(str))
                        item.setGroupName(str);
                    str = cursor.getString(1);
                    if(Utils.isValidString(str))
                        item.setGroupCode(str);
                    groups.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
            close();
            return  groups;
        }

        /**
         * Creates and shows the dialog only once per save, because onPostExecute sets pDialog back
         * to null. It is not cancelable, so it stays up until the save ends.
         */
        private void showProgressDialog() {
            if (pDialog == null) {
                pDialog = new ProgressDialog(context, R.style.StyledDialog);
                try {
                    SpannableString ss1 = new SpannableString(context.getString(R.string.progress_dialog_title));
                    ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.BLACK);
                    // Spans the full length of the message so that the whole title text is drawn
                    // in black.
                    ss1.setSpan(fcsRed, 0, ss1.length(), 0);
                    pDialog.setMessage(ss1);
                    pDialog.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.progress_animation));
                    pDialog.setCancelable(false);
                    pDialog.show();
                } catch (Exception e) {
                    Utils.logE(e.toString());
                }

            }
        }

    }

    /**
     * Stores string key/value pairs in the sharedpreferences table of the same database. Each
     * method opens and closes the shared handle itself and discards SQL errors.
     */
    public class ShardPreferences {

        // Creating SharedPreferenceItem
        public void create(String key, String value) {
            // Inserts a new row without checking for an existing key, so calling it directly can
            // create duplicate keys; set() avoids that by checking first.
            DataSource.this.open();
            try {
            ContentValues values = new ContentValues();
            values.put("KEY", key);
            values.put("VALUE", value);
                getDatabase(DataSource.this).insert("sharedpreferences", null, values);
            } catch (Exception e) {}
            DataSource.this.close();
        }

        // Deleting SharedPreferenceItem
        public void delete(String key) {
            // Removes every row with this key; deleting a missing key changes nothing.
            DataSource.this.open();
            try {
                String sql= "KEY = ?";
                getDatabase(DataSource.this).delete("sharedpreferences", sql , new String[]{key});
            } catch (Exception e) {}
            DataSource.this.close();
        }

        // Getting id of key if exists, else -1
        public int exists(String key) {
            int count = -1;
            DataSource.this.openRead();
            try {
                String countQuery = "SELECT  SHARED_PREF_KEY_ID FROM sharedpreferences"
                        + " WHERE KEY = ?";
                Cursor cursor = getDatabase(DataSource.this).rawQuery(countQuery, new String[]{key});
                // Only the first matching row is used. An id of 0 would still count as existing,
                // because callers test only for -1.
                if (cursor.moveToFirst())
                    count = cursor.getInt(0);
                cursor.close();
            } catch (Exception e) {}
            DataSource.this.close();
            return count;
        }

        /**
         * Reads every row in the columns listed by DataHelper.SHARED_PREF_COLUMNS. Any error
         * returns whatever items were read before it.
         */
        public List<SharedPreferenceItem> getAll() {
            DataSource.this.openRead();
            List<SharedPreferenceItem> items = new ArrayList<>();
            Cursor cursor = null;
            try {
                cursor = getDatabase(DataSource.this).query("sharedpreferences", DataHelper.SHARED_PREF_COLUMNS,
                        null, null,
                        null, null, null);
                // Walks the cursor with isAfterLast, so an empty table leaves the list empty.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    SharedPreferenceItem comment = cursorToItem(cursor);
                    items.add(comment);
                    cursor.moveToNext();
                }
            } catch (Exception e) {}
            if (cursor != null)
                cursor.close();
            DataSource.this.close();
            return items;
        }

        // Getting value of key, empty if not found
        public String getValue(String key) {
            // Starts as the empty string, so a missing key or a query error both return "".
            String value = "";
            DataSource.this.openRead();
            Cursor cursor = null;
            try {
                String countQuery = "SELECT  VALUE FROM sharedpreferences"
                        + " WHERE KEY = ?";
                cursor = getDatabase(DataSource.this).rawQuery(countQuery, new String[]{key});
                if (cursor.moveToFirst())
                    value = cursor.getString(0);
            } catch (Exception e) {}
            if (cursor != null)
                cursor.close();
            DataSource.this.close();
            return value;
        }

        /**
         * Inserts or updates a key. A value that fails Utils.isValidString is stored as the empty
         * string, and a key that fails it is ignored. The helpers it calls open and close the
         * handle themselves, so by the final close here the handle is usually already closed and
         * that call does nothing.
         */
        public void set(String key, String value) {
            DataSource.this.open();
            try {
                if (!Utils.isValidString(value))
                    value = "";
                if (Utils.isValidString(key)) {
                    // exists() returns -1 only when no row has this key, so each valid key ends up
                    // with at most one row written through set().
                    if (exists(key) == -1)
                        create(key, value);
                    else
                        update(key, value);
                }
            } catch (Exception e) {

            }
            DataSource.this.close();
        }

        /**
         * Rewrites the value of every row with this key; a missing key updates nothing and inserts
         * nothing.
         */
        public void update(String key, String value) {
            DataSource.this.open();
            try {
                ContentValues values = new ContentValues();
                values.put("VALUE", value);
                String sql= "KEY = ?";
                getDatabase(DataSource.this).update("sharedpreferences", values, sql , new String[]{key});
            } catch (Exception e) {}
            DataSource.this.close();
        }

        /**
         * Takes the first two columns in SHARED_PREF_COLUMNS order, so reordering that array
         * changes which column is read as which field.
         */
        private SharedPreferenceItem cursorToItem(Cursor cursor) {
            SharedPreferenceItem item = new SharedPreferenceItem(cursor.getString(0), cursor.getString(1));
            return item;
        }
    }
}
