package com.garririx;

/**
 * One winning bid of the win history, as get-wins.php lists it, with the amount won.
 */
public class WinModal extends BidModal {
    /**
     * Amount won, kept as text like the inherited fields.
     */
    private String won;

    public String getWon() {
        return won;
    }

    public void setWon(String won) {
        this.won = won;
    }
}
