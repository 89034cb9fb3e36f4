/*
 * Covers the cricket contest screens against the test GameServer and Firestore. It checks a
 * fixture's contest list, the details of an open and a finished contest, and the failure message
 * when a contest route answers 500 or closes. It also shows that screens already destroyed stop
 * updating their countdowns and live score. Faults are set in GameServer.faults before the screen
 * is built or tapped, and failureShown waits for the message.
 */
package com.fenbetec.surprise.fantasy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.fenbetec.surprise.R;
import com.fenbetec.surprise.fantasy.cricket.contest.ContestDetails;
import com.fenbetec.surprise.fantasy.cricket.contest.CriketContest;
import com.fenbetec.surprise.fantasy.cricket.contest.MyContest;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import gameserver.GameServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

public class ContestTest extends FantasyTestBase {

    /**
     * The message each of these screens shows when a route fails, for either status.
     */
    private static final String WRONG = "Something wrong. Please try again.";

    /** Once the replies are in: the failure message, and the progress dialog closed. */
    @Test
    public void contestsOfAFixtureAndTheirDetails() throws Exception {
        signInNewAccount();
        // Finds the contest row whose title reads "Mega Contest" in the list opened for the BAN
        // fixture.
        View mega = row(contests("BAN").findViewById(R.id.contest), R.id.title, "Mega Contest");
        assertEquals("BDT 20", text(mega, R.id.entry_fee));
        assertEquals("900", text(mega, R.id.tournament_prize));
        assertEquals("100 spots", text(mega, R.id.total_spot));
        assertEquals("5%", text(mega, R.id.winning_per));

        mega.performClick();
        ContestDetails details = next(ContestDetails.class).get();
        waitFor("details", () -> details.findViewById(R.id.entry_section).getVisibility() == View.VISIBLE);
        assertEquals("BDT 900", text(details, R.id.prize_pool));
        assertEquals("5", text(details, R.id.total_winnner));
        assertEquals("BAN vs IND", details.getSupportActionBar().getTitle());
        // A contest that has not started shows the entry section and hides the live-score section.
        assertEquals(View.GONE, details.findViewById(R.id.live_score_sec).getVisibility());
        assertEquals("100", text(row(details.findViewById(R.id.prize_list), R.id.prize_range, "2-5"), R.id.prize_money));
        waitFor("teams tab locked", () -> details.findViewById(R.id.leader_unlock_section).getVisibility() == View.VISIBLE);

        // A finished fixture's contest shows the score section and hides the entry section.
        row(finishedContests("IND").findViewById(R.id.contest), R.id.title, "Mega Contest").performClick();
        ContestDetails finished = next(ContestDetails.class).get();
        // The section can be visible before the score arrives, so the wait needs both.
        waitFor("score card", () -> finished.findViewById(R.id.live_score_sec).getVisibility() == View.VISIBLE
                && "287/6".equals(text(finished, R.id.team_a_score)));
        assertEquals("IND", text(finished, R.id.team_a_name));
        assertEquals("( 50.0 )", text(finished, R.id.team_a_over));
        assertEquals("251", text(finished, R.id.team_b_score));
        assertEquals(View.GONE, finished.findViewById(R.id.entry_section).getVisibility());
    }

    @Test
    public void detailsAndListsThatFailToLoadShowAMessage() throws Exception {
        signInNewAccount();
        View mega = row(contests("BAN").findViewById(R.id.contest), R.id.title, "Mega Contest");
        GameServer.faults.put("fantasy/api/contestDetails.php", 500);
        mega.performClick();
        next(ContestDetails.class);
        failureShown(WRONG);
        GameServer.faults.put("fantasy/api/contestDetails.php", 0);
        // Built directly, with no row tapped, and it still loads the contest opened earlier, as
        // the prize pool checked below shows.
        Robolectric.buildActivity(ContestDetails.class).setup();
        failureShown(WRONG);
        GameServer.faults.remove("fantasy/api/contestDetails.php");
        GameServer.faults.put("fantasy/api/checkTime.php", 500);
        ContestDetails details = Robolectric.buildActivity(ContestDetails.class).setup().get();
        failureShown(WRONG);
        // A failing time check still leaves the contest details shown.
        assertEquals("BDT 900", text(details, R.id.prize_pool));
        GameServer.faults.put("fantasy/api/checkTime.php", 0);
        Robolectric.buildActivity(ContestDetails.class).setup();
        failureShown(WRONG);

        // The same list route feeds both list screens, and each shows the message for both
        // statuses.
        for (int status : new int[] {500, 0}) {
            GameServer.faults.put("fantasy/api/contestList.php", status);
            Robolectric.buildActivity(CriketContest.class).setup();
            failureShown(WRONG);
            Robolectric.buildActivity(MyContest.class).setup();
            failureShown(WRONG);
        }
    }

    @Test
    public void joinAndChangeTeamTapsThatFailShowAMessage() throws Exception {
        String uid = signInNewAccount();
        // Joining beforehand makes the Free Practice details show the team section, so its
        // change-team button exists to tap.
        join(uid, "c2", team(uid, "f1", "ban", "ind", "My XI"), "f1");
        CriketContest contests = contests("BAN");
        row(contests.findViewById(R.id.contest), R.id.title, "Mega Contest").performClick();
        ContestDetails mega = next(ContestDetails.class).get();
        waitFor("entry", () -> mega.findViewById(R.id.entry_section).getVisibility() == View.VISIBLE);
        row(contests.findViewById(R.id.contest), R.id.title, "Free Practice").performClick();
        ContestDetails free = next(ContestDetails.class).get();
        waitFor("joined", () -> free.findViewById(R.id.team_section).getVisibility() == View.VISIBLE);
        // The join and change-team taps both go through the time-check route, so failing it gives
        // each tap the message.
        for (int status : new int[] {500, 0}) {
            GameServer.faults.put("fantasy/api/checkTime.php", status);
            mega.findViewById(R.id.joined).performClick();
            failureShown(WRONG);
            free.findViewById(R.id.change_team).performClick();
            failureShown(WRONG);
        }
    }

    @Test
    public void leftScreensStopTheirCountdownsAndLiveScore() throws Exception {
        signInNewAccount();
        contests("BAN");
        // Both list screens are built after the BAN list has been opened, then destroyed at once.
        ActivityController<CriketContest> contest = Robolectric.buildActivity(CriketContest.class).setup();
        ActivityController<MyContest> mine = Robolectric.buildActivity(MyContest.class).setup();
        contest.pause().stop().destroy();
        mine.pause().stop().destroy();
        // Texts read right after destroy must be unchanged after three more seconds of idling,
        // which shows their countdowns stopped.
        String contestLeft = text(contest.get(), R.id.time_left);
        String mineLeft = text(mine.get(), R.id.time_left);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(contestLeft, text(contest.get(), R.id.time_left));
        assertEquals(mineLeft, text(mine.get(), R.id.time_left));

        row(finishedContests("IND").findViewById(R.id.contest), R.id.title, "Mega Contest").performClick();
        ActivityController<ContestDetails> left = next(ContestDetails.class);
        waitFor("score card", () -> "287/6".equals(text(left.get(), R.id.team_a_score)));
        left.pause().stop().destroy();
        ContestDetails open = Robolectric.buildActivity(ContestDetails.class).setup().get();
        // the live score moves on, as the server writes it
        DocumentReference score = FirebaseFirestore.getInstance().collection("criketLiveScore").document("f3");
        Map<String, Object> card = new HashMap<>();
        // Copies the current score document so it can be changed and then written back unchanged.
        ListenerRegistration read = score.addSnapshotListener((value, error) -> card.putAll(value.getData()));
        waitFor("score read", () -> !card.isEmpty());
        // Removed at once, so later writes to the document no longer feed the copy.
        read.remove();
        Map<String, Object> moved = new HashMap<>(card);
        moved.put("a_runwk", "290/6");
        // Changing one field must reach the open details screen and not the one destroyed earlier.
        score.set(moved);
        waitFor("score moved", () -> "290/6".equals(text(open, R.id.team_a_score)));
        // Read before the original card is restored, so the restore cannot change what is
        // compared.
        String shownOnLeft = text(left.get(), R.id.team_a_score);
        score.set(card);
        assertEquals("287/6", shownOnLeft);
    }
}
