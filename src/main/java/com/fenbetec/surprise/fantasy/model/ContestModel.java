/*
 * Holds one contest record as fourteen text fields that Gson fills from or writes to JSON, each
 * field bound to the key named in its SerializedName annotation. Every value, including prize
 * amounts, spot counts and percentages, is kept as a String, so any arithmetic on them needs
 * parsing first. An object is built either empty and then filled by Gson or the setters, or all at
 * once through the full constructor. Nothing is checked or derived, so each getter returns exactly
 * what was stored.
 */
package com.fenbetec.surprise.fantasy.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContestModel {

    /**
     * The annotation value, not the Java field name, is the JSON key: a field can be renamed in
     * Java without changing the wire format, while editing the string changes which key is read.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("subTitle")
    @Expose
    private String subTitle;
    @SerializedName("totalPrize")
    @Expose
    private String totalPrize;
    @SerializedName("firstPrize")
    @Expose
    private String firstPrize;
    @SerializedName("totalSpots")
    @Expose
    private String totalSpots;
    @SerializedName("entry")
    @Expose
    private String entry;
    @SerializedName("totalJoin")
    @Expose
    private String totalJoin;
    @SerializedName("prizePercentage")
    @Expose
    private String prizePercentage;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("joinStatus")
    @Expose
    private String joinStatus;
    @SerializedName("totalWinner")
    @Expose
    private String totalWinner;
    @SerializedName("teamName")
    @Expose
    private String teamName;
    @SerializedName("contestTeamId")
    @Expose
    private String contestTeamId;



    /**
     * Leaves every field null; Gson or the setters fill them afterwards.
     */
    public ContestModel() {

    }

    /**
     * Takes all fourteen values in the order the fields are declared, from id to contestTeamId;
     * since every parameter is a String, swapped arguments still compile and land in the wrong
     * field.
     */
    public ContestModel(String id, String title, String subTitle, String totalPrize, String firstPrize, String totalSpots, String entry, String totalJoin, String prizePercentage, String status, String joinStatus, String totalWinner, String teamName, String contestTeamId) {
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.totalPrize = totalPrize;
        this.firstPrize = firstPrize;
        this.totalSpots = totalSpots;
        this.entry = entry;
        this.totalJoin = totalJoin;
        this.prizePercentage = prizePercentage;
        this.status = status;
        this.joinStatus = joinStatus;
        this.totalWinner = totalWinner;
        this.teamName = teamName;
        this.contestTeamId = contestTeamId;
    }

    public String getContestTeamId() {
        return contestTeamId;
    }

    public void setContestTeamId(String contestTeamId) {
        this.contestTeamId = contestTeamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTotalWinner() {
        return totalWinner;
    }

    public void setTotalWinner(String totalWinner) {
        this.totalWinner = totalWinner;
    }

    public String getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(String joinStatus) {
        this.joinStatus = joinStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTotalPrize() {
        return totalPrize;
    }

    public void setTotalPrize(String totalPrize) {
        this.totalPrize = totalPrize;
    }

    public String getFirstPrize() {
        return firstPrize;
    }

    public void setFirstPrize(String firstPrize) {
        this.firstPrize = firstPrize;
    }

    public String getTotalSpots() {
        return totalSpots;
    }

    public void setTotalSpots(String totalSpots) {
        this.totalSpots = totalSpots;
    }

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public String getTotalJoin() {
        return totalJoin;
    }

    public void setTotalJoin(String totalJoin) {
        this.totalJoin = totalJoin;
    }

    public String getPrizePercentage() {
        return prizePercentage;
    }

    public void setPrizePercentage(String prizePercentage) {
        this.prizePercentage = prizePercentage;
    }

    /**
     * Returns whatever was stored, or null if neither a JSON key nor a setter supplied it; the
     * value is not checked against any fixed set of states.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
