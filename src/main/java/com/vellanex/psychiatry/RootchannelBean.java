/*
 * A channel whose title and image become a search entry targeting goSalesTrainActivity; each of
 * its subjects becomes an entry targeting module, indexed from 0.
 */
package com.vellanex.psychiatry;

import java.util.ArrayList;

/** One channel and its subjects. */
public class RootchannelBean {
    private String channelTitle;
    private String channelimage;
    private ArrayList<SubjectBean> subjectlist = new ArrayList<SubjectBean>();

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getChannelimage() {
        return channelimage;
    }

    public ArrayList<SubjectBean> getSubjectlist() {
        return subjectlist;
    }
}
