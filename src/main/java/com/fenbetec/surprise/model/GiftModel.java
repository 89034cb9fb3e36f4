/*
 * Holds one gift record that Gson fills from the JSON keys named in each SerializedName
 * annotation; every value stays a String, and the getters only return what was parsed.
 */
package com.fenbetec.surprise.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftModel {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("giftType")
    private String giftType;

    @Expose
    @SerializedName("message")
    private String message;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getGiftType() {
        return giftType;
    }

    public String getMessage() {
        return message;
    }
}
