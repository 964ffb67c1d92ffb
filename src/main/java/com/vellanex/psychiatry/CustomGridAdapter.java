/*
 * Binds GridBean items to grid cells and turns a tap on a cell into navigation: a content screen,
 * a sign-in prompt or a purchase screen. getView inflates a cell once, caches its child views in a
 * GridData holder kept as the cell's tag, writes the position into the cell's view id, and binds
 * the tick, bitmap and title from the item at that position. The click listener reads that id
 * back, records it one-based in the application object, and decides through a chain of checks:
 * Global.serversideornot, the network status, the size of Global.winobj.appobj, the GuestLogin
 * preference, the module and sub-circle tag ids, a per-subject purchase flag and
 * Global.mainsubject. Content is chosen by the type string at the same index in gas.getImagename()
 * and started by action name, with a separate set of actions on non-tablet devices, after which
 * HalfCircleOuterActivity.activity is finished. All preference reads and writes go through one
 * store and one editor opened in the constructor.
 */
package com.vellanex.psychiatry;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.securepreferences.SecurePreferences;

import java.util.ArrayList;

/**
 * The context given to this adapter must be an Activity, because getView casts it to get an
 * inflater and the purchase path casts it to start an activity for a result; any other context
 * fails with ClassCastException on the first cell or the first gated tap.
 */
public class CustomGridAdapter extends ArrayAdapter<GridBean> {
    /**
     * In practice the hosting Activity; it supplies the inflater, the font assets, the dialog
     * window and every startActivity call made from a tap.
     */
    private Context context;
    /**
     * Layout inflated for each new cell; it must contain the views grid_imageId, grid_textId and
     * green_tick_image, otherwise the holder keeps a null and getView throws when it sets the font
     * or the tick visibility.
     */
    int layoutResourceId;
    /**
     * After construction this is the same list handed to the superclass, so data.get(position) in
     * getView and the adapter's item count refer to one list and positions given by the grid stay
     * in range.
     */
    ArrayList<GridBean> data = new ArrayList<GridBean>();
    /**
     * Application-wide object holding the navigation state that the listener reads and writes: the
     * selected tag ids, the per-position type names, the subject key, the tablet flag and the last
     * network status.
     */
    private GlobalApplicationClass gas;
    /**
     * One editor shared by every tap on every cell; each group of puts stays pending until that
     * group's commit, which writes synchronously and whose result is not checked.
     */
    SharedPreferences.Editor editor;
    /**
     * Store opened through the SecurePreferences library; it holds the login flags and the
     * per-subject purchase flags that decide, on each tap, whether content opens.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Holds the most recently built sign-in prompt so its Cancel button can close it; each prompt
     * replaces the previous value.
     */
    AlertDialog loginDialog;

    /**
     * The list passed in is kept by reference, so a caller that changes it and then calls
     * notifyDataSetChanged sees the grid follow those changes.
     */
    public CustomGridAdapter(Context context, int layoutResourceId,
                             ArrayList<GridBean> objects) {
        super(context, layoutResourceId, objects);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        data = objects;
        // The cast requires the running application object to be a GlobalApplicationClass; any
        // other application class makes this constructor throw ClassCastException.
        gas = (GlobalApplicationClass) context.getApplicationContext();
        // The store name is a fixed prefix plus the package name: for a package com.example.app
        // the name is sharedPreferences_com.example.app, so every adapter instance in the app
        // opens the same store.
        sharedPreferences = new SecurePreferences(context, "sharedPreferences_"
                + context.getPackageName());
        // Created once here so all taps share it; a Sign In press and the purchase flag write at
        // the top of a tap both go through this editor.
        editor = sharedPreferences.edit();
    }

    /**
     * Returns the cell for a position, reusing convertView when the grid offers one. New cells
     * have their child views found once, get the holder as tag, the custom font and the click
     * listener; recycled cells only take the holder back from the tag. Both paths then store the
     * position in the view id, the sole link the listener has to the item, and bind the tick,
     * bitmap and title from data.get(position).
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is a cell the grid no longer shows; when present it already carries a holder
        // and a listener from its first inflation.
        View row = convertView;
        GridData holder = null;
        // Null means there is nothing to recycle, so this branch is the only place where layouts
        // are inflated, fonts loaded and listeners attached.
        if (row == null) {
            // Throws ClassCastException if the adapter was built with an application or service
            // context rather than an Activity.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // Passing parent with attachToRoot false applies the layout params from the XML while
            // leaving the grid to add the view itself.
            row = inflater.inflate(layoutResourceId, parent, false);
            // Caching the three child views in the tag spares a findViewById search on every
            // rebind while the grid scrolls.
            holder = new GridData();
            holder.imageItem = row.findViewById(R.id.grid_imageId);
            holder.txtTitle = row.findViewById(R.id.grid_textId);
            holder.green_tick_image=row.findViewById(R.id.green_tick_image);
            // The font is loaded from assets for every newly inflated cell and stays on it when
            // the cell is recycled; createFromAsset throws if the file is missing at that path.
            holder.txtTitle.setTypeface(Typeface.createFromAsset(
                    context.getAssets(), "fonts/forumregular.ttf"));
            // The holder is stored as the tag so the recycled branch below can fetch it without
            // looking the views up again.
            row.setTag(holder);
            // The view id equals the position: position 0 gives id 0 and position 5 gives id 5;
            // the listener uses this id both as the index into gas.getImagename() and as the base
            // of the stored tag id.
            row.setId(position);
            // One listener per inflated cell. It reads the position from the clicked view's id
            // rather than capturing a variable, so it stays correct after the cell is rebound to
            // another position.
            row.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // When InappDoneornot is true, the current subject is marked purchased before
                    // any check runs, so the later tests of the same key succeed on this very tap.
                    // Example: with subject key 12 the key written is Inapp12.
                    if (sharedPreferences.getBoolean("InappDoneornot", false)) {
                        editor.putBoolean("Inapp" + gas.getSubjectkey(), true);
                        // Committed before the branches below read the key, so their getBoolean
                        // calls on the same store see the new value.
                        editor.commit();
                    }
                    // Global.serversideornot picks between the gated path, which checks network,
                    // login and purchase state, and the ungated path at the end, which opens the
                    // content straight away.
                    if (Global.serversideornot) {
                        // The returned string is not used here; the check that follows reads the
                        // status stored in gas.
                        new NetworkStatus().getConnectivityStatusString(context);
                        // Only the exact text Not connected to Internet, ignoring case, counts as
                        // offline; any other status proceeds. gas.getNetworkStatus() must not
                        // return null, or equalsIgnoreCase on it throws.
                        if (!(gas.getNetworkStatus()
                                .equalsIgnoreCase("Not connected to Internet"))) {
                            // The stored tag id is one-based: a tap on the cell with id 0 stores
                            // 1, id 3 stores 4. It is recorded before any gating, so it is set
                            // even when the tap ends in a prompt or a purchase screen.
                            gas.setClickInnerCircleTagId(v.getId() + 1);
                            // Logs the zero-based view id, the same value used to index
                            // gas.getImagename().
                            Log.d("id", "id" + v.getId());
                            // More than one entry in Global.winobj.appobj selects rules that also
                            // look at gas.getTagIdModule(); one entry or none selects simpler
                            // rules further down that look only at the sub-circle tag id.
                            if (Global.winobj.appobj.size() > 1) {
                                // A guest in this branch opens content only when the module tag id
                                // is 0 and the sub-circle tag id is below 3; every other guest tap
                                // shows the sign-in prompt.
                                if (sharedPreferences.getBoolean("GuestLogin", false)) {
                                    // Example: module 0 with sub-circle 2 opens content; module 0
                                    // with sub-circle 3, or module 1 with any sub-circle, shows
                                    // the prompt.
                                    if (gas.getTagIdModule() == 0) {
                                        // The test is strict, so sub-circle ids 0, 1 and 2 pass
                                        // and 3 or above fall through to the prompt.
                                        if (gas.getClickSubInnerCircleTagId() < 3) {
                                            // gas.isTablet() selects the action names with no
                                            // suffix; otherwise the same four names with _slab
                                            // appended are used.
                                            if (gas.isTablet()) {
                                                // The type at the tapped index is compared, ignoring
                                                // case, with Video, Quiz, Tutorial and FlashCard in
                                                // that order and the first match picks the screen; a
                                                // type matching none launches nothing. The index
                                                // must lie within gas.getImagename(), or get throws
                                                // IndexOutOfBoundsException.
                                                if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Video")) {
                                                    // Started by action string, so the target is
                                                    // whichever activity declares this action in an
                                                    // intent filter; if none does, startActivity throws
                                                    // ActivityNotFoundException.
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.videoViewActivity"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Quiz")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.newQuiz"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Tutorial")) {
                                                    // Global.type is set before the launch, so it
                                                    // already holds the tutorial value when that screen
                                                    // starts; the other three types leave Global.type as
                                                    // it was.
                                                    Global.type = "tutorial";
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.tutorialActivity"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("FlashCard")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.flashcard"));
                                                }
                                            } else {
                                                // Non-tablet dispatch: the same type names in the
                                                // same order, each mapped to its _slab action.
                                                if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Video")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.videoViewActivity_slab"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Quiz")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.newQuiz_slab"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Tutorial")) {
                                                    Global.type = "tutorial";
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.tutorialActivity_slab"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("FlashCard")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.flashcard_slab"));
                                                }
                                            }
                                            // Runs after the dispatch whether or not a type
                                            // matched, so an unmatched type still finishes that
                                            // activity. The static
                                            // HalfCircleOuterActivity.activity must be set when
                                            // the tap happens, or this call throws
                                            // NullPointerException.
                                            HalfCircleOuterActivity.activity.finish();
                                        } else {
                                            // Guest with module 0 but a sub-circle tag id of 3 or
                                            // more. setCancelable(false) stops back presses and
                                            // outside touches from dismissing the prompt, so the
                                            // user must choose Sign In or Cancel.
                                            loginDialog =
                                                    new AlertDialog.Builder(
                                                            context)
                                                            .setMessage(
                                                                    "You need to login for further access!")
                                                            .setCancelable(false)
                                                            .setPositiveButton("Sign In",
                                                                    new DialogInterface.OnClickListener() {
                                                                        // Sign In ends the guest session: it clears both
                                                                        // login flags and overwrites user_key in one commit,
                                                                        // sets the state and flag values, opens the sign-in
                                                                        // screen for the device class and finishes
                                                                        // HalfCircleOuterActivity.activity.
                                                                        public void onClick(DialogInterface dialog, int id) {

                                                                            // Guest mode is switched off first, so the checks on
                                                                            // the next tap treat the user as not a guest.
                                                                            editor.putBoolean(
                                                                                    "GuestLogin", false);
                                                                            editor.putString(
                                                                                    "user_key", "");
                                                                            editor.putBoolean(
                                                                                    "GooglePlusLogin",
                                                                                    false);
                                                                            // The three writes are stored together here, before
                                                                            // the sign-in screen below is started.
                                                                            editor.commit();
                                                                            // Both values are written before the new screen
                                                                            // starts, so any read of them during its startup
                                                                            // sees 1.
                                                                            gas.setStatemanage(1);
                                                                            Global.flag = 1;
                                                                            // Same device split as for content: the unsuffixed
                                                                            // action on tablets, the _slab action otherwise.
                                                                            if (gas.isTablet()) {
                                                                                context.startActivity(new Intent(
                                                                                        "com.vellanex.psychiatry.createAccountAndSignInActivity"));
                                                                            } else {
                                                                                context.startActivity(new Intent(
                                                                                        "com.vellanex.psychiatry.createAccountAndSignInActivity_slab"));
                                                                            }
                                                                            // Called after startActivity, so the sign-in screen
                                                                            // is already requested when that activity is closed.
                                                                            HalfCircleOuterActivity.activity
                                                                                    .finish();
                                                                        }
                                                                    }).setNegativeButton("Cancel",
                                                            new DialogInterface.OnClickListener() {
                                                                // Cancel closes the prompt through the field; the
                                                                // field already holds this dialog because show()
                                                                // returns it and the assignment finishes before any
                                                                // button can be pressed.
                                                                public void onClick(DialogInterface dialog,
                                                                                    int which) {
                                                                    // Only the prompt closes; no preference, tag id or
                                                                    // flag written earlier in this tap is undone.
                                                                    loginDialog.cancel();
                                                                }
                                                            }).show();
                                        }
                                    } else {
                                        // Guest with a module tag id other than 0: the same prompt
                                        // with the same Sign In and Cancel handling, whatever the
                                        // sub-circle tag id.
                                        loginDialog =
                                                new AlertDialog.Builder(
                                                        context)
                                                        .setMessage(
                                                                "You need to login for further access!")
                                                        .setCancelable(false)
                                                        .setPositiveButton("Sign In",
                                                                new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog,
                                                                                        int id) {

                                                                        // Same clearing as the prompt above: guest flag and
                                                                        // the second login flag set to false and user_key
                                                                        // overwritten, all in one commit.
                                                                        editor.putBoolean(
                                                                                "GuestLogin",
                                                                                false);
                                                                        editor.putString(
                                                                                "user_key",
                                                                                "");
                                                                        editor.putBoolean(
                                                                                "GooglePlusLogin",
                                                                                false);
                                                                        editor.commit();
                                                                        gas.setStatemanage(1);
                                                                        Global.flag = 1;
                                                                        // Tablet devices get the unsuffixed sign-in action,
                                                                        // others the _slab one.
                                                                        if (gas.isTablet()) {
                                                                            context.startActivity(new Intent(
                                                                                    "com.vellanex.psychiatry.createAccountAndSignInActivity"));
                                                                        } else {
                                                                            context.startActivity(new Intent(
                                                                                    "com.vellanex.psychiatry.createAccountAndSignInActivity_slab"));
                                                                        }
                                                                        HalfCircleOuterActivity.activity
                                                                                .finish();
                                                                    }
                                                                }).setNegativeButton("Cancel",
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                // Closes the prompt stored in the field, leaving the
                                                                // grid as it was.
                                                                loginDialog.cancel();
                                                            }
                                                        }).show();
                                    }


                                } else {
                                    // Signed-in user with more than one entry in
                                    // Global.winobj.appobj. Module ids 0 and 1 get a free tier for
                                    // sub-circle ids below 3; higher module ids skip it and go
                                    // straight to the purchase and main-subject checks.
                                    if (gas.getTagIdModule() < 2) {
                                        // Example: module 1 with sub-circle 2 opens content with
                                        // no purchase; module 1 with sub-circle 4 needs this
                                        // subject's Inapp flag or Global.mainsubject.
                                        if (gas.getClickSubInnerCircleTagId() < 3) {
                                            // Free tier: content opens for the tapped type on
                                            // either device class.
                                            if (gas.isTablet()) {
                                                if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Video")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.videoViewActivity"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Quiz")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.newQuiz"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Tutorial")) {
                                                    Global.type = "tutorial";
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.tutorialActivity"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("FlashCard")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.flashcard"));
                                                }
                                            } else {
                                                // Non-tablet free tier, using the _slab actions.
                                                if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Video")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.videoViewActivity_slab"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Quiz")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.newQuiz_slab"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Tutorial")) {
                                                    Global.type = "tutorial";
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.tutorialActivity_slab"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("FlashCard")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.flashcard_slab"));
                                                }
                                            }
                                            // The free-tier launch is followed by finishing
                                            // HalfCircleOuterActivity.activity, as in the guest
                                            // branch.
                                            HalfCircleOuterActivity.activity.finish();

                                        } else if (sharedPreferences
                                                .getBoolean("Inapp"
                                                        + gas.getSubjectkey(), false)) {
                                            // Sub-circle id 3 or above: content opens only if the
                                            // key Inapp plus gas.getSubjectkey() is true, which
                                            // includes a flag written at the start of this same
                                            // tap.
                                            if (gas.isTablet()) {
                                                if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Video")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.videoViewActivity"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Quiz")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.newQuiz"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Tutorial")) {
                                                    Global.type = "tutorial";
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.tutorialActivity"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("FlashCard")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.flashcard"));
                                                }
                                            } else {
                                                // Purchased subject on a non-tablet device: the
                                                // _slab dispatch.
                                                if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Video")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.videoViewActivity_slab"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Quiz")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.newQuiz_slab"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Tutorial")) {
                                                    Global.type = "tutorial";
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.tutorialActivity_slab"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("FlashCard")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.flashcard_slab"));
                                                }
                                            }
                                            // Purchased content closes
                                            // HalfCircleOuterActivity.activity after launching,
                                            // like the free tier.
                                            HalfCircleOuterActivity.activity.finish();
                                        } else if (Global.mainsubject==true) {
                                            // With no purchase flag, Global.mainsubject being true
                                            // still opens the content through the same dispatch.
                                            if (gas.isTablet()) {
                                                if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Video")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.videoViewActivity"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Quiz")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.newQuiz"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Tutorial")) {
                                                    Global.type = "tutorial";
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.tutorialActivity"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("FlashCard")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.flashcard"));
                                                }
                                            } else {
                                                // Main-subject access on a non-tablet device: the
                                                // _slab dispatch.
                                                if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Video")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.videoViewActivity_slab"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Quiz")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.newQuiz_slab"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Tutorial")) {
                                                    Global.type = "tutorial";
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.tutorialActivity_slab"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("FlashCard")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.flashcard_slab"));
                                                }
                                            }
                                            // Main-subject access finishes
                                            // HalfCircleOuterActivity.activity after launching,
                                            // like the other granted cases.
                                            HalfCircleOuterActivity.activity.finish();
                                        } else {
                                            // No access was granted, so a purchase screen opens
                                            // for a result with request code 1, delivered to the
                                            // hosting Activity's onActivityResult rather than to
                                            // this adapter; HalfCircleOuterActivity.activity is
                                            // not finished here. A match on Global.market,
                                            // ignoring case, starts InAppActivity by class, and
                                            // any other value uses the MasterInAppClass action;
                                            // Global.market must not be null.
                                            if (Global.market
                                                    .equalsIgnoreCase("kindle")) {
                                                ((Activity) context)
                                                        .startActivityForResult(new Intent(
                                                                context,
                                                                InAppActivity.class), 1);
                                            } else {
                                                ((Activity) context)
                                                        .startActivityForResult(
                                                                new Intent(
                                                                        "com.vellanex.psychiatry.MasterInAppClass"),
                                                                1);
                                            }

                                        }
                                    } else {
                                        // Module id 2 or above: there is no free tier, so even
                                        // sub-circle ids 1 and 2 need the purchase flag or
                                        // Global.mainsubject. Example: module 2 with sub-circle 1
                                        // and neither set opens the purchase screen.
                                        if (sharedPreferences.getBoolean("Inapp"
                                                + gas.getSubjectkey(), false)) {
                                            // Purchased subject: the usual split between
                                            // unsuffixed and _slab actions.
                                            if (gas.isTablet()) {
                                                if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Video")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.videoViewActivity"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Quiz")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.newQuiz"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Tutorial")) {
                                                    Global.type = "tutorial";
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.tutorialActivity"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("FlashCard")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.flashcard"));
                                                }
                                            } else {
                                                // Non-tablet dispatch for a purchased subject.
                                                if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Video")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.videoViewActivity_slab"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Quiz")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.newQuiz_slab"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Tutorial")) {
                                                    Global.type = "tutorial";
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.tutorialActivity_slab"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("FlashCard")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.flashcard_slab"));
                                                }
                                            }
                                            // Closes HalfCircleOuterActivity.activity after the
                                            // purchased content is launched.
                                            HalfCircleOuterActivity.activity.finish();

                                        } else if (Global.mainsubject==true) {
                                            // Main-subject access for module ids 2 and above,
                                            // checked only when the purchase flag is false.
                                            if (gas.isTablet()) {
                                                if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Video")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.videoViewActivity"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Quiz")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.newQuiz"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Tutorial")) {
                                                    Global.type = "tutorial";
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.tutorialActivity"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("FlashCard")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.flashcard"));
                                                }
                                            } else {
                                                // Non-tablet dispatch for main-subject access.
                                                if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Video")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.videoViewActivity_slab"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Quiz")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.newQuiz_slab"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("Tutorial")) {
                                                    Global.type = "tutorial";
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.tutorialActivity_slab"));
                                                } else if (gas.getImagename()
                                                        .get(v.getId())
                                                        .equalsIgnoreCase("FlashCard")) {
                                                    context.startActivity(new Intent(
                                                            "com.vellanex.psychiatry.flashcard_slab"));
                                                }
                                            }
                                            // Finishes HalfCircleOuterActivity.activity after the
                                            // main-subject launch.
                                            HalfCircleOuterActivity.activity.finish();
                                        } else {
                                            // Same purchase routing as for lower module ids, again
                                            // with request code 1 and without finishing
                                            // HalfCircleOuterActivity.activity.
                                            if (Global.market
                                                    .equalsIgnoreCase("kindle")) {
                                                ((Activity) context)
                                                        .startActivityForResult(new Intent(
                                                                context,
                                                                InAppActivity.class), 1);
                                            } else {
                                                ((Activity) context)
                                                        .startActivityForResult(
                                                                new Intent(
                                                                        "com.vellanex.psychiatry.MasterInAppClass"),
                                                                1);
                                            }
                                        }
                                    }
                                }

                            } else {
                                // One entry or none in Global.winobj.appobj and a guest: content
                                // opens only when the sub-circle tag id is exactly 1, with no
                                // module check, so id 2 already shows the prompt here although the
                                // other branch lets guests through up to 2.
                                if (sharedPreferences.getBoolean("GuestLogin", false)) {
                                    // Example: sub-circle 1 opens content; 0, 2 or any other value
                                    // shows the sign-in prompt.
                                    if (gas.getClickSubInnerCircleTagId() == 1) {
                                        // Guest access on a tablet uses the unsuffixed actions.
                                        if (gas.isTablet()) {
                                            if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("Video")) {
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.videoViewActivity"));
                                            } else if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("Quiz")) {
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.newQuiz"));
                                            } else if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("Tutorial")) {
                                                Global.type = "tutorial";
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.tutorialActivity"));
                                            } else if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("FlashCard")) {
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.flashcard"));
                                            }
                                        } else {
                                            // Guest access on other devices uses the _slab
                                            // actions.
                                            if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("Video")) {
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.videoViewActivity_slab"));
                                            } else if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("Quiz")) {
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.newQuiz_slab"));
                                            } else if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("Tutorial")) {
                                                Global.type = "tutorial";
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.tutorialActivity_slab"));
                                            } else if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("FlashCard")) {
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.flashcard_slab"));
                                            }
                                        }
                                        // Closes HalfCircleOuterActivity.activity after the
                                        // guest's content is launched.
                                        HalfCircleOuterActivity.activity.finish();

                                    } else {
                                        // Guest with a sub-circle id other than 1: the modal
                                        // sign-in prompt, built and handled exactly as in the
                                        // other guest cases.
                                        loginDialog =
                                                new AlertDialog.Builder(
                                                        context)
                                                        .setMessage(
                                                                "You need to login for further access!")
                                                        .setCancelable(false)
                                                        .setPositiveButton("Sign In",
                                                                new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog,
                                                                                        int id) {

                                                                        // Clears guest mode, overwrites user_key and clears
                                                                        // the second login flag; nothing is stored until the
                                                                        // commit below.
                                                                        editor.putBoolean(
                                                                                "GuestLogin",
                                                                                false);
                                                                        editor.putString(
                                                                                "user_key",
                                                                                "");
                                                                        editor.putBoolean(
                                                                                "GooglePlusLogin",
                                                                                false);
                                                                        editor.commit();
                                                                        // Set before the sign-in screen is started, in the
                                                                        // same order as the other prompts.
                                                                        gas.setStatemanage(1);
                                                                        Global.flag = 1;
                                                                        if (gas.isTablet()) {
                                                                            context.startActivity(new Intent(
                                                                                    "com.vellanex.psychiatry.createAccountAndSignInActivity"));
                                                                        } else {
                                                                            context.startActivity(new Intent(
                                                                                    "com.vellanex.psychiatry.createAccountAndSignInActivity_slab"));
                                                                        }
                                                                        // Finishing runs after the sign-in screen has been
                                                                        // requested.
                                                                        HalfCircleOuterActivity.activity
                                                                                .finish();
                                                                    }
                                                                }).setNegativeButton("Cancel",
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                // Dismisses the prompt and leaves all state as it
                                                                // stood before the tap was declined.
                                                                loginDialog.cancel();
                                                            }
                                                        }).show();
                                    }

                                } else {
                                    // Signed-in user with one entry or none: the same order as for
                                    // module ids 0 and 1 above, free below sub-circle 3, then the
                                    // subject's purchase flag, then Global.mainsubject, then the
                                    // purchase screen. The module tag id is not consulted here.
                                    if (gas.getClickSubInnerCircleTagId() < 3) {
                                        // Free tier: tablet actions or _slab actions chosen by
                                        // gas.isTablet().
                                        if (gas.isTablet()) {
                                            if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("Video")) {
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.videoViewActivity"));
                                            } else if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("Quiz")) {
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.newQuiz"));
                                            } else if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("Tutorial")) {
                                                Global.type = "tutorial";
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.tutorialActivity"));
                                            } else if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("FlashCard")) {
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.flashcard"));
                                            }
                                        } else {
                                            if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("Video")) {
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.videoViewActivity_slab"));
                                            } else if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("Quiz")) {
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.newQuiz_slab"));
                                            } else if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("Tutorial")) {
                                                Global.type = "tutorial";
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.tutorialActivity_slab"));
                                            } else if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("FlashCard")) {
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.flashcard_slab"));
                                            }
                                        }
                                        // Free-tier launch closes
                                        // HalfCircleOuterActivity.activity.
                                        HalfCircleOuterActivity.activity.finish();

                                    } else if (sharedPreferences
                                            .getBoolean("Inapp"
                                                    + gas.getSubjectkey(), false)) {
                                        // Purchase flag for the current subject grants access at
                                        // sub-circle ids 3 and above.
                                        if (gas.isTablet()) {
                                            if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("Video")) {
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.videoViewActivity"));
                                            } else if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("Quiz")) {
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.newQuiz"));
                                            } else if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("Tutorial")) {
                                                Global.type = "tutorial";
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.tutorialActivity"));
                                            } else if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("FlashCard")) {
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.flashcard"));
                                            }
                                        } else {
                                            // Non-tablet dispatch for a purchased subject.
                                            if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("Video")) {
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.videoViewActivity_slab"));
                                            } else if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("Quiz")) {
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.newQuiz_slab"));
                                            } else if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("Tutorial")) {
                                                Global.type = "tutorial";
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.tutorialActivity_slab"));
                                            } else if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("FlashCard")) {
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.flashcard_slab"));
                                            }
                                        }
                                        // Closes HalfCircleOuterActivity.activity after launching
                                        // purchased content.
                                        HalfCircleOuterActivity.activity.finish();
                                    } else if (Global.mainsubject==true) {
                                        // Global.mainsubject grants access when no purchase flag
                                        // is set.
                                        if (gas.isTablet()) {
                                            if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("Video")) {
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.videoViewActivity"));
                                            } else if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("Quiz")) {
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.newQuiz"));
                                            } else if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("Tutorial")) {
                                                Global.type = "tutorial";
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.tutorialActivity"));
                                            } else if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("FlashCard")) {
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.flashcard"));
                                            }
                                        } else {
                                            // Non-tablet dispatch for main-subject access.
                                            if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("Video")) {
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.videoViewActivity_slab"));
                                            } else if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("Quiz")) {
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.newQuiz_slab"));
                                            } else if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("Tutorial")) {
                                                Global.type = "tutorial";
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.tutorialActivity_slab"));
                                            } else if (gas.getImagename()
                                                    .get(v.getId())
                                                    .equalsIgnoreCase("FlashCard")) {
                                                context.startActivity(new Intent(
                                                        "com.vellanex.psychiatry.flashcard_slab"));
                                            }
                                        }
                                        // Closes HalfCircleOuterActivity.activity after the
                                        // main-subject launch.
                                        HalfCircleOuterActivity.activity.finish();
                                    } else {
                                        // No access: the purchase screen is opened for a result
                                        // with request code 1, chosen by Global.market as in the
                                        // other branch, and HalfCircleOuterActivity.activity stays
                                        // open.
                                        if (Global.market
                                                .equalsIgnoreCase("kindle")) {
                                            ((Activity) context)
                                                    .startActivityForResult(new Intent(
                                                            context,
                                                            InAppActivity.class), 1);
                                        } else {
                                            ((Activity) context)
                                                    .startActivityForResult(
                                                            new Intent(
                                                                    "com.vellanex.psychiatry.MasterInAppClass"),
                                                            1);
                                        }
                                    }
                                }
                            }
                        } else {
                            // Offline path: shows the network_error string as a long toast and
                            // stops. The tag id is not recorded, but a purchase flag written at
                            // the top of the tap stays written.
                            Toast.makeText(
                                    context,
                                    context.getString(R.string.network_error),
                                    Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Ungated path used when Global.serversideornot is false: records the
                        // one-based tag id and opens the content for the tapped type with no
                        // network, login or purchase check.
                        gas.setClickInnerCircleTagId(v.getId() + 1);
                        // Logs the zero-based id used for the lookup below.
                        Log.d("id", "id" + v.getId());
                        // Same device split and type order as the gated path; an unknown type
                        // still launches nothing.
                        if (gas.isTablet()) {
                            if (gas.getImagename().get(v.getId())
                                    .equalsIgnoreCase("Video")) {
                                context.startActivity(new Intent(
                                        "com.vellanex.psychiatry.videoViewActivity"));
                            } else if (gas.getImagename().get(v.getId())
                                    .equalsIgnoreCase("Quiz")) {
                                context.startActivity(new Intent(
                                        "com.vellanex.psychiatry.newQuiz"));
                            } else if (gas.getImagename().get(v.getId())
                                    .equalsIgnoreCase("Tutorial")) {
                                Global.type = "tutorial";
                                context.startActivity(new Intent(
                                        "com.vellanex.psychiatry.tutorialActivity"));
                            } else if (gas.getImagename().get(v.getId())
                                    .equalsIgnoreCase("FlashCard")) {
                                context.startActivity(new Intent(
                                        "com.vellanex.psychiatry.flashcard"));
                            }
                        } else {
                            // Non-tablet devices use the _slab actions.
                            if (gas.getImagename().get(v.getId())
                                    .equalsIgnoreCase("Video")) {
                                context.startActivity(new Intent(
                                        "com.vellanex.psychiatry.videoViewActivity_slab"));
                            } else if (gas.getImagename().get(v.getId())
                                    .equalsIgnoreCase("Quiz")) {
                                context.startActivity(new Intent(
                                        "com.vellanex.psychiatry.newQuiz_slab"));
                            } else if (gas.getImagename().get(v.getId())
                                    .equalsIgnoreCase("Tutorial")) {
                                Global.type = "tutorial";
                                context.startActivity(new Intent(
                                        "com.vellanex.psychiatry.tutorialActivity_slab"));
                            } else if (gas.getImagename().get(v.getId())
                                    .equalsIgnoreCase("FlashCard")) {
                                context.startActivity(new Intent(
                                        "com.vellanex.psychiatry.flashcard_slab"));
                            }
                        }
                        // Finishes HalfCircleOuterActivity.activity after the ungated launch as
                        // well, so every path that opens content ends this way.
                        HalfCircleOuterActivity.activity.finish();
                    }
                }
            });
        } else {
            // A recycled cell already has a holder and a listener from its first inflation;
            // neither is recreated.
            holder = (GridData) row.getTag();
            // The click listener reads the position from the view id, so a recycled row needs the current one
            row.setId(position);
        }
        // Binding runs for new and recycled cells alike, so each value set here must be set in
        // both states, which is why the tick has an explicit else.
        GridBean item = data.get(position);
        // Only a green flag of exactly 1 shows the tick; 0 or any other value hides it.
        if(item.getGreenflag()==1){
            holder.green_tick_image.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the tick's space in the layout, so cells keep the
            // same arrangement whether or not the tick shows.
            holder.green_tick_image.setVisibility(View.INVISIBLE);
        }
        // getImageId supplies a Bitmap that is set directly on the image view; this adapter does
        // no scaling or caching.
        holder.imageItem.setImageBitmap(item.getImageId());

        // The title is always set, so a recycled cell never keeps the previous item's text.
        holder.txtTitle.setText(item.getImageText());
        // Logs each bound title under a fixed tag on every bind, including those caused by
        // scrolling.
        Log.d("111111111", "" + item.getImageText());
        // The same view object the grid supplied as convertView comes back when it was not null.
        return row;

    }

    /**
     * Holder kept in each cell's tag; being static it keeps no reference to the adapter.
     */
    static class GridData {
        /**
         * Receives the item's bitmap on every bind.
         */
        ImageView imageItem;
        /**
         * Receives the item's title, and the custom font once at inflation.
         */
        TextView txtTitle;
        /**
         * Shown or hidden from the item's green flag on every bind.
         */
        ImageView green_tick_image;
    }
}
