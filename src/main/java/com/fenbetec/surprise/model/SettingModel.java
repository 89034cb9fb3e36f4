/*
 * Holds the app-wide settings record: ten String values that Gson maps from the JSON keys in their
 * SerializedName annotations, or that a caller passes through the full constructor. Nothing is
 * converted or checked here, so the time values, status and version arrive as raw text, and a key
 * missing from the JSON leaves its field null.
 */
package com.fenbetec.surprise.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettingModel {
    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("updateLink")
    private String updateLink;

    @Expose
    @SerializedName("matchingTime")
    private String matchingTime;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("version")
    private String version;

    @Expose
    @SerializedName("host")
    private String host;

    @Expose
    @SerializedName("login")
    private String login;

    @Expose
    @SerializedName("user")
    private String user;

    @Expose
    @SerializedName("twoMatchingTime")
    private String twoMatchingTime;

    /**
     * Gives Gson a no-argument constructor for creating the object before it fills the fields from
     * JSON.
     */
    public SettingModel() {
    }

    /**
     * Assigns each argument to the field of the same name, in declaration order; because all ten
     * are Strings, swapping two arguments, such as matchingTime and twoMatchingTime, still
     * compiles.
     */
    public SettingModel(String title, String updateLink, String matchingTime, String status, String message, String version, String host, String login, String user, String twoMatchingTime) {
        this.title = title;
        this.updateLink = updateLink;
        this.matchingTime = matchingTime;
        this.status = status;
        this.message = message;
        this.version = version;
        this.host = host;
        this.login = login;
        this.user = user;
        this.twoMatchingTime = twoMatchingTime;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateLink() {
        return updateLink;
    }

    public String getMatchingTime() {
        return matchingTime;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getVersion() {
        return version;
    }

    public String getHost() {
        return host;
    }

    public String getLogin() {
        return login;
    }

    public String getUser() {
        return user;
    }

    public String getTwoMatchingTime() {
        return twoMatchingTime;
    }
}
