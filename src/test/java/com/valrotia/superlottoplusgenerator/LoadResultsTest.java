/*
 * Checks the fetch end to end. Served draws are stored and shown without warnings, an unreachable
 * address shows the warning bar, and malformed bodies store nothing.
 */
package com.valrotia.superlottoplusgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class LoadResultsTest extends AppTest {

    @Test
    public void servedDrawsAreStoredOnceAndPredicted() throws IOException {
        serveResults(stubDraws());
        MainActivity activity = start();
        assertEquals(8, activity.databaseHelper.getResults().size());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.warningBarLayout).getVisibility());
        String play = ((TextView) activity.findViewById(R.id.playText)).getText().toString();
        assertTrue(play, play.matches("(\\d+ ){5}\\+ \\d+.*"));

        // A second start fetches the same 8 draws again. The count stays 8 because repeated draw
        // numbers are ignored on insert and the database persists across activities within one
        // test.
        assertEquals(8, start().databaseHelper.getResults().size());
    }

    @Test
    public void unreachableServiceShowsWarningBarThatOpensErrorDialog() {
        // serveResults is not called, so the address from setUp refuses the connection.
        MainActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        View warningBar = activity.findViewById(R.id.warningBarLayout);
        assertEquals(View.VISIBLE, warningBar.getVisibility());
        warningBar.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void malformedBodiesShowWarningBar() throws IOException {
        // The first body has only seven fields and the second has 48 as a main number. Both make
        // the whole fetch fail.
        for (String body : new String[]{"3915 2026-12-12 4 11 19 33 45\n", "3915 2026-12-12 4 11 19 33 48 7\n"}) {
            serveResults(body.getBytes(StandardCharsets.UTF_8));
            MainActivity activity = start();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.warningBarLayout).getVisibility());
            assertEquals(0, activity.databaseHelper.getResults().size());
            // The server is stopped on each pass so the next body gets its own server.
            stopServer();
        }
    }
}
