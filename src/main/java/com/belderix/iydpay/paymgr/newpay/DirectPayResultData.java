/*
 * Plain holder for a payment result: an integer status, a receipt, a message and two tip strings,
 * each with a getter and setter. Unlike DirectPayData, no getter here replaces null. Unset strings
 * come back as null, and payStatus defaults to 0.
 */
package com.belderix.iydpay.paymgr.newpay;

public class DirectPayResultData {
    private int payStatus;
    private String receipt;
    private String message;
    private String tip1;
    private String tip2;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }


    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public String getTip1() {
        return tip1;
    }

    public void setTip1(String tip1) {
        this.tip1 = tip1;
    }

    public String getTip2() {
        return tip2;
    }

    public void setTip2(String tip2) {
        this.tip2 = tip2;
    }

    @Override
    public String toString() {
        // Lists payStatus last, after the string fields, and prints any unset string as null.
        return "DirectPayResultData{" +
                "receipt='" + receipt + '\'' +
                ", message='" + message + '\'' +
                ", tip1='" + tip1 + '\'' +
                ", tip2='" + tip2 + '\'' +
                ", payStatus=" + payStatus +
                '}';
    }
}
