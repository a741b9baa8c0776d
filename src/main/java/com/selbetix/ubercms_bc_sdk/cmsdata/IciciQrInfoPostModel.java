/*
 * Holds one flat record of seventeen values (eight text codes, eight int counters and a double
 * total) and moves it across Android component or process boundaries through Parcelable. Values
 * enter through the full constructor or the setters and leave through the getters. writeToParcel
 * and the Parcel constructor move the values in one fixed field order, and the static CREATOR
 * connects the platform's unmarshalling to that constructor. The outer post model in this package
 * holds an instance as its qrInfo field and writes it with writeParcelable. No method validates or
 * derives any field, and each setter overwrites exactly one value.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.os.Parcel;
import android.os.Parcelable;

public class IciciQrInfoPostModel implements Parcelable {


    private String bank;

    /**
     * First of eight int counters. Each defaults to 0, and its setter accepts any int, negatives
     * included, because nothing here checks ranges.
     */
    private int denominationsCoins;

    private int denominations2000;

    private int denominations500;

    private int denominations200;

    private int denominations100;

    private int denominations50;

    private int denominations20;

    private int denominations10;

    private String stopID;

    private String divisionCode;

    private String subCustCode;

    private String depositSlipNumber;

    /**
     * Set independently of the eight int counters. No method in this class computes it from them,
     * so it holds whatever the constructor or setTotalAmount last stored.
     */
    private double totalAmount;

    private String custCode;

    private String hierarchyCode;

    private String accountNumber;



    /**
     * Copies all seventeen arguments straight into the fields, in declaration order, with no
     * checks. A null string stays null and also survives the parcel round trip as null. Many
     * neighbouring parameters share a type, so swapping two int counters or two codes still
     * compiles and silently stores them in the wrong fields.
     */
    public IciciQrInfoPostModel(String bank, int denominationsCoins, int denominations2000, int denominations500, int denominations200, int denominations100, int denominations50, int denominations20, int denominations10, String stopID, String divisionCode, String subCustCode, String depositSlipNumber, double totalAmount, String custCode, String hierarchyCode, String accountNumber) {
        this.bank = bank;
        this.denominationsCoins = denominationsCoins;
        this.denominations2000 = denominations2000;
        this.denominations500 = denominations500;
        this.denominations200 = denominations200;
        this.denominations100 = denominations100;
        this.denominations50 = denominations50;
        this.denominations20 = denominations20;
        this.denominations10 = denominations10;
        this.stopID = stopID;
        this.divisionCode = divisionCode;
        this.subCustCode = subCustCode;
        this.depositSlipNumber = depositSlipNumber;
        this.totalAmount = totalAmount;
        this.custCode = custCode;
        this.hierarchyCode = hierarchyCode;
        this.accountNumber = accountNumber;
    }

    /**
     * Leaves strings null, ints 0 and totalAmount 0.0. An object parcelled before any setter runs
     * writes exactly those defaults.
     */
    public IciciQrInfoPostModel() {
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBank() {
        return bank;
    }

    public String getCustCode() {
        return custCode;
    }

    public int getDenominations10() {
        return denominations10;
    }

    public int getDenominations100() {
        return denominations100;
    }

    public int getDenominations20() {
        return denominations20;
    }

    public int getDenominations200() {
        return denominations200;
    }

    public int getDenominations2000() {
        return denominations2000;
    }

    public int getDenominations50() {
        return denominations50;
    }

    public int getDenominations500() {
        return denominations500;
    }

    public int getDenominationsCoins() {
        return denominationsCoins;
    }

    public String getDepositSlipNumber() {
        return depositSlipNumber;
    }

    public String getDivisionCode() {
        return divisionCode;
    }

    public String getHierarchyCode() {
        return hierarchyCode;
    }

    public String getStopID() {
        return stopID;
    }

    public String getSubCustCode() {
        return subCustCode;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setCustCode(String custCode) {
        this.custCode = custCode;
    }

    public void setDenominations10(int denominations10) {
        this.denominations10 = denominations10;
    }

    public void setDenominations100(int denominations100) {
        this.denominations100 = denominations100;
    }

    public void setDenominations20(int denominations20) {
        this.denominations20 = denominations20;
    }

    public void setDenominations200(int denominations200) {
        this.denominations200 = denominations200;
    }

    public void setDenominations2000(int denominations2000) {
        this.denominations2000 = denominations2000;
    }

    public void setDenominations50(int denominations50) {
        this.denominations50 = denominations50;
    }

    public void setDenominations500(int denominations500) {
        this.denominations500 = denominations500;
    }

    public void setDenominationsCoins(int denominationsCoins) {
        this.denominationsCoins = denominationsCoins;
    }

    public void setDepositSlipNumber(String depositSlipNumber) {
        this.depositSlipNumber = depositSlipNumber;
    }

    public void setDivisionCode(String divisionCode) {
        this.divisionCode = divisionCode;
    }

    public void setHierarchyCode(String hierarchyCode) {
        this.hierarchyCode = hierarchyCode;
    }

    public void setStopID(String stopID) {
        this.stopID = stopID;
    }

    public void setSubCustCode(String subCustCode) {
        this.subCustCode = subCustCode;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public String toString() {
        // Wraps each string field in single quotes and prints numbers bare, so a null string shows
        // as 'null'. For example, bank null with three coins gives "bank='null',
        // denominationsCoins=3".
        return "IciciQrInfoPostModel{" +
                "bank='" + bank + '\'' +
                ", denominationsCoins=" + denominationsCoins +
                ", denominations2000=" + denominations2000 +
                ", denominations500=" + denominations500 +
                ", denominations200=" + denominations200 +
                ", denominations100=" + denominations100 +
                ", denominations50=" + denominations50 +
                ", denominations20=" + denominations20 +
                ", denominations10=" + denominations10 +
                ", stopID='" + stopID + '\'' +
                ", divisionCode='" + divisionCode + '\'' +
                ", subCustCode='" + subCustCode + '\'' +
                ", depositSlipNumber='" + depositSlipNumber + '\'' +
                ", totalAmount=" + totalAmount +
                ", custCode='" + custCode + '\'' +
                ", hierarchyCode='" + hierarchyCode + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor, and that is the only content
        // flag Parcelable defines.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Parcel stores values by position, not by name. The constructor below reads them back in
        // exactly this sequence: one string, eight ints, four strings, one double, then three
        // strings. Adding, removing or reordering a write without the matching read shifts every
        // later value, so later reads decode the wrong types. The flags argument is unused here
        // because nothing nested is written.
        parcel.writeString(bank);
        parcel.writeInt(denominationsCoins);
        parcel.writeInt(denominations2000);
        parcel.writeInt(denominations500);
        parcel.writeInt(denominations200);
        parcel.writeInt(denominations100);
        parcel.writeInt(denominations50);
        parcel.writeInt(denominations20);
        parcel.writeInt(denominations10);
        parcel.writeString(stopID);
        parcel.writeString(divisionCode);
        parcel.writeString(subCustCode);
        parcel.writeString(depositSlipNumber);
        parcel.writeDouble(totalAmount);
        parcel.writeString(custCode);
        parcel.writeString(hierarchyCode);
        parcel.writeString(accountNumber);
    }

    /**
     * Rebuilds an object by reading each value in the same order writeToParcel wrote it. It must
     * be given a Parcel positioned at the start of such a record, or every field is read from the
     * wrong offset. Parcel's readString returns null where writeString was given null.
     */
    public IciciQrInfoPostModel(Parcel in) {

        bank = in.readString();
        denominationsCoins = in.readInt();
        denominations2000 = in.readInt();
        denominations500 = in.readInt();
        denominations200 = in.readInt();
        denominations100 = in.readInt();
        denominations50 = in.readInt();
        denominations20 = in.readInt();
        denominations10 = in.readInt();
        stopID = in.readString();
        divisionCode = in.readString();
        subCustCode = in.readString();
        depositSlipNumber = in.readString();
        totalAmount = in.readDouble();
        custCode = in.readString();
        hierarchyCode = in.readString();
        accountNumber = in.readString();

    }

    /**
     * Android's unmarshalling looks up this public static field by name, so it must keep that name
     * and stay static. createFromParcel delegates to the Parcel constructor. newArray returns a
     * typed array of the requested size whose elements are all null.
     */
    public static final Creator<IciciQrInfoPostModel> CREATOR = new Creator<IciciQrInfoPostModel>() {
        @Override
        public IciciQrInfoPostModel createFromParcel(Parcel in) {
            return new IciciQrInfoPostModel(in);
        }

        @Override
        public IciciQrInfoPostModel[] newArray(int size) {
            return new IciciQrInfoPostModel[size];
        }
    };


}
