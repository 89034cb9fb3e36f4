/*
 * Holds one prize rank row from JSON: a range and its amount, both kept as Gson-parsed Strings
 * without conversion.
 */
package com.fenbetec.surprise.tournament.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RankModel {
    @Expose
    @SerializedName("range")
    private String range;

    @Expose
    @SerializedName("amount")
    private String amount;

    public String getRange() {
        return range;
    }

    public String getAmount() {
        return amount;
    }
}
