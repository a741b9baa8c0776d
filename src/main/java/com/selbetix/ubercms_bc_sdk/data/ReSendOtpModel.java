/*
 * Holds six values, a transaction id, a nullable amount, a mobile number, an agent code, a date
 * and a login id, and implements Android Parcelable so the object can be passed in a Parcel.
 * writeToParcel and the Parcel constructor must write and read the same fields in the same order:
 * the Strings surround a nullable Double. That Double travels as a presence byte, followed by the
 * double only when it is present. CREATOR is the static factory that the Parcelable mechanism uses
 * to rebuild instances from a Parcel.
 */
package com.selbetix.ubercms_bc_sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ReSendOtpModel implements Parcelable {
    private String fingPayTransactionId;
    /**
     * Boxed Double, so it can be null; the parcel format uses an explicit flag byte to keep that
     * null.
     */
    private Double dropAmount;
    private String mobileNumber;
    private String agentCode;
    private String date;
    private String bcLoginId;

    /**
     * Must mirror writeToParcel exactly, because reading in a different order assigns values to
     * the wrong fields. For example, a null amount was written as byte 0 with no double after it,
     * so reading byte 0 sets null and the next readString gets mobileNumber.
     */
    public ReSendOtpModel(Parcel in) {
        fingPayTransactionId = in.readString();
        if (in.readByte() == 0) {
            dropAmount = null;
        } else {
            dropAmount = in.readDouble();
        }
        mobileNumber = in.readString();
        agentCode = in.readString();
        date = in.readString();
        bcLoginId = in.readString();
    }

    /**
     * Required static field named CREATOR; createFromParcel delegates to the Parcel constructor,
     * and newArray returns an array of nulls of the given size.
     */
    public static final Creator<ReSendOtpModel> CREATOR = new Creator<ReSendOtpModel>() {
        @Override
        public ReSendOtpModel createFromParcel(Parcel in) {
            return new ReSendOtpModel(in);
        }

        @Override
        public ReSendOtpModel[] newArray(int size) {
            return new ReSendOtpModel[size];
        }
    };

    public String getFingPayTransactionId() {
        return fingPayTransactionId;
    }

    public Double getDropAmount() {
        return dropAmount;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public String getDate() {
        return date;
    }

    public String getBcLoginId() {
        return bcLoginId;
    }

    public void setFingPayTransactionId(String fingPayTransactionId) {
        this.fingPayTransactionId = fingPayTransactionId;
    }

    public void setDropAmount(Double dropAmount) {
        this.dropAmount = dropAmount;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setBcLoginId(String bcLoginId) {
        this.bcLoginId = bcLoginId;
    }

    /**
     * The empty constructor leaves every field null.
     */
    public ReSendOtpModel() {
    }

    public ReSendOtpModel(String fingPayTransactionId, Double dropAmount, String mobileNumber, String agentCode, String date, String bcLoginId) {
        this.fingPayTransactionId = fingPayTransactionId;
        this.dropAmount = dropAmount;
        this.mobileNumber = mobileNumber;
        this.agentCode = agentCode;
        this.date = date;
        this.bcLoginId = bcLoginId;
    }

    @Override
    public String toString() {
        return "ReSendOtpModel{" +
                "fingPayTransactionId='" + fingPayTransactionId + '\'' +
                ", dropAmount=" + dropAmount +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", agentCode='" + agentCode + '\'' +
                ", date='" + date + '\'' +
                ", bcLoginId='" + bcLoginId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fingPayTransactionId);
        // presence flag for the nullable amount
        if (dropAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // Unboxing happens only in this branch, after the null check, so it cannot throw.
            dest.writeDouble(dropAmount);
        }
        dest.writeString(mobileNumber);
        dest.writeString(agentCode);
        dest.writeString(date);
        dest.writeString(bcLoginId);
    }
}
