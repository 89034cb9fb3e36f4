/*
 * Drives the cricket fixture list and the screens reached from it against the local game server,
 * with accounts and teams set up through the API before any screen opens. Every test signs in a
 * new account. The first and third tests also join contest c2 of fixture f1, so the list gets a
 * "my fixtures" page. Rows are found by their text and waited for, because replies arrive on their
 * own schedule. An entry in GameServer.faults makes one route fail: 500 gives an error reply and 0
 * gives a request that fails outright.
 */
package com.fenbetec.surprise.fantasy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenbetec.surprise.R;
import com.fenbetec.surprise.fantasy.cricket.CriketFantacyScore;
import com.fenbetec.surprise.fantasy.cricket.FixtureList;
import com.fenbetec.surprise.fantasy.cricket.contest.CriketContest;
import com.fenbetec.surprise.fantasy.cricket.contest.MyContest;
import com.fenbetec.surprise.fantasy.cricket.contest.history.HistoryHome;
import com.fenbetec.surprise.fantasy.cricket.fixture.AllFixture;
import com.google.android.material.tabs.TabLayout;

import gameserver.GameServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class FixtureListTest extends FantasyTestBase {

    @Test
    public void upcomingMyFixturesHistoryAndPointsSystem() throws Exception {
        String uid = signInNewAccount();
        // The team is made first because joining needs the id that team() returns. That id is the
        // last entry of the user's team list for f1.
        join(uid, "c2", team(uid, "f1", "ban", "ind", "My XI"), "f1");
        FixtureList screen = Robolectric.buildActivity(FixtureList.class).setup().get();

        View upcoming = row(screen.findViewById(R.id.game_list), R.id.team_a_name, "BAN");
        assertEquals("IND", text(upcoming, R.id.team_b_name));
        assertEquals("Asia Cup - T20", text(upcoming, R.id.fixture_title));
        // Advancing the main looper's clock lets the posted countdown updates run before the time
        // is read. The pattern wants two-digit minutes and seconds, so "1h 05m 09s left" passes
        // and "1h 5m 9s left" fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(text(upcoming, R.id.start_time), text(upcoming, R.id.start_time).matches("1h \\d\\dm \\d\\ds left"));

        ViewPager mine = screen.findViewById(R.id.view_pager);
        // The my-fixtures section becomes visible only after its reply is in. Its single page is
        // the fixture joined above.
        waitFor("my fixtures", () -> screen.findViewById(R.id.my_fix).getVisibility() == View.VISIBLE);
        assertEquals(1, mine.getAdapter().getCount());
        assertEquals("Asia Cup", text(mine.getChildAt(0), R.id.fixture_title));
        mine.getChildAt(0).performClick();
        // MyContest, opened by tapping that page, lists the joined contest with "Joined" in place
        // of its entry fee.
        View joined = row(next(MyContest.class).get().findViewById(R.id.contest), R.id.title, "Free Practice");
        assertEquals("Joined", text(joined, R.id.entry_fee));

        screen.findViewById(R.id.match_history).performClick();
        // The history lists a different, finished fixture, found by its IND side rather than by
        // BAN.
        View finished = row(next(HistoryHome.class).get().findViewById(R.id.game_list), R.id.team_a_name, "IND");
        assertEquals("Tri Series - ODI", text(finished, R.id.fixture_title));
        assertEquals("Complete", text(finished, R.id.start_time));

        screen.findViewById(R.id.point).performClick();
        CriketFantacyScore points = next(CriketFantacyScore.class).get();
        TabLayout tabs = points.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Bowling", tabs.getTabAt(1).getText());
        tabs.getTabAt(1).select();
        ViewPager pages = points.findViewById(R.id.viewPager);
        assertEquals(1, pages.getCurrentItem());
        // A ViewPager has child views only for the pages it has built, and their order need not
        // match the tabs. So every child is checked, and any page whose text starts with the
        // wicket rule passes.
        boolean shown = false;
        for (int i = 0; i < pages.getChildCount(); i++) {
            shown |= ((TextView) pages.getChildAt(i)).getText().toString().startsWith("Wicket: +25");
        }
        assertTrue(shown);
    }

    @Test
    public void allFixtureAndTestScreensShowTheirLists() throws Exception {
        signInNewAccount();
        // The contests screen is reached first only for its side effect: the fixture is saved
        // locally and its players are stored before the Test screen starts. The returned screen is
        // not used.
        CriketContest contests = contests("BAN");

        // The name is fully qualified because org.junit.Test is imported and would clash with the
        // app's activity of the same simple name.
        com.fenbetec.surprise.fantasy.Test screen = Robolectric.buildActivity(com.fenbetec.surprise.fantasy.Test.class).setup().get();
        RecyclerView allRounders = screen.findViewById(R.id.player_list);
        assertEquals("9.5", text(row(allRounders, R.id.name, "Mehedi Karim"), R.id.credit));
        assertEquals(4, rows(allRounders).size());

        // commitNow runs the transaction at once, so AllFixture's game_list exists when it is
        // looked up on the next line.
        screen.getSupportFragmentManager().beginTransaction().replace(R.id.frame, AllFixture.newInstance()).commitNow();
        View fixture = row(screen.findViewById(R.id.game_list), R.id.team_a_name, "BAN");
        assertEquals("Asia Cup - T20", text(fixture, R.id.fixture_title));
    }

    @Test
    public void countdownsStopWhenTheScreenGoesAndAnErrorReplyShowsAMessage() throws Exception {
        String uid = signInNewAccount();
        join(uid, "c2", team(uid, "f1", "ban", "ind", "My XI"), "f1");
        // The controller is kept so the test can take the screen through pause, stop and destroy
        // itself.
        ActivityController<FixtureList> controller = Robolectric.buildActivity(FixtureList.class).setup();
        FixtureList screen = controller.get();
        View upcoming = row(screen.findViewById(R.id.game_list), R.id.team_a_name, "BAN");
        ViewPager mine = screen.findViewById(R.id.view_pager);
        waitFor("my fixtures", () -> mine.getChildCount() == 1);
        View page = mine.getChildAt(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The two texts are read only after the destroy. Three more seconds then pass, and equal
        // texts show that neither countdown wrote to its view once the screen had gone.
        controller.pause().stop().destroy();
        String rowTime = text(upcoming, R.id.start_time);
        String pageTime = text(page, R.id.start_time);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(rowTime, text(upcoming, R.id.start_time));
        assertEquals(pageTime, text(page, R.id.start_time));

        // A fresh FixtureList is built because the fault must be in place before its list request
        // is sent.
        GameServer.faults.put("fantasy/api/fixtureList.php", 500);
        Robolectric.buildActivity(FixtureList.class).setup();
        waitForToast("Something wrong. Please try again.");
    }

    @Test
    public void matchHistoryThatFailsToLoadShowsAMessage() throws Exception {
        signInNewAccount();
        // 500 tests an error reply and 0 a failed request. The toasts are reset each round so the
        // next check cannot pass on the previous round's message.
        for (int status : new int[] {500, 0}) {
            GameServer.faults.put("fantasy/api/fixtureList.php", status);
            Robolectric.buildActivity(HistoryHome.class).setup();
            awaitReplies();
            assertEquals("Something wrong. Please try again.", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
    }
}
