/*
 * Gson model of a fixture: a server key, then for each side a key, code, logo and id, then the
 * start time, short name and format. Each field is read from the JSON key named in its
 * SerializedName, and Expose includes it when Gson is set to require that mark. The no-argument
 * constructor leaves every field null. The ten-argument constructor leaves only shortName and
 * format null.
 */
package com.fenbetec.surprise.fantasy.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one fixture. startTime is the milliseconds left until the match starts, as text.
 */
public class FixtureModel {

    /**
     * Each SerializedName value must match the JSON key exactly. A Java field can be renamed
     * freely as long as its annotation stays the same.
     */
    @SerializedName("serverKey")
    @Expose
    private String serverKey;
    @SerializedName("teamAKey")
    @Expose
    private String teamAKey;
    @SerializedName("teamACode")
    @Expose
    private String teamACode;
    @SerializedName("teamALogo")
    @Expose
    private String teamALogo;
    @SerializedName("teamBKey")
    @Expose
    private String teamBKey;
    @SerializedName("teamBCode")
    @Expose
    private String teamBCode;
    @SerializedName("teamBLogo")
    @Expose
    private String teamBLogo;
    @SerializedName("teamAId")
    @Expose
    private String teamAId;
    @SerializedName("teamBId")
    @Expose
    private String teamBId;
    /**
     * Kept as text. Parsing it to a long throws NumberFormatException when it is null or not
     * numeric.
     */
    @SerializedName("startTime")
    @Expose
    private String startTime;
    @SerializedName("shortName")
    @Expose
    private String shortName;
    @SerializedName("format")
    @Expose
    private String format;

    /**
     * Lets Gson create an instance before it fills the fields.
     */
    public FixtureModel() {
    }

    /**
     * Sets every field except shortName and format, which stay null for fixtures built this way.
     */
    public FixtureModel(String serverKey, String teamAKey, String teamACode, String teamALogo, String teamBKey, String teamBCode, String teamBLogo, String teamAId, String teamBId, String startTime) {
        this.serverKey = serverKey;
        this.teamAKey = teamAKey;
        this.teamACode = teamACode;
        this.teamALogo = teamALogo;
        this.teamBKey = teamBKey;
        this.teamBCode = teamBCode;
        this.teamBLogo = teamBLogo;
        this.teamAId = teamAId;
        this.teamBId = teamBId;
        this.startTime = startTime;
    }

    public String getServerKey() {
        return serverKey;
    }

    public String getTeamAKey() {
        return teamAKey;
    }

    public String getTeamACode() {
        return teamACode;
    }

    public String getTeamALogo() {
        return teamALogo;
    }

    public String getTeamBKey() {
        return teamBKey;
    }

    public String getTeamBCode() {
        return teamBCode;
    }

    public String getTeamBLogo() {
        return teamBLogo;
    }

    public String getTeamAId() {
        return teamAId;
    }

    public String getTeamBId() {
        return teamBId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getShortName() {
        return shortName;
    }

    public String getFormat() {
        return format;
    }
}
