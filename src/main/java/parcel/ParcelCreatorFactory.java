package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.payment.PaymentRequest;
import app.payment.PaymentResponse2;

/**
 * The creator of the payment parcels, chosen by type: 19 reads a PaymentResponse2, 20 a
 * PaymentRequest. Each reader takes the strings in its class's writeToParcel order.
 */
public final class ParcelCreatorFactory implements Parcelable.Creator {

    public final int type;

    public ParcelCreatorFactory(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 19: {
                PaymentResponse2 response = new PaymentResponse2();
                response.payerName = parcel.readString();
                response.payerEmail = parcel.readString();
                response.payerMobile = parcel.readString();
                response.clientTxnId = parcel.readString();
                response.payerAddress = parcel.readString();
                response.amount = parcel.readString();
                response.clientCode = parcel.readString();
                response.paidAmount = parcel.readString();
                response.paymentMode = parcel.readString();
                response.bankName = parcel.readString();
                response.amountType = parcel.readString();
                response.status = parcel.readString();
                response.statusCode = parcel.readString();
                response.challanNumber = parcel.readString();
                response.sabpaisaTxnId = parcel.readString();
                response.sabpaisaMessage = parcel.readString();
                response.bankMessage = parcel.readString();
                response.bankErrorCode = parcel.readString();
                response.sabpaisaErrorCode = parcel.readString();
                response.bankTxnId = parcel.readString();
                response.transDate = parcel.readString();
                response.udf1 = parcel.readString();
                response.udf2 = parcel.readString();
                response.udf3 = parcel.readString();
                response.udf4 = parcel.readString();
                response.udf5 = parcel.readString();
                response.udf6 = parcel.readString();
                response.udf7 = parcel.readString();
                response.udf8 = parcel.readString();
                response.udf9 = parcel.readString();
                response.udf10 = parcel.readString();
                response.udf11 = parcel.readString();
                response.udf12 = parcel.readString();
                response.udf13 = parcel.readString();
                response.udf14 = parcel.readString();
                response.udf15 = parcel.readString();
                response.udf16 = parcel.readString();
                response.udf17 = parcel.readString();
                response.udf18 = parcel.readString();
                response.udf19 = parcel.readString();
                response.udf20 = parcel.readString();
                return response;
            }
            default: {
                PaymentRequest request = new PaymentRequest();
                request.payerName = parcel.readString();
                request.payerEmail = parcel.readString();
                request.payerMobile = parcel.readString();
                request.clientTxnId = parcel.readString();
                request.payerAddress = parcel.readString();
                request.amount = parcel.readString();
                request.clientCode = parcel.readString();
                request.paidAmount = parcel.readString();
                request.paymentMode = parcel.readString();
                request.bankName = parcel.readString();
                request.amountType = parcel.readString();
                request.status = parcel.readString();
                request.statusCode = parcel.readString();
                request.challanNumber = parcel.readString();
                request.sabpaisaTxnId = parcel.readString();
                request.sabpaisaMessage = parcel.readString();
                request.bankMessage = parcel.readString();
                request.bankErrorCode = parcel.readString();
                request.sabpaisaErrorCode = parcel.readString();
                request.bankTxnId = parcel.readString();
                request.transDate = parcel.readString();
                request.udf1 = parcel.readString();
                request.udf2 = parcel.readString();
                request.udf3 = parcel.readString();
                request.udf4 = parcel.readString();
                request.udf5 = parcel.readString();
                request.udf6 = parcel.readString();
                request.udf7 = parcel.readString();
                request.udf8 = parcel.readString();
                request.udf9 = parcel.readString();
                request.udf10 = parcel.readString();
                request.udf11 = parcel.readString();
                request.udf12 = parcel.readString();
                request.udf13 = parcel.readString();
                request.udf14 = parcel.readString();
                request.udf15 = parcel.readString();
                request.udf16 = parcel.readString();
                request.udf17 = parcel.readString();
                request.udf18 = parcel.readString();
                request.udf19 = parcel.readString();
                request.udf20 = parcel.readString();
                request.udf21 = parcel.readString();
                request.udf22 = parcel.readString();
                request.udf23 = parcel.readString();
                request.udf24 = parcel.readString();
                return request;
            }
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (type) {
            case 19:
                return new PaymentResponse2[size];
            default:
                return new PaymentRequest[size];
        }
    }
}
