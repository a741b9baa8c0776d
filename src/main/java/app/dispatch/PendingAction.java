package app.dispatch;

// An action queued to be performed later.
public interface PendingAction {
    void perform();
}
