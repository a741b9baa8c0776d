package app.model;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

/**
 * Top-level response: sixteen fields numbered 2 to 17, nesting most other models in this package.
 */
public final class MatmResponse extends safeparcel.InsetsListenerAdapter {

    @RecentlyNonNull
    public static final Parcelable.Creator<MatmResponse> CREATOR = new creators.ParcelCreatorFactory(22);

    public int status;

    public String transactionId;

    public String statusMessage;

    public int amount;

    public Point[] points;

    public AddressInfo header;

    public TxnStatus info;

    public CredentialInfo credentials;

    public ReceiptInfo receipt;

    public LoginInfo loginInfo;

    public LatLngPoint location;

    public TransactionInfo transaction;

    public ResponseBundle response;

    public MerchantDetails merchant;

    public byte[] signature;

    public boolean successful;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // start is returned here and passed to x0 only after field 17.
        int start = com.bumptech.glide.d_2.w0(20293, dest);
        int statusValue = this.status;
        com.bumptech.glide.d_2.y0(dest, 2, 4);
        dest.writeInt(statusValue);
        com.bumptech.glide.d_2.q0(dest, 3, this.transactionId, false);
        com.bumptech.glide.d_2.q0(dest, 4, this.statusMessage, false);
        int amountValue = this.amount;
        com.bumptech.glide.d_2.y0(dest, 5, 4);
        dest.writeInt(amountValue);
        // points are framework android.graphics.Point values, written as one array with flags.
        com.bumptech.glide.d_2.t0(dest, 6, this.points, flags);
        com.bumptech.glide.d_2.p0(dest, 7, this.header, flags, false);
        com.bumptech.glide.d_2.p0(dest, 8, this.info, flags, false);
        com.bumptech.glide.d_2.p0(dest, 9, this.credentials, flags, false);
        com.bumptech.glide.d_2.p0(dest, 10, this.receipt, flags, false);
        com.bumptech.glide.d_2.p0(dest, 11, this.loginInfo, flags, false);
        com.bumptech.glide.d_2.p0(dest, 12, this.location, flags, false);
        com.bumptech.glide.d_2.p0(dest, 13, this.transaction, flags, false);
        com.bumptech.glide.d_2.p0(dest, 14, this.response, flags, false);
        com.bumptech.glide.d_2.p0(dest, 15, this.merchant, flags, false);
        // The signature bytes go under 16 through f0.
        com.bumptech.glide.d_2.f0(dest, 16, this.signature, false);
        // successful comes last, as an int 1 or 0 under 17.
        int successfulValue = this.successful ? 1 : 0;
        com.bumptech.glide.d_2.y0(dest, 17, 4);
        dest.writeInt(successfulValue);
        com.bumptech.glide.d_2.x0(start, dest);
    }
}
