package com.selbetix.ubercms_bc_sdk.cmsdata;

public class SamastaCenterData {
    private String ourBranchId;
    private String name;
    private String clientId;
    private String groupID;
    private String accountId;
    private String loanSeries;
    private String totalAmount;
    private String userAmt;
    private boolean checked;

    public String getOurBranchId() {
        return ourBranchId;
    }

    public String getName() {
        return name;
    }

    public String getClientId() {
        return clientId;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getLoanSeries() {
        return loanSeries;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getUserAmt() {
        return userAmt;
    }

    public void setUserAmt(String userAmt) {
        this.userAmt = userAmt;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        return "SamastaCenterData{" +
                "ourBranchId='" + ourBranchId + '\'' +
                ", name='" + name + '\'' +
                ", clientId='" + clientId + '\'' +
                ", groupID='" + groupID + '\'' +
                ", accountId='" + accountId + '\'' +
                ", loanSeries='" + loanSeries + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", userAmt='" + userAmt + '\'' +
                ", checked=" + checked +
                '}';
    }
}
