package app.keys2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.fingpay.microatmsdk.MATMHistoryScreen;
import com.fingpay.microatmsdk.MicroAtmLoginScreen;
import com.india.tsfintech.R;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HistoryLoadTaskTest {
    private final MicroAtmServer server = new MicroAtmServer();

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private MATMHistoryScreen openHistory(String merchant, String password) throws Exception {
        MicroAtmLoginScreen login = MicroAtmServer.logIn(merchant, password);
        Intent intent = login.getIntent();
        ((app.runner.PreferenceStore) login.b.c).put("MERCHANT_ID", "101");
        MATMHistoryScreen screen = Robolectric.buildActivity(MATMHistoryScreen.class, intent.setClass(login, MATMHistoryScreen.class)).setup().get();
        MicroAtmServer.await(() -> !screen.s);
        return screen;
    }

    @Test
    public void todayYesterdayAndAChosenRangeListTheMerchantsTransactions() throws Exception {
        MATMHistoryScreen screen = openHistory("MATM01", "Pass@123");
        // Today: 500 and 250 succeeded, 9000 failed; only successes are summed.
        assertEquals(3, screen.d.getAdapter().getCount());
        assertEquals(screen.getString(R.string.total) + " 750.00", screen.c.getText().toString());

        screen.findViewById(R.id.rb_yesterday).performClick();
        MicroAtmServer.await(() -> !screen.s);
        assertEquals(1, screen.d.getAdapter().getCount());

        screen.findViewById(R.id.rb_select_date).performClick();
        Calendar day = Calendar.getInstance();
        new HistoryDateSetListener(screen, false).onDateSet(null, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        day.add(Calendar.DAY_OF_MONTH, -1);
        new HistoryDateSetListener(screen, true).onDateSet(null, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        MATMHistoryScreen.b(screen);
        MicroAtmServer.await(() -> !screen.s);
        assertEquals(4, screen.d.getAdapter().getCount());
        assertEquals(screen.getString(R.string.total) + " 850.00", screen.c.getText().toString());
    }

    @Test
    public void withoutAValidLoginTheServiceRefusesAndAMessageIsShown() throws Exception {
        MATMHistoryScreen screen = openHistory("MATM01", "wrong-password");
        // The service answers 401; the task reports it as no response.
        assertEquals(screen.getString(R.string.response_null), screen.q.messageView.getText().toString());
        assertTrue(screen.b1 == null || screen.b1.isEmpty());
    }
}
