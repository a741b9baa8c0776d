/*
 * Holds a set of Integer counts keyed by denomination, a coins count, an Integer notesType and a
 * primitive double totalAmount. The class stores each value as given and computes nothing from
 * them, so no code here keeps totalAmount in step with the counts. Callers fill it through the
 * fourteen-argument constructor or the no-arg constructor and setters.
 */
package com.selbetix.ubercms_bc_sdk.data;

public class UberCmsDenominationsModel {
    /**
     * The coins count is one Integer for all coins together, separate from the per-denomination
     * fields.
     */
    private Integer denominationsCoins;
    /**
     * Fields are not in ascending or descending order: denominations1000 comes after 200, and 5, 2
     * and 1 come after notesType. The constructor uses this same order.
     */
    private Integer denominations2000;
    private Integer denominations500;
    private Integer denominations200;
    private Integer denominations1000;
    private Integer denominations100;
    private Integer denominations50;
    private Integer denominations20;
    private Integer denominations10;
    /**
     * totalAmount is a primitive double, so it is never null; calling setDenominations500 leaves
     * it unchanged, because no code here links it to the counts.
     */
    private double totalAmount;
    /**
     * An Integer with no values defined in this class; it may be null.
     */
    private Integer notesType;
    /**
     * These three lowest denominations are declared after totalAmount and notesType, so in the
     * constructor they are the last three arguments.
     */
    private Integer denominations5;
    private Integer denominations2;
    private Integer denominations1;

    /**
     * Leaves every Integer field null and totalAmount at 0.0.
     */
    public UberCmsDenominationsModel() {
    }

    /**
     * Argument positions follow field declaration order: denominations1000 is the fifth argument,
     * totalAmount the tenth and denominations1 the fourteenth. A call that passes the counts in
     * value order would misplace them without a compile error, since all but one are Integers.
     */
    public UberCmsDenominationsModel(Integer denominationsCoins, Integer denominations2000, Integer denominations500, Integer denominations200, Integer denominations1000, Integer denominations100, Integer denominations50, Integer denominations20, Integer denominations10, double totalAmount, Integer notesType, Integer denominations5, Integer denominations2, Integer denominations1) {
        this.denominationsCoins = denominationsCoins;
        this.denominations2000 = denominations2000;
        this.denominations500 = denominations500;
        this.denominations200 = denominations200;
        this.denominations1000 = denominations1000;
        this.denominations100 = denominations100;
        this.denominations50 = denominations50;
        this.denominations20 = denominations20;
        this.denominations10 = denominations10;
        this.totalAmount = totalAmount;
        this.notesType = notesType;
        this.denominations5 = denominations5;
        this.denominations2 = denominations2;
        this.denominations1 = denominations1;
    }

    /**
     * Each count getter returns a boxed Integer that may be null; adding it directly into an int
     * sum throws a NullPointerException.
     */
    public Integer getDenominations1() {
        return denominations1;
    }

    public Integer getDenominations10() {
        return denominations10;
    }

    public Integer getDenominations100() {
        return denominations100;
    }

    public Integer getDenominations1000() {
        return denominations1000;
    }

    public Integer getDenominations2() {
        return denominations2;
    }

    public Integer getDenominations20() {
        return denominations20;
    }

    public Integer getDenominations200() {
        return denominations200;
    }

    public Integer getDenominations2000() {
        return denominations2000;
    }

    public Integer getDenominations5() {
        return denominations5;
    }

    public Integer getDenominations50() {
        return denominations50;
    }

    public Integer getDenominations500() {
        return denominations500;
    }

    public Integer getDenominationsCoins() {
        return denominationsCoins;
    }

    public Integer getNotesType() {
        return notesType;
    }

    public double getTotalAmount() {
        return totalAmount;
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

    public void setDenominationsCoins(Integer denominationsCoins) {
        this.denominationsCoins = denominationsCoins;
    }

    public void setNotesType(Integer notesType) {
        this.notesType = notesType;
    }

    /**
     * Stores the given total without comparing it to the counts, so a mismatched total is kept as
     * is.
     */
    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, with null counts shown as the bare word null and
        // totalAmount always shown as a decimal such as 0.0.
        return "UberCmsDenominationsModel{" +
                "denominationsCoins=" + denominationsCoins +
                ", denominations2000=" + denominations2000 +
                ", denominations500=" + denominations500 +
                ", denominations200=" + denominations200 +
                ", denominations1000=" + denominations1000 +
                ", denominations100=" + denominations100 +
                ", denominations50=" + denominations50 +
                ", denominations20=" + denominations20 +
                ", denominations10=" + denominations10 +
                ", totalAmount=" + totalAmount +
                ", notesType=" + notesType +
                ", denominations5=" + denominations5 +
                ", denominations2=" + denominations2 +
                ", denominations1=" + denominations1 +
                '}';
    }
}
