/*
 * Writes a date picked in a dialog to the history screen, into the start or end text view and
 * field depending on isStartDate.
 */
package app.keys2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.fingpay.microatmsdk.MATMHistoryScreen;

public final class HistoryDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final MATMHistoryScreen screen;
    public final boolean isStartDate;

    public HistoryDateSetListener(MATMHistoryScreen history_screen, boolean isStartDate) {
        screen = history_screen;
        this.isStartDate = isStartDate;
    }

    @Override
    public final void onDateSet(DatePicker datepicker, int year, int month, int day_of_month) {
        // The picker's month is zero-based, so month index 0 becomes 1. Nothing is zero padded, so
        // day 5 of month index 0 gives "5-1-" and then the year, not the dd-MM-yyyy form that
        // HistoryLoadTask builds for today and yesterday.
        String local_date = (day_of_month)
                + "-" + (month + 1) + "-" + year;
        if (isStartDate) {
            screen.i.setText(local_date);
            // HistoryLoadTask reads k1 and l1 as the from and to dates when neither today nor
            // yesterday is checked.
            screen.k1 = local_date;
        } else {
            screen.l.setText(local_date);
            screen.l1 = local_date;
        }
    }
}
