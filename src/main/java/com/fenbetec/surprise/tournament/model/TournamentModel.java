/*
 * Holds one tournament record that Gson fills from the JSON keys named in the SerializedName
 * annotations, from id and name through joinStatus. All ten values are Strings with no parsing or
 * checks here. Counts such as totalJoin and totalSpots, and endTime, must be converted by whoever
 * reads them, and a key absent from the JSON leaves its getter returning null.
 */
package com.fenbetec.surprise.tournament.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TournamentModel {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("entry")
    private String entry;

    @Expose
    @SerializedName("totalJoin")
    private String totalJoin;

    @Expose
    @SerializedName("totalSpots")
    private String totalSpots;

    @Expose
    @SerializedName("totalPrize")
    private String totalPrize;

    @Expose
    @SerializedName("totalPrizeCount")
    private String totalPrizeCount;

    @Expose
    @SerializedName("endTime")
    private String endTime;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("joinStatus")
    private String joinStatus;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEntry() {
        return entry;
    }

    public String getTotalJoin() {
        return totalJoin;
    }

    public String getTotalSpots() {
        return totalSpots;
    }

    public String getTotalPrize() {
        return totalPrize;
    }

    public String getTotalPrizeCount() {
        return totalPrizeCount;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStatus() {
        return status;
    }

    public String getJoinStatus() {
        return joinStatus;
    }
}
