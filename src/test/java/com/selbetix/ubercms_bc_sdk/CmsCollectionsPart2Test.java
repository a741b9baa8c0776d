package com.selbetix.ubercms_bc_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbetix.ubercms_bc_sdk.custom.CustomDialog;
import com.selbetix.ubercms_bc_sdk.utils.Globals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Lender collections (part 2) against the replacement CMS service, each reached as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class CmsCollectionsPart2Test extends CmsServiceTestBase {

    @Before
    public void clearTheLastCollectionsResponses() throws Exception {
        Globals.paymentResponse = null;
        Globals.tataAgentPostResponse = null;
        Globals.tataCapitalPostPaymentResponse = null;
    }

    /** Lets the screen's work finish and opens the screen it started. */
    private Activity next(Activity from) {
        finishBackgroundWork();
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(intentClass(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> intentClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialog && dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.tv_message_fingpay)).getText().toString();
    }

    /** The result the success screen hands back to the host app. */
    private static Intent result(Activity success) {
        assertTrue(success.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(success).getResultCode());
        return shadowOf(success).getResultIntent();
    }

    /** LoginScreen as a host app starts it for a reference collection. */
    private Activity referenceScreen() {
        Intent host = hostIntent("0123456789abcdef0123456789abcdef").putExtra("TYPE_REF", 100);
        Activity reference = next(Robolectric.buildActivity(LoginScreen.class, host).setup().get());
        assertEquals(ReferenceScreen.class, reference.getClass());
        return reference;
    }

    /** A merchant logs in, finds the lender in the corporate menu by its name and taps it. */
    private Activity lender(String name) {
        Activity login = Robolectric.buildActivity(LoginScreen.class, hostIntent("0123456789abcdef0123456789abcdef")).setup().get();
        Activity menu = next(login);
        finishBackgroundWork();
        type(menu, R.id.et_search, name);
        ListView corporates = menu.findViewById(R.id.lv_corporates);
        assertEquals(1, corporates.getAdapter().getCount());
        corporates.performItemClick(corporates.getChildAt(0), 0, corporates.getItemIdAtPosition(0));
        return next(menu);
    }

    /** The scanner app hands the screen that asked for it what it read from the code. */
    private static void scan(Activity screen, String contents) {
        ShadowActivity.IntentForResult scanner = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(scanner.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", contents).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
    }

    /** The camera screen hands back a photo it took, as a file it wrote. */
    private static void photo(Activity screen) throws Exception {
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        File file = new File(screen.getCacheDir(), "notes" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GREEN);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file)));
    }

    /** The location service as the partner screens look for it: GPS on and the app allowed to use it. */
    private static void locationOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The view that follows a caption: the field a partner screen built for that attribute, or a row's value. */
    @SuppressWarnings("unchecked")
    private static <T extends TextView> T field(ViewGroup form, String caption) {
        for (int i = 0; i < form.getChildCount(); i++) {
            View child = form.getChildAt(i);
            if (child instanceof EditText)
                continue;
            if (child instanceof TextView && caption.equals(((TextView) child).getText().toString()))
                return (T) form.getChildAt(i + 1);
            if (child instanceof ViewGroup && field((ViewGroup) child, caption) != null)
                return (T) field((ViewGroup) child, caption);
        }
        return null;
    }

    private static <T extends TextView> T field(Activity screen, String caption) {
        return field((ViewGroup) screen.findViewById(R.id.linearLayoutContainer), caption);
    }

    /** Pays on the OTP screen and returns the result the success screen hands back. */
    private Intent payWithOtp(Activity otp, String code) {
        type(otp, R.id.et_otp, code);
        tap(otp, R.id.btn_collect);
        Activity success = next(otp);
        tap(success, R.id.btn_print_receipt);
        return result(success);
    }

    @Test
    public void aPartnerCustomersAgreementIsFetchedThroughTheFormItsAttributesBuildAndPaidWithinTheRecommendedAmount() {
        locationOn();
        Activity form = lender("Rural Micro Loans");
        finishBackgroundWork();
        field(form, "LAN/Agreement Number").setText("LAN18900451");
        type(form, R.id.mobile_number_for_otp, "9876500011");
        tap(form, R.id.btn_next);
        finishBackgroundWork();
        assertEquals("Lakshmi Naik", field((ViewGroup) form.findViewById(R.id.linearLayoutContainer2), "Customer Name").getText().toString());
        type(form, R.id.amount, "2500");
        tap(form, R.id.btn_next_for_initiate_payment);
        assertEquals("Amount should be in between 1 and Recommended Amt To Pay(Rs.)", shownMessage());
        type(form, R.id.amount, "2400");
        tap(form, R.id.btn_next_for_initiate_payment);

        Activity otp = next(form);
        assertEquals(CmsOtpScreen.class, otp.getClass());
        assertEquals("LAN18900451", ((TextView) otp.findViewById(R.id.tv_code)).getText().toString());
        assertTrue(payWithOtp(otp, "845120").getStringExtra("TXN_ID").startsWith("CMS"));
    }

    @Test
    public void aFieldThatFailsItsRuleIsShownAndNoCustomerIsFetched() {
        locationOn();
        Activity form = lender("Rural Micro Loans");
        finishBackgroundWork();
        field(form, "LAN/Agreement Number").setText("lan");
        type(form, R.id.mobile_number_for_otp, "9876500011");
        tap(form, R.id.btn_next);
        assertEquals("Enter valid LAN/Agreement Number", shownMessage());
        assertEquals(0, background.runAll());
    }

    @Test
    public void anEmployeesCashDropIsPaidThroughTheFormItsPartnersAttributesBuild() {
        Activity form = lender("Joint Liability Group Collections");
        assertEquals(LntMicroFinanceScreen.class, form.getClass());
        finishBackgroundWork();
        field(form, "Employee Code").setText("275031");
        type(form, R.id.mobile_number_for_otp, "9876500013");
        type(form, R.id.amount, "1500");
        tap(form, R.id.btn_next_for_initiate_payment);

        Activity otp = next(form);
        assertEquals("275031", ((TextView) otp.findViewById(R.id.tv_code)).getText().toString());
        assertTrue(payWithOtp(otp, "662018").getBooleanExtra("TRANS_STATUS", false));
    }

    @Test
    public void anAutoLoansDueIsFetchedByTheChosenOptionAndPaid_theFormsAttributesAreFetchedOnceADay() {
        Activity form = lender("Auto Loan EMI");
        assertEquals(1, background.runAll());
        finishBackgroundWork();
        Activity sameDay = Robolectric.buildActivity(BajajAutoFinanceScreen.class, form.getIntent()).setup().get();
        assertEquals(0, background.runAll());
        assertTrue(((ViewGroup) sameDay.findViewById(R.id.linearLayoutContainer)).getChildAt(1) instanceof Spinner);

        Spinner options = (Spinner) ((ViewGroup) form.findViewById(R.id.linearLayoutContainer)).getChildAt(1);
        options.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        field(form, "Loan Account Number").setText("BAF1900045");
        type(form, R.id.mobile_number_for_otp, "9876500012");
        tap(form, R.id.btn_next);
        finishBackgroundWork();
        type(form, R.id.amount, "3150");
        tap(form, R.id.btn_next_for_initiate_payment);

        Activity otp = next(form);
        assertEquals("BAF1900045", ((TextView) otp.findViewById(R.id.tv_code)).getText().toString());
        assertTrue(payWithOtp(otp, "390275").getStringExtra("TXN_ID").startsWith("CMS"));
    }

    @Test
    public void anAgentsDemandIsFetchedThroughTheFormButThePaymentGoesOutEmpty() {
        locationOn();
        Activity form = lender("Personal Loan Collectors");
        finishBackgroundWork();
        field(form, "Agent Code").setText("AG37301");
        type(form, R.id.mobile_number_for_otp, "9876500013");
        tap(form, R.id.btn_next);
        finishBackgroundWork();
        assertEquals("Pooja Menon", Globals.payworldLAndTResponseDataModel.getConsumerData().get("Agent Name"));

        tap(form, R.id.btn_next_for_initiate_payment);
        finishBackgroundWork();
        assertEquals("Invalid amount", shownMessage());
        assertEquals(null, shadowOf(form).peekNextStartedActivity());
    }

    private static final String PICKUP_SLIP = "{\"Bank\":\"Bank\",\"StopID\":\"%s\",\"DepositSlipNumber\":\"%s\",\"CustCode\":\"C1\","
            + "\"HierarchyCode\":\"WEST\",\"Denominations_500\":2,\"Denominations_100\":3,\"Denominations_coins\":5,\"TotalAmount\":1305}";

    @Test
    public void aCashPickupScannedFromItsSlipIsConfirmedWithPhotosOfTheNotes() throws Exception {
        Activity scanner = lender("Bank Cash Pickup");
        tap(scanner, R.id.btn_scan_qr);
        scan(scanner, String.format(PICKUP_SLIP, "STP44301", "SLIP-443-1"));

        Activity agent = next(scanner);
        assertEquals(CmsIciciAgentScreen.class, agent.getClass());
        assertEquals("Sunrise Traders", ((TextView) agent.findViewById(R.id.tv_client_name)).getText().toString());
        type(agent, R.id.et_mobile, "9876500004");
        ((CheckBox) agent.findViewById(R.id.cb_total)).setChecked(true);
        ((CheckBox) agent.findViewById(R.id.cb_notes)).setChecked(true);
        tap(agent, R.id.iv_add);
        photo(agent);
        tap(agent, R.id.btn_collect);

        Activity success = next(agent);
        tap(success, R.id.btn_print_receipt);
        assertTrue(result(success).getBooleanExtra("TRANS_STATUS", false));
    }

    @Test
    public void aFuelStationsSlipIsPickedUpAndConfirmed() {
        Activity scanner = lender("Fuel Station Deposits");
        tap(scanner, R.id.btn_scan_qr);
        scan(scanner, String.format(PICKUP_SLIP, "STP10661", "SLIP-1066-1"));

        Activity agent = next(scanner);
        assertEquals(CmsConfidencePetroleumAgentScreen.class, agent.getClass());
        type(agent, R.id.et_mobile, "9876500005");
        ((CheckBox) agent.findViewById(R.id.cb_total)).setChecked(true);
        tap(agent, R.id.btn_collect);

        Activity success = next(agent);
        tap(success, R.id.btn_print_receipt);
        assertTrue(result(success).getStringExtra("TXN_ID").startsWith("CMS"));
    }

    @Test
    public void aBankDepositScannedFromItsSlipIsRecordedAndShown() {
        Activity scanner = lender("Bank Cash Deposit");
        tap(scanner, R.id.btn_scan_qr);
        scan(scanner, String.format(PICKUP_SLIP, "STP44301", "SLIP-948-1"));

        Activity receipt = next(scanner);
        assertEquals(CmsIciciTestScreen.class, receipt.getClass());
        assertEquals("SLIP-948-1", ((TextView) receipt.findViewById(R.id.tv_slip_num)).getText().toString());
        assertEquals("C77801", ((TextView) receipt.findViewById(R.id.tv_cust_code)).getText().toString());
    }

    @Test
    public void anAgencysCollectionIsConfirmedWithTheOtpAndPaid() {
        Activity screen = lender("Consumer Loans Agency");
        ((RadioButton) screen.findViewById(R.id.rb_agent)).setChecked(true);
        type(screen, R.id.et_agency_id, "AGY44201");
        tap(screen, R.id.iv_go);
        finishBackgroundWork();
        assertEquals("Deccan Recovery Services", ((TextView) screen.findViewById(R.id.tv_agency_name)).getText().toString());
        ((RadioButton) screen.findViewById(R.id.rb_yes)).setChecked(true);
        type(screen, R.id.et_amount, "4200");
        type(screen, R.id.et_mobile, "9876500006");
        tap(screen, R.id.btn_next);

        Activity otp = next(screen);
        assertEquals(CmsOtpScreen.class, otp.getClass());
        type(otp, R.id.et_otp, "318274");
        tap(otp, R.id.btn_collect);

        Activity success = next(otp);
        String receipt = ((TextView) success.findViewById(R.id.tv_status_msg)).getText().toString();
        assertTrue(receipt, receipt.matches("Dear Customer, Rs\\. 4200\\.0 has been deposited on \\d{4}/\\d\\d/\\d\\d at \\d\\d:\\d\\d:\\d\\d Hours for (?s:.*)"));
        tap(success, R.id.btn_print_receipt);
        Intent result = result(success);
        assertTrue(result.getBooleanExtra("TRANS_STATUS", false));
        assertTrue(result.getStringExtra("TXN_ID").startsWith("CMS"));
    }

    /** A customer's agreement of the consumer-loans lender, checked for availability for a payment type and confirmed. */
    private Activity agreementCheckedFor(String paymentType) {
        Activity screen = lender("Consumer Loans Agency");
        ((RadioButton) screen.findViewById(R.id.rb_customer)).setChecked(true);
        RadioGroup paymentTypes = screen.findViewById(R.id.rg_payment_type);
        for (int i = 0; i < paymentTypes.getChildCount(); i++)
            if (paymentTypes.getChildAt(i) instanceof RadioButton && paymentType.equals(((RadioButton) paymentTypes.getChildAt(i)).getText().toString()))
                ((RadioButton) paymentTypes.getChildAt(i)).setChecked(true);
        type(screen, R.id.et_agency_id, "AGR44201");
        tap(screen, R.id.proceed);
        finishBackgroundWork();
        ((RadioButton) screen.findViewById(R.id.rb_cust_yes)).setChecked(true);
        return screen;
    }

    @Test
    public void anAgreementsOverdueIsCheckedForAvailabilityReadWithItsTermsAndPaid() {
        Activity screen = agreementCheckedFor("Overdue Payment");
        assertEquals("2500", ((EditText) screen.findViewById(R.id.et_amount)).getText().toString());
        tap(screen, R.id.tv_terms);
        Intent terms = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebPage.class.getName(), terms.getComponent().getClassName());
        Robolectric.buildActivity(WebPage.class, terms).setup();
        type(screen, R.id.et_mobile, "9876500006");
        tap(screen, R.id.btn_next);

        Activity otp = next(screen);
        assertEquals("AGR44201", ((TextView) otp.findViewById(R.id.tv_code)).getText().toString());
        type(otp, R.id.et_otp, "318274");
        tap(otp, R.id.btn_collect);

        Activity success = next(otp);
        tap(success, R.id.btn_print_receipt);
        assertTrue(result(success).getBooleanExtra("TRANS_STATUS", false));
    }

    @Test
    public void anAgreementsPartPaymentAsksForItsReductionOptionBeforeGoingOn() {
        Activity screen = agreementCheckedFor("Part Payment");
        type(screen, R.id.et_mobile, "9876500006");
        tap(screen, R.id.btn_next);
        assertEquals(screen.getString(R.string.sel_one), shownMessage());
    }

    @Test
    public void aBillIsFetchedThroughTheFormTheBillerDescribesAndPaid() {
        Activity form = lender("Lending Agents Bill Pay");
        assertEquals(BajajAgentScreen.class, form.getClass());
        LinearLayout fields = form.findViewById(R.id.container);
        assertEquals("Agency Code", ((TextView) fields.getChildAt(0)).getText().toString());
        ((EditText) fields.getChildAt(1)).setText("BBA120045");
        type(form, R.id.mobile_number, "9876500007");
        tap(form, R.id.next_step_btn);
        finishBackgroundWork();
        assertEquals("Kaveri Collections", ((TextView) form.findViewById(R.id.tv_agency_name)).getText().toString());
        tap(form, R.id.rb_agent_yes);
        type(form, R.id.et_amount, "1800");
        tap(form, R.id.next_final_btn);

        Activity otp = next(form);
        type(otp, R.id.et_otp, "550912");
        tap(otp, R.id.btn_collect);

        Activity success = next(otp);
        tap(success, R.id.btn_print_receipt);
        assertTrue(result(success).getStringExtra("TXN_ID").startsWith("CMS"));
    }

    @Test
    public void anEmployeesChosenDemandIsCountedAndPaidWithTheOtp() {
        Activity agent = lender("Water Purifier Dealers");
        type(agent, R.id.et_employee_id, "EF125101");
        tap(agent, R.id.iv_go);
        finishBackgroundWork();
        assertEquals("Arjun Rao", ((TextView) agent.findViewById(R.id.tv_employee_name)).getText().toString());
        ((RadioButton) agent.findViewById(R.id.rb_yes)).setChecked(true);
        tap(agent, R.id.btn_next);

        Activity demands = next(agent);
        RecyclerView rows = demands.findViewById(R.id.details);
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.getChildAt(0).findViewById(R.id.check_box).performClick();
        assertEquals("1200", ((TextView) demands.findViewById(R.id.all_amount_tv)).getText().toString());
        tap(demands, R.id.btn_next);

        Activity notes = next(demands);
        type(notes, R.id.et_fivehundred, "2");
        type(notes, R.id.et_hundred, "2");
        tap(notes, R.id.btn_proceed_denomination);

        Activity otp = next(notes);
        type(otp, R.id.et_otp, "604417");
        tap(otp, R.id.btn_proceed);

        Activity success = next(otp);
        tap(success, R.id.btn_print_receipt);
        assertTrue(result(success).getStringExtra("TXN_ID").startsWith("CMS"));
    }

    @Test
    public void aMicroLoanBatchScannedFromItsQrIsPhotographedAndPaidWithTheOtp() throws Exception {
        Activity selection = lender("Capital Finance");
        ((RadioButton) selection.findViewById(R.id.rb_tata_micro)).setChecked(true);
        tap(selection, R.id.btn_proceed);

        Activity scanner = next(selection);
        tap(scanner, R.id.btn_scan_qr);
        scan(scanner, "{\"code\":\"TCB-0001\"}");

        Activity batch = next(scanner);
        assertEquals("Shakti Women Group", ((TextView) batch.findViewById(R.id.tv_client_name)).getText().toString());
        type(batch, R.id.et_mobile, "9876500009");
        ((CheckBox) batch.findViewById(R.id.cb_total)).setChecked(true);
        ((CheckBox) batch.findViewById(R.id.cb_notes)).setChecked(true);
        tap(batch, R.id.iv_add);
        photo(batch);
        tap(batch, R.id.btn_collect);

        Activity otp = next(batch);
        assertEquals(CmsTataOtpScreen.class, otp.getClass());
        type(otp, R.id.et_otp, "771350");
        tap(otp, R.id.btn_collect);

        Activity success = next(otp);
        tap(success, R.id.btn_print_receipt);
        assertTrue(result(success).getStringExtra("TXN_ID").startsWith("CMS"));
    }

    @Test
    public void anAgentsReceiptBatchIsCountedAndPaidWithTheOtp() {
        Activity selection = lender("Capital Finance");
        ((RadioButton) selection.findViewById(R.id.rb_tata_financial)).setChecked(true);
        tap(selection, R.id.btn_proceed);

        Activity loans = next(selection);
        assertEquals(CmsTataCapitalNewScreen.class, loans.getClass());
        ((RadioButton) loans.findViewById(R.id.rb_agent)).setChecked(true);
        type(loans, R.id.et_batch_id, "B1099-01");
        type(loans, R.id.et_mcollect_id, "MC5501");
        type(loans, R.id.et_mobile, "9876500010");
        ((RadioButton) loans.findViewById(R.id.rb_agent_yes)).setChecked(true);
        tap(loans, R.id.btn_proceed);

        Activity notes = next(loans);
        assertEquals(CmsTataDenominationsScreen.class, notes.getClass());
        type(notes, R.id.et_fivehundred, "4");
        type(notes, R.id.et_hundred, "1");
        tap(notes, R.id.btn_send_otp);

        Activity otp = next(notes);
        assertEquals("B1099-01", ((TextView) otp.findViewById(R.id.tv_code)).getText().toString());
        type(otp, R.id.et_otp, "129384");
        tap(otp, R.id.btn_collect);

        Activity success = next(otp);
        tap(success, R.id.btn_print_receipt);
        assertTrue(result(success).getStringExtra("TXN_ID").startsWith("CMS"));
    }

    @Test
    public void aReferenceIsLookedUpCountedConfirmedWithTheCustomersOtpAndPaid() {
        Activity reference = referenceScreen();
        type(reference, R.id.et_refernceid, "REF70001");
        tap(reference, R.id.btn_next);

        Activity notes = next(reference);
        assertEquals("9876500001", ((EditText) notes.findViewById(R.id.et_mobile)).getText().toString());
        type(notes, R.id.et_fivehundred, "3");
        ((CheckBox) notes.findViewById(R.id.cb_total)).setChecked(true);
        // Two of the notes handed in were fake: counted, photographed and reported with the collection.
        ((CheckBox) notes.findViewById(R.id.cb_fakenotes)).setChecked(true);
        type(notes, R.id.et_fakedenomination, "500");
        type(notes, R.id.fake_count1, "2");
        tap(notes, R.id.iv_fakeadd);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(notes).getNextStartedActivityForResult().intent;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(notes.getContentResolver()).registerInputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new ByteArrayInputStream(png.toByteArray()));
        shadowOf(notes).receiveResult(camera, Activity.RESULT_OK, new Intent());
        tap(notes, R.id.btn_collect);
        assertTrue(ShadowLog.getLogsForTag("UberCmsSdk").stream().anyMatch(log -> log.msg.contains("fakeNotesdenominations=UberCmsDenominationsModel{") && log.msg.contains("denominations500=2")));

        Activity otp = next(notes);
        assertEquals(OtpRefIdScreen.class, otp.getClass());
        type(otp, R.id.et_otp, "482913");
        tap(otp, R.id.btn_collect);

        Activity success = next(otp);
        tap(success, R.id.btn_print_receipt);
        Intent result = result(success);
        assertTrue(result.getBooleanExtra("TRANS_STATUS", false));
        assertTrue(result.getStringExtra("TXN_ID").startsWith("CMS"));
    }

    @Test
    public void aGasAgentsCashDropIsCountedAndPaidWithTheOtpSentToTheGivenMobile() {
        Activity agent = lender("City Gas Agents");
        type(agent, R.id.et_employee_id, "EMP94501");
        tap(agent, R.id.iv_go);
        finishBackgroundWork();
        assertEquals("Ravi Kulkarni", ((TextView) agent.findViewById(R.id.tv_employee_name)).getText().toString());
        ((RadioButton) agent.findViewById(R.id.rb_yes)).setChecked(true);
        type(agent, R.id.et_mobile, "9876500002");
        tap(agent, R.id.btn_next);

        Activity notes = next(agent);
        type(notes, R.id_2.total_amount_tv, "2400");
        type(notes, R.id_2.et_fivehundred, "4");
        type(notes, R.id_2.et_hundred, "4");
        tap(notes, R.id_2.btn_proceed_denomination);

        Activity otp = next(notes);
        assertEquals(EurekaForbesOTPScreen.class, otp.getClass());
        type(otp, R.id.et_otp, "731605");
        tap(otp, R.id.btn_proceed);

        Activity success = next(otp);
        tap(success, R.id.btn_print_receipt);
        Intent result = result(success);
        assertTrue(result.getBooleanExtra("TRANS_STATUS", false));
        assertTrue(result.getStringExtra("TXN_ID").startsWith("CMS"));
    }

    @Test
    public void aGasCustomersBillIsDepositedWithTheDepositorsOtp() {
        Activity customer = Robolectric.buildActivity(LoginScreen.class, hostIntent("0123456789abcdef0123456789abcdef")).setup().get();
        finishBackgroundWork();
        customer = Robolectric.buildActivity(AdaniCustomerIdScreen.class, new Intent().putExtra("LATITUDE", 22.72).putExtra("LONGITUDE", 75.86)).setup().get();
        type(customer, R.id.et_cust_id, "GAS1002003");
        tap(customer, R.id.btn_next);

        Activity details = next(customer);
        assertEquals("845", ((EditText) details.findViewById(R.id.et_amount)).getText().toString());
        type(details, R.id.et_name, "Meena Joshi");
        type(details, R.id.et_num, "9876500003");
        tap(details, R.id.btn_pay);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();

        Activity otp = next(details);
        type(otp, R.id.et_otp, "260448");
        tap(otp, R.id.btn_collect);

        Activity receipt = next(otp);
        assertEquals(CmsIciciTestScreen.class, receipt.getClass());
        assertTrue(((TextView) receipt.findViewById(R.id.tv_status_msg)).getText().toString()
                .startsWith("You have successfully deposited Rs: 845.0"));
    }

    @Test
    public void notesThatDoNotMakeTheReferencesAmountAreRefusedByTheScreen() {
        Activity reference = referenceScreen();
        type(reference, R.id.et_refernceid, "REF70001");
        tap(reference, R.id.btn_next);
        Activity notes = next(reference);
        type(notes, R.id.et_fivehundred, "2");
        ((CheckBox) notes.findViewById(R.id.cb_total)).setChecked(true);

        tap(notes, R.id.btn_collect);

        assertEquals(notes.getString(R.string.amount_match), shownMessage());
        assertEquals(null, shadowOf(notes).peekNextStartedActivity());
    }
}
