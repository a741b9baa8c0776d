/*
 * Holds a JSON payload that Gson reads or writes, with @SerializedName tying each field to a
 * capitalised key such as "DepositSlipNumber" or "Denominations_500". It carries an int value per
 * denomination key, a double totalAmount and several string codes; nothing here derives
 * totalAmount from the denomination values or checks that they agree. Implementing Serializable
 * also lets instances go through Java object serialization, which works here because every field
 * is a primitive or a String.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IciciQrInfo implements Serializable {
/**
 * The annotation sits above a blank line, which Java allows; it still applies to the next field,
 * so Gson reads key "Bank" into bank.
 */
@SerializedName("Bank")

    private String bank;
@SerializedName("Denominations_coins")

    private int denominationsCoins;
/**
 * Field names drop the underscore from the key, so "Denominations_2000" maps to denominations2000,
 * and renaming the Java field leaves the JSON key unchanged.
 */
@SerializedName("Denominations_2000")

    private int denominations2000;
    @SerializedName("Denominations_500")

    private int denominations500;
@SerializedName("Denominations_200")

    private int denominations200;
@SerializedName("Denominations_100")

    private int denominations100;
@SerializedName("Denominations_50")

    private int denominations50;
@SerializedName("Denominations_20")

    private int denominations20;
@SerializedName("Denominations_10")

    private int denominations10;
/**
 * Gson matches keys by exact case, so "StopID" must arrive as written; a payload sending "stopId"
 * would leave stopID null.
 */
@SerializedName("StopID")
    private String stopID;
@SerializedName("DivisionCode")

    private String divisionCode;
@SerializedName("SubCustCode")

    private String subCustCode;
@SerializedName("DepositSlipNumber")

    private String depositSlipNumber;
/**
 * A double, so "TotalAmount": 1250.5 is read as 1250.5 and printed by toString as
 * totalAmount=1250.5.
 */
@SerializedName("TotalAmount")

    private double totalAmount;
@SerializedName("CustCode")

    private String custCode;
@SerializedName("HierarchyCode")

    private String hierarchyCode;
/**
 * A String, so an account number sent as a JSON string such as "00123" keeps its leading zeros,
 * which a numeric type would drop.
 */
@SerializedName("AccountNumber")
    private String accountNumber;

    /**
     * Gson uses this no-argument constructor when building an instance, so fields missing from the
     * JSON keep their Java defaults: 0 for the ints and totalAmount, null for the Strings.
     */
    public IciciQrInfo(){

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
        // Uses the Java field names rather than the JSON keys, so the printout shows
        // denominations500 where the payload had "Denominations_500".
        return "IciciQrInfo{" +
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

    /**
     * Takes 17 arguments in declaration order; the eight int denomination arguments sit side by
     * side, so passing the 500 value where the 200 one belongs compiles and is stored unchecked,
     * and totalAmount is taken as given rather than computed.
     */
    public IciciQrInfo(String bank, int denominationsCoins, int denominations2000, int denominations500, int denominations200, int denominations100, int denominations50, int denominations20, int denominations10, String stopID, String divisionCode, String subCustCode, String depositSlipNumber, double totalAmount, String custCode, String hierarchyCode, String accountNumber) {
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


}
