/*
 * Routes a click on the history screen to one of four actions, chosen by clickType, which is fixed
 * when the listener is built.
 */
package app.keys2;

import android.view.View;

import com.fingpay.microatmsdk.MATMHistoryScreen;

public final class HistoryClickListener implements View.OnClickListener {
    public final int clickType;
    public final MATMHistoryScreen screen;

    public HistoryClickListener(MATMHistoryScreen history_screen, int index) {
        clickType = index;
        screen = history_screen;
    }

    @Override
    public final void onClick(View view) {
        // Types 0 and 1 both call the static a, passing true and false. Type 2 calls b. Any other
        // value, negatives included, shows j1 and hides u directly.
        switch (clickType) {
            case 0:
                MATMHistoryScreen.a(screen, true);
                break;
            case 1:
                MATMHistoryScreen.a(screen, false);
                break;
            case 2:
                MATMHistoryScreen.b(screen);
                break;
            default:
                screen.j1.setVisibility(View.VISIBLE);
                screen.u.setVisibility(View.GONE);
                break;
        }
    }
}
