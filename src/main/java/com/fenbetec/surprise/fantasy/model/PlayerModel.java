package com.fenbetec.surprise.fantasy.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one player, read from the server, kept in SharedPreferences and sent back in a
 * createTeam body. type is "keeper", "batsman", "all_rounder" or "bowler"; captain is "cap",
 * "vcap" or empty.
 */
public class PlayerModel {

    @SerializedName("serverKey")
    @Expose
    private String serverKey;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("credit")
    @Expose
    private String credit;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("teamId")
    @Expose
    private String teamId;
    @SerializedName("playingXi")
    @Expose
    private String playingXi;
    @SerializedName("percentage")
    @Expose
    private String percentage;
    @SerializedName("captain")
    @Expose
    private String captain;

    public String getServerKey() {
        return serverKey;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCredit() {
        return credit;
    }

    public String getType() {
        return type;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getPlayingXi() {
        return playingXi;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getCaptain() {
        return captain;
    }
}
