package events;

import com.google.firebase.DataCollectionDefaultChange;

/**
 * Tells subscribers that the data collection default changed.
 */
public final class DataCollectionEvent {
    public final DataCollectionDefaultChange change;

    public DataCollectionEvent(DataCollectionDefaultChange change) {
        this.change = change;
    }
}
