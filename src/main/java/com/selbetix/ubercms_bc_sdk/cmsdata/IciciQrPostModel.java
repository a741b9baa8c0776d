/*
 * Bundles two int ids, two more int fields, a pair of doubles, several text fields and one nested
 * parcelable record, and moves them through an Android Parcel. Callers fill the object through the
 * constructor or the setters. writeToParcel flattens the scalar fields and hands the nested record
 * to writeParcelable, which invokes that record's own writeToParcel. The Parcel constructor
 * reverses this in the same order, and CREATOR links the platform's unmarshalling to that
 * constructor.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.os.Parcel;
import android.os.Parcelable;

public class IciciQrPostModel implements Parcelable {


    private int bcId;

    private String bcLoginId;

    private double bcLatitude;

    private double bcLongitude;

    private String imei;

    /**
     * Held by reference: the constructor and setQrInfo keep the caller's instance rather than a
     * copy. Later setter calls on that instance therefore show up here and in the next parcel
     * write. A null value is allowed, because writeParcelable writes a null marker and
     * readParcelable then returns null.
     */
    private IciciQrInfoPostModel qrInfo;

    private int corporateId;

    private int statusId;

    private String mobileNumber;

    private String clientName;

    private String otp;

    private String fingPayTransactionId;


    /**
     * Stores all twelve arguments as given, with no validation. The two doubles are adjacent
     * parameters, as are several strings, so swapping them compiles without error.
     */
    public IciciQrPostModel(int bcId, String bcLoginId, double bcLatitude, double bcLongitude, String imei, IciciQrInfoPostModel qrInfo, int corporateId, int statusId, String mobileNumber, String clientName, String otp, String fingPayTransactionId) {
        this.bcId = bcId;
        this.bcLoginId = bcLoginId;
        this.bcLatitude = bcLatitude;
        this.bcLongitude = bcLongitude;
        this.imei = imei;
        this.qrInfo = qrInfo;
        this.corporateId = corporateId;
        this.statusId = statusId;
        this.mobileNumber = mobileNumber;
        this.clientName = clientName;
        this.otp = otp;
        this.fingPayTransactionId = fingPayTransactionId;
    }

    /**
     * Leaves ints 0, doubles 0.0, and strings and qrInfo null until the setters run.
     */
    public IciciQrPostModel() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because no field, including the nested record, carries a file descriptor.
        return 0;
    }

    public int getBcId() {
        return bcId;
    }

    public double getBcLatitude() {
        return bcLatitude;
    }

    public String getBcLoginId() {
        return bcLoginId;
    }

    public double getBcLongitude() {
        return bcLongitude;
    }

    public String getClientName() {
        return clientName;
    }

    public int getCorporateId() {
        return corporateId;
    }

    public String getFingPayTransactionId() {
        return fingPayTransactionId;
    }

    public String getImei() {
        return imei;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getOtp() {
        return otp;
    }

    public IciciQrInfoPostModel getQrInfo() {
        return qrInfo;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setBcId(int bcId) {
        this.bcId = bcId;
    }

    public void setBcLatitude(double bcLatitude) {
        this.bcLatitude = bcLatitude;
    }

    public void setBcLoginId(String bcLoginId) {
        this.bcLoginId = bcLoginId;
    }

    public void setBcLongitude(double bcLongitude) {
        this.bcLongitude = bcLongitude;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setCorporateId(int corporateId) {
        this.corporateId = corporateId;
    }

    public void setFingPayTransactionId(String fingPayTransactionId) {
        this.fingPayTransactionId = fingPayTransactionId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setQrInfo(IciciQrInfoPostModel qrInfo) {
        this.qrInfo = qrInfo;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    @Override
    public String toString() {
        // Includes the nested record through its own toString, so the output nests one braced
        // block inside another. When qrInfo is null the output reads "qrInfo=null".
        return "IciciQrPostModel{" +
                "bcId=" + bcId +
                ", bcLoginId='" + bcLoginId + '\'' +
                ", bcLatitude=" + bcLatitude +
                ", bcLongitude=" + bcLongitude +
                ", imei='" + imei + '\'' +
                ", qrInfo=" + qrInfo +
                ", corporateId=" + corporateId +
                ", statusId=" + statusId +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", clientName='" + clientName + '\'' +
                ", otp='" + otp + '\'' +
                ", fingPayTransactionId='" + fingPayTransactionId + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the Parcel constructor read for read. The nested record sits
        // sixth, between the imei string and corporateId. writeParcelable passes on the same flags
        // and records the nested class name ahead of its fields, which lets the reader find that
        // class's CREATOR.
        parcel.writeInt(bcId);
        parcel.writeString(bcLoginId);
        parcel.writeDouble(bcLatitude);
        parcel.writeDouble(bcLongitude);
        parcel.writeString(imei);
        parcel.writeParcelable(qrInfo, i);
        parcel.writeInt(corporateId);
        parcel.writeInt(statusId);
        parcel.writeString(mobileNumber);
        parcel.writeString(clientName);
        parcel.writeString(otp);
        parcel.writeString(fingPayTransactionId);
    }

    public IciciQrPostModel(Parcel in) {

        bcId = in.readInt();
        bcLoginId = in.readString();
        bcLatitude = in.readDouble();
        bcLongitude = in.readDouble();
        imei = in.readString();
        // Uses the nested class's own class loader to resolve the class name stored by
        // writeParcelable. This read has to stay in sixth position, or corporateId and everything
        // after it are read from the wrong bytes.
        qrInfo = in.readParcelable(IciciQrInfoPostModel.class.getClassLoader());
        corporateId = in.readInt();
        statusId = in.readInt();
        mobileNumber = in.readString();
        clientName = in.readString();
        otp = in.readString();
        fingPayTransactionId = in.readString();

    }

    /**
     * Must stay public, static and named CREATOR so the platform can find it. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array filled with nulls.
     */
    public static final Creator<IciciQrPostModel> CREATOR = new Creator<IciciQrPostModel>() {
        @Override
        public IciciQrPostModel createFromParcel(Parcel in) {
            return new IciciQrPostModel(in);
        }

        @Override
        public IciciQrPostModel[] newArray(int size) {
            return new IciciQrPostModel[size];
        }
    };
}
