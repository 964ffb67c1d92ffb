/*
 * Gson fills these from content.json. A greenflag of 1 shows the done tick, and taksid with
 * tutorialhtmlview end the tutorial's search id.
 */
package com.vellanex.psychiatry;

/** A tutorial task and the page that shows it. */
public class TutorialBean {
    private int orderno;
    private int taksid;
    private int greenflag;
    private String tutorialhtmlview;

    public int getOrderno() {
        return orderno;
    }

    public int getTaksid() {
        return taksid;
    }

    public int getGreenflag() {
        return greenflag;
    }

    public String getTutorialhtmlview() {
        return tutorialhtmlview;
    }
}
