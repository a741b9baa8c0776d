/*
 * Holds the three values of the response object sketched above, with field names matching its
 * keys, reachable through getters, setters and a positional constructor.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

//{"amount":0,"userId":"example","userName":"example"}

public class SvatantraAgentRespModel {
    /**
     * Primitive double, so amount reads 0.0 until set and a missing amount cannot be told apart
     * from zero.
     */
    private double amount;
    private String userId;
    private String userName;

    public SvatantraAgentRespModel() {
    }

    public double getAmount() {
        return amount;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "SvatantraAgentRespModel{" +
                "amount=" + amount +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }

    public SvatantraAgentRespModel(double amount, String userId, String userName) {
        this.amount = amount;
        this.userId = userId;
        this.userName = userName;
    }
}
