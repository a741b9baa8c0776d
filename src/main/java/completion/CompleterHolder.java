package completion;

import androidx.concurrent.futures.CallbackToFutureAdapter;

// Holds a future's completer until it is completed once.
public final class CompleterHolder {
    public CallbackToFutureAdapter.Completer<Object> completer;
}
