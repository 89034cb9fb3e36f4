/*
 * Gson model of one game: name, id, image, url, orientation, play time and type, each read from
 * the JSON key named in its SerializedName.
 */
package com.fenbetec.surprise.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GameModel {
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("orientation")
    private String orientation;

    /**
     * Kept as raw text, as sent, with no parsing here.
     */
    @Expose
    @SerializedName("playTime")
    private String playTime;

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Lets Gson, or any other caller, create an empty instance whose fields are all null.
     */
    public GameModel() {
    }

    /**
     * Sets every field except type, which stays null for games built this way.
     */
    public GameModel(String name, String id, String image, String url, String orientation, String playTime) {
        this.name = name;
        this.id = id;
        this.image = image;
        this.url = url;
        this.orientation = orientation;
        this.playTime = playTime;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getPlayTime() {
        return playTime;
    }

    public String getType() {
        return type;
    }
}
