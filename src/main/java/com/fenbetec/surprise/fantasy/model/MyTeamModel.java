/*
 * Gson reads each field from the JSON key named in its SerializedName. There are no setters, so
 * fields are filled only by reflection such as Gson's. The getter names keep the fields' casing:
 * getvCap, getcName and getcImage, but getVcName and getVcImage. Callers must use them exactly as
 * written.
 */
package com.fenbetec.surprise.fantasy.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one of the user's teams: its id and name, and the key, name and image of its
 * captain and vice-captain.
 */
public class MyTeamModel {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("cap")
    @Expose
    private String cap;
    /**
     * The JSON key is "vCap" with a capital C. A payload with any other casing leaves this field
     * null.
     */
    @SerializedName("vCap")
    @Expose
    private String vCap;
    @SerializedName("cName")
    @Expose
    private String cName;
    @SerializedName("vcName")
    @Expose
    private String vcName;
    @SerializedName("cImage")
    @Expose
    private String cImage;
    @SerializedName("vcImage")
    @Expose
    private String vcImage;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCap() {
        return cap;
    }

    public String getvCap() {
        return vCap;
    }

    public String getcName() {
        return cName;
    }

    public String getVcName() {
        return vcName;
    }

    public String getcImage() {
        return cImage;
    }

    public String getVcImage() {
        return vcImage;
    }
}
