package state;

import android.os.Bundle;

/** Told of saved state to restore (AuthSupport ignores it). */
public interface StateListener {
    void onRestoreState(Bundle bundle);
}
