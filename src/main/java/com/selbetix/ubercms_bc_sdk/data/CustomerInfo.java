/*
 * Holds four optional customer contact and identity strings behind getter and setter pairs; with
 * no declared constructor, all four start null.
 */
package com.selbetix.ubercms_bc_sdk.data;

public class CustomerInfo {

	private String customerAdhaar;

	private String customerEmail;

	private String customerMobile;

	private String customerPan;

	public String getCustomerAdhaar() {
		return customerAdhaar;
	}

	public String getCustomerEmail() {
		return customerEmail;
	}

	public String getCustomerMobile() {
		return customerMobile;
	}

	public String getCustomerPan() {
		return customerPan;
	}

	public void setCustomerAdhaar(String customerAdhaar) {
		this.customerAdhaar = customerAdhaar;
	}

	public void setCustomerEmail(String customerEmail) {
		this.customerEmail = customerEmail;
	}

	public void setCustomerMobile(String customerMobile) {
		this.customerMobile = customerMobile;
	}

	public void setCustomerPan(String customerPan) {
		this.customerPan = customerPan;
	}

	/**
	 * Prints the fields in a different order from their declaration, mobile first and PAN last,
	 * with no quoting, so an unset email shows as customerEmail=null.
	 */
	@Override
	public String toString() {
		return "CustomerInfo [customerMobile=" + customerMobile + ", customerEmail="
				+ customerEmail + ", customerAdhaar=" + customerAdhaar + ", customerPan="
				+ customerPan + "]";
	}

}
