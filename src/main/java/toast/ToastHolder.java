package toast;

import android.widget.Toast;

// Holds a toast to show later.
public final class ToastHolder {
    public Toast toast;
}
