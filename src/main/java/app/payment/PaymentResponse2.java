/*
 * Carries a payment result as 41 public string fields, 21 named values plus udf1 to udf20, that
 * can be sent through a Parcel and rendered as text. writeToParcel and toString walk the fields in
 * the same fixed sequence. That sequence matches the first 41 strings that PaymentRequest writes,
 * so the two layouts agree up to udf20. Instances start empty through the no-argument constructor
 * and are filled by assigning fields directly.
 */
package app.payment;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreatorFactory;

public final class PaymentResponse2 implements Parcelable {
   /**
    * Android finds this static CREATOR by name when unparcelling; it comes from the same factory
    * as PaymentRequest's, with a different integer argument.
    */
   public static final Creator<PaymentResponse2> CREATOR = new ParcelCreatorFactory(19);

   public String status;
   public String paymentMode;
   public String sabpaisaTxnId;
   public String statusCode;
   public String amount;
   public String transDate;
   public String payerName;
   public String bankName;
   public String clientTxnId;
   public String payerEmail;
   public String paidAmount;
   public String bankTxnId;
   public String payerMobile;
   public String amountType;
   public String clientCode;
   public String challanNumber;
   public String sabpaisaErrorCode;
   public String sabpaisaMessage;
   public String payerAddress;
   public String bankErrorCode;
   public String bankMessage;
   public String udf1;
   public String udf2;
   public String udf3;
   public String udf4;
   public String udf5;
   public String udf6;
   public String udf7;
   public String udf8;
   public String udf9;
   public String udf10;
   public String udf11;
   public String udf12;
   public String udf13;
   public String udf14;
   public String udf15;
   public String udf16;
   public String udf17;
   public String udf18;
   public String udf19;
   public String udf20;

   /**
    * Leaves every field null; callers set the public fields one by one.
    */
   public PaymentResponse2() {
   }

   /**
    * 0 means the flattened form holds no file descriptors.
    */
   public int describeContents() {
      return 0;
   }

   /**
    * This sequence is the wire format: a reader must take the 41 strings back in this order, and a
    * null field is still written so positions stay aligned. Moving udf1 before transDate, for
    * instance, would hand every later reader slot the wrong value.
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
      // The udf slots end at udf20 here, four fewer than PaymentRequest writes.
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
   }

   /**
    * Lists the fields in writeToParcel order as name='value' pairs. A null field shows as 'null'
    * because string concatenation converts it, and the output starts with PaymentResponse{.
    */
   @Override
   public String toString() {
      return "PaymentResponse{" +
         "payerName='" + this.payerName + "', payerEmail='" + this.payerEmail +
         "', payerMobile='" + this.payerMobile + "', clientTxnId='" + this.clientTxnId +
         "', payerAddress='" + this.payerAddress + "', amount='" + this.amount + "', clientCode='" + this.clientCode +
         "', paidAmount='" + this.paidAmount + "', paymentMode='" + this.paymentMode + "', bankName='" + this.bankName +
         "', amountType='" + this.amountType + "', status='" + this.status + "', statusCode='" + this.statusCode +
         "', challanNumber='" + this.challanNumber + "', sabpaisaTxnId='" + this.sabpaisaTxnId +
         "', sabpaisaMessage='" + this.sabpaisaMessage + "', bankMessage='" + this.bankMessage +
         "', bankErrorCode='" + this.bankErrorCode + "', sabpaisaErrorCode='" + this.sabpaisaErrorCode +
         "', bankTxnId='" + this.bankTxnId + "', transDate='" + this.transDate + "', udf1='" + this.udf1 +
         "', udf2='" + this.udf2 + "', udf3='" + this.udf3 + "', udf4='" + this.udf4 + "', udf5='" + this.udf5 +
         "', udf6='" + this.udf6 + "', udf7='" + this.udf7 + "', udf8='" + this.udf8 + "', udf9='" + this.udf9 +
         "', udf10='" + this.udf10 + "', udf11='" + this.udf11 + "', udf12='" + this.udf12 + "', udf13='" + this.udf13 +
         "', udf14='" + this.udf14 + "', udf15='" + this.udf15 + "', udf16='" + this.udf16 + "', udf17='" + this.udf17 +
         "', udf18='" + this.udf18 + "', udf19='" + this.udf19 + "', udf20='" + this.udf20 + "'}";
   }
}
