/*
 * Describes one location record as a mutable bean: a name, address, contacts, coordinates,
 * pincode, working hours for three day groups and a services string. It is built either empty or
 * through the eighteen-argument constructor. Its numeric fields are primitives, so unlike the
 * boxed fields in the other models here they cannot be null and read as 0 when unset. distance is
 * only stored and returned; nothing in the class computes it from latitude and longitude, so
 * whoever sets it decides what it measures. toString renders every field, and no equals or
 * hashCode is declared.
 */
package com.selbetix.ubercms_bc_sdk.data;

import java.util.Date;

public class BcMasterModel {

    /**
     * A primitive int, so a record built with the no-argument constructor reports id 0, which
     * cannot be told apart from a stored id of 0.
     */
    private int id;
    private String address;
    private String bcName;
    private String city;
    private String contactNo1;
    private String contactNo2;
    private String contactNo3;
    private String contactPersonName;
    /**
     * java.util.Date is mutable, and getCreatedTimestamp returns this same reference, so a caller
     * that changes the returned Date also changes this record.
     */
    private Date createdTimestamp;
    private double latitude;
    private double longitude;
    /**
     * Stored as an int, so leading zeros are dropped: a code read as "012345" is held as 12345 and
     * prints that way.
     */
    private int pincode;
    private String state;
    /**
     * Holds whatever value the caller sets and stays 0.0 when unset, so a record that was never
     * given a distance looks like one at distance zero.
     */
    private double distance;

    private String monFriWokingHrs;
    private String satWorkingHrs;
    private String sunWorkingHrs;
    /**
     * A single String that this class does not split, so its separator and entries are whatever
     * the setter was given.
     */
    private String servicesCsv;

    public BcMasterModel() {
    }

    public String getAddress() {
        return address;
    }

    public String getBcName() {
        return bcName;
    }

    public String getCity() {
        return city;
    }

    public String getContactNo1() {
        return contactNo1;
    }

    public String getContactNo2() {
        return contactNo2;
    }

    public String getContactNo3() {
        return contactNo3;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public Date getCreatedTimestamp() {
        return createdTimestamp;
    }

    public double getDistance() {
        return distance;
    }

    public int getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMonFriWokingHrs() {
        return monFriWokingHrs;
    }

    public int getPincode() {
        return pincode;
    }

    public String getSatWorkingHrs() {
        return satWorkingHrs;
    }

    public String getServicesCsv() {
        return servicesCsv;
    }

    public String getState() {
        return state;
    }

    public String getSunWorkingHrs() {
        return sunWorkingHrs;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBcName(String bcName) {
        this.bcName = bcName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContactNo1(String contactNo1) {
        this.contactNo1 = contactNo1;
    }

    public void setContactNo2(String contactNo2) {
        this.contactNo2 = contactNo2;
    }

    public void setContactNo3(String contactNo3) {
        this.contactNo3 = contactNo3;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public void setCreatedTimestamp(Date createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMonFriWokingHrs(String monFriWokingHrs) {
        this.monFriWokingHrs = monFriWokingHrs;
    }

    public void setPincode(int pincode) {
        this.pincode = pincode;
    }

    public void setSatWorkingHrs(String satWorkingHrs) {
        this.satWorkingHrs = satWorkingHrs;
    }

    public void setServicesCsv(String servicesCsv) {
        this.servicesCsv = servicesCsv;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSunWorkingHrs(String sunWorkingHrs) {
        this.sunWorkingHrs = sunWorkingHrs;
    }

    @Override
    public String toString() {
        // Strings are quoted and numbers are not. createdTimestamp is rendered through
        // Date.toString, which uses the JVM default time zone, and an unset one prints as
        // createdTimestamp=null.
        return "BcMasterModel{" +
                "id=" + id +
                ", address='" + address + '\'' +
                ", bcName='" + bcName + '\'' +
                ", city='" + city + '\'' +
                ", contactNo1='" + contactNo1 + '\'' +
                ", contactNo2='" + contactNo2 + '\'' +
                ", contactNo3='" + contactNo3 + '\'' +
                ", contactPersonName='" + contactPersonName + '\'' +
                ", createdTimestamp=" + createdTimestamp +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", pincode=" + pincode +
                ", state='" + state + '\'' +
                ", distance=" + distance +
                ", monFriWokingHrs='" + monFriWokingHrs + '\'' +
                ", satWorkingHrs='" + satWorkingHrs + '\'' +
                ", sunWorkingHrs='" + sunWorkingHrs + '\'' +
                ", servicesCsv='" + servicesCsv + '\'' +
                '}';
    }

    /**
     * Parameters follow the declaration order; latitude and longitude are adjacent doubles, so
     * swapping them still compiles.
     */
    public BcMasterModel(int id, String address, String bcName, String city, String contactNo1, String contactNo2, String contactNo3, String contactPersonName, Date createdTimestamp, double latitude, double longitude, int pincode, String state, double distance, String monFriWokingHrs, String satWorkingHrs, String sunWorkingHrs, String servicesCsv) {
        this.id = id;
        this.address = address;
        this.bcName = bcName;
        this.city = city;
        this.contactNo1 = contactNo1;
        this.contactNo2 = contactNo2;
        this.contactNo3 = contactNo3;
        this.contactPersonName = contactPersonName;
        this.createdTimestamp = createdTimestamp;
        this.latitude = latitude;
        this.longitude = longitude;
        this.pincode = pincode;
        this.state = state;
        this.distance = distance;
        this.monFriWokingHrs = monFriWokingHrs;
        this.satWorkingHrs = satWorkingHrs;
        this.sunWorkingHrs = sunWorkingHrs;
        this.servicesCsv = servicesCsv;
    }
}
