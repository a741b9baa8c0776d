package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The creator of the small models, chosen by index: 0 CredentialInfo, 1 TxnStatus, 2 ReceiptInfo,
 * 3 LoginInfo. Each reader takes the fields under the numbers writeToParcel writes them.
 */
public final class IndexedParcelCreator implements Parcelable.Creator {

    public final int index;

    public IndexedParcelCreator(int index) {
        this.index = index;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        switch (index) {
            case 0: {
                CredentialInfo credential = new CredentialInfo();
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2: credential.key = SafeParcelReader.createString(parcel, header); break;
                        case 3: credential.value = SafeParcelReader.createString(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return credential;
            }
            case 1: {
                TxnStatus status = new TxnStatus();
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2: status.priority = SafeParcelReader.readInt(parcel, header); break;
                        case 3: status.text = SafeParcelReader.createString(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return status;
            }
            case 2: {
                ReceiptInfo receipt = new ReceiptInfo();
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2: receipt.title = SafeParcelReader.createString(parcel, header); break;
                        case 3: receipt.message = SafeParcelReader.createString(parcel, header); break;
                        case 4: receipt.duration = SafeParcelReader.readInt(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return receipt;
            }
            default: {
                LoginInfo login = new LoginInfo();
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2: login.accessToken = SafeParcelReader.createString(parcel, header); break;
                        case 3: login.refreshToken = SafeParcelReader.createString(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return login;
            }
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (index) {
            case 0: return new CredentialInfo[size];
            case 1: return new TxnStatus[size];
            case 2: return new ReceiptInfo[size];
            default: return new LoginInfo[size];
        }
    }
}
