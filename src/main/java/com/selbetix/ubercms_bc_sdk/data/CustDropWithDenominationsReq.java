/*
 * Gathers the inputs of a drop request: scalar account, contact and location values, plus two
 * nested objects, PGSCustData and GenericQrDenominations, held by reference. No constructor is
 * declared, so the implicit no-argument one leaves every field null and callers fill it through
 * setters. toString concatenates all eleven fields, delegating to the nested objects' own
 * toString.
 */
package com.selbetix.ubercms_bc_sdk.data;

public class CustDropWithDenominationsReq {

	private String loanAccountNumber;
	private Double dropAmount;
	private String mobileNumber;
	private String emialId;
	private Integer corporateSuperMerchantId;
	private String bcLoginId;
	private Double bcLatitude;
	private Double bcLongitude;
	/**
	 * The setters assign nested objects by plain reference, so later changes made to the passed
	 * object show up here and in toString.
	 */
	private PGSCustData pGSCustData;
	private GenericQrDenominations genericQrDenominations;
	private String fingpayTxnId;

	public Double getBcLatitude() {
		return bcLatitude;
	}

	public String getBcLoginId() {
		return bcLoginId;
	}
	
	public Double getBcLongitude() {
		return bcLongitude;
	}

	public Integer getCorporateSuperMerchantId() {
		return corporateSuperMerchantId;
	}

	public Double getDropAmount() {
		return dropAmount;
	}

	public String getEmialId() {
		return emialId;
	}

	public String getFingpayTxnId() {
		return fingpayTxnId;
	}

	public GenericQrDenominations getGenericQrDenominations() {
		return genericQrDenominations;
	}

	public String getLoanAccountNumber() {
		return loanAccountNumber;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	/**
	 * Accessor names keep the field's lowercase p after get and set, as getpGSCustData and
	 * setpGSCustData.
	 */
	public PGSCustData getpGSCustData() {
		return pGSCustData;
	}

	public void setBcLatitude(Double bcLatitude) {
		this.bcLatitude = bcLatitude;
	}

	public void setBcLoginId(String bcLoginId) {
		this.bcLoginId = bcLoginId;
	}

	public void setBcLongitude(Double bcLongitude) {
		this.bcLongitude = bcLongitude;
	}
	
	public void setCorporateSuperMerchantId(Integer corporateSuperMerchantId) {
		this.corporateSuperMerchantId = corporateSuperMerchantId;
	}

	public void setDropAmount(Double dropAmount) {
		this.dropAmount = dropAmount;
	}

	public void setEmialId(String emialId) {
		this.emialId = emialId;
	}

	public void setFingpayTxnId(String fingpayTxnId) {
		this.fingpayTxnId = fingpayTxnId;
	}

	public void setGenericQrDenominations(GenericQrDenominations genericQrDenominations) {
		this.genericQrDenominations = genericQrDenominations;
	}

	public void setLoanAccountNumber(String loanAccountNumber) {
		this.loanAccountNumber = loanAccountNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public void setpGSCustData(PGSCustData pGSCustData) {
		this.pGSCustData = pGSCustData;
	}

	/**
	 * String fields are quoted with single-quote characters, while numbers and the nested objects
	 * are not. A null nested object prints as null instead of throwing, because string
	 * concatenation turns a null reference into the text null.
	 */
	@Override
	public String toString() {
		return "CustDropWithDenominationsReq{" +
				"loanAccountNumber='" + loanAccountNumber + '\'' +
				", dropAmount=" + dropAmount +
				", mobileNumber='" + mobileNumber + '\'' +
				", emialId='" + emialId + '\'' +
				", corporateSuperMerchantId=" + corporateSuperMerchantId +
				", bcLoginId='" + bcLoginId + '\'' +
				", bcLatitude=" + bcLatitude +
				", bcLongitude=" + bcLongitude +
				", pGSCustData=" + pGSCustData +
				", genericQrDenominations=" + genericQrDenominations +
				", fingpayTxnId='" + fingpayTxnId + '\'' +
				'}';
	}
}
