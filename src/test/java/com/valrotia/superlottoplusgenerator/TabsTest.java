/*
 * Exercises the four tabs against draws stored through the real fetch path. It covers prediction,
 * random and compare plays on the Generator tab, the repetition counts, the results list and the
 * Plays tab. Helpers read the play text and list rows back as strings, so the assertions compare
 * exactly what the user sees.
 */
package com.valrotia.superlottoplusgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TabsTest extends AppTest {

    private MainActivity startOnTab(int tab) {
        MainActivity activity = start();
        ((ViewPager) activity.findViewById(R.id.container)).setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String playText(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.playText)).getText().toString();
    }

    private static List<String> rows(MainActivity activity, int listId) {
        ListAdapter adapter = ((ListView) activity.findViewById(listId)).getAdapter();
        List<String> rows = new ArrayList<>();
        // A list with no adapter yet gives an empty row list instead of failing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(adapter.getItem(i).toString());
        }
        return rows;
    }

    // The five main numbers of "n n n n n + e", which must differ
    private static void assertValidPlay(String play) {
        String[] numbers = play.split(" ");
        // Seven tokens means there is no " (invalid)" suffix, which would make eight. The HashSet
        // check then requires five distinct main numbers.
        assertEquals(play, 7, numbers.length);
        assertEquals(play, 5, new HashSet<>(Arrays.asList(numbers).subList(0, 5)).size());
    }

    @Test
    public void predictTakesEachNumberFromStoredDraws() throws IOException {
        serveResults(stubDraws());
        MainActivity activity = start();
        Set<Integer> mainNumbers = new HashSet<>();
        Set<Integer> extraNumbers = new HashSet<>();
        for (Result result : activity.databaseHelper.getResults()) {
            mainNumbers.addAll(Arrays.asList(result.getResultNumber1(), result.getResultNumber2(),
                    result.getResultNumber3(), result.getResultNumber4(), result.getResultNumber5()));
            extraNumbers.add(result.getResultNumber6());
        }
        activity.findViewById(R.id.predictButton).performClick();
        // Index 5 is the "+" token, so the extra number is at index 6.
        String[] play = playText(activity).split(" ");
        for (int i = 0; i < 5; i++) {
            assertTrue(playText(activity), mainNumbers.contains(Integer.parseInt(play[i])));
        }
        assertTrue(playText(activity), extraNumbers.contains(Integer.parseInt(play[6])));
    }

    @Test
    public void predictFlagsRepeatedNumberAsInvalid() throws IOException {
        // One draw with 5 twice: parsing accepts the repeat, and the prediction built from it
        // shows the invalid marker.
        serveResults("1 2026-01-03 5 5 20 30 40 3\n".getBytes(StandardCharsets.UTF_8));
        assertEquals("5 5 20 30 40 + 3 (invalid)", playText(start()));
    }

    @Test
    public void predictWithoutDrawsShowsMessage() {
        // No server is started, so nothing is stored. The button shows the message, and the play
        // text stays empty after the silent start-up attempt.
        MainActivity activity = start();
        activity.findViewById(R.id.predictButton).performClick();
        assertEquals("No results stored yet", ShadowToast.getTextOfLatestToast());
        assertEquals("", playText(activity));
    }

    @Test
    public void randomAndCompareShowPlays() {
        MainActivity activity = start();
        activity.findViewById(R.id.randomButton).performClick();
        // A random play may be flagged invalid, so the optional suffix is allowed; a compare play
        // must be valid.
        assertTrue(playText(activity), playText(activity).matches("(\\d+ ){5}\\+ \\d+( \\(invalid\\))?"));
        activity.findViewById(R.id.compareButton).performClick();
        assertValidPlay(playText(activity));
    }

    @Test
    public void repetitionsCountStoredDrawsMostRepeatedFirst() throws IOException {
        serveResults(stubDraws());
        MainActivity activity = start();
        List<String> mainRows = rows(activity, R.id.mainNumbersList);
        List<String> extraRows = rows(activity, R.id.extraNumbersList);
        // Every number gets a row even with zero repetitions: 47 main rows and 27 extra rows.
        assertEquals(47, mainRows.size());
        assertEquals(27, extraRows.size());
        assertEquals(Arrays.asList("11: 2", "19: 2", "33: 2", "1: 1"), mainRows.subList(0, 4));
        // The stable sort leaves tied numbers in ascending order, so the last row is the largest
        // number never drawn.
        assertEquals("37: 0", mainRows.get(46));
        assertEquals(Arrays.asList("7: 2", "1: 1"), extraRows.subList(0, 2));
        assertEquals("26: 0", extraRows.get(26));
    }

    @Test
    public void resultsListNewestFirstWithSums() throws IOException {
        serveResults(stubDraws());
        // Tab 2 is Results. Its rows are built when that tab's view is created, after start has
        // stored the draws.
        List<String> rows = rows(startOnTab(2), R.id.resultsList);
        assertEquals(8, rows.size());
        // The newest draw comes first. The sum 112 is 4 + 11 + 19 + 33 + 45, excluding the extra
        // 7.
        assertEquals("Draw 3915, 2026-12-12: 4 11 19 33 45 + 7 (sum 112)", rows.get(0));
        // The last row is the oldest of the 8 stored draws, 3908.
        assertTrue(rows.get(7), rows.get(7).startsWith("Draw 3908, "));
    }

    @Test
    public void playsListsAskedCountOfValidPlays() {
        MainActivity activity = startOnTab(3);
        activity.findViewById(R.id.generateButton).performClick();
        // An empty count shows a toast and leaves the list without an adapter.
        assertEquals("Enter the number of plays", ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) activity.findViewById(R.id.playList)).getAdapter());

        ((EditText) activity.findViewById(R.id.playCount)).setText("20");
        activity.findViewById(R.id.generateButton).performClick();
        List<String> plays = rows(activity, R.id.playList);
        assertEquals(20, plays.size());
        // Each generated play must pass assertValidPlay, so none may carry the invalid marker.
        plays.forEach(TabsTest::assertValidPlay);
    }
}
