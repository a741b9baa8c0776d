/*
 * Reacts to the history screen's period radio buttons. Today or yesterday hides g and calls the
 * screen's static b at once. Select-date shows g and hides p, which HistoryLoadTask shows again
 * after a successful load.
 */
package app.keys2;

import android.view.View;
import android.widget.RadioGroup;

import com.fingpay.microatmsdk.MATMHistoryScreen;
import com.india.tsfintech.R;

public final class HistoryRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final MATMHistoryScreen screen;

    public HistoryRadioListener(MATMHistoryScreen history_screen) {
        screen = history_screen;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radiogroup, int index) {
        // Any other id matches neither branch and changes nothing.
        if (index == R.id.rb_today || index == R.id.rb_yesterday) {
            screen.g.setVisibility(View.GONE);
            MATMHistoryScreen.b(screen);
        } else if (index == R.id.rb_select_date) {
            screen.g.setVisibility(View.VISIBLE);
            screen.p.setVisibility(View.GONE);
        }
    }
}
