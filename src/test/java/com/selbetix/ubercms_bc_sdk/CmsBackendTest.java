package com.selbetix.ubercms_bc_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.selbetix.ubercms_bc_sdk.cmsdata.CorporateMasterModel;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialog;

import java.io.FileReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The CMS screens against the replacement CMS service: login with device registration, the corporate menu. */
@RunWith(RobolectricTestRunner.class)
public class CmsBackendTest extends CmsServiceTestBase {

    @Test
    public void aGoodMerchantLogsInRegistersTheDeviceAndReachesTheCorporateMenu() throws Exception {
        Activity login = Robolectric.buildActivity(LoginScreen.class, hostIntent("0123456789abcdef0123456789abcdef")).setup().get();

        finishBackgroundWork();

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(CmsScreen.class.getName(), next.getComponent().getClassName());
        assertEquals("merchant01", next.getStringExtra("MERCHANT_ID"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongSecretKeyShowsTheServicesMessage() throws Exception {
        Activity login = Robolectric.buildActivity(LoginScreen.class, hostIntent("ffffffffffffffffffffffffffffffff")).setup().get();

        finishBackgroundWork();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialog);
        assertTrue(dialog.isShowing());
        assertEquals("Invalid secret key", ((TextView) dialog.findViewById(R.id.tv_message_fingpay)).getText().toString());
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void theCorporateMenuListsTheServicesCorporatesFiltersThemAndOpensTheTappedLendersScreen() throws Exception {
        Activity login = Robolectric.buildActivity(LoginScreen.class, hostIntent("0123456789abcdef0123456789abcdef")).setup().get();
        finishBackgroundWork();
        Activity menu = Robolectric.buildActivity(CmsScreen.class, shadowOf(login).getNextStartedActivity()).setup().get();
        finishBackgroundWork();
        ListView corporates = menu.findViewById(R.id.lv_corporates);
        assertEquals(JsonParser.parseReader(new FileReader("stubs/server/cms-data.json")).getAsJsonObject()
                .getAsJsonArray("corporates").size(), corporates.getAdapter().getCount());

        ((EditText) menu.findViewById(R.id.et_search)).setText("finance");
        assertEquals(4, corporates.getAdapter().getCount());
        assertEquals("Field Agent Finance", ((CorporateMasterModel) corporates.getAdapter().getItem(3)).getSuperMerchantName());

        corporates.performItemClick(corporates.getChildAt(3), 3, corporates.getItemIdAtPosition(3));
        Intent lender = shadowOf(menu).getNextStartedActivity();
        assertEquals(CmsSatyaScreen.class.getName(), lender.getComponent().getClassName());
        assertEquals(2102, lender.getIntExtra("SUPER_MERCHANTID", 0));
        assertTrue(lender.getBooleanExtra("isQrFlag", false));
    }
}
