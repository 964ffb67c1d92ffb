/*
 * Robolectric tests that start HalfCircleOuterActivity on the content loaded from assets and check
 * what each cell click does: which action it starts, whether the grid finishes, and which gate
 * stops it. Each test gets a fresh application and content, but the statics in Global and the paid
 * switch outlive it, so setUp resets them and signs a user in. Tests set up a situation through
 * Global flags, the stored login keys, or by trimming appobj to one element, then launch, click
 * and read the started intent. Default screens yield actions ending in _slab, and the large
 * qualifier drops that suffix.
 */
package com.vellanex.psychiatry;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.securepreferences.SecurePreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The grid screen as the app starts it from the shipped content, and its cells' clicks. */
@RunWith(RobolectricTestRunner.class)
public class GridTest {
    /**
     * The prefix of every action the app starts; the tests append the screen name to it.
     */
    private static final String PACKAGE = "com.vellanex.psychiatry.";
    private GlobalApplicationClass gas;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Statics persist across tests in one run, so each is set back to its default here.
        Global.serversideornot = true;
        Global.mainsubject = false;
        Global.market = "google";
        Global.type = null;
        Global.flag = 0;
        BillingStandIn.setPaid(false);
        // The manifest names this application class, so by now its onCreate has loaded the content
        // and stored the chapter counts.
        gas = (GlobalApplicationClass) RuntimeEnvironment.getApplication();
        // Same file name as the app, so what the tests write here reaches what the screens read.
        prefs = new SecurePreferences(gas, "sharedPreferences_" + gas.getPackageName());
        signIn();
    }

    private void signIn() {
        // A non-empty user_key together with GuestLogin false is the signed-in state the gates
        // check.
        prefs.edit().putBoolean("GuestLogin", false).putString("user_key", "user-1").commit();
    }

    private void asGuest() {
        // A guest has an empty key; the extra login flag is set so that the sign-in test can see
        // it cleared.
        prefs.edit().putBoolean("GuestLogin", true).putString("user_key", "")
                .putBoolean("GooglePlusLogin", true).commit();
    }

    /** Starts the grid on module (0-based) and chapter (1-based), as the other screens set them. */
    private Activity launch(int module, int chapter) {
        // Both must be set before the activity is built, because its onCreate reads them.
        gas.setTagIdModule(module);
        gas.setClickSubInnerCircleTagId(chapter);
        // setup runs create through resume, so the grid's cells exist for getChildAt.
        return Robolectric.buildActivity(HalfCircleOuterActivity.class).setup().get();
    }

    private View cell(Activity grid, int position) {
        return ((GridView) grid.findViewById(R.id.grid)).getChildAt(position);
    }

    /** Clicks the cell and returns the action of the screen it starts, or null. */
    private String click(Activity grid, int position) {
        cell(grid, position).performClick();
        // getNextStartedActivity removes the intent from the queue, so each click reads only the
        // intent it started.
        Intent started = shadowOf(grid).getNextStartedActivity();
        return started == null ? null : started.getAction();
    }

    private AlertDialog prompt() {
        // Fails the test unless the latest dialog carries the sign-in message.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("You need to login for further access!",
                shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    /** Presses a prompt's button; the dialog hands the click on through the main looper. */
    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Without idling the main looper, the button's listener would not run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent purchaseScreen(Activity grid, int position) {
        cell(grid, position).performClick();
        // A request code of 1 and a grid that is not finishing set the purchase path apart from a
        // plain open.
        ShadowActivity.IntentForResult forResult = shadowOf(grid).getNextStartedActivityForResult();
        assertNotNull(forResult);
        assertEquals(1, forResult.requestCode);
        assertFalse(grid.isFinishing());
        return forResult.intent;
    }

    @Test
    public void startShowsTheChaptersCellsWithTheTickOnGreenflagOneOnly() {
        // Module 0 chapter 1 holds one task of each kind, and only its video has greenflag 1.
        Activity grid = launch(0, 1);
        assertEquals(4, ((GridView) grid.findViewById(R.id.grid)).getChildCount());
        String[] words = {"Video", "Quiz", "Tutorial", "FlashCard"};
        for (int i = 0; i < words.length; i++) {
            assertEquals(words[i], ((TextView) cell(grid, i).findViewById(R.id.grid_textId)).getText());
            assertNotNull(((ImageView) cell(grid, i).findViewById(R.id.grid_imageId)).getDrawable());
            assertEquals(i == 0 ? View.VISIBLE : View.INVISIBLE,
                    cell(grid, i).findViewById(R.id.green_tick_image).getVisibility());
        }
        // a list whose flag is off gives no cells: chapter 3 has a flashcard but cardbool false
        assertEquals(2, ((GridView) launch(0, 3).findViewById(R.id.grid)).getChildCount());
    }

    @Test
    public void ungatedCellOpensItsKindAndFinishesTheGrid() {
        // With server checks off, even chapter 3 opens, though it is locked for a signed-in user
        // otherwise.
        Global.serversideornot = false;
        Activity grid = launch(0, 3);
        // Position 1 is the tutorial, because chapter 3 lists a video and then a tutorial; the tag
        // id becomes 2.
        assertEquals(PACKAGE + "tutorialActivity_slab", click(grid, 1));
        assertEquals(2, gas.getClickInnerCircleTagId());
        assertEquals("tutorial", Global.type);
        assertTrue(grid.isFinishing());
        // The static field points at this grid, which is the one the adapter finished.
        assertSame(grid, HalfCircleOuterActivity.activity);
    }

    @Test
    @Config(qualifiers = "large")
    public void tabletsOpenTheUnsuffixedActionsAndOnlyTutorialSetsType() {
        Activity grid = launch(0, 1);
        assertEquals(PACKAGE + "videoViewActivity", click(grid, 0));
        assertEquals(PACKAGE + "newQuiz", click(grid, 1));
        assertEquals(PACKAGE + "flashcard", click(grid, 3));
        // type stays null through video, quiz and flashcard opens, and changes only when a
        // tutorial opens.
        assertNull(Global.type);
        assertEquals(PACKAGE + "tutorialActivity", click(grid, 2));
        assertEquals("tutorial", Global.type);
    }

    @Test
    public void freeCellsOpenBehindTheGates() {
        // signed in: module below 2 and chapter below 3
        assertEquals(PACKAGE + "newQuiz_slab", click(launch(1, 1), 0));
        // The tag id is the position plus one, so cell 0 gives 1.
        assertEquals(1, gas.getClickInnerCircleTagId());
        // guest: module 0 and chapter below 3
        asGuest();
        assertEquals(PACKAGE + "videoViewActivity_slab", click(launch(0, 2), 0));
        // one app object: a guest only on chapter 1
        Global.winobj.appobj.subList(1, Global.winobj.appobj.size()).clear();
        Activity grid = launch(0, 1);
        assertEquals(PACKAGE + "flashcard_slab", click(grid, 3));
        assertTrue(grid.isFinishing());
    }

    @Test
    public void offlineClickShowsTheNetworkErrorOnly() {
        ConnectivityManager cm = (ConnectivityManager) gas.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, NetworkStatus reports not connected and the click is refused.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity grid = launch(0, 1);
        assertNull(click(grid, 0));
        assertEquals(gas.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertEquals("Not connected to Internet", gas.getNetworkStatus());
        // The tag id keeps its default of 0, which shows the click stopped before recording it.
        assertEquals(0, gas.getClickInnerCircleTagId());
        assertFalse(grid.isFinishing());

        // Restoring wifi reopens the path without a relaunch: the same grid now opens the video.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(PACKAGE + "videoViewActivity_slab", click(grid, 0));
        assertEquals("Wifi enabled", gas.getNetworkStatus());
    }

    @Test
    public void guestSignInOnALockedCellEndsTheGuestSession() {
        asGuest();
        // Chapter 3 of module 0 is locked for guests, so the click shows the prompt instead of
        // opening a cell.
        Activity grid = launch(0, 3);
        assertNull(click(grid, 0));
        press(prompt(), DialogInterface.BUTTON_POSITIVE);
        // Accepting clears the guest state: GuestLogin, user_key and the other login flag are all
        // reset.
        assertFalse(prefs.getBoolean("GuestLogin", true));
        assertEquals("", prefs.getString("user_key", null));
        assertFalse(prefs.getBoolean("GooglePlusLogin", true));
        // statemanage and Global.flag both become 1 before the sign-in screen starts.
        assertEquals(1, gas.getStatemanage());
        assertEquals(1, Global.flag);
        assertEquals(PACKAGE + "createAccountAndSignInActivity_slab",
                shadowOf(grid).getNextStartedActivity().getAction());
        assertTrue(grid.isFinishing());
    }

    @Test
    public void guestCancelOnlyClosesThePrompt() {
        asGuest();
        Activity grid = launch(0, 3);
        click(grid, 0);
        AlertDialog dialog = prompt();
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertTrue(prefs.getBoolean("GuestLogin", false));
        assertEquals(0, gas.getStatemanage());
        assertNull(shadowOf(grid).getNextStartedActivity());
        assertFalse(grid.isFinishing());
    }

    @Test
    @Config(qualifiers = "large")
    public void guestsArePromptedOutsideModuleZeroAndWithOneAppObjectBeyondChapterOne() {
        asGuest();
        // Module 1 is free for a signed-in user but not for a guest.
        Activity grid = launch(1, 1);
        assertNull(click(grid, 0));
        press(prompt(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(PACKAGE + "createAccountAndSignInActivity",
                shadowOf(grid).getNextStartedActivity().getAction());

        // asGuest is called again because the accepted prompt cleared the guest state.
        asGuest();
        Global.winobj.appobj.subList(1, Global.winobj.appobj.size()).clear();
        // With one app object a guest is locked out from chapter 2, which a signed-in user still
        // opens.
        assertNull(click(launch(0, 2), 0));
        assertTrue(prompt().isShowing());
    }

    @Test
    public void signedInLockedCellStartsThePurchaseScreen() {
        // Under the default market the purchase starts by action; with the market changed, it
        // starts InAppActivity by explicit class.
        assertEquals(PACKAGE + "MasterInAppClass", purchaseScreen(launch(0, 3), 0).getAction());
        Global.market = "kindle";
        assertEquals(InAppActivity.class.getName(),
                purchaseScreen(launch(2, 1), 0).getComponent().getClassName());
    }

    @Test
    public void storedInappFlagOrMainSubjectOpensALockedCell() {
        // The unlock key is Inapp plus the subject key, and it opens both module 0 chapter 3 and
        // module 2.
        prefs.edit().putBoolean("Inapp" + gas.getSubjectkey(), true).commit();
        assertEquals(PACKAGE + "videoViewActivity_slab", click(launch(0, 3), 0));
        assertEquals(PACKAGE + "tutorialActivity_slab", click(launch(2, 1), 0));

        prefs.edit().putBoolean("Inapp" + gas.getSubjectkey(), false).commit();
        // mainsubject alone unlocks the same cells while the stored flag is false.
        Global.mainsubject = true;
        assertEquals(PACKAGE + "videoViewActivity_slab", click(launch(0, 3), 0));
        assertEquals(PACKAGE + "tutorialActivity_slab", click(launch(2, 1), 0));
    }

    @Test
    public void oneAppObjectLocksSignedInUsersFromChapterThree() {
        Global.winobj.appobj.subList(1, Global.winobj.appobj.size()).clear();
        // Position 1 of chapter 2 is its quiz, which is free for a signed-in user.
        assertEquals(PACKAGE + "newQuiz_slab", click(launch(0, 2), 1));
        purchaseScreen(launch(0, 3), 0);
    }

    @Test
    public void purchaseUnlocksTheLockedCellsOnlyWhenPaid() {
        Activity grid = launch(0, 3);
        Intent purchase = purchaseScreen(grid, 0);
        // The action resolves through the manifest to InAppActivity, so building that activity
        // with the same intent mirrors the real start.
        assertEquals(InAppActivity.class.getName(), gas.getPackageManager()
                .resolveActivity(purchase, 0).activityInfo.name);

        // Unpaid, it cancels and stores nothing, so the same cell still asks to buy.
        Activity unpaid = Robolectric.buildActivity(InAppActivity.class, purchase).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unpaid).getResultCode());
        assertTrue(unpaid.isFinishing());
        purchaseScreen(grid, 0);

        // Once paid, it stores InappDoneornot; the next click turns that into the Inapp flag and
        // opens the video.
        BillingStandIn.setPaid(true);
        Activity paid = Robolectric.buildActivity(InAppActivity.class, purchase).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
        assertTrue(paid.isFinishing());
        assertEquals(PACKAGE + "videoViewActivity_slab", click(grid, 0));
        assertTrue(prefs.getBoolean("Inapp" + gas.getSubjectkey(), false));
        assertTrue(grid.isFinishing());
    }
}
