/*
 * Static fields hold state that every screen reads and writes. They outlive a single Application
 * instance, so the tests reset them in setUp. GlobalApplicationClass replaces winobj and rootarray
 * at start.
 */
package com.vellanex.psychiatry;

import java.util.ArrayList;

/**
 * App-wide state shared by the screens. The defaults keep every gate in force: server-side checks
 * on, no main subject, and a market other than "kindle".
 */
public class Global {
    public static boolean serversideornot = true;
    public static boolean mainsubject = false;
    public static String market = "google";
    public static String type;
    public static int flag;
    public static String appid;
    public static WinBean winobj = new WinBean();
    public static ArrayList<RootBean> rootarray = new ArrayList<RootBean>();
    public static int rootid;
    public static int channelid;
    /**
     * GlobalSearchData sets this to its scope: 1 for channels, 2 for one channel's subjects, 3 for
     * modules.
     */
    public static int searchflag;
    public static ArrayList<SearchBean> GlobalSearchList = new ArrayList<SearchBean>();
}
