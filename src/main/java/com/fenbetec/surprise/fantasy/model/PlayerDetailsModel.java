/*
 * Holds one player's record as thirty-five text fields that Gson maps to and from JSON keys of the
 * same names. After the first seven fields, the rest come in pairs: a raw entry such as runs,
 * four, wicket or catchCount, followed by its matching Points entry. Every value is a String, so
 * counts, credits and rates need parsing before any arithmetic. The full constructor fills every
 * field except status, which comes only from JSON or setStatus. Nothing is computed or validated,
 * so points and raw values agree only as far as the supplied data does.
 */
package com.fenbetec.surprise.fantasy.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayerDetailsModel {



    /**
     * status is the only field the full constructor does not take, so on an object built that way
     * it stays null until setStatus or Gson supplies it.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * image and name, like every field, are plain Strings with no format enforced; an empty string
     * and null are each kept as given.
     */
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * credit is text too, so ordering or summing credits needs parsing first: compared as Strings,
     * "10.5" sorts before "9".
     */
    @SerializedName("credit")
    @Expose
    private String credit;
    /**
     * selby, selC and selVc are read only from JSON keys of exactly these spellings, and Gson
     * matches key case exactly.
     */
    @SerializedName("selby")
    @Expose
    private String selby;
    @SerializedName("selC")
    @Expose
    private String selC;
    @SerializedName("selVc")
    @Expose
    private String selVc;
    /**
     * From here on each raw entry is followed by its Points counterpart; the two are stored
     * independently, so changing one never updates the other.
     */
    @SerializedName("start")
    @Expose
    private String start;
    @SerializedName("startPoints")
    @Expose
    private String startPoints;
    @SerializedName("runs")
    @Expose
    private String runs;
    @SerializedName("runsPoints")
    @Expose
    private String runsPoints;
    @SerializedName("four")
    @Expose
    private String four;
    @SerializedName("fourPoints")
    @Expose
    private String fourPoints;
    @SerializedName("six")
    @Expose
    private String six;
    @SerializedName("sixPoints")
    @Expose
    private String sixPoints;
    /**
     * strikeRate is kept as text like the counts, so a decimal value keeps the exact text it
     * arrived with, including any trailing zeros.
     */
    @SerializedName("strikeRate")
    @Expose
    private String strikeRate;
    @SerializedName("strikeRatePoints")
    @Expose
    private String strikeRatePoints;
    @SerializedName("century")
    @Expose
    private String century;
    @SerializedName("centuryPoints")
    @Expose
    private String centuryPoints;
    @SerializedName("duck")
    @Expose
    private String duck;
    @SerializedName("duckPoints")
    @Expose
    private String duckPoints;
    @SerializedName("wicket")
    @Expose
    private String wicket;
    @SerializedName("wicketPoints")
    @Expose
    private String wicketPoints;
    @SerializedName("wicketBonus")
    @Expose
    private String wicketBonus;
    /**
     * This key is singular, wicketBonusPoint, unlike every other Points key here; JSON spelled
     * wicketBonusPoints would not match, and this field would stay null.
     */
    @SerializedName("wicketBonusPoint")
    @Expose
    private String wicketBonusPoint;
    @SerializedName("maidenOver")
    @Expose
    private String maidenOver;
    @SerializedName("maidenOverPoints")
    @Expose
    private String maidenOverPoints;
    @SerializedName("ecoRate")
    @Expose
    private String ecoRate;
    @SerializedName("ecoRatePoints")
    @Expose
    private String ecoRatePoints;
    /**
     * catchCount pairs with catchPoints, not catchCountPoints, so pairs are matched by their
     * shared stem rather than by appending Points to the raw name.
     */
    @SerializedName("catchCount")
    @Expose
    private String catchCount;
    @SerializedName("catchPoints")
    @Expose
    private String catchPoints;
    @SerializedName("stumping")
    @Expose
    private String stumping;
    @SerializedName("stumpingPoints")
    @Expose
    private String stumpingPoints;
    @SerializedName("runOut")
    @Expose
    private String runOut;
    @SerializedName("runOutPoints")
    @Expose
    private String runOutPoints;

    /**
     * Leaves all thirty-five fields null; Gson or the setters fill them afterwards.
     */
    public PlayerDetailsModel() {}

    /**
     * Takes thirty-four values in declaration order from image to runOutPoints, skipping status;
     * all are Strings, so swapped arguments compile and fill the wrong fields, for example passing
     * runsPoints before runs stores each in the other's place.
     */
    public PlayerDetailsModel(String image, String name, String credit, String selby, String selC, String selVc, String start, String startPoints, String runs, String runsPoints, String four, String fourPoints, String six, String sixPoints, String strikeRate, String strikeRatePoints, String century, String centuryPoints, String duck, String duckPoints, String wicket, String wicketPoints, String wicketBonus, String wicketBonusPoint, String maidenOver, String maidenOverPoints, String ecoRate, String ecoRatePoints, String catchCount, String catchPoints, String stumping, String stumpingPoints, String runOut, String runOutPoints) {
        this.image = image;
        this.name = name;
        this.credit = credit;
        this.selby = selby;
        this.selC = selC;
        this.selVc = selVc;
        this.start = start;
        this.startPoints = startPoints;
        this.runs = runs;
        this.runsPoints = runsPoints;
        this.four = four;
        this.fourPoints = fourPoints;
        this.six = six;
        this.sixPoints = sixPoints;
        this.strikeRate = strikeRate;
        this.strikeRatePoints = strikeRatePoints;
        this.century = century;
        this.centuryPoints = centuryPoints;
        this.duck = duck;
        this.duckPoints = duckPoints;
        this.wicket = wicket;
        this.wicketPoints = wicketPoints;
        this.wicketBonus = wicketBonus;
        this.wicketBonusPoint = wicketBonusPoint;
        this.maidenOver = maidenOver;
        this.maidenOverPoints = maidenOverPoints;
        this.ecoRate = ecoRate;
        this.ecoRatePoints = ecoRatePoints;
        this.catchCount = catchCount;
        this.catchPoints = catchPoints;
        this.stumping = stumping;
        this.stumpingPoints = stumpingPoints;
        this.runOut = runOut;
        this.runOutPoints = runOutPoints;
    }

    /**
     * Returns null on an object made by the full constructor unless setStatus ran afterwards.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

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

    /**
     * Returns the credit as text; Double.parseDouble on "8.5" gives 8.5, while null or a
     * non-numeric value throws at that parse.
     */
    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getSelby() {
        return selby;
    }

    public void setSelby(String selby) {
        this.selby = selby;
    }

    public String getSelC() {
        return selC;
    }

    public void setSelC(String selC) {
        this.selC = selC;
    }

    public String getSelVc() {
        return selVc;
    }

    public void setSelVc(String selVc) {
        this.selVc = selVc;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getStartPoints() {
        return startPoints;
    }

    public void setStartPoints(String startPoints) {
        this.startPoints = startPoints;
    }

    public String getRuns() {
        return runs;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public String getRunsPoints() {
        return runsPoints;
    }

    public void setRunsPoints(String runsPoints) {
        this.runsPoints = runsPoints;
    }

    public String getFour() {
        return four;
    }

    public void setFour(String four) {
        this.four = four;
    }

    public String getFourPoints() {
        return fourPoints;
    }

    public void setFourPoints(String fourPoints) {
        this.fourPoints = fourPoints;
    }

    public String getSix() {
        return six;
    }

    public void setSix(String six) {
        this.six = six;
    }

    public String getSixPoints() {
        return sixPoints;
    }

    public void setSixPoints(String sixPoints) {
        this.sixPoints = sixPoints;
    }

    public String getStrikeRate() {
        return strikeRate;
    }

    public void setStrikeRate(String strikeRate) {
        this.strikeRate = strikeRate;
    }

    public String getStrikeRatePoints() {
        return strikeRatePoints;
    }

    public void setStrikeRatePoints(String strikeRatePoints) {
        this.strikeRatePoints = strikeRatePoints;
    }

    public String getCentury() {
        return century;
    }

    public void setCentury(String century) {
        this.century = century;
    }

    public String getCenturyPoints() {
        return centuryPoints;
    }

    public void setCenturyPoints(String centuryPoints) {
        this.centuryPoints = centuryPoints;
    }

    public String getDuck() {
        return duck;
    }

    public void setDuck(String duck) {
        this.duck = duck;
    }

    public String getDuckPoints() {
        return duckPoints;
    }

    public void setDuckPoints(String duckPoints) {
        this.duckPoints = duckPoints;
    }

    public String getWicket() {
        return wicket;
    }

    public void setWicket(String wicket) {
        this.wicket = wicket;
    }

    public String getWicketPoints() {
        return wicketPoints;
    }

    public void setWicketPoints(String wicketPoints) {
        this.wicketPoints = wicketPoints;
    }

    public String getWicketBonus() {
        return wicketBonus;
    }

    public void setWicketBonus(String wicketBonus) {
        this.wicketBonus = wicketBonus;
    }

    public String getWicketBonusPoint() {
        return wicketBonusPoint;
    }

    /**
     * The setter and getter keep the singular spelling, matching the JSON key this field is bound
     * to.
     */
    public void setWicketBonusPoint(String wicketBonusPoint) {
        this.wicketBonusPoint = wicketBonusPoint;
    }

    public String getMaidenOver() {
        return maidenOver;
    }

    public void setMaidenOver(String maidenOver) {
        this.maidenOver = maidenOver;
    }

    public String getMaidenOverPoints() {
        return maidenOverPoints;
    }

    public void setMaidenOverPoints(String maidenOverPoints) {
        this.maidenOverPoints = maidenOverPoints;
    }

    public String getEcoRate() {
        return ecoRate;
    }

    public void setEcoRate(String ecoRate) {
        this.ecoRate = ecoRate;
    }

    public String getEcoRatePoints() {
        return ecoRatePoints;
    }

    public void setEcoRatePoints(String ecoRatePoints) {
        this.ecoRatePoints = ecoRatePoints;
    }

    public String getCatchCount() {
        return catchCount;
    }

    public void setCatchCount(String catchCount) {
        this.catchCount = catchCount;
    }

    public String getCatchPoints() {
        return catchPoints;
    }

    public void setCatchPoints(String catchPoints) {
        this.catchPoints = catchPoints;
    }

    public String getStumping() {
        return stumping;
    }

    public void setStumping(String stumping) {
        this.stumping = stumping;
    }

    public String getStumpingPoints() {
        return stumpingPoints;
    }

    public void setStumpingPoints(String stumpingPoints) {
        this.stumpingPoints = stumpingPoints;
    }

    public String getRunOut() {
        return runOut;
    }

    public void setRunOut(String runOut) {
        this.runOut = runOut;
    }

    /**
     * Like every getter here, returns the stored text unchanged, or null when neither the JSON, a
     * setter nor the constructor supplied it.
     */
    public String getRunOutPoints() {
        return runOutPoints;
    }

    public void setRunOutPoints(String runOutPoints) {
        this.runOutPoints = runOutPoints;
    }
}
