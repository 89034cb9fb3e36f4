/*
 * Holds a pair of keys for a captain and a vice-captain, with no JSON mapping and no check that
 * the two keys differ.
 */
package com.fenbetec.surprise.fantasy.model;

public class TempCaptainModel {
    /**
     * Both keys start null under the no-arg constructor.
     */
    private String captainKey,viceCaptainKey;

    public TempCaptainModel() {
    }

    public TempCaptainModel(String captainKey, String viceCaptainKey) {
        this.captainKey = captainKey;
        this.viceCaptainKey = viceCaptainKey;
    }

    public String getCaptainKey() {
        return captainKey;
    }

    public void setCaptainKey(String captainKey) {
        this.captainKey = captainKey;
    }

    public String getViceCaptainKey() {
        return viceCaptainKey;
    }

    public void setViceCaptainKey(String viceCaptainKey) {
        this.viceCaptainKey = viceCaptainKey;
    }
}
