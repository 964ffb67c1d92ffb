/*
 * Builds the lesson grid for whichever module and chapter GlobalApplicationClass holds at the
 * moment, so callers must set both before starting it. Cells follow a fixed order of kinds:
 * videos, then quizzes, then tutorials, then flashcards, each kind in list order. addCell grows
 * the shared imagename list and the cell list together, which keeps position i of each in step for
 * the adapter's click handling.
 */
package com.vellanex.psychiatry;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * The grid of one chapter's lessons: chapter gas.getClickSubInnerCircleTagId() (1-based) of module
 * gas.getTagIdModule() (0-based). One cell per task of the chapter's video, quiz, tutorial and
 * flashcard lists, a list only while its flag is set; gas.getImagename() holds each cell's kind at
 * the same position. CustomGridAdapter finishes this screen through activity when a cell opens.
 */
public class HalfCircleOuterActivity extends Activity {
    /**
     * Static so that CustomGridAdapter can finish the grid; it points at the grid created last.
     */
    public static Activity activity;
    private GlobalApplicationClass gas;
    private ArrayList<GridBean> cells = new ArrayList<GridBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_half_circle_outer);
        gas = (GlobalApplicationClass) getApplicationContext();
        // An out-of-range module or chapter throws IndexOutOfBoundsException here; chapter 1 reads
        // index 0.
        ChepterBean chapter = Global.winobj.appobj.get(gas.getTagIdModule()).getChepterlist()
                .get(gas.getClickSubInnerCircleTagId() - 1);
        // Cleared first so that a new grid does not append to the kinds of the previous one.
        gas.getImagename().clear();
        if (chapter.isVideobool()) {
            for (VideoBean task : chapter.getVideolist()) {
                addCell("Video", R.drawable.video, task.getGreenflag());
            }
        }
        if (chapter.isQuizbool()) {
            for (QuizBean task : chapter.getQuizlist()) {
                addCell("Quiz", R.drawable.quiz, task.getGreenflag());
            }
        }
        if (chapter.isTutorialbool()) {
            for (TutorialBean task : chapter.getTutoriallist()) {
                addCell("Tutorial", R.drawable.tutorial, task.getGreenflag());
            }
        }
        if (chapter.isCardbool()) {
            for (FlashcardBean task : chapter.getFlashcardlist()) {
                addCell("FlashCard", R.drawable.flashcard, task.getGreenflag());
            }
        }
        ((GridView) findViewById(R.id.grid)).setAdapter(
                new CustomGridAdapter(this, R.layout.grid_cell, cells));
    }

    /**
     * The word shown equals the kind stored, so the text under each cell names what a click on it
     * opens.
     */
    private void addCell(String kind, int image, int greenflag) {
        gas.getImagename().add(kind);
        cells.add(new GridBean(BitmapFactory.decodeResource(getResources(), image), kind,
                greenflag));
    }
}
