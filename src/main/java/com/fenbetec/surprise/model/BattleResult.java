/*
 * Gson model of one player's entry in a battle result: name, image, score, status, position and
 * message, each kept as the string it arrives as.
 */
package com.fenbetec.surprise.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BattleResult {
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("score")
    private String score;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("position")
    private String position;

    @Expose
    @SerializedName("message")
    private String message;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    /**
     * Score and position are strings. Compare them only after parsing, because in text order "10"
     * sorts before "9".
     */
    public String getScore() {
        return score;
    }

    public String getStatus() {
        return status;
    }

    public String getPosition() {
        return position;
    }

    public String getMessage() {
        return message;
    }
}
