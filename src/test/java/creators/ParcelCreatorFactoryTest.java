package creators;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.os.Parcel;
import app.model.AddressInfo;
import app.model.ArrayPayload;
import app.model.BankDetails;
import app.model.DeviceSettings;
import app.model.LatLngPoint;
import app.model.MatmResponse;
import app.model.MerchantDetails;
import app.model.ResponseBundle;
import app.model.TransactionInfo;
import app.model.TxnStatus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorFactoryTest {
    @Test
    public void aResponseWithItsNestedModelsReadsBack() {
        MatmResponse response = new MatmResponse();
        response.status = 1;
        response.transactionId = "T9";
        response.amount = 500;
        response.points = new Point[] {new Point(3, 4)};
        response.header = new AddressInfo();
        response.header.version = 2;
        response.header.url = "u";
        response.location = new LatLngPoint();
        response.location.latitude = 12.5;
        response.transaction = new TransactionInfo();
        response.transaction.reference = "R";
        response.transaction.secondaryAccount = new DeviceSettings();
        response.transaction.secondaryAccount.enabled = true;
        response.transaction.secondaryAccount.limit = 7;
        response.response = new ResponseBundle();
        response.response.header = new BankDetails();
        response.response.header.note = "n";
        response.response.tags = new String[] {"a", "b"};
        response.response.groups = new ArrayPayload[] {new ArrayPayload()};
        response.response.groups[0].code = 5;
        response.response.items = new TxnStatus[] {new TxnStatus()};
        response.merchant = new MerchantDetails();
        response.merchant.remarks = "ok";
        response.signature = new byte[] {1, 2};
        response.successful = true;

        Parcel parcel = Parcel.obtain();
        response.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MatmResponse read = MatmResponse.CREATOR.createFromParcel(parcel);

        assertEquals(500, read.amount);
        assertEquals("T9", read.transactionId);
        assertEquals(new Point(3, 4), read.points[0]);
        assertEquals("u", read.header.url);
        assertEquals(12.5, read.location.latitude, 0);
        assertEquals("R", read.transaction.reference);
        assertEquals(null, read.transaction.primaryAccount);
        assertTrue(read.transaction.secondaryAccount.enabled);
        assertEquals(7, read.transaction.secondaryAccount.limit);
        assertEquals("n", read.response.header.note);
        assertArrayEquals(new String[] {"a", "b"}, read.response.tags);
        assertEquals(5, read.response.groups[0].code);
        assertEquals(1, read.response.items.length);
        assertEquals("ok", read.merchant.remarks);
        assertArrayEquals(new byte[] {1, 2}, read.signature);
        assertTrue(read.successful);
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }
}
