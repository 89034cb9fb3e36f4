/*
 * Holds a team's counts, fixed at construction and exposed through getters only: players per role,
 * players from each of the two sides, and a credit value.
 */
package com.fenbetec.surprise.fantasy.model;

/**
 * Counts of a team: players per role, players from each side of the fixture, and credit left.
 */
public class CountModel {
    private int wicketKeeper;
    private int batsman;
    private int allRounder;
    private int bowler;
    private int teamA;
    private int teamB;
    /**
     * The only float field; every count is an int.
     */
    private float credit;

    /**
     * The arguments follow the field order. Six of them are ints, so swapping two counts still
     * compiles and fails only in behaviour.
     */
    public CountModel(int wicketKeeper, int batsman, int allRounder, int bowler, int teamA, int teamB, float credit) {
        this.wicketKeeper = wicketKeeper;
        this.batsman = batsman;
        this.allRounder = allRounder;
        this.bowler = bowler;
        this.teamA = teamA;
        this.teamB = teamB;
        this.credit = credit;
    }

    public int getWicketKeeper() {
        return wicketKeeper;
    }

    public int getBatsman() {
        return batsman;
    }

    public int getAllRounder() {
        return allRounder;
    }

    public int getBowler() {
        return bowler;
    }

    public int getTeamA() {
        return teamA;
    }

    public int getTeamB() {
        return teamB;
    }

    public float getCredit() {
        return credit;
    }
}
