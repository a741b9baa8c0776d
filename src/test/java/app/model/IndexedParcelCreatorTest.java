package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexedParcelCreatorTest {
    @Test
    public void aReceiptReadsBack() {
        ReceiptInfo receipt = new ReceiptInfo();
        receipt.title = "Paid";
        receipt.duration = 30;
        Parcel parcel = Parcel.obtain();
        receipt.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        ReceiptInfo read = ReceiptInfo.CREATOR.createFromParcel(parcel);
        assertEquals("Paid", read.title);
        assertNull(read.message);
        assertEquals(30, read.duration);
    }

    @Test
    public void fieldsAKindDoesNotKnowAreSkipped() {
        // A ReceiptInfo (fields 2, 3, 4) read as a LoginInfo, whose reader skips field 4.
        ReceiptInfo receipt = new ReceiptInfo();
        receipt.title = "a";
        receipt.message = "b";
        receipt.duration = 9;
        Parcel parcel = Parcel.obtain();
        receipt.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        LoginInfo read = LoginInfo.CREATOR.createFromParcel(parcel);
        assertEquals("a", read.accessToken);
        assertEquals("b", read.refreshToken);
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }
}
