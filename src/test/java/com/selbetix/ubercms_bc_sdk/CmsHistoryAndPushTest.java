package com.selbetix.ubercms_bc_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.LocationManager;
import android.net.Uri;
import android.graphics.Bitmap;
import android.widget.Spinner;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.selbetix.ubercms_bc_sdk.data.UberCmsBcPedingReqResponseModel;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** The correspondent's screens against the replacement CMS service: pushed requests, pending requests, history. */
@RunWith(RobolectricTestRunner.class)
public class CmsHistoryAndPushTest extends CmsServiceTestBase {

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.tv_message_fingpay)).getText().toString();
    }

    /** Opens the screen the shown notification's tap starts. */
    private static Activity tapTheNotification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent tap = shadowOf(shadowOf(manager).getNotification(0).contentIntent).getSavedIntent();
        return Robolectric.buildActivity(ConfirmationScreen.class, tap).setup().get();
    }

    @Test
    public void aPushedRequestOpensTheConfirmationScreenItsAcceptReachesTheServiceAndAnAnsweredOneIsRefused() {
        Robolectric.buildActivity(LoginScreen.class, hostIntent("0123456789abcdef0123456789abcdef")).setup();
        finishBackgroundWork();

        Map<String, String> data = new HashMap<>();
        data.put("type", "1");
        data.put("pushMessage", "Cash request of Rs 600 from Mohan Lal");
        data.put("data", "CR250103");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("bc@fcm.googleapis.com").setData(data).build());
        Activity confirmation = tapTheNotification();
        assertEquals("Cash request of Rs 600 from Mohan Lal", text(confirmation, R.id.tv_message));
        assertEquals("CR250103", text(confirmation, R.id.tv_ref));
        confirmation.findViewById(R.id.btn_accept).performClick();
        finishBackgroundWork();
        assertTrue(confirmation.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(confirmation).getResultCode());
        assertEquals("Request CR250103 accepted", shadowOf(confirmation).getResultIntent().getStringExtra("MESSAGE"));

        // The same request pushed again, through the service that takes the raw message intent, is already answered.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", "1")
                .putExtra("pushMessage", "Cash request of Rs 600 from Mohan Lal").putExtra("data", "CR250103");
        Robolectric.buildService(MyFirebaseMessagingServiceTest.class).create().get().handleIntent(message);
        Activity again = tapTheNotification();
        again.findViewById(R.id.btn_reject).performClick();
        ((EditText) again.findViewById(R.id.et_remarks)).setText("Customer not at home");
        again.findViewById(R.id.btn_submit).performClick();
        finishBackgroundWork();
        assertEquals("Request CR250103 is already answered", dialogMessage());
        assertFalse(again.isFinishing());
    }

    @Test
    public void aSoundQueuedTwiceInARowEndsTheQueueAfterItPlays() {
        MyFirebaseMessagingService.audioList.clear();
        Utils.playAudioList(RuntimeEnvironment.getApplication(), R.raw.msgs);
        Utils.playAudioList(RuntimeEnvironment.getApplication(), R.raw.msgs);
        assertEquals(-1, MyFirebaseMessagingService.nextAudio());
        MyFirebaseMessagingService.audioList.clear();
    }

    @Test
    public void aSecondPushBeforeTheTapOpensAndConfirmsTheSecondRequest() {
        Robolectric.buildActivity(LoginScreen.class, hostIntent("0123456789abcdef0123456789abcdef")).setup();
        finishBackgroundWork();
        for (String ref : new String[]{"CR250101", "CR250102"}) {
            Map<String, String> data = new HashMap<>();
            data.put("type", "1");
            data.put("pushMessage", "Cash request " + ref);
            data.put("data", ref);
            Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                    .onMessageReceived(new RemoteMessage.Builder("bc@fcm.googleapis.com").setData(data).build());
        }
        Activity confirmation = tapTheNotification();
        assertEquals("Cash request CR250102", text(confirmation, R.id.tv_message));
        confirmation.findViewById(R.id.btn_accept).performClick();
        finishBackgroundWork();
        assertEquals("Request CR250102 accepted", shadowOf(confirmation).getResultIntent().getStringExtra("MESSAGE"));
    }
    /** A correspondent's screen as the host app starts it, with its merchant's credentials. */
    private static Intent hostIntent(Class<? extends Activity> screen, String secretKey) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("SUPER_MERCHANTID", "1230");
        intent.putExtra("MERCHANT_ID", "merchant01");
        if (secretKey != null) intent.putExtra("SECRET KEY", secretKey);
        intent.putExtra("IMEI", "351756051523999");
        return intent;
    }

    /** Starts HistoryScreen (it logs in and loads the requests) and taps the request at position. */
    private Activity pendingRequestsTapping(int position) {
        Activity pending = Robolectric.buildActivity(HistoryScreen.class, hostIntent(HistoryScreen.class, "0123456789abcdef0123456789abcdef")).setup().get();
        finishBackgroundWork();
        ListView requests = pending.findViewById(R.id.lv_history);
        assertEquals(3, requests.getAdapter().getCount());
        requests.performItemClick(requests.getChildAt(position), position, position);
        assertEquals(View.VISIBLE, pending.findViewById(R.id.layout_history_popup).getVisibility());
        return pending;
    }

    private static int flagOf(Activity pending, int position) {
        ListView requests = pending.findViewById(R.id.lv_history);
        return ((UberCmsBcPedingReqResponseModel) requests.getAdapter().getItem(position)).getActiveFlag();
    }

    @Test
    public void pendingRequestsAreAcceptedAndRejectedAtTheServiceTheListShowsItAndARejectedOnesCustomerIsDialled() {
        Activity pending = pendingRequestsTapping(0);
        assertEquals("Ravi Kumar", text(pending, R.id.tv_name_details));
        pending.findViewById(R.id.btn_accept).performClick();
        finishBackgroundWork();
        assertEquals("Request CR250101 accepted", shadowOf(pending).getResultIntent().getStringExtra("MESSAGE"));
        assertTrue(pending.isFinishing());

        pending = pendingRequestsTapping(1);
        assertEquals(2, flagOf(pending, 0));
        pending.findViewById(R.id.btn_reject).performClick();
        ((EditText) pending.findViewById(R.id.et_remarks)).setText("Amount differs");
        pending.findViewById(R.id.btn_submit).performClick();
        finishBackgroundWork();
        assertEquals("Request CR250102 rejected", shadowOf(pending).getResultIntent().getStringExtra("MESSAGE"));

        pending = pendingRequestsTapping(1);
        assertEquals(3, flagOf(pending, 1));
        assertEquals(View.GONE, pending.findViewById(R.id.layout_buttons).getVisibility());
        pending.findViewById(R.id.btn_call).performClick();
        Intent dial = shadowOf(pending).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:9823456701", dial.getDataString());
    }

    @Test
    public void aHostThatPassesNoSecretKeyIsToldTheCredentialsAreInvalid() {
        Activity pending = Robolectric.buildActivity(HistoryScreen.class, hostIntent(HistoryScreen.class, null)).setup().get();
        assertEquals("Invalid credentials", ShadowToast.getTextOfLatestToast());
        assertTrue(pending.isFinishing());
    }
    /** Taps the from or to field and sets the picker's date (month 1-12). */
    private static void pick(Activity history, int field, int day, int month, int year) {
        history.findViewById(field).performClick();
        ShadowDatePickerDialog picker = shadowOf((android.app.DatePickerDialog) ShadowDialog.getLatestDialog());
        picker.getOnDateSetListenerCallback().onDateSet(null, year, month - 1, day);
    }

    @Test
    public void historyListsTodaysAcceptedRequestAndAPickedRangesPaymentsWithTheirTotalAndRefusesARangeThatEndsBeforeItStarts() {
        Activity history = Robolectric.buildActivity(HistoryNewScreen.class, hostIntent(HistoryNewScreen.class, "0123456789abcdef0123456789abcdef")).setup().get();
        finishBackgroundWork();
        Activity confirmation = Robolectric.buildActivity(ConfirmationScreen.class,
                new Intent(history, ConfirmationScreen.class).putExtra("msg", "Cash request").putExtra("ref", "CR250101")).setup().get();
        confirmation.findViewById(R.id.btn_accept).performClick();
        finishBackgroundWork();

        ((RadioButton) history.findViewById(R.id.rb_today)).setChecked(true);
        finishBackgroundWork();
        ListView payments = history.findViewById(R.id.lv_history);
        assertEquals(1, payments.getAdapter().getCount());
        assertEquals("Total : 1,500.00", text(history, R.id.tv_total));

        ((RadioButton) history.findViewById(R.id.rb_select_date)).setChecked(true);
        pick(history, R.id.tv_from, 1, 3, 2025);
        pick(history, R.id.tv_to, 31, 3, 2025);
        history.findViewById(R.id.iv_go).performClick();
        finishBackgroundWork();
        assertEquals(3, payments.getAdapter().getCount());
        assertEquals("20-03-2025 11:05:00", text((View) payments.getAdapter().getView(0, null, payments), R.id.tv_date));
        assertEquals("Total : 2,000.50", text(history, R.id.tv_total));

        pick(history, R.id.tv_from, 1, 4, 2025);
        history.findViewById(R.id.iv_go).performClick();
        assertEquals("The from date must not be after the to date", dialogMessage());
    }
    private static String rnfiMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
    }

    @Test
    public void aCorrespondentIsOnboardedWithItsEkycDetailsTheMapPickedAddressAndAShopPhotoButNotWithoutThePhoto() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        PayByCashOnBoarding onboarding = Robolectric.buildActivity(PayByCashOnBoarding.class,
                new Intent(RuntimeEnvironment.getApplication(), PayByCashOnBoarding.class)
                        .putExtra("bcsupermerchantid", "1230").putExtra("bcloginid", "merchant01")).setup().get();
        finishBackgroundWork();
        assertEquals("Suresh Sharma", text(onboarding, R.id.et_merchant_name));
        assertEquals("9876501234", text(onboarding, R.id.et_merchant_mobile_number));

        // The fix, as the fused location client's success listener hands it on (no Play services app here), then the map pick.
        Address shop = new Address(Locale.ENGLISH);
        shop.setAddressLine(0, "14 Laxmi Road, Shaniwar Peth, Pune, Maharashtra 411030, India");
        shop.setPostalCode("411030");
        shop.setAdminArea("Maharashtra");
        shop.setThoroughfare("Laxmi Road");
        shop.setFeatureName("Shaniwar Wada");
        shop.setLocality("Pune");
        shadowOf(onboarding.geocoder).setFromLocation(Arrays.asList(shop));
        onboarding.updateUI(18.5164, 73.8567);
        onboarding.findViewById(R.id.layout_map).performClick();
        Intent mapRequest = shadowOf(onboarding).getNextStartedActivityForResult().intent;
        Activity map = Robolectric.buildActivity(MapsActivity.class, mapRequest).setup().get();
        map.findViewById(R.id.proceed).performClick();
        assertTrue(map.isFinishing());
        shadowOf(onboarding).receiveResult(mapRequest, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("411030", text(onboarding, R.id.et_shop_pincode));
        assertEquals(" Pune", text(onboarding, R.id.et_district));
        assertEquals("Maharashtra", ((Spinner) onboarding.findViewById(R.id.et_state_dropdown)).getSelectedItem());

        ((EditText) onboarding.findViewById(R.id.et_shop_number)).setText("14");
        ((EditText) onboarding.findViewById(R.id.et_merchant_shop_name)).setText("Sharma General Store");
        for (int spinner : new int[]{R.id.et_shop_open_working_days, R.id.et_shop_open_time})
            ((Spinner) onboarding.findViewById(spinner)).setSelection(1);
        Spinner category = onboarding.findViewById(R.id.et_shop_category);
        category.setSelection(category.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) onboarding.findViewById(R.id.et_other_category)).setText("Tailoring");
        shadowOf(Looper.getMainLooper()).idle();
        onboarding.findViewById(R.id.btn_proceed).performClick();
        assertEquals("Please select an image.", rnfiMessage());

        onboarding.findViewById(R.id.upload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_files).performClick();
        Intent pick = shadowOf(onboarding).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/41");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(onboarding.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(onboarding).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        onboarding.findViewById(R.id.btn_proceed).performClick();
        finishBackgroundWork();
        assertTrue(ShadowLog.getLogsForTag("UberCmsSdk").stream().anyMatch(log -> log.msg.contains("\"shopCategory\":\"Tailoring\"")));
        assertEquals("Successfully onboarded", rnfiMessage());
    }

    @Test
    public void withoutEkycDetailsTheNameIsLeftToTypeAndAnAddressLackingItsStateOrLineStillFillsTheForm() {
        PayByCashOnBoarding onboarding = Robolectric.buildActivity(PayByCashOnBoarding.class,
                new Intent(RuntimeEnvironment.getApplication(), PayByCashOnBoarding.class)
                        .putExtra("bcsupermerchantid", "1230").putExtra("bcloginid", "merchant07")).setup().get();
        finishBackgroundWork();
        assertEquals("", text(onboarding, R.id.et_merchant_name));

        Address noState = new Address(Locale.ENGLISH);
        noState.setAddressLine(0, "14 Laxmi Road, Pune 411030, India");
        Address stateFirst = new Address(Locale.ENGLISH);
        stateFirst.setAddressLine(0, "Maharashtra 411030, India");
        stateFirst.setAdminArea("Maharashtra");
        Address noLine = new Address(Locale.ENGLISH);
        noLine.setAdminArea("Maharashtra");
        for (Address shop : new Address[]{noState, stateFirst, noLine}) {
            shop.setLocality("Pune");
            shadowOf(onboarding.geocoder).setFromLocation(Arrays.asList(shop));
            onboarding.updateUI(18.5164, 73.8567);
            assertEquals("", text(onboarding, R.id.et_district));
            assertEquals("Pune", text(onboarding, R.id.et_city));
        }
    }
}
