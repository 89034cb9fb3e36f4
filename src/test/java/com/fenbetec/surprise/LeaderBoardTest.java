/*
 * Checks the leaderboard tab of MainActivity against the fixed scores GameServer returns. The
 * daily and weekly boards must show the expected podium names, score and list rows. A failing
 * board request must show an error toast and leave no players from the other tab on screen.
 */
package com.fenbetec.surprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import gameserver.GameServer;

public class LeaderBoardTest extends AppTestBase {

    @Test
    public void todayAndWeeklyTabsRankPlayers() throws Exception {
        signInNewAccount();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home's replies (profile, both game grids, the new account's gift) come before its tab is left.
        waitFor("home", () -> main.findViewById(R.id.home_profile_layout).getVisibility() == android.view.View.VISIBLE
                && ((RecyclerView) main.findViewById(R.id.game_list)).getAdapter() != null
                && ((RecyclerView) main.findViewById(R.id.game_list_fantasy)).getAdapter() != null
                && ShadowAlertDialog.getLatestAlertDialog() != null);
        main.findViewById(R.id.navigation_leaderboard).performClick();
        // Idling runs the click's work on the main looper before the wait for the board reply
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("daily board", () -> "Rahim".equals(text(main.getWindow().getDecorView(), R.id.first_place_name)));
        assertEquals("Karim", text(main.getWindow().getDecorView(), R.id.second_place_name));
        assertEquals("760", text(main.getWindow().getDecorView(), R.id.third_place_score));
        RecyclerView list = main.findViewById(R.id.top_recycle_list);
        // The list starts at position 4 because the first three players sit in the podium views
        // above it.
        assertEquals("4", text(rows(list).get(0), R.id.position));
        assertEquals("Nadia", text(rows(list).get(0), R.id.name));

        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        waitFor("weekly board", () -> "Tanvir".equals(text(main.getWindow().getDecorView(), R.id.first_place_name)));
        assertEquals("Karim", text(main.getWindow().getDecorView(), R.id.second_place_name));
        assertEquals("Rahim", text(main.getWindow().getDecorView(), R.id.third_place_name));
    }

    @Test
    public void failedBoardShowsAMessageAndNoOtherTabsPlayers() throws Exception {
        signInNewAccount();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting here keeps the fault set below from affecting requests started by the activity's
        // startup.
        awaitReplies();
        // From here GameServer fails leaderBoard.php requests with the given value until the entry
        // is removed.
        GameServer.faults.put("leaderBoard.php", 0);
        main.findViewById(R.id.navigation_leaderboard).performClick();
        waitForToast("Something wrong. Please try again.");
        // After the failure, the latest dialog must be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        GameServer.faults.remove("leaderBoard.php");
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        // A successful weekly load fills the board first, so the assertions below show that the
        // failed daily load cleared it, and not that it was never filled.
        waitFor("weekly board", () -> "Tanvir".equals(text(main.getWindow().getDecorView(), R.id.first_place_name)));
        // Resetting makes waitForToast below match a new toast, not the one left from the first
        // failure.
        ShadowToast.reset();
        GameServer.faults.put("leaderBoard.php", 500);
        tabs.getTabAt(0).select();
        waitForToast("Something wrong. Please try again.");
        // Empty podium text and no list rows show that the weekly players were removed when the
        // daily request failed.
        assertEquals("", text(main.getWindow().getDecorView(), R.id.first_place_name));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.top_recycle_list)).getChildCount());
    }
}
