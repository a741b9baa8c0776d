package garteto;

import com.fingpay.microatmsdk.MATMHistoryScreen;

/**
 * A message on the history screen. When closeScreen is set (the login before the history failed),
 * OK also closes the screen.
 */
public class HistoryMessageDialog extends AlertMessageDialog {
    public final MATMHistoryScreen screen;
    public final boolean closeScreen;

    public HistoryMessageDialog(MATMHistoryScreen screen, String message, boolean closeScreen) {
        super(screen, message);
        this.screen = screen;
        this.closeScreen = closeScreen;
    }

    @Override
    public void onOk() {
        super.onOk();
        if (closeScreen) {
            screen.finish();
        }
    }
}
