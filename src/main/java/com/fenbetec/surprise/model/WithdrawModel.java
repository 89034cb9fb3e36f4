/*
 * Describes one withdrawal as Gson reads it from the JSON keys method, number, amount and status;
 * all values stay Strings, nothing is checked, and a missing key makes its getter return null.
 */
package com.fenbetec.surprise.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WithdrawModel {
    @Expose
    @SerializedName("method")
    private String method;

    @Expose
    @SerializedName("number")
    private String number;

    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("status")
    private String status;

    public String getMethod() {
        return method;
    }

    public String getNumber() {
        return number;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }
}
