/*
 * Loads the bundled content once per process and holds which module, chapter and cell the screens
 * are on. onCreate must finish before any screen reads Global.winobj, because the static default
 * is an empty list. Robolectric builds a new application for each test, so content that a test
 * trims from appobj is reloaded in full for the next one. The tag ids, statemanage and imagename
 * are plain fields, so they last only while this process lives.
 */
package com.vellanex.psychiatry;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.securepreferences.SecurePreferences;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The app's shared state between screens. onCreate loads the content from assets/content.json
 * into Global.winobj and Global.rootarray, and writes each module's chapter count under
 * totalsubmodule_<subjectkey>_<module>_<user_key>_ for GlobalSearchData.
 */
public class GlobalApplicationClass extends Application {
    private String subjectkey;
    private String networkStatus = "";
    /**
     * GridTest expects this to become the clicked position plus one; an offline click leaves it at
     * its default of 0.
     */
    private int clickInnerCircleTagId;
    private int tagIdModule;
    /**
     * Starts at 1 because chapters are 1-based; a value of 0 would make HalfCircleOuterActivity
     * read chapter index -1.
     */
    private int clickSubInnerCircleTagId = 1;
    /**
     * GridTest expects 1 after a guest accepts the sign-in prompt.
     */
    private int statemanage;
    /**
     * HalfCircleOuterActivity clears and rebuilds this on every start, so it follows the grid
     * created last.
     */
    private ArrayList<String> imagename = new ArrayList<String>();

    @Override
    public void onCreate() {
        super.onCreate();
        JsonObject content;
        // try-with-resources closes the asset stream even when parsing throws. Only IOException is
        // caught here, so malformed JSON surfaces as Gson's own runtime exception.
        try (InputStreamReader reader = new InputStreamReader(getAssets().open("content.json"), "UTF-8")) {
            content = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            // Without content no screen can index Global.winobj, so start fails at once instead.
            throw new IllegalStateException("assets/content.json can't be read", e);
        }
        Gson gson = new Gson();
        // The subject key is mirrored into Global.appid. It forms both the chapter-count keys and
        // the Inapp plus subject key that GridTest writes to unlock cells.
        subjectkey = content.get("subjectkey").getAsString();
        Global.appid = subjectkey;
        Global.winobj = gson.fromJson(content.get("winobj"), WinBean.class);
        Global.rootarray = gson.fromJson(content.get("rootarray"),
                new TypeToken<ArrayList<RootBean>>() {}.getType());

        // This is the same file name that InAppActivity and the tests use, so all of them read the
        // same user_key and flags.
        SharedPreferences sharedPreferences = new SecurePreferences(this, "sharedPreferences_"
                + getPackageName());
        // A guest has an empty user_key, so its keys end in two underscores and stay apart from a
        // signed-in user's keys.
        String userKey = sharedPreferences.getString("user_key", "");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Modules are numbered from 1 here, while tagIdModule is 0-based. Example: module 1 has
        // three chapters, so for user user-1 the key totalsubmodule_<subjectkey>_1_user-1_ gets 3.
        for (int i = 1; i <= Global.winobj.appobj.size(); i++) {
            editor.putInt("totalsubmodule_" + subjectkey + "_" + i + "_" + userKey + "_",
                    Global.winobj.appobj.get(i - 1).getChepterlist().size());
        }
        // commit writes synchronously, so the counts exist before any screen starts.
        editor.commit();
    }

    /** The number of modules, or with a single app object, the number of its chapters. */
    public int getTotalModule() {
        // Modules count only when there is more than one app object; otherwise the single object's
        // chapters take that role. An empty appobj therefore throws on get(0).
        if (Global.winobj.appobj.size() > 1) {
            return Global.winobj.appobj.size();
        }
        return Global.winobj.appobj.get(0).getChepterlist().size();
    }

    /** A large or bigger screen counts as a tablet. */
    public boolean isTablet() {
        return (getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public String getSubjectkey() {
        return subjectkey;
    }

    public String getNetworkStatus() {
        return networkStatus;
    }

    public void setNetworkStatus(String networkStatus) {
        this.networkStatus = networkStatus;
    }

    public int getClickInnerCircleTagId() {
        return clickInnerCircleTagId;
    }

    public void setClickInnerCircleTagId(int clickInnerCircleTagId) {
        this.clickInnerCircleTagId = clickInnerCircleTagId;
    }

    /** The module shown, 0-based. */
    public int getTagIdModule() {
        return tagIdModule;
    }

    public void setTagIdModule(int tagIdModule) {
        this.tagIdModule = tagIdModule;
    }

    /** The chapter shown, 1-based. */
    public int getClickSubInnerCircleTagId() {
        return clickSubInnerCircleTagId;
    }

    public void setClickSubInnerCircleTagId(int clickSubInnerCircleTagId) {
        this.clickSubInnerCircleTagId = clickSubInnerCircleTagId;
    }

    public int getStatemanage() {
        return statemanage;
    }

    public void setStatemanage(int statemanage) {
        this.statemanage = statemanage;
    }

    /** The kind of each grid cell ("Video", "Quiz", "Tutorial", "FlashCard"), by position. */
    public ArrayList<String> getImagename() {
        return imagename;
    }
}
