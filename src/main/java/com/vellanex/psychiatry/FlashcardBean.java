/*
 * Gson fills these from content.json. A greenflag of 1 marks the task done and shows the grid
 * tick, and taksid with the html view path form the end of the task's search id.
 */
package com.vellanex.psychiatry;

/** A flashcard task and the page that shows it. */
public class FlashcardBean {
    private int orderno;
    private int taksid;
    private int greenflag;
    private String flashcardhtmlview;

    public int getOrderno() {
        return orderno;
    }

    public int getTaksid() {
        return taksid;
    }

    public int getGreenflag() {
        return greenflag;
    }

    public String getFlashcardhtmlview() {
        return flashcardhtmlview;
    }
}
