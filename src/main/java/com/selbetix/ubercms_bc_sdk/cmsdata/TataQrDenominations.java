/*
 * Holds a count breakdown with eleven nullable Integer counts, one per field suffix from 2000 down
 * to 1, plus a primitive double totalAmount and an Integer notesType. Instances are built empty
 * and filled through setters, or built in one step through the thirteen-argument constructor. No
 * field is derived from another, so totalAmount is whatever the caller stored and is never checked
 * against the counts.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

public class TataQrDenominations {
    /**
     * The declaration order here (2000, 500, 200, 1000, 100 and so on) is not strictly descending,
     * and the constructor and toString both follow this same order rather than numeric order.
     */
    private Integer denominations2000;
    private Integer denominations500;
    private Integer denominations200;
    private Integer denominations1000;
    private Integer denominations100;
    private Integer denominations50;
    private Integer denominations20;
    private Integer denominations10;
    private Integer denominations5;
    private Integer denominations2;
    private Integer denominations1;
    /**
     * Primitive, so an object made with the no-argument constructor reports 0.0 here while every
     * count reads null. A total matching the counts, such as 2 × 500 plus 3 × 100, must be
     * computed by the caller and set explicitly as 1300.0.
     */
    private double totalAmount;
    /**
     * Boxed like the counts, so it is null until set; no code in this class reads or interprets
     * its value.
     */
    private Integer notesType;

    public TataQrDenominations() {
    }

    /**
     * The Integer getters return null for any count never set, so int n = getDenominations1() on
     * such an object throws NullPointerException on unboxing.
     */
    public Integer getDenominations1() {
        return this.denominations1;
    }

    public Integer getDenominations10() {
        return this.denominations10;
    }

    public Integer getDenominations100() {
        return this.denominations100;
    }

    public Integer getDenominations1000() {
        return this.denominations1000;
    }

    public Integer getDenominations2() {
        return this.denominations2;
    }

    public Integer getDenominations20() {
        return this.denominations20;
    }

    public Integer getDenominations200() {
        return this.denominations200;
    }

    public Integer getDenominations2000() {
        return this.denominations2000;
    }

    public Integer getDenominations5() {
        return this.denominations5;
    }

    public Integer getDenominations50() {
        return this.denominations50;
    }

    public Integer getDenominations500() {
        return this.denominations500;
    }

    public Integer getNotesType() {
        return this.notesType;
    }

    public double getTotalAmount() {
        return this.totalAmount;
    }

    public void setDenominations1(Integer denominations1) {
        this.denominations1 = denominations1;
    }

    public void setDenominations10(Integer denominations10) {
        this.denominations10 = denominations10;
    }

    public void setDenominations100(Integer denominations100) {
        this.denominations100 = denominations100;
    }

    public void setDenominations1000(Integer denominations1000) {
        this.denominations1000 = denominations1000;
    }

    public void setDenominations2(Integer denominations2) {
        this.denominations2 = denominations2;
    }

    public void setDenominations20(Integer denominations20) {
        this.denominations20 = denominations20;
    }

    public void setDenominations200(Integer denominations200) {
        this.denominations200 = denominations200;
    }

    public void setDenominations2000(Integer denominations2000) {
        this.denominations2000 = denominations2000;
    }

    public void setDenominations5(Integer denominations5) {
        this.denominations5 = denominations5;
    }

    public void setDenominations50(Integer denominations50) {
        this.denominations50 = denominations50;
    }

    public void setDenominations500(Integer denominations500) {
        this.denominations500 = denominations500;
    }

    public void setNotesType(Integer notesType) {
        this.notesType = notesType;
    }

    /**
     * Stores the value as given, including negative numbers or NaN, and does not recompute it or
     * compare it against the denomination counts.
     */
    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public String toString() {
        // Every field is appended in declaration order with no quoting, since all are numeric. An
        // empty instance prints each count as null and totalAmount as 0.0, ending with
        // notesType=null}.
        StringBuilder builder = new StringBuilder();
        builder.append("GenericQrDenominations{denominations2000=");
        builder.append(this.denominations2000);
        builder.append(", denominations500=");
        builder.append(this.denominations500);
        builder.append(", denominations200=");
        builder.append(this.denominations200);
        builder.append(", denominations1000=");
        builder.append(this.denominations1000);
        builder.append(", denominations100=");
        builder.append(this.denominations100);
        builder.append(", denominations50=");
        builder.append(this.denominations50);
        builder.append(", denominations20=");
        builder.append(this.denominations20);
        builder.append(", denominations10=");
        builder.append(this.denominations10);
        builder.append(", denominations5=");
        builder.append(this.denominations5);
        builder.append(", denominations2=");
        builder.append(this.denominations2);
        builder.append(", denominations1=");
        builder.append(this.denominations1);
        builder.append(", totalAmount=");
        builder.append(this.totalAmount);
        builder.append(", notesType=");
        builder.append(this.notesType);
        builder.append('}');
        return builder.toString();
    }

    /**
     * Eleven adjacent Integer parameters follow the 2000, 500, 200, 1000 order. Passing counts in
     * strict descending order instead would still compile, but the 1000, 500 and 200 counts would
     * land in the wrong fields.
     */
    public TataQrDenominations(Integer denominations2000, Integer denominations500, Integer denominations200, Integer denominations1000, Integer denominations100, Integer denominations50, Integer denominations20, Integer denominations10, Integer denominations5, Integer denominations2, Integer denominations1, double totalAmount, Integer notesType) {
        this.denominations2000 = denominations2000;
        this.denominations500 = denominations500;
        this.denominations200 = denominations200;
        this.denominations1000 = denominations1000;
        this.denominations100 = denominations100;
        this.denominations50 = denominations50;
        this.denominations20 = denominations20;
        this.denominations10 = denominations10;
        this.denominations5 = denominations5;
        this.denominations2 = denominations2;
        this.denominations1 = denominations1;
        this.totalAmount = totalAmount;
        this.notesType = notesType;
    }
}
