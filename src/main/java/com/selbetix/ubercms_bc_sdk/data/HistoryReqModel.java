/*
 * Mutable query holder for a date range, a login id and a corporate id; values come from the
 * four-argument constructor or the setters, and toString prints all four.
 */
package com.selbetix.ubercms_bc_sdk.data;

public class HistoryReqModel {
    /**
     * Both range ends are plain text, so neither their format nor whether fromDate precedes toDate
     * is checked here.
     */
    private String fromDate;
    private String toDate;
    private String bcLoginId;
    /**
     * Boxed Integer, so null means unset; toString prints it without quotes.
     */
    private Integer bcCorporateId;

    /**
     * Argument order is fromDate, toDate, bcLoginId, bcCorporateId; the first three are all
     * Strings, so swapping them compiles without error.
     */
    public HistoryReqModel(String fromDate, String toDate, String bcLoginId, Integer bcCorporateId) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.bcLoginId = bcLoginId;
        this.bcCorporateId = bcCorporateId;
    }

    public HistoryReqModel() {
    }

    public Integer getBcCorporateId() {
        return bcCorporateId;
    }

    public void setBcCorporateId(Integer bcCorporateId) {
        this.bcCorporateId = bcCorporateId;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getBcLoginId() {
        return bcLoginId;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setBcLoginId(String bcLoginId) {
        this.bcLoginId = bcLoginId;
    }

    @Override
    public String toString() {
        return "HistoryReqModel{" +
                "fromDate='" + fromDate + '\'' +
                ", toDate='" + toDate + '\'' +
                ", bcLoginId='" + bcLoginId + '\'' +
                ", bcCorporateId=" + bcCorporateId +
                '}';
    }
}
