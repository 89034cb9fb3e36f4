/*
 * Represents one transaction entry that Gson reads from the JSON keys type, amount, date and
 * message; date and amount stay unparsed Strings, so formatting and arithmetic are left to
 * callers.
 */
package com.fenbetec.surprise.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionModel {
    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("message")
    private String message;

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }
}
