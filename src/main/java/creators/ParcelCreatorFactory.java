package creators;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import app.model.AddressInfo;
import app.model.ArrayPayload;
import app.model.BankDetails;
import app.model.CredentialInfo;
import app.model.DeviceSettings;
import app.model.LatLngPoint;
import app.model.LoginInfo;
import app.model.MatmResponse;
import app.model.MerchantDetails;
import app.model.ReceiptInfo;
import app.model.ResponseBundle;
import app.model.TransactionInfo;
import app.model.TxnStatus;

/**
 * The creator of the app.model parcels, chosen by type (21 to 29). Each reader takes the fields
 * under the numbers its class's writeToParcel writes them; other numbers are skipped.
 */
public final class ParcelCreatorFactory implements Parcelable.Creator {

    public final int type;

    public ParcelCreatorFactory(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        switch (type) {
            case 21: {
                ArrayPayload payload = new ArrayPayload();
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2: payload.code = SafeParcelReader.readInt(parcel, header); break;
                        case 3: payload.messages = SafeParcelReader.createStringArray(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return payload;
            }
            case 22: {
                MatmResponse response = new MatmResponse();
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2: response.status = SafeParcelReader.readInt(parcel, header); break;
                        case 3: response.transactionId = SafeParcelReader.createString(parcel, header); break;
                        case 4: response.statusMessage = SafeParcelReader.createString(parcel, header); break;
                        case 5: response.amount = SafeParcelReader.readInt(parcel, header); break;
                        case 6: response.points = SafeParcelReader.createTypedArray(parcel, header, Point.CREATOR); break;
                        case 7: response.header = SafeParcelReader.createParcelable(parcel, header, AddressInfo.CREATOR); break;
                        case 8: response.info = SafeParcelReader.createParcelable(parcel, header, TxnStatus.CREATOR); break;
                        case 9: response.credentials = SafeParcelReader.createParcelable(parcel, header, CredentialInfo.CREATOR); break;
                        case 10: response.receipt = SafeParcelReader.createParcelable(parcel, header, ReceiptInfo.CREATOR); break;
                        case 11: response.loginInfo = SafeParcelReader.createParcelable(parcel, header, LoginInfo.CREATOR); break;
                        case 12: response.location = SafeParcelReader.createParcelable(parcel, header, LatLngPoint.CREATOR); break;
                        case 13: response.transaction = SafeParcelReader.createParcelable(parcel, header, TransactionInfo.CREATOR); break;
                        case 14: response.response = SafeParcelReader.createParcelable(parcel, header, ResponseBundle.CREATOR); break;
                        case 15: response.merchant = SafeParcelReader.createParcelable(parcel, header, MerchantDetails.CREATOR); break;
                        case 16: response.signature = SafeParcelReader.createByteArray(parcel, header); break;
                        case 17: response.successful = SafeParcelReader.readBoolean(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return response;
            }
            case 23: {
                DeviceSettings settings = new DeviceSettings();
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2: settings.type = SafeParcelReader.readInt(parcel, header); break;
                        case 3: settings.status = SafeParcelReader.readInt(parcel, header); break;
                        case 4: settings.retryCount = SafeParcelReader.readInt(parcel, header); break;
                        case 5: settings.maxRetries = SafeParcelReader.readInt(parcel, header); break;
                        case 6: settings.timeout = SafeParcelReader.readInt(parcel, header); break;
                        case 7: settings.limit = SafeParcelReader.readInt(parcel, header); break;
                        case 8: settings.enabled = SafeParcelReader.readBoolean(parcel, header); break;
                        case 9: settings.label = SafeParcelReader.createString(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return settings;
            }
            case 24: {
                ResponseBundle bundle = new ResponseBundle();
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2: bundle.header = SafeParcelReader.createParcelable(parcel, header, BankDetails.CREATOR); break;
                        case 3: bundle.title = SafeParcelReader.createString(parcel, header); break;
                        case 4: bundle.subtitle = SafeParcelReader.createString(parcel, header); break;
                        case 5: bundle.items = SafeParcelReader.createTypedArray(parcel, header, TxnStatus.CREATOR); break;
                        case 6: bundle.entries = SafeParcelReader.createTypedArray(parcel, header, AddressInfo.CREATOR); break;
                        case 7: bundle.tags = SafeParcelReader.createStringArray(parcel, header); break;
                        case 8: bundle.groups = SafeParcelReader.createTypedArray(parcel, header, ArrayPayload.CREATOR); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return bundle;
            }
            case 25: {
                TransactionInfo transaction = new TransactionInfo();
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2: transaction.id = SafeParcelReader.createString(parcel, header); break;
                        case 3: transaction.name = SafeParcelReader.createString(parcel, header); break;
                        case 4: transaction.code = SafeParcelReader.createString(parcel, header); break;
                        case 5: transaction.description = SafeParcelReader.createString(parcel, header); break;
                        case 6: transaction.reference = SafeParcelReader.createString(parcel, header); break;
                        case 7: transaction.primaryAccount = SafeParcelReader.createParcelable(parcel, header, DeviceSettings.CREATOR); break;
                        case 8: transaction.secondaryAccount = SafeParcelReader.createParcelable(parcel, header, DeviceSettings.CREATOR); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return transaction;
            }
            case 26: {
                AddressInfo address = new AddressInfo();
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2: address.version = SafeParcelReader.readInt(parcel, header); break;
                        case 3: address.name = SafeParcelReader.createString(parcel, header); break;
                        case 4: address.url = SafeParcelReader.createString(parcel, header); break;
                        case 5: address.hash = SafeParcelReader.createString(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return address;
            }
            case 27: {
                MerchantDetails merchant = new MerchantDetails();
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2: merchant.merchantId = SafeParcelReader.createString(parcel, header); break;
                        case 3: merchant.terminalId = SafeParcelReader.createString(parcel, header); break;
                        case 4: merchant.customerName = SafeParcelReader.createString(parcel, header); break;
                        case 5: merchant.mobile = SafeParcelReader.createString(parcel, header); break;
                        case 6: merchant.email = SafeParcelReader.createString(parcel, header); break;
                        case 7: merchant.address = SafeParcelReader.createString(parcel, header); break;
                        case 8: merchant.city = SafeParcelReader.createString(parcel, header); break;
                        case 9: merchant.state = SafeParcelReader.createString(parcel, header); break;
                        case 10: merchant.pincode = SafeParcelReader.createString(parcel, header); break;
                        case 11: merchant.country = SafeParcelReader.createString(parcel, header); break;
                        case 12: merchant.bankCode = SafeParcelReader.createString(parcel, header); break;
                        case 13: merchant.ifsc = SafeParcelReader.createString(parcel, header); break;
                        case 14: merchant.txnRef = SafeParcelReader.createString(parcel, header); break;
                        case 15: merchant.remarks = SafeParcelReader.createString(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return merchant;
            }
            case 28: {
                BankDetails bank = new BankDetails();
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2: bank.name = SafeParcelReader.createString(parcel, header); break;
                        case 3: bank.type = SafeParcelReader.createString(parcel, header); break;
                        case 4: bank.code = SafeParcelReader.createString(parcel, header); break;
                        case 5: bank.value = SafeParcelReader.createString(parcel, header); break;
                        case 6: bank.label = SafeParcelReader.createString(parcel, header); break;
                        case 7: bank.unit = SafeParcelReader.createString(parcel, header); break;
                        case 8: bank.note = SafeParcelReader.createString(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return bank;
            }
            default: {
                LatLngPoint point = new LatLngPoint();
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2: point.latitude = SafeParcelReader.readDouble(parcel, header); break;
                        case 3: point.longitude = SafeParcelReader.readDouble(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return point;
            }
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (type) {
            case 21: return new ArrayPayload[size];
            case 22: return new MatmResponse[size];
            case 23: return new DeviceSettings[size];
            case 24: return new ResponseBundle[size];
            case 25: return new TransactionInfo[size];
            case 26: return new AddressInfo[size];
            case 27: return new MerchantDetails[size];
            case 28: return new BankDetails[size];
            default: return new LatLngPoint[size];
        }
    }
}
