package garteto;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with an OK button that closes it.
 */
public class AlertMessageDialog extends Dialog {
    public final TextView messageView;

    public AlertMessageDialog(Activity activity, String message) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        messageView = new TextView(activity);
        messageView.setText(message);
        layout.addView(messageView);
        Button ok = new Button(activity);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> onOk());
        layout.addView(ok);
        setContentView(layout);
    }

    public void onOk() {
        dismiss();
    }
}
