/*
 * Stores a layout number plus amount and winning strings, filled by the three-argument constructor
 * or by the setters, and hands them back through matching getters.
 */
package com.fenbetec.surprise.gamePlay.tool;

public class GameBuyModel {
    private int layout;
    private String amount;

    public String getWinning() {
        return winning;
    }

    public void setWinning(String winning) {
        this.winning = winning;
    }

    private String winning;

    public GameBuyModel(){

    }

    /**
     * The third argument, win, becomes the winning field.
     */
    public GameBuyModel(int layout, String amount, String win) {
        this.layout = layout;
        this.amount = amount;
        this.winning = win;
    }

    public int getLayout() {
        return layout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
