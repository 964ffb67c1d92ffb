/*
 * An immutable value for one grid cell, built by HalfCircleOuterActivity.addCell. The bitmap is
 * decoded per cell, and greenflag is copied from the task so the tick shows only for 1.
 */
package com.vellanex.psychiatry;

import android.graphics.Bitmap;

/** One cell of CustomGridAdapter: its image, its word, and whether the task is done (1). */
public class GridBean {
    private Bitmap imageId;
    private String imageText;
    private int greenflag;

    public GridBean(Bitmap imageId, String imageText, int greenflag) {
        this.imageId = imageId;
        this.imageText = imageText;
        this.greenflag = greenflag;
    }

    public Bitmap getImageId() {
        return imageId;
    }

    public String getImageText() {
        return imageText;
    }

    public int getGreenflag() {
        return greenflag;
    }
}
