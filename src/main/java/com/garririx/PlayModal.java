package com.garririx;

/**
 * One staged bid of the play_game table: a digit in number, or "NA" there and a patti in pana.
 */
public class PlayModal {
    private String id;
    private String number;
    private String pana;
    /**
     * Points are kept as text; getAllBids turns them into an int for the total.
     */
    private String points;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPana() {
        return pana;
    }

    public void setPana(String pana) {
        this.pana = pana;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
