package androidx.compose.ui.platform;

import app.keys2.VendorVerifyTask;
import app.util2.AppUtils;

/**
 * A UI-thread step posted by a task, picked by its kind: 28 tells the user the reader did not take
 * its IPEK.
 */
public final class p_2 implements Runnable {
    public final Object owner;
    public final int kind;

    public p_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 28) {
            AppUtils.showToast(((VendorVerifyTask) owner).activity.context, "The reader did not load its key");
        }
    }
}
