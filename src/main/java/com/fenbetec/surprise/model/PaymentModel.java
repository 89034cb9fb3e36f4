/*
 * Carries one payment record parsed by Gson from the JSON keys number, type and message; all three
 * values stay Strings, and with no setters only deserialization fills them.
 */
package com.fenbetec.surprise.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentModel {
    @Expose
    @SerializedName("number")
    private String number;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("message")
    private String message;

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
