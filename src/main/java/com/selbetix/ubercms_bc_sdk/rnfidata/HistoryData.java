/*
 * Holds one history entry as eight strings: txnid, opening, amount, commission, closing, type,
 * narration and dateadded. Nothing is parsed or computed, so the money-like fields stay text, and
 * any arithmetic or date handling must first parse them and cope with null or non-numeric values.
 */
package com.selbetix.ubercms_bc_sdk.rnfidata;

public class HistoryData {

    private String txnid;
    private String opening;
    /**
     * amount, like opening, commission and closing, is a String. Joining two entries with +
     * concatenates them, so 100 and 50 give 10050; parse them to numbers before adding.
     */
    private String amount;
    private String commission;
    private String closing;
    private String type;
    private String narration;
    /**
     * Stored as given with no format applied. Sorting entries by this field compares text, not
     * dates.
     */
    private String dateadded;

    public HistoryData() {
    }

    /**
     * Parameters are all String and follow the field order, so a swapped amount and commission
     * would compile without complaint.
     */
    public HistoryData(String txnid, String opening, String amount, String commission, String closing, String type, String narration, String dateadded) {
        this.txnid = txnid;
        this.opening = opening;
        this.amount = amount;
        this.commission = commission;
        this.closing = closing;
        this.type = type;
        this.narration = narration;
        this.dateadded = dateadded;
    }

    public String getAmount() {
        return amount;
    }

    public String getClosing() {
        return closing;
    }

    public String getCommission() {
        return commission;
    }

    public String getDateadded() {
        return dateadded;
    }

    public String getNarration() {
        return narration;
    }

    public String getOpening() {
        return opening;
    }

    public String getTxnid() {
        return txnid;
    }

    public String getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setClosing(String closing) {
        this.closing = closing;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setDateadded(String dateadded) {
        this.dateadded = dateadded;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setOpening(String opening) {
        this.opening = opening;
    }

    public void setTxnid(String txnid) {
        this.txnid = txnid;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "HistoryData{" +
                "txnid='" + txnid + '\'' +
                ", opening='" + opening + '\'' +
                ", amount='" + amount + '\'' +
                ", commission='" + commission + '\'' +
                ", closing='" + closing + '\'' +
                ", type='" + type + '\'' +
                ", narration='" + narration + '\'' +
                ", dateadded='" + dateadded + '\'' +
                '}';
    }
}
