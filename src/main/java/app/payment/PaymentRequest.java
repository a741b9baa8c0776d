/*
 * Holds the string values of a payment, both request details and result values such as status,
 * bank and error codes, plus 24 udf slots, and flattens them into a Parcel so the object can pass
 * between Android components. Every field is public and may be null. writeToParcel writes all 45
 * values in a fixed order that differs from the declaration order, and whatever rebuilds the
 * object from a Parcel must read them back in that same order.
 */
package app.payment;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreatorFactory;

public final class PaymentRequest implements Parcelable {
   /**
    * Android looks up this static CREATOR field by name when it unparcels the class.
    */
   public static final Creator<PaymentRequest> CREATOR = new ParcelCreatorFactory(20);

   public String udf1;
   public String clientTxnId;
   public String clientCode;
   public String udf14;
   public String udf11;
   public String udf6;
   public String udf19;
   public String udf8;
   public String bankErrorCode;
   public String bankMessage;
   public String transDate;
   public String udf23;
   public String udf3;
   public String amountType;
   public String udf10;
   public String paidAmount;
   public String udf5;
   public String udf9;
   public String udf17;
   public String challanNumber;
   public String udf24;
   public String payerName;
   public String udf16;
   public String udf18;
   public String udf4;
   public String payerMobile;
   public String amount;
   public String sabpaisaErrorCode;
   public String udf15;
   public String statusCode;
   public String payerAddress;
   public String udf20;
   public String bankTxnId;
   public String sabpaisaMessage;
   public String udf21;
   public String bankName;
   public String paymentMode;
   public String udf7;
   public String udf12;
   public String status;
   public String udf22;
   public String sabpaisaTxnId;
   public String udf2;
   public String udf13;
   public String payerEmail;

   /**
    * Returns 0 because the flattened form holds only strings and no file descriptors.
    */
   public int describeContents() {
      return 0;
   }

   /**
    * Writes 21 named fields and then udf1 to udf24, 45 strings in all. The reading side must
    * consume them in exactly this order, so inserting or reordering a line here shifts every later
    * value. writeString accepts null, so unset fields are still written and positions stay
    * aligned.
    */
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.payerName);
      dest.writeString(this.payerEmail);
      dest.writeString(this.payerMobile);
      dest.writeString(this.clientTxnId);
      dest.writeString(this.payerAddress);
      dest.writeString(this.amount);
      dest.writeString(this.clientCode);
      dest.writeString(this.paidAmount);
      dest.writeString(this.paymentMode);
      dest.writeString(this.bankName);
      dest.writeString(this.amountType);
      dest.writeString(this.status);
      dest.writeString(this.statusCode);
      dest.writeString(this.challanNumber);
      dest.writeString(this.sabpaisaTxnId);
      dest.writeString(this.sabpaisaMessage);
      dest.writeString(this.bankMessage);
      dest.writeString(this.bankErrorCode);
      dest.writeString(this.sabpaisaErrorCode);
      dest.writeString(this.bankTxnId);
      dest.writeString(this.transDate);

      // The udf slots follow the named fields in numeric order, from one to twenty-four.
      dest.writeString(this.udf1);
      dest.writeString(this.udf2);
      dest.writeString(this.udf3);
      dest.writeString(this.udf4);
      dest.writeString(this.udf5);
      dest.writeString(this.udf6);
      dest.writeString(this.udf7);
      dest.writeString(this.udf8);
      dest.writeString(this.udf9);
      dest.writeString(this.udf10);

      dest.writeString(this.udf11);
      dest.writeString(this.udf12);
      dest.writeString(this.udf13);
      dest.writeString(this.udf14);
      dest.writeString(this.udf15);
      dest.writeString(this.udf16);
      dest.writeString(this.udf17);
      dest.writeString(this.udf18);
      dest.writeString(this.udf19);
      dest.writeString(this.udf20);

      dest.writeString(this.udf21);
      dest.writeString(this.udf22);
      dest.writeString(this.udf23);
      dest.writeString(this.udf24);
   }
}
