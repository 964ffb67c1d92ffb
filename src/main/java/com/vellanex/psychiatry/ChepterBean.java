/*
 * Gson fills one chapter from content.json: two titles plus four task lists, each paired with a
 * flag. Readers such as HalfCircleOuterActivity check the flag before they touch the list, so a
 * list can hold tasks and still add nothing. In the shipped content, module 0 chapter 3 carries a
 * flashcard with cardbool false, so its grid shows two cells, not three.
 */
package com.vellanex.psychiatry;

import java.util.ArrayList;

/** One chapter: its task lists, each used only while its flag is set. */
public class ChepterBean {
    private String subtitle;
    private String subimageview;
    /**
     * When the JSON leaves this unset it stays false, which hides the whole video list.
     */
    private boolean videobool;
    private ArrayList<VideoBean> videolist = new ArrayList<VideoBean>();
    private boolean quizbool;
    private ArrayList<QuizBean> quizlist = new ArrayList<QuizBean>();
    private boolean tutorialbool;
    private ArrayList<TutorialBean> tutoriallist = new ArrayList<TutorialBean>();
    private boolean cardbool;
    private ArrayList<FlashcardBean> flashcardlist = new ArrayList<FlashcardBean>();

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubimageview() {
        return subimageview;
    }

    public boolean isVideobool() {
        return videobool;
    }

    public ArrayList<VideoBean> getVideolist() {
        return videolist;
    }

    public boolean isQuizbool() {
        return quizbool;
    }

    public ArrayList<QuizBean> getQuizlist() {
        return quizlist;
    }

    public boolean isTutorialbool() {
        return tutorialbool;
    }

    public ArrayList<TutorialBean> getTutoriallist() {
        return tutoriallist;
    }

    public boolean isCardbool() {
        return cardbool;
    }

    public ArrayList<FlashcardBean> getFlashcardlist() {
        return flashcardlist;
    }
}
