/*
 * Robolectric tests of GlobalSearchData's three fills of Global.GlobalSearchList from the content
 * loaded at start: modules with their chapters and tasks, channels with their subjects, and one
 * channel's subjects. Each fill sets Global.searchflag to its scope but fills the list only while
 * it is empty. That is why setUp clears the list and the indexes that outlive a test. Entries are
 * checked by id, title, image and target action, with the _slab suffix on default screens.
 */
package com.vellanex.psychiatry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** GlobalSearchData's three scopes, built from the content that the app loads at start. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private static final String PACKAGE = "com.vellanex.psychiatry.";
    private GlobalSearchData search;

    @Before
    public void setUp() {
        // The list is static and the fills skip a list that is already filled, so leftovers from
        // an earlier test would hide the result.
        Global.GlobalSearchList.clear();
        Global.rootid = 0;
        Global.channelid = 0;
        // Built on the application, whose onCreate has already stored the chapter counts this fill
        // checks against.
        search = new GlobalSearchData(RuntimeEnvironment.getApplication());
    }

    /**
     * The ids alone pin down both the order of the entries and how they nest.
     */
    private List<String> ids() {
        List<String> ids = new ArrayList<String>();
        for (SearchBean sb : Global.GlobalSearchList) {
            ids.add(sb.getId());
        }
        return ids;
    }

    private void assertEntry(int index, String title, String image, String target) {
        SearchBean sb = Global.GlobalSearchList.get(index);
        assertEquals(title, sb.getTitle());
        assertEquals(image, sb.getImage());
        assertEquals(PACKAGE + target, sb.getTargetIntent());
    }

    @Test
    public void modulesScopeListsModulesChaptersAndTheirTasks() {
        search.getDataForGlobalSearch();
        // 3 marks the modules scope.
        assertEquals(3, Global.searchflag);
        // Module ids are m, chapter ids m&c, and task ids m&c&position&task id&page or URL. Module
        // 1 chapter 3 has no flashcard entry, because its cardbool is false.
        assertEquals(Arrays.asList(
                "1",
                "1&1", "1&1&1&101&rtmp://media.example.com/mse_hd", "1&1&2&102&quiz/mse.html",
                "1&1&3&103&tutorial/mse.html", "1&1&4&104&flashcard/mse.html",
                "1&2", "1&2&1&111&https://media.example.com/mood_hd.mp4", "1&2&2&112&quiz/mood.html",
                "1&3", "1&3&1&121&https://media.example.com/anxiety_sd.mp4",
                "1&3&2&122&tutorial/anxiety.html",
                "2",
                "2&1", "2&1&1&201&quiz/pharmacology.html", "2&1&2&202&flashcard/pharmacology.html",
                "2&2", "2&2&1&211&tutorial/psychotherapy.html",
                "2&3", "2&3&1&221&quiz/emergency.html",
                "3",
                "3&1", "3&1&1&301&tutorial/child.html"), ids());
        // Module entries open the first-level grid. Chapter and task entries repeat the chapter
        // subtitle, and task entries use their kind as the image.
        assertEntry(0, "Foundations", "foundations.png", "halfCircleOuterActivityfirst_slab");
        assertEntry(1, "Mental Status Exam", "mental_status.png", "halfCircleOuterActivity_slab");
        assertEntry(2, "Mental Status Exam", "video", "videoViewActivity_slab");
        assertEntry(3, "Mental Status Exam", "quiz", "newQuiz_slab");
        assertEntry(4, "Mental Status Exam", "tutorial", "tutorialActivity_slab");
        assertEntry(5, "Mental Status Exam", "flashcard", "flashcard_slab");
    }

    @Test
    public void oneAppObjectPutsItsChaptersAtTheTop() {
        // Keeping only the first app object makes its chapters the top level, numbered from 1.
        Global.winobj.appobj.subList(1, Global.winobj.appobj.size()).clear();
        search.getDataForGlobalSearch();
        // Without a module level, chapter ids are c and task ids are c&position&task id&page or
        // URL.
        assertEquals(Arrays.asList(
                "1", "1&1&101&rtmp://media.example.com/mse_hd", "1&2&102&quiz/mse.html",
                "1&3&103&tutorial/mse.html", "1&4&104&flashcard/mse.html",
                "2", "2&1&111&https://media.example.com/mood_hd.mp4", "2&2&112&quiz/mood.html",
                "3", "3&1&121&https://media.example.com/anxiety_sd.mp4",
                "3&2&122&tutorial/anxiety.html"), ids());
        assertEntry(5, "Mood Disorders", "mood.png", "halfCircleOuterActivity_slab");
        assertEntry(6, "Mood Disorders", "video", "videoViewActivity_slab");
    }

    @Test
    public void aFillThatFailsLeavesNoPartListSoTheNextCallFillsIt() {
        // The stored chapter count of module 1 is 3, so a third chapter gone from the list fails the fill.
        ChepterBean third = Global.winobj.appobj.get(0).getChepterlist().remove(2);
        // A count mismatch leaves the whole list empty rather than keeping the entries already
        // added.
        search.getDataForGlobalSearch();
        assertEquals(new ArrayList<String>(), ids());
        Global.winobj.appobj.get(0).getChepterlist().add(third);
        search.getDataForGlobalSearch();
        // 23 is the size of the full modules list checked in the first test.
        assertEquals(23, Global.GlobalSearchList.size());
    }

    @Test
    public void channelsScopeListsEachChannelThenItsSubjects() {
        search.getDataForGlobalSearchchannel();
        assertEquals(1, Global.searchflag);
        // Channels and subjects count from 0, unlike modules.
        assertEquals(Arrays.asList("0", "0&0", "0&1", "1", "1&0", "1&1"), ids());
        assertEntry(0, "Adult Psychiatry", "adult.png", "goSalesTrainActivity_slab");
        assertEntry(2, "Addiction Medicine", "addiction.png", "module_slab");
        assertEntry(3, "Neuroscience", "neuroscience.png", "goSalesTrainActivity_slab");
    }

    @Test
    public void subjectScopeListsOneChannelsSubjects() {
        // channelid picks the channel whose subjects are listed.
        Global.channelid = 1;
        search.getDataForGlobalSearchSubject();
        assertEquals(2, Global.searchflag);
        assertEquals(Arrays.asList("0", "1"), ids());
        assertEntry(0, "Neuroanatomy", "neuroanatomy.png", "module_slab");
        assertEntry(1, "Neuropharmacology", "neuropharmacology.png", "module_slab");
    }

    @Test
    @Config(qualifiers = "large")
    public void tabletsGetTheUnsuffixedTargets() {
        search.getDataForGlobalSearch();
        // The large qualifier drops _slab from every target in all three scopes.
        assertEntry(0, "Foundations", "foundations.png", "halfCircleOuterActivityfirst");
        assertEntry(1, "Mental Status Exam", "mental_status.png", "halfCircleOuterActivity");
        assertEntry(2, "Mental Status Exam", "video", "videoViewActivity");
        assertEntry(3, "Mental Status Exam", "quiz", "newQuiz");
        assertEntry(4, "Mental Status Exam", "tutorial", "tutorialActivity");
        assertEntry(5, "Mental Status Exam", "flashcard", "flashcard");
        // Cleared between scopes, because a filled list is not filled again.
        Global.GlobalSearchList.clear();
        search.getDataForGlobalSearchchannel();
        assertEntry(0, "Adult Psychiatry", "adult.png", "goSalesTrainActivity");
        assertEntry(1, "Psychiatry", "psychiatry.png", "module");
        Global.GlobalSearchList.clear();
        search.getDataForGlobalSearchSubject();
        assertEntry(0, "Psychiatry", "psychiatry.png", "module");
    }

    @Test
    public void aFilledListIsLeftAsItIsThoughTheFlagChanges() {
        search.getDataForGlobalSearchSubject();
        List<String> filled = ids();
        // The flag still follows the scope just called, even though the list is kept.
        search.getDataForGlobalSearch();
        assertEquals(3, Global.searchflag);
        search.getDataForGlobalSearchchannel();
        assertEquals(1, Global.searchflag);
        assertEquals(filled, ids());
    }
}
