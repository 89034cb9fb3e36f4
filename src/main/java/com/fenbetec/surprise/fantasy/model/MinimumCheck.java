/*
 * Carries four independent yes/no flags, one per role name, with no JSON mapping and no rule tying
 * the flags to each other.
 */
package com.fenbetec.surprise.fantasy.model;

public class MinimumCheck {
    /**
     * Each flag starts false under the no-arg constructor, because boolean fields default to
     * false.
     */
    private boolean keeper;
    private boolean batsman;
    private boolean bowler;
    private boolean allRounder;

    public MinimumCheck() {}

    /**
     * The order is keeper, batsman, bowler, allRounder. All are booleans, so swapped arguments
     * still compile.
     */
    public MinimumCheck(boolean keeper, boolean batsman, boolean bowler, boolean allRounder) {
        this.keeper = keeper;
        this.batsman = batsman;
        this.bowler = bowler;
        this.allRounder = allRounder;
    }

    /**
     * The is-prefixed accessors follow the JavaBeans convention for boolean properties.
     */
    public boolean isKeeper() {
        return keeper;
    }

    public void setKeeper(boolean keeper) {
        this.keeper = keeper;
    }

    public boolean isBatsman() {
        return batsman;
    }

    public void setBatsman(boolean batsman) {
        this.batsman = batsman;
    }

    public boolean isBowler() {
        return bowler;
    }

    public void setBowler(boolean bowler) {
        this.bowler = bowler;
    }

    public boolean isAllRounder() {
        return allRounder;
    }

    public void setAllRounder(boolean allRounder) {
        this.allRounder = allRounder;
    }
}
