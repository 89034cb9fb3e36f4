/*
 * Holds one user record as read from or sent to the API with Gson. Each field maps to the JSON key
 * in its @SerializedName, and the leaderboard code reads name, score and image from the list
 * items. Every field is a String, numbers and amounts included, so values reach TextViews as text
 * without conversion.
 */
package com.fenbetec.surprise.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserModel {
    @Expose
    @SerializedName("uid")
    private String uid;


    @Expose
    @SerializedName("teamName")
    private String teamName;

    @Expose
    @SerializedName("tournament")
    private String tournament;

    @Expose
    @SerializedName("position")
    private String position;

    /**
     * "default" is the no-picture sentinel, and LeaderAdapter and LeaderBoard show the bundled
     * avatar for it. Gson uses the no-argument constructor, so a reply that omits image keeps this
     * value.
     */
    @Expose
    @SerializedName("image")
    private String image = "default";

    @Expose
    @SerializedName("name")
    private String name;


    @Expose
    @SerializedName("number")
    private String number;

    @Expose
    @SerializedName("bkash")
    private String bkash;

    @Expose
    @SerializedName("nagad")
    private String nagad;

    @Expose
    @SerializedName("gameId")
    private String gameId;

    @Expose
    @SerializedName("wonCash")
    private String wonCash;


    @Expose
    @SerializedName("bonusCash")
    private String bonusCash;


    @Expose
    @SerializedName("depositCash")
    private String depositCash;

    @Expose
    @SerializedName("totalCash")
    private String totalCash;

    @Expose
    @SerializedName("battle")
    private String battle;

    @Expose
    @SerializedName("referCode")
    private String referCode;

    /**
     * Kept as text, so a score is shown exactly as the server sends it and is never parsed or
     * compared in this code.
     */
    @Expose
    @SerializedName("score")
    private String score;


    /**
     * Gson creates instances through this constructor, which lets field initializers such as the
     * image default run.
     */
    public UserModel() {
    }

    /**
     * Leaves uid, teamName, tournament and position null. The refercode argument is stored in
     * referCode, and a null image argument replaces the "default" value.
     */
    public UserModel(String image, String name, String number, String bkash, String nagad, String gameId, String wonCash, String bonusCash, String depositCash, String totalCash, String battle, String refercode, String score) {
        this.image = image;
        this.name = name;
        this.number = number;
        this.bkash = bkash;
        this.nagad = nagad;
        this.gameId = gameId;
        this.wonCash = wonCash;
        this.bonusCash = bonusCash;
        this.depositCash = depositCash;
        this.totalCash = totalCash;
        this.battle = battle;
        this.referCode = refercode;
        this.score = score;
    }


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTournament() {
        return tournament;
    }

    public void setTournament(String tournament) {
        this.tournament = tournament;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getBkash() {
        return bkash;
    }

    public void setBkash(String bkash) {
        this.bkash = bkash;
    }

    public String getNagad() {
        return nagad;
    }

    public void setNagad(String nagad) {
        this.nagad = nagad;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getReferCode() {
        return referCode;
    }

    public void setReferCode(String referCode) {
        this.referCode = referCode;
    }

    public String getBonusCash() {
        return bonusCash;
    }

    public void setBonusCash(String bonusCash) {
        this.bonusCash = bonusCash;
    }

    /**
     * Returns the stored string as is. Callers test it against "default" to choose between a
     * network load and the bundled avatar.
     */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getWonCash() {
        return wonCash;
    }

    public void setWonCash(String wonCash) {
        this.wonCash = wonCash;
    }

    public String getDepositCash() {
        return depositCash;
    }

    public void setDepositCash(String depositCash) {
        this.depositCash = depositCash;
    }

    public String getTotalCash() {
        return totalCash;
    }

    public void setTotalCash(String totalCash) {
        this.totalCash = totalCash;
    }

    public String getBattle() {
        return battle;
    }

    public void setBattle(String battle) {
        this.battle = battle;
    }

    /**
     * Returned as the raw string, which the leaderboard code sets directly on a TextView.
     */
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
