// Stand-in for the micro-ATM SDK's model (outside SDK): what the reader read from the card.
package com.fingpay.microatmsdk.data;

public class CardDetails {
    private String cardNumber;
    private String pansn;
    private String track2Data;
    private String chipData;
    private String posEntryMode;
    private String expiryDate;
    private double amount;
    private String pin;
    private String newPin;

    public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }

    public void setPansn(String pansn) { this.pansn = pansn; }

    public void setTrack2Data(String track2Data) { this.track2Data = track2Data; }

    public void setChipData(String chipData) { this.chipData = chipData; }

    public void setPosEntryMode(String posEntryMode) { this.posEntryMode = posEntryMode; }

    public void setExpiryDate(String expiryDate) { this.expiryDate = expiryDate; }

    public void setAmount(double amount) { this.amount = amount; }

    public void setPin(String pin) { this.pin = pin; }

    public void setNewPin(String newPin) { this.newPin = newPin; }
}
