package com.selbetix.ubercms_bc_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.selbetix.ubercms_bc_sdk.cmsdata.CorporateMasterModel;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Lender collections from the corporate menu through lookup, payment and OTP to the result handed back. */
@RunWith(RobolectricTestRunner.class)
public class CmsCollectionsPart1Test extends CmsServiceTestBase {
    private Activity menu;
    /** The result screen that the last collectWithOtp reached. */
    private Activity success;

    @Before
    public void logInAndOpenTheCorporateMenu() throws Exception {
        Activity login = Robolectric.buildActivity(LoginScreen.class, hostIntent("0123456789abcdef0123456789abcdef")).setup().get();
        finishBackgroundWork();
        menu = Robolectric.buildActivity(CmsScreen.class, shadowOf(login).getNextStartedActivity()).setup().get();
        finishBackgroundWork();
    }

    /** Taps the named corporate in the menu and opens the screen it starts. */
    private Activity tapCorporate(String name, Class<? extends Activity> expected) {
        ListView corporates = menu.findViewById(R.id.lv_corporates);
        for (int i = 0; i < corporates.getAdapter().getCount(); i++)
            if (((CorporateMasterModel) corporates.getAdapter().getItem(i)).getSuperMerchantName().equals(name)) {
                corporates.performItemClick(corporates.getChildAt(i), i, corporates.getItemIdAtPosition(i));
                return next(menu, expected);
            }
        throw new AssertionError("no corporate " + name);
    }

    private Activity next(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        finishBackgroundWork();
    }

    /** On the OTP screen: enters the OTP, collects, and on the result screen goes home; the result handed back. */
    private Intent collectWithOtp(Activity otpScreen, String otp) {
        type(otpScreen, R.id.et_otp, otp);
        tap(otpScreen, R.id.btn_collect);
        success = next(otpScreen, CmsSuccessScreen.class);
        tap(success, R.id.btn_print_receipt);
        assertEquals(Activity.RESULT_OK, shadowOf(success).getResultCode());
        return shadowOf(success).getResultIntent();
    }

    private static void assertCollected(Intent result) {
        assertTrue(result.getBooleanExtra("TRANS_STATUS", false));
        assertEquals("Payment collected", result.getStringExtra("MESSAGE"));
        assertTrue(result.getStringExtra("TXN_ID").startsWith("CMS"));
        assertTrue(result.getStringExtra("TRANS_TIMESTAMP").matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d"));
    }

    private static String dialogMessage(int messageId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(messageId)).getText().toString();
    }

    @Test
    public void amulSapCodeLookupAmountAndOtpHandBackTheCollection() {
        Activity amul = tapCorporate("Dairy Cooperative", CmsAmulScreen.class);
        type(amul, R.id.et_distributor_id, "SAP1001");
        tap(amul, R.id.iv_go);
        assertEquals("Ramesh Patil", ((TextView) amul.findViewById(R.id.tv_distributor_name)).getText().toString());
        tap(amul, R.id.rb_yes);
        type(amul, R.id.et_amount, "1500");
        tap(amul, R.id.btn_next);

        assertCollected(collectWithOtp(next(amul, CmsOtpScreen.class), "412345"));
    }

    @Test
    public void amulWithoutASapCodeAsksForOne() {
        Activity amul = tapCorporate("Dairy Cooperative", CmsAmulScreen.class);
        tap(amul, R.id.iv_go);
        assertEquals(amul.getString(R.string.valid_distributor), dialogMessage(R.id.tv_message_fingpay));
    }
    @Test
    public void heroAnnexureLookupFillsAmountAndMobileAndTheOtpCollects() {
        Activity hero = tapCorporate("Two Wheeler Finance", CmsHeroScreen.class);
        type(hero, R.id.et_annexure_no, "ANX2001");
        tap(hero, R.id.iv_go);
        assertEquals("accounts@sureshmotors.example", ((TextView) hero.findViewById(R.id.tv_agency_email)).getText().toString());
        tap(hero, R.id.rb_yes);
        assertEquals("2500", ((EditText) hero.findViewById(R.id.et_amount)).getText().toString());
        tap(hero, R.id.btn_next);

        assertCollected(collectWithOtp(next(hero, CmsOtpScreen.class), "422345"));
    }

    @Test
    public void mahindraEmployeeLookupAndPaymentAreCollectedWithTheOtp() {
        Activity mahindra = tapCorporate("Farm Equipment Lenders", CmsMahindraAgentScreen.class);
        type(mahindra, R.id.et_sap_code, "EMP5221");
        tap(mahindra, R.id.iv_go);
        assertEquals("Anil Deshmukh", ((TextView) mahindra.findViewById(R.id.tv_emp_name)).getText().toString());
        tap(mahindra, R.id.rb_yes);
        type(mahindra, R.id.et_amount, "800");
        tap(mahindra, R.id.btn_submit);

        assertCollected(collectWithOtp(next(mahindra, CmsOtpScreen.class), "432345"));
    }

    @Test
    public void mahindraRefusesAnAmountThatIsNotANumber() {
        Activity mahindra = tapCorporate("Farm Equipment Lenders", CmsMahindraAgentScreen.class);
        type(mahindra, R.id.et_sap_code, "EMP5221");
        tap(mahindra, R.id.iv_go);
        tap(mahindra, R.id.rb_yes);
        type(mahindra, R.id.et_amount, ".");
        tap(mahindra, R.id.btn_submit);

        assertEquals(mahindra.getString(R.string.valid_amount), dialogMessage(R.id.tv_message_fingpay));
    }

    @Test
    public void muthootEmployeeReceiptAndDateAreCollectedButAWrongOtpIsRefused() {
        Activity muthoot = tapCorporate("Gold Loan Finance", CmsMuthootScreen.class);
        type(muthoot, R.id.et_employee_id, "MU6111");
        tap(muthoot, R.id.iv_go);
        tap(muthoot, R.id.rb_yes);
        type(muthoot, R.id.et_amount, "3000");
        type(muthoot, R.id.et_receipt, "R-77");
        tap(muthoot, R.id.et_receipt_date);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        finishBackgroundWork();
        tap(muthoot, R.id.btn_next);

        Intent result = collectWithOtp(next(muthoot, CmsOtpScreen.class), "000000");
        assertEquals(false, result.getBooleanExtra("TRANS_STATUS", true));
        assertEquals("Invalid OTP", result.getStringExtra("MESSAGE"));
    }
    @Test
    public void dvaraAgentLookupAndPaymentAreCollectedWithTheOtp() {
        Activity dvara = tapCorporate("Rural Enterprise Credit", CmsDvaraScreen.class);
        type(dvara, R.id.et_member_id, "DV7201");
        tap(dvara, R.id.iv_go);
        assertEquals("Meena Iyer", ((TextView) dvara.findViewById(R.id.tv_employee_name)).getText().toString());
        tap(dvara, R.id.rb_agent_yes);
        type(dvara, R.id.et_amount, "650");
        type(dvara, R.id.et_mobile, "9822005005");
        tap(dvara, R.id.btn_next);

        assertCollected(collectWithOtp(next(dvara, CmsOtpScreen.class), "452345"));
    }

    @Test
    public void midlandCustomerDemandLookupAndPaymentAreCollectedWithTheOtp() {
        Activity midland = tapCorporate("Regional Microcredit", CmsMidlandScreen.class);
        tap(midland, R.id.rb_customer);
        type(midland, R.id.et_member_id, "ML771001");
        tap(midland, R.id.iv_go);
        assertEquals("Sunrise Centre", ((TextView) midland.findViewById(R.id.tv_centre_name)).getText().toString());
        tap(midland, R.id.rb_center);
        type(midland, R.id.et_amount, "1200");
        type(midland, R.id.et_mobile, "9876500001");
        tap(midland, R.id.btn_next);

        assertCollected(collectWithOtp(next(midland, CmsOtpScreen.class), "482345"));
    }

    @Test
    public void satyaAgentLookupAndPaymentAreCollectedWithTheOtp() {
        Activity satya = tapCorporate("Field Agent Finance", CmsSatyaScreen.class);
        tap(satya, R.id.rb_agent);
        type(satya, R.id.et_member_id, "ST2102");
        tap(satya, R.id.iv_go);
        tap(satya, R.id.rb_agent_yes);
        type(satya, R.id.et_amount, "900");
        type(satya, R.id.et_mobile, "9822007007");
        tap(satya, R.id.btn_next);

        assertCollected(collectWithOtp(next(satya, CmsOtpScreen.class), "472345"));
    }

    /** Hands the screen the scanner app's result for the code, as zxing's IntentIntegrator expects it. */
    private void scanned(Activity screen, String code) {
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", code).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        finishBackgroundWork();
    }

    @Test
    public void cashPickupQrIsScannedConfirmedAndHandedBack() {
        Activity pickup = tapCorporate("Cash Pickup Services", CmsScanQrScreen.class);
        tap(pickup, R.id.btn_scan);
        scanned(pickup, "PICKUP-2103-0001");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.tv_message)).getText().toString().contains("4,200"));
        confirm.findViewById(R.id.btn_yes).performClick();
        finishBackgroundWork();
        tap(pickup, R.id.btn_ok);

        Intent result = shadowOf(pickup).getResultIntent();
        assertTrue(result.getBooleanExtra("TRANS_STATUS", false));
        assertEquals("Cash collected", result.getStringExtra("MESSAGE"));
        assertTrue(result.getStringExtra("TXN_ID").startsWith("CMS"));
        assertTrue(pickup.isFinishing());
    }

    @Test
    public void satyaQrBranchScansAtOnceAndRefusesAnotherLendersCode() {
        Activity satya = tapCorporate("Field Agent Finance", CmsSatyaScreen.class);
        tap(satya, R.id.btn_scan);
        Activity scanner = next(satya, CmsScanQrScreen.class);
        assertTrue(satya.isFinishing());
        scanned(scanner, "PICKUP-2103-0001");
        assertEquals("Invalid QR code", dialogMessage(R.id.tv_message));
    }

    @Test
    public void anEndedSessionLogsTheScanScreenOut() {
        Activity pickup = tapCorporate("Cash Pickup Services", CmsScanQrScreen.class);
        DataSource store = new DataSource(pickup);
        store.shardPreferences.set("TOKEN", "a-token-the-service-no-longer-knows");
        tap(pickup, R.id.btn_scan);
        scanned(pickup, "PICKUP-2103-0001");
        assertEquals("Session expired, please login again", dialogMessage(R.id.tv_message));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        finishBackgroundWork();

        assertEquals("", store.shardPreferences.getValue("TOKEN"));
        assertTrue(pickup.isFinishing());
    }
    @Test
    public void svatantraGroupLookupAndItsCustomersAreCollectedWithTheOtp() {
        Activity group = tapCorporate("Women Self Help Credit", CmsSvatantraNewScreen.class);
        tap(group, R.id.rb_customer);
        type(group, R.id.et_grp_id, "GRP4101");
        type(group, R.id.et_sfo, "SFO41");
        tap(group, R.id.btn_go);
        assertEquals("Sitapur", ((TextView) group.findViewById(R.id.tv_grp_name)).getText().toString());
        tap(group, R.id.rb_grp_yes);
        tap(group, R.id.btn_next);
        Activity customers = next(group, CmsSvatantraCustNewScreen.class);
        assertEquals("1200.00", ((EditText) customers.findViewById(R.id.et_amount)).getText().toString());
        type(customers, R.id.et_mobile, "9876500002");
        tap(customers, R.id.btn_collect);

        assertCollected(collectWithOtp(next(customers, CmsOtpScreen.class), "492345"));
    }

    @Test
    public void svatantraAgentTokenLookupAndPaymentAreCollectedWithTheOtp() {
        Activity agent = tapCorporate("Women Self Help Credit", CmsSvatantraNewScreen.class);
        tap(agent, R.id.rb_agent);
        type(agent, R.id.et_token_id, "SVT4101");
        tap(agent, R.id.iv_go_agent);
        assertEquals("1,100", ((TextView) agent.findViewById(R.id.tv_amt_agent)).getText().toString());
        tap(agent, R.id.rb_amt_yes);
        type(agent, R.id.et_mobile, "9876500006");
        tap(agent, R.id.btn_next_agent);

        assertCollected(collectWithOtp(next(agent, CmsOtpScreen.class), "542345"));
        assertTrue(text(success, R.id.tv_status_msg).contains(" by AG4101 on "));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void samastaAgentLookupAndPaymentAreCollectedWithTheOtp() {
        Activity branch = tapCorporate("Centre Group Loans", CmsSamastaBranchScreen.class);
        tap(branch, R.id.rb_agent);
        type(branch, R.id.et_member_id, "CG3261");
        tap(branch, R.id.iv_go);
        assertEquals("Prakash Gowda", text(branch, R.id.tv_employee_name));
        tap(branch, R.id.rb_agent_yes);
        type(branch, R.id.et_amount, "700");
        type(branch, R.id.et_mobile, "9822008008");
        tap(branch, R.id.btn_next);

        assertCollected(collectWithOtp(next(branch, CmsOtpScreen.class), "502345"));
    }

    @Test
    public void samastaTokenLookupPaysItsDepositWithTheCustomersOtp() {
        Activity branch = tapCorporate("Centre Group Loans", CmsSamastaBranchScreen.class);
        tap(branch, R.id.rb_customer);
        tap(branch, R.id.rb_token);
        type(branch, R.id.et_token_id, "TK326001");
        tap(branch, R.id.iv_go_token);
        assertEquals("B326", text(branch, R.id.tv_branch_id_token));
        type(branch, R.id.et_mobile_customer, "9876500003");
        tap(branch, R.id.btn_next);

        assertCollected(collectWithOtp(next(branch, CmsOtpScreen.class), "512345"));
    }

    @Test
    public void samastaCentreLookupListsItsLoansAndTheCheckedOneIsCollected() {
        Activity branch = tapCorporate("Centre Group Loans", CmsSamastaBranchScreen.class);
        tap(branch, R.id.rb_customer);
        tap(branch, R.id.rb_center);
        type(branch, R.id.et_branch_id, "B326");
        type(branch, R.id.et_center_number, "C3261");
        tap(branch, R.id.btn_next);
        Activity centre = next(branch, CmsSamastaCenterScreen.class);
        ListView loans = centre.findViewById(R.id.lv_centers);
        assertEquals(2, loans.getAdapter().getCount());
        loans.getChildAt(0).findViewById(R.id.cb_center).performClick();
        assertEquals("600.00", text(centre, R.id.et_amt));
        type(centre, R.id.et_mobile, "9876500004");
        tap(centre, R.id.btn_collect);

        assertCollected(collectWithOtp(next(centre, CmsOtpScreen.class), "522345"));
    }

    @Test
    public void aSamastaCentreLookupWithoutACentreNumberAsksForOne() {
        Activity branch = tapCorporate("Centre Group Loans", CmsSamastaBranchScreen.class);
        tap(branch, R.id.rb_customer);
        tap(branch, R.id.rb_center);
        type(branch, R.id.et_branch_id, "B326");
        tap(branch, R.id.btn_next);
        assertEquals(branch.getString(R.string.valid_center_num), dialogMessage(R.id.tv_message_fingpay));
    }

    private static String demand(String group, String groupName, String customer, String loan, String amount) {
        return demand(group, groupName, customer, "", loan, amount);
    }

    /** One record of the demand CSV that DataSource's demand cache parses (28 fields; the rest left blank). */
    private static String demand(String group, String groupName, String customer, String customerCode, String loan, String amount) {
        String[] fields = new String[28];
        Arrays.fill(fields, "");
        fields[0] = "B326";
        fields[2] = group;
        fields[4] = customerCode;
        fields[5] = loan;
        fields[20] = "Mandya";
        fields[21] = groupName;
        fields[22] = customer;
        fields[26] = amount;
        return String.join(",", fields);
    }

    @Test
    public void twoCustomersOfOneNameInAGroupAreListedApart() {
        Activity branch = tapCorporate("Centre Group Loans", CmsSamastaBranchScreen.class);
        DataSource cache = new DataSource(branch);
        cache.demandData.saveData(branch, demand("G3261", "Kaveri", "Asha N", "CU01", "LN32611", "400") + "\n"
                + demand("G3261", "Kaveri", "Asha N", "CU02", "LN32612", "300"), "326", true);
        finishBackgroundWork();
        assertEquals(2, cache.demandData.getCustomers("B326", "G3261", "326").size());
    }

    /**
     * Nothing in the code fills the demand cache or starts the group screen: the cache is filled here through
     * DataSource's own saveData, as its missing caller would, and the group screen is started with its branch.
     */
    @Test
    public void theDemandCacheListsTheBranchsGroupsAndAGroupsCustomerIsCollected() {
        Activity branch = tapCorporate("Centre Group Loans", CmsSamastaBranchScreen.class);
        new DataSource(branch).demandData.saveData(branch, demand("G3261", "Kaveri", "Asha N", "LN32611", "400") + "\n"
                + demand("G3262", "Tunga", "Girija P", "LN32621", "300") + "\n"
                + demand("G3262", "Tunga", "Girija P", "LN32622", "250"), "326", true);
        finishBackgroundWork();
        Activity groups = Robolectric.buildActivity(CmsSamastaGroupScren.class,
                new Intent().putExtra("BRANCH_ID", "B326")).setup().get();
        ListView list = groups.findViewById(R.id.lv_group);
        assertEquals(2, list.getAdapter().getCount());
        int tunga = "Tunga - G3262".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_grp_name)).getText().toString()) ? 0 : 1;
        list.performItemClick(list.getChildAt(tunga), tunga, list.getItemIdAtPosition(tunga));
        Activity customers = next(groups, CmsSamastaCustomersScreen.class);
        ExpandableListView loans = customers.findViewById(R.id.explv_customers);
        loans.getChildAt(0).findViewById(R.id.cb_customer).performClick();
        assertEquals("550", text(customers, R.id.et_total_amount));
        type(customers, R.id.et_mobile, "9876500005");
        tap(customers, R.id.btn_collect);

        assertCollected(collectWithOtp(next(customers, CmsOtpScreen.class), "532345"));
    }
}
