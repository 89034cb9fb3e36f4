/*
 * Runs the tournament screens against the test game server and its seeded tournament data. Each
 * test first signs in a new player named Mina and saves the first seeded game, because the screens
 * read the current game and tournament from Common. Tests then drive the screens (GameContestHome,
 * TournamentDetails, TournamentGamePlay, TournamentRules) or call TournamentApi directly, and
 * check both the shown views and the server's account state. They move time forward by idling the
 * main looper, which ends the short tournament. They also inject server faults through
 * GameServer.faults to check the error paths.
 */
package com.fenbetec.surprise.tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.surprise.AppTestBase;
import com.fenbetec.surprise.Api.ApiUrl;
import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.common.Common;
import com.fenbetec.surprise.model.GameModel;
import com.fenbetec.surprise.tournament.tool.TournamentApi;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import gameserver.Account;
import gameserver.GameServer;
import gameserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class TournamentTest extends AppTestBase {
    /**
     * Ids of tournaments in the server's seed data. Tests pass them to TournamentApi and, through
     * Common.setTournamentId, to TournamentDetails and TournamentGamePlay. The tests show that
     * FREE and SPRINT are shown as "Morning Free Cup" and "Sprint Cup", and that SPRINT has ended
     * after 31 idle minutes.
     */
    private static final String FREE = "101", PAID = "102", FULL = "103", SPRINT = "104", FINISHED = "105";

    /**
     * Set by signIn. join, account() and the API calls in the tests all act for this player, so
     * signIn must run first in each test.
     */
    private String uid;

    /**
     * Built on each call from the same base URL the app uses, so these direct requests reach the
     * same test server as the screens do.
     */
    private static TournamentApi tournamentApi() {
        return RetrofitClient.getClient(ApiUrl.BASE_URL).create(TournamentApi.class);
    }

    /** Signs a new player named Mina in and saves the first game, as Home's game grid does before GameContestHome. */
    private void signIn() throws Exception {
        uid = signInNewAccount();
        // The name is set before any screen opens, so the leaderboard rows show "Mina" while the
        // player's own score row shows "You".
        api().editProfile(uid, "Mina").execute();
        // Without a saved game, the tournament screens have no game to list tournaments for. The
        // game page URL ("games/fruit-slice/...") also comes from this first seeded game.
        Common.saveInfo(RuntimeEnvironment.getApplication(),
                new Gson().fromJson(Store.data("tournament").getAsJsonArray("games").get(0), GameModel.class));
    }

    private static GameContestHome home() {
        // setup() runs create, start and resume, so the list request is already on its way;
        // callers wait for rows through tournament() instead of reading them at once.
        return Robolectric.buildActivity(GameContestHome.class).setup().get();
    }

    private void join(String id) throws Exception {
        // Joins through the API rather than the UI. Any reply other than "done", such as "You have
        // already joined", fails the test at this point.
        assertEquals("done", tournamentApi().buyTournament(uid, id).execute().body());
    }

    private Account account() {
        return account(uid);
    }

    /**
     * Reads the text of one view in every visible row, in row order. The rows used here come from
     * the same RecyclerView, so an index into this list also picks the matching row in rows(list).
     */
    private static List<String> names(Activity activity, int listId, int nameId) {
        List<String> names = new ArrayList<>();
        RecyclerView list = activity.findViewById(listId);
        // A missing list (for example, when the other bottom-navigation section is shown) yields
        // an empty list instead of an exception, so waitFor simply keeps polling.
        if (list != null) {
            for (View row : rows(list)) {
                names.add(text(row, nameId));
            }
        }
        return names;
    }

    /** Waits for the tournament row named name in the shown list. */
    private static View tournament(Activity activity, int listId, String name) {
        // One-element array, because the lambda can only capture effectively final locals but has
        // to hand the found row back.
        View[] found = new View[1];
        waitFor(name, () -> {
            int index = names(activity, listId, R.id.tournament_name).indexOf(name);
            // The row is looked up again on each poll, because a rebound or recycled list may hold
            // the tournament at a different position than on the last check.
            found[0] = index < 0 ? null : rows(activity.findViewById(listId)).get(index);
            return found[0] != null;
        });
        return found[0];
    }


    /** TournamentDetails of id, as TournamentAdapter starts it. */
    private static TournamentDetails details(String id) {
        // TournamentDetails takes its tournament id from Common rather than from an intent extra,
        // so the id must be stored before the activity is built.
        Common.setTournamentId(RuntimeEnvironment.getApplication(), id);
        return Robolectric.buildActivity(TournamentDetails.class).setup().get();
    }

    /**
     * Tab 1 is the leaderboard. Selecting it is what makes the screen show either the locked
     * section or the leader list, depending on whether the player joined.
     */
    private static void showLeaderboard(TournamentDetails details) {
        ((TabLayout) details.findViewById(R.id.tab_layout)).getTabAt(1).select();
    }

    private static void reportScore(TournamentGamePlay play, String score) {
        WebView web = play.findViewById(R.id.webview);
        // The JavaScript interface is only looked up after the page has been loaded. The score is
        // then passed to its showToast method, which is the call the game page's script would
        // make.
        waitFor("game page", () -> shadowOf(web).getLastLoadedUrl() != null);
        ((TournamentGamePlay.WebAppInterfaces) shadowOf(web).getJavascriptInterface("Android")).showToast(score);
    }

    @Test
    public void tabsListTheGamesTournaments() throws Exception {
        signIn();
        join(FREE);
        GameContestHome home = home();
        // The paid cup has an entry fee, so this card shows the fee, prize, prize count and
        // countdown rather than a "Joined" label.
        View paid = tournament(home, R.id.tournament_list, "Big Paid Cup");
        assertEquals("Tk 20", text(paid, R.id.entry_fee));
        assertEquals("Tk 900", text(paid, R.id.tournament_prize));
        assertEquals("5", text(paid, R.id.prize));
        assertTrue(text(paid, R.id.tournament_time).startsWith("02:59:"));
        // Idling the main looper one minute moves the clock the card reads, so the countdown must
        // drop from 02:59:xx to 02:58:xx.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(text(paid, R.id.tournament_time).startsWith("02:58:"));
        assertEquals("Joined", text(tournament(home, R.id.tournament_list, "Morning Free Cup"), R.id.entry_fee));
        assertEquals("2/2", text(tournament(home, R.id.tournament_list, "Tiny Free Cup"), R.id.player));
        // A past tournament and a tournament that is not in this game's open list must both be
        // left out of the open list.
        assertFalse(names(home, R.id.tournament_list, R.id.tournament_name).contains("Yesterday Cup"));
        assertFalse(names(home, R.id.tournament_list, R.id.tournament_name).contains("Puzzle Weekend Cup"));

        GameContestHome shown = home;
        home.findViewById(R.id.my_contest).performClick();
        waitFor("my contests", () -> List.of("Morning Free Cup").equals(names(shown, R.id.my_tournament_list, R.id.tournament_name)));
        // the history lists the finished tournaments that the player joined, not every finished one
        join(SPRINT);
        // 31 minutes ends the Sprint Cup, so it moves from the player's contests to the history
        // tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        home.findViewById(R.id.history).performClick();
        waitFor("history", () -> List.of("Sprint Cup").equals(names(shown, R.id.my_tournament_list, R.id.tournament_name)));
        // The same history request for a seeded player does return Yesterday Cup. That shows it
        // exists, and that Mina's history leaves it out because she never joined it.
        assertEquals("Yesterday Cup", tournamentApi().tournamentList("seed-rahim", "history", "1").execute().body().get(0).getName());
    }

    @Test
    public void detailsShowPrizesAndKeepLeaderboardLocked() throws Exception {
        signIn();
        GameContestHome home = home();
        // Tapping the row itself, not the entry button, opens the details, even before joining.
        tournament(home, R.id.tournament_list, "Tiny Free Cup").performClick();
        TournamentDetails details = next(TournamentDetails.class).get();
        waitFor("summary", () -> "Tiny Free Cup".equals(text(details, R.id.tournament_name)));
        assertEquals("Left to finish", text(details, R.id.time_status));
        assertEquals("2/2", text(details, R.id.tournament_player));
        assertEquals("Free", text(details, R.id.entry_fee));
        assertEquals("Tk 30", text(details, R.id.tournament_prize));
        // The prize list of Tiny Free Cup has one rank, "#1", paying the whole Tk 30 prize.
        waitFor("prizes", () -> List.of("#1").equals(names(details, R.id.prize_list, R.id.prize_range)));
        assertEquals(List.of("Tk 30"), names(details, R.id.prize_list, R.id.prize_money));

        // The player has not joined, so the leaderboard tab must hide both the player's own score
        // and the leader list and show the unlock section.
        showLeaderboard(details);
        waitFor("own score hidden", () -> details.findViewById(R.id.own_score_layout).getVisibility() == View.GONE
                && details.findViewById(R.id.leader_unlock_section).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, details.findViewById(R.id.leader_main_section).getVisibility());
    }

    @Test
    public void joiningFreeTournamentUnlocksLeaderboardAndPaidNeedsBalance() throws Exception {
        signIn();
        GameContestHome home = home();
        // The entry button on a tournament the player has not joined opens TournamentDetails;
        // after joining, the same button opens TournamentGamePlay, as in
        // gamePageScoreShowsOnLeaderboard.
        tournament(home, R.id.tournament_list, "Morning Free Cup").findViewById(R.id.tournament_entry).performClick();
        TournamentDetails details = next(TournamentDetails.class).get();
        showLeaderboard(details);
        details.findViewById(R.id.join).performClick();
        // Joining from the details screen updates the join button and unlocks the leaderboard
        // already selected, without reopening the screen.
        waitFor("joined", () -> "Joined".equals(text(details, R.id.join_text)));
        waitFor("leaderboard", () -> details.findViewById(R.id.leader_main_section).getVisibility() == View.VISIBLE
                && names(details, R.id.leader_list, R.id.name).contains("Mina"));
        assertEquals(View.GONE, details.findViewById(R.id.leader_unlock_section).getVisibility());

        tournament(home, R.id.tournament_list, "Big Paid Cup").findViewById(R.id.tournament_entry).performClick();
        TournamentDetails paid = next(TournamentDetails.class).get();
        paid.findViewById(R.id.join).performClick();
        // A new account has no deposit, so the Tk 20 fee is refused. The button keeps its "Join"
        // text, and the balance stays 0 rather than going negative.
        waitForToast("Not enough balance");
        assertEquals("Join", text(paid, R.id.join_text));
        assertEquals(0, account().depositCash);
    }

    @Test
    public void gamePageScoreShowsOnLeaderboard() throws Exception {
        signIn();
        join(FREE);
        GameContestHome home = home();
        tournament(home, R.id.tournament_list, "Morning Free Cup").findViewById(R.id.tournament_entry).performClick();
        TournamentGamePlay play = next(TournamentGamePlay.class).get();
        reportScore(play, "750");
        // The game page URL is the server base plus the saved game's path, with the player's uid
        // as a query parameter.
        assertEquals(GameServer.start() + "games/fruit-slice/index.html?uid=" + uid,
                shadowOf((WebView) play.findViewById(R.id.webview)).getLastLoadedUrl());
        waitForToast("Your score: 750");
        // Reporting a score closes the game screen after the toast.
        assertTrue(play.isFinishing());

        tournament(home, R.id.tournament_list, "Morning Free Cup").performClick();
        TournamentDetails details = next(TournamentDetails.class).get();
        showLeaderboard(details);
        waitFor("own score", () -> "750".equals(text(details, R.id.score)));
        // The own-score row says "You" at position 1, while the leader list shows the real name
        // "Mina" for the same entry.
        assertEquals("You", text(details, R.id.name));
        assertEquals("1", text(details, R.id.position));
        assertEquals("Mina", names(details, R.id.leader_list, R.id.name).get(0));
    }

    @Test
    public void finishedTournamentShowsResultAndPrizeIsCollectedOnce() throws Exception {
        signIn();
        join(SPRINT);
        // The score is posted straight to the API, so the finished result below does not depend on
        // the game page.
        tournamentApi().tournamentScore(SPRINT, uid, "9999").execute();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        GameContestHome home = home();
        home.findViewById(R.id.my_contest).performClick();
        tournament(home, R.id.my_tournament_list, "Sprint Cup").performClick();
        TournamentDetails details = next(TournamentDetails.class).get();
        waitFor("result", () -> details.findViewById(R.id.result_section).getVisibility() == View.VISIBLE
                && "Tournament Finished".equals(text(details, R.id.time_status)));
        // 9999 puts the only player at position 1, which pays Tk 200.
        assertEquals("Position 1: You won Tk 200", text(details, R.id.result_message));

        details.findViewById(R.id.collect).performClick();
        waitForToast("Prize collected");
        assertEquals(200, account().wonCash);
        // A second collect must be refused, and wonCash stays at 200 instead of becoming 400.
        details.findViewById(R.id.collect).performClick();
        waitForToast("Prize already collected");
        assertEquals(200, account().wonCash);
    }

    @Test
    public void rulesOpenFromRuleLink() throws Exception {
        signIn();
        GameContestHome home = home();
        home.findViewById(R.id.rule).performClick();
        TournamentRules rules = next(TournamentRules.class).get();
        // The title comes from the support action bar, so TournamentRules must set one up.
        assertEquals("Tournament rules", rules.getSupportActionBar().getTitle().toString());
        assertTrue(text(rules, R.id.rules_text).contains("Only your best score counts."));
    }

    @Test
    public void joiningIsRefusedWithoutSpotOrAfterTheEndAndPaidEntryTakesTheFee() throws Exception {
        signIn();
        TournamentDetails full = details(FULL);
        // FULL has no free spot for a new player, and FINISHED has already ended; both joins are
        // refused with a toast.
        full.findViewById(R.id.join).performClick();
        waitForToast("No spot left");
        details(FINISHED).findViewById(R.id.join).performClick();
        waitForToast("This tournament is finished");

        // Credits Tk 50 of deposit money straight in the store. The paid entry then leaves 30,
        // which matches a Tk 20 fee.
        GameServer.store().addDeposit(account(), 50, "bKash deposit");
        TournamentDetails paid = details(PAID);
        paid.findViewById(R.id.join).performClick();
        waitFor("joined", () -> "Joined".equals(text(paid, R.id.join_text)));
        assertEquals(30, account().depositCash);
        // Joining again through the API is refused, and the fee is not charged a second time.
        assertEquals("You have already joined", tournamentApi().buyTournament(uid, PAID).execute().body());
        assertEquals(30, account().depositCash);
    }

    @Test
    public void onlyTheBestScoreCountsAndScoresStopAtTheEnd() throws Exception {
        signIn();
        join(SPRINT);
        Common.setTournamentId(RuntimeEnvironment.getApplication(), SPRINT);
        // Each score goes through a fresh TournamentGamePlay, as separate game runs would. The
        // tournament id is read from Common, which is set just above.
        reportScore(Robolectric.buildActivity(TournamentGamePlay.class).setup().get(), "60");
        waitForToast("Your score: 60");
        reportScore(Robolectric.buildActivity(TournamentGamePlay.class).setup().get(), "40");
        waitForToast("Your score: 40");
        // 60 then 40 leaves 60, because a lower later score does not replace the best one.
        assertEquals("60", tournamentApi().ownScore(SPRINT, uid).execute().body().getScore());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        reportScore(Robolectric.buildActivity(TournamentGamePlay.class).setup().get(), "500");
        // After the tournament ends, a score of 500 is refused and the stored best stays 60.
        waitForToast("This tournament is finished");
        assertEquals("60", tournamentApi().ownScore(SPRINT, uid).execute().body().getScore());
    }

    @Test
    public void noPrizeBelowThePrizeRanksAndNoResultBeforeTheEnd() throws Exception {
        signIn();
        join(SPRINT);
        tournamentApi().tournamentScore(SPRINT, uid, "10").execute();
        // Before the end, checkResult reports the status "playTime" and collecting is refused as
        // still running.
        assertEquals("playTime", tournamentApi().checkResult(uid, SPRINT).execute().body().getStatus());
        assertEquals("The tournament is running", tournamentApi().collectTournamentCash(uid, SPRINT).execute().body());
        // The player never joined FREE, so there is no own score and the body is null.
        assertNull(tournamentApi().ownScore(FREE, uid).execute().body());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        TournamentDetails details = details(SPRINT);
        waitFor("result", () -> details.findViewById(R.id.result_section).getVisibility() == View.VISIBLE);
        // The exact position text is not checked, only that a score of 10 earns no prize.
        assertTrue(text(details, R.id.result_message).endsWith(": No prize this time"));
        details.findViewById(R.id.collect).performClick();
        // Collecting with no prize is refused, and wonCash stays 0.
        waitForToast("No prize to collect");
        assertEquals(0, account().wonCash);
    }

    @Test
    public void chosenSectionStaysAfterRecreation() throws Exception {
        signIn();
        ActivityController<GameContestHome> controller = Robolectric.buildActivity(GameContestHome.class).setup();
        controller.get().findViewById(R.id.history).performClick();
        // The idle lets the history request and section switch finish before recreate(), so the
        // selected item is what gets saved.
        shadowOf(Looper.getMainLooper()).idle();
        GameContestHome home = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.history, ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        assertNotNull(home.findViewById(R.id.my_tournament_list));
        // Only the history section's list exists after recreation; the open-tournaments list is
        // not in the view tree.
        assertNull(home.findViewById(R.id.tournament_list));
    }

    @Test
    public void listErrorsCloseTheDialogWithAMessage() throws Exception {
        signIn();
        // A fault value of 0 and then 500 on the list endpoint must both end in the same toast,
        // with the progress dialog dismissed.
        GameServer.faults.put("tournament/tournamentList.php", 0);
        home();
        waitForToast("Something wrong. Please try again.");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Clears the toasts recorded in the first case, so the second wait needs a new toast from
        // the second home().
        ShadowToast.reset();
        GameServer.faults.put("tournament/tournamentList.php", 500);
        home();
        waitForToast("Something wrong. Please try again.");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @Config(qualifiers = "h200dp")
    public void cardsCountDownSteadilyAfterScrolling() throws Exception {
        signIn();
        RecyclerView list = home().findViewById(R.id.tournament_list);
        waitFor("tournaments", () -> list.getChildCount() > 0);
        // a screen about one card high, scrolled down to the last card and back up
        int card = list.getChildAt(0).getHeight();
        // The list is scrolled three cards down and three back up, with 300 ms idles between steps
        // so timers keep running while cards are recycled and rebound.
        for (int step : new int[] {card, card, card, -card, -card, -card}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            list.scrollBy(0, step);
        }
        // Reads the first visible card again after each idle. Its countdown must never go up
        // between ticks.
        String shown = text(list.getChildAt(0), R.id.tournament_time);
        for (int tick = 0; tick < 4; tick++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            String next = text(list.getChildAt(0), R.id.tournament_time);
            // The time text has a fixed width (hh:mm:ss, as above), so comparing the strings gives
            // their order in time; equal is allowed between close ticks.
            assertTrue(shown + " then " + next, next.compareTo(shown) <= 0);
            shown = next;
        }
    }

    @Test
    public void detailsErrorsShowAMessageAndKeepLeaderboardLocked() throws Exception {
        signIn();
        // Both the details request and the join check fail, so the screen cannot know that the
        // player joined.
        GameServer.faults.put("tournament/tournamentDetails.php", 500);
        GameServer.faults.put("tournament/checkJoin.php", 500);
        TournamentDetails details = details(FREE);
        waitForToast("Something wrong. Please try again.");
        showLeaderboard(details);
        // Waits for the outstanding requests to finish, so the locked state below is the final one
        // and not just a state before the reply.
        awaitReplies();
        assertEquals(View.VISIBLE, details.findViewById(R.id.leader_unlock_section).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.leader_main_section).getVisibility());
    }
}
