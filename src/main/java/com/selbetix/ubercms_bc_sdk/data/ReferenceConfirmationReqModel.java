/*
 * Mutable request holder that pairs a transaction id and a reference id with note details. Those
 * details are a denominations object, a list of mutilated-note strings, a second denominations
 * object of another model type, a list of fake-note strings, and a mobile number. It is built
 * through the seven-argument constructor or the setters, and toString prints everything using the
 * nested objects' and lists' own toString.
 */
package com.selbetix.ubercms_bc_sdk.data;

import java.util.List;

public class ReferenceConfirmationReqModel {
    private String fingpayTransactionId;
    private String referenceId;
    private UberCmsDenominationsModel denominations;
    /**
     * The list reference is stored as given and the getter returns that same reference, so any
     * change the caller makes to the list shows up in this object.
     */
    private List<String> mutilatedNotesList;
    /**
     * The field name uses a lower-case d in "denominations", and its accessors follow that
     * spelling (getFakeNotesdenominations).
     */
    private UberCmsFakeDenominationsModel fakeNotesdenominations;
    private List<String> fakeNotesList;
    private String mobileNumber;

    /**
     * Seven positional arguments; both lists are List<String>, so passing the mutilated and fake
     * notes in swapped order compiles without error.
     */
    public ReferenceConfirmationReqModel(String fingpayTransactionId, String referenceId, UberCmsDenominationsModel denominations, List<String> mutilatedNotesList, UberCmsFakeDenominationsModel fakeNotesdenominations, List<String> fakeNotesList, String mobileNumber) {
        this.fingpayTransactionId = fingpayTransactionId;
        this.referenceId = referenceId;
        this.denominations = denominations;
        this.mutilatedNotesList = mutilatedNotesList;
        this.fakeNotesdenominations = fakeNotesdenominations;
        this.fakeNotesList = fakeNotesList;
        this.mobileNumber = mobileNumber;
    }

    /**
     * Leaves every field null, both lists included, so readers should expect null rather than an
     * empty list.
     */
    public ReferenceConfirmationReqModel() {
    }

    public String getFingpayTransactionId() {
        return fingpayTransactionId;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public UberCmsDenominationsModel getDenominations() {
        return denominations;
    }

    public List<String> getMutilatedNotesList() {
        return mutilatedNotesList;
    }

    public UberCmsFakeDenominationsModel getFakeNotesdenominations() {
        return fakeNotesdenominations;
    }

    public List<String> getFakeNotesList() {
        return fakeNotesList;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setFingpayTransactionId(String fingpayTransactionId) {
        this.fingpayTransactionId = fingpayTransactionId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setDenominations(UberCmsDenominationsModel denominations) {
        this.denominations = denominations;
    }

    public void setMutilatedNotesList(List<String> mutilatedNotesList) {
        this.mutilatedNotesList = mutilatedNotesList;
    }

    public void setFakeNotesdenominations(UberCmsFakeDenominationsModel fakeNotesdenominations) {
        this.fakeNotesdenominations = fakeNotesdenominations;
    }

    public void setFakeNotesList(List<String> fakeNotesList) {
        this.fakeNotesList = fakeNotesList;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    @Override
    public String toString() {
        // Lists print in bracketed form such as [a, b], and a null list prints as null.
        return "ReferenceConfirmationReqModel{" +
                "fingpayTransactionId='" + fingpayTransactionId + '\'' +
                ", referenceId='" + referenceId + '\'' +
                ", denominations=" + denominations +
                ", mutilatedNotesList=" + mutilatedNotesList +
                ", fakeNotesdenominations=" + fakeNotesdenominations +
                ", fakeNotesList=" + fakeNotesList +
                ", mobileNumber='" + mobileNumber + '\'' +
                '}';
    }
}
