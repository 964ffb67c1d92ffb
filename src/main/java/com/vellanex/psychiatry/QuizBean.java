/*
 * Gson fills these from content.json. A greenflag of 1 shows the done tick, and taksid with
 * quizhtmlview form the last two parts of the quiz's search id.
 */
package com.vellanex.psychiatry;

/** A quiz task and the page that shows it. */
public class QuizBean {
    private int orderno;
    private int taksid;
    private int greenflag;
    private String quizhtmlview;

    public int getOrderno() {
        return orderno;
    }

    public int getTaksid() {
        return taksid;
    }

    public int getGreenflag() {
        return greenflag;
    }

    public String getQuizhtmlview() {
        return quizhtmlview;
    }
}
