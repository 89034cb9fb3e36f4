/*
 * Drives the two-, three- and five-player battle screens and the game screen against the local
 * game server. It also calls the battle API directly to check matching, results and payouts. buy()
 * prepares a battle as the game list would: it saves settings and the game, buys the entry and
 * sets the Common flags the screens read. A screen then searches, waits for other players or fills
 * up with bots, counts down, starts the game screen, and after scores are in shows a result popup
 * whose card collects the prize. FirebaseAuth's current user decides whose battle an API call or
 * screen acts on. Route faults in GameServer.faults give an error reply with 500 and a failed
 * request with 0.
 */
package com.fenbetec.surprise.gamePlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenbetec.surprise.AppTestBase;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.TestGame;
import com.fenbetec.surprise.common.Common;
import com.fenbetec.surprise.loadTest;
import com.fenbetec.surprise.model.BattleResult;
import com.fenbetec.surprise.model.GameModel;
import com.google.firebase.auth.FirebaseAuth;

import gameserver.AuthRoutes;
import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.Function;

public class BattleTest extends AppTestBase {
    /**
     * This is the status message a battle screen shows while it searches.
     */
    private static final String STARTING = "Hold on, find best possible match";
    private static final String WRONG = "Something wrong. Please try again.";
    /**
     * These fields hold the server's matching times as they were before the test, for
     * restoreSetting.
     */
    private String matchingTime;
    private String twoMatchingTime;

    @Before
    public void keepSetting() {
        // AuthRoutes.setting is static and shared by every test in the run. Tests that shorten
        // these times would otherwise leave them short for the rest.
        matchingTime = AuthRoutes.setting.get("matchingTime").getAsString();
        twoMatchingTime = AuthRoutes.setting.get("twoMatchingTime").getAsString();
    }

    @After
    public void restoreSetting() {
        AuthRoutes.setting.addProperty("matchingTime", matchingTime);
        AuthRoutes.setting.addProperty("twoMatchingTime", twoMatchingTime);
    }

    /** Each test's own game, so that no battle left waiting by another test joins its battles. */
    private static int games;
    /**
     * JUnit builds a new instance for each test, so the static counter gives the ids
     * "battle-test-1", "battle-test-2" and so on, in the order instances are made.
     */
    private final String gameId = "battle-test-" + ++games;

    private GameModel game() {
        // The page URL comes from the surprise.baseUrl system property. The timed game in
        // gameScreenReportsFailuresAndStopsWhenClosed puts its play time, 3000, in the last
        // argument's place.
        return new GameModel("Fruit Cut", gameId, "default", System.getProperty("surprise.baseUrl") + "games/fruit-cut/", "portrait", "0");
    }

    /** A new signed-in user with a paid deposit. */
    private static String newPlayer(int deposit) throws Exception {
        String uid = signInNewAccount();
        GameServer.store().addDeposit(account(uid), deposit, "bKash deposit");
        return uid;
    }

    private static void signIn(String uid) {
        String phone = account(uid).number;
        // Signing back in makes this uid the current user again for the screens and API calls that
        // follow.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(phone + "@login.example", "secret-" + phone);
    }

    /** Saves the splash's settings and the game, then buys a battle as the game list's battle sheet does. */
    private String buy(String cash) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Settings are fetched and saved as the splash screen would, so the screens read the
        // server's matching times, including ones a test has just shortened.
        Common.saveSetting(app, api().setting("").execute().body());
        Common.saveInfo(app, game());
        // The answer is "done" on success. Other answers, such as "101" and "code" in
        // buyNeedsTheBalanceAndOneUnfinishedBattleAtATime, leave the timer flag off.
        String answer = api().buyBattle(FirebaseAuth.getInstance().getUid(), cash, game().getId()).execute().body();
        Common.setTwoPlayerGameView(app, false);
        Common.setThreePlayerGameView(app, false);
        Common.setEnableTimer(app, "done".equals(answer));
        return answer;
    }

    private static String dialogText(int id) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The method returns null while there is no alert dialog or the dialog lacks the view, so
        // waitFor can poll it without throwing.
        TextView view = dialog == null ? null : dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the game screen the battle started, lets the page report SCORE, and closes it after its score popup. */
    private void play(Activity battle, Class<? extends TwoPlayerGameView> screen, String score) {
        // The game screen is built from the very intent the battle screen started, so it gets the
        // same extras.
        Intent intent = shadowOf(battle).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<? extends TwoPlayerGameView> game = Robolectric.buildActivity(screen, intent).setup();
        WebView page = game.get().webview;
        // The game page is loaded with the current user's uid as its query.
        assertEquals(game().getUrl() + "?uid=" + FirebaseAuth.getInstance().getUid(), shadowOf(page).getLastLoadedUrl());
        ((TwoPlayerGameView.WebAppInterfaces) shadowOf(page).getJavascriptInterface("Android")).showToast(score);
        waitFor("score popup", () -> score.equals(dialogText(R.id.score)));
        // Five seconds after the score popup, the game screen has finished itself. Destroying it
        // afterwards releases it.
        idleFor(5000);
        assertTrue(game.get().isFinishing());
        game.pause().stop().destroy();
    }

    /** Waits for the result popup of a battle screen, checks it and taps its card to collect. */
    private static void collect(Activity battle, String position, String message) {
        waitFor("result popup", () -> position.equals(dialogText(R.id.score)));
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, dialogText(R.id.timer));
        // The popup's card is the view that collects the prize.
        popup.findViewById(R.id.aaa).performClick();
        waitFor("battle end", () -> "Play another battle to win more cash".equals(text(battle, R.id.battle_status_message)));
    }

    /** A new user with the entry cash buys a battle and opens SCREEN, which starts searching. */
    private <T extends Activity> ActivityController<T> startBattle(String cash, Class<T> screen) throws Exception {
        // The deposit equals the entry, so the account's balance is empty once the battle is
        // bought.
        newPlayer(Integer.parseInt(cash));
        assertEquals("done", buy(cash));
        ActivityController<T> battle = Robolectric.buildActivity(screen).setup();
        waitFor("search", () -> STARTING.equals(text(battle.get(), R.id.battle_status_message)));
        return battle;
    }

    /** Opens SCREEN with a short matching time; bots fill the battle (the last named BOT) and its start counts down. */
    private <T extends Activity> ActivityController<T> startWithBots(Class<T> screen, int lastName, String bot) throws Exception {
        AuthRoutes.setting.addProperty("matchingTime", "3000");
        ActivityController<T> battle = startBattle("5", screen);
        // Idling for the shortened 3000 ms lets the search time run out, so bots take the empty
        // places.
        idleFor(3000);
        waitFor("bots", () -> bot.equals(text(battle.get(), lastName)));
        waitFor("countdown", () -> text(battle.get(), R.id.matching_time).startsWith("Battle start"));
        // Ten seconds carry the countdown past its end, so the game screen has been started by the
        // time callers look for it.
        idleFor(10_000);
        return battle;
    }

    @Test
    public void twoPlayersPlayAndTheWinnerCollectsOnce() throws Exception {
        ActivityController<TwoPlayerBattle> firstBattle = startBattle("10", TwoPlayerBattle.class);
        String first = FirebaseAuth.getInstance().getUid();
        // The first screen stays paused and stopped while the second user is signed in. It resumes
        // only after signing back in as the first user.
        firstBattle.pause().stop();

        String second = newPlayer(10);
        assertEquals("done", buy("10"));
        ActivityController<TwoPlayerBattle> secondBattle = Robolectric.buildActivity(TwoPlayerBattle.class).setup();
        waitFor("match", () -> text(secondBattle.get(), R.id.matching_time).startsWith("Battle start"));
        secondBattle.pause().stop();

        signIn(first);
        firstBattle.restart().resume();
        waitFor("match", () -> text(firstBattle.get(), R.id.matching_time).startsWith("Battle start"));
        idleFor(10_000);
        firstBattle.pause().stop();
        // The first player scores 80 and the second 120, so the second player wins and is shown 18
        // Tk on a 10 Tk entry.
        play(firstBattle.get(), TwoPlayerGameView.class, "80");

        signIn(second);
        play(secondBattle.get(), TwoPlayerGameView.class, "120");
        secondBattle.restart().resume();
        collect(secondBattle.get(), "1st", "You won 18 Tk");
        waitFor("scores", () -> "1st".equals(text(secondBattle.get(), R.id.first_place_status))
                && "80".equals(text(secondBattle.get(), R.id.second_player_score)));
        assertEquals(18, account(second).wonCash);
        // A second collect through the API still answers "done" but pays nothing more, and the
        // loser is never paid.
        assertEquals("done", api().collectTwoPlayersCash(second).execute().body());
        assertEquals(18, account(second).wonCash);
        assertEquals(0, account(first).wonCash);
    }

    @Test
    public void twoPlayersNobodyComesAndTheCashComesBack() throws Exception {
        AuthRoutes.setting.addProperty("twoMatchingTime", "3000");
        TwoPlayerBattle battle = startBattle("10", TwoPlayerBattle.class).get();
        String uid = FirebaseAuth.getInstance().getUid();
        // The 10 Tk entry is taken from the deposit as soon as the battle is bought.
        assertEquals(0, account(uid).depositCash);
        idleFor(3000);
        assertEquals("Player not found", text(battle, R.id.matching_time));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Three seconds after "Player not found" the screen closes, and by then the 10 Tk has gone
        // back to the deposit.
        idleFor(3000);
        waitFor("screen closed", battle::isFinishing);
        assertEquals(10, account(uid).depositCash);
        // This is the same battle info reply a cancelled search gets in
        // searchPairsWaitingPlayersOfTheSameGameOnly.
        assertEquals("1001", api().battleInfo(uid).execute().body());
    }

    @Test
    public void threePlayersWithBotsPlayAndCollect() throws Exception {
        ActivityController<ThreePlayerBattle> battle = startWithBots(ThreePlayerBattle.class, R.id.third_player_name, "Mitu");
        String uid = FirebaseAuth.getInstance().getUid();
        battle.pause().stop();
        play(battle.get(), GameView.class, "100");
        // The game screen's static reference is empty again once play() has destroyed that screen.
        assertNull(GameView.gameViewActivity);
        battle.restart().resume();
        // The user's 100 beats the bots, and a 5 Tk entry wins 13 Tk. One bot's 70 shows as the
        // third player's score.
        collect(battle.get(), "1st", "You won 13 Tk");
        waitFor("scores", () -> "70".equals(text(battle.get(), R.id.third_player_score)));
        assertEquals(13, account(uid).wonCash);
    }

    @Test
    public void fivePlayersOpenTheGameScreen() throws Exception {
        PlayerMatch match = startWithBots(PlayerMatch.class, R.id.fifth_player_name, "Joya").get();
        String uid = FirebaseAuth.getInstance().getUid();
        Intent next = shadowOf(match).getNextStartedActivity();
        assertEquals(GameView.class.getName(), next.getComponent().getClassName());
        ActivityController<GameView> game = Robolectric.buildActivity(GameView.class, next).setup();
        // The static reference points to the running game screen while it is open.
        assertSame(game.get(), GameView.gameViewActivity);
        assertEquals(game().getUrl() + "?uid=" + uid, shadowOf(game.get().webview).getLastLoadedUrl());
        assertEquals("play", api().battleInfo(uid).execute().body());
        game.pause().stop();
    }

    @Test
    public void practiceGameLoadsTheSavedGameFullScreen() {
        // The practice screen loads the saved game's URL without a uid, full screen and in
        // landscape.
        Common.saveInfo(RuntimeEnvironment.getApplication(), game());
        TestGame test = Robolectric.buildActivity(TestGame.class).setup().get();
        assertEquals(game().getUrl(), shadowOf((WebView) test.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue((test.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, test.getRequestedOrientation());

        // loadTest loads the same URL into its own web view only after its button is tapped.
        loadTest load = Robolectric.buildActivity(loadTest.class).setup().get();
        load.findViewById(R.id.button).performClick();
        assertEquals(game().getUrl(), shadowOf((WebView) load.findViewById(R.id.pranto)).getLastLoadedUrl());
        assertNotNull(Robolectric.buildActivity(SelectBoard.class).setup().get().findViewById(android.R.id.content));
    }

    /** A new user who buys a 10 Tk battle and searches two-player battles as the screen does. */
    private String searching() throws Exception {
        String uid = newPlayer(10);
        assertEquals("done", buy("10"));
        // After a buy, a direct search puts the user in the two-player queue for this test's game
        // without any screen.
        assertEquals("done", api().searchTwoPlayersBattle(uid, game().getId()).execute().body());
        return uid;
    }

    @Test
    public void buyNeedsTheBalanceAndOneUnfinishedBattleAtATime() throws Exception {
        String uid = newPlayer(5);
        // A 10 Tk buy with 5 deposited is refused and takes nothing. A 5 Tk buy then succeeds and
        // empties the deposit. A further buy while that battle is unfinished answers "code".
        assertEquals("101", buy("10"));
        assertEquals(5, account(uid).depositCash);
        assertEquals("done", buy("5"));
        assertEquals("code", buy("5"));
        assertEquals(0, account(uid).depositCash);
        // A three-player screen opened on the unfinished battle reports it as running.
        ThreePlayerBattle reopened = Robolectric.buildActivity(ThreePlayerBattle.class).setup().get();
        assertEquals("Battle Running", text(reopened, R.id.matching_time));
    }

    @Test
    public void searchPairsWaitingPlayersOfTheSameGameOnly() throws Exception {
        // A cancelled searcher and a searcher of another game id are set up first. The next two
        // searchers must still be paired only with each other.
        String cancelled = searching();
        assertEquals("done", api().playerTwoPlayersStatus(cancelled, "dead", "cancel").execute().body());
        assertEquals("1001", api().battleInfo(cancelled).execute().body());
        String otherGame = newPlayer(10);
        assertEquals("done", api().buyBattle(otherGame, "10", gameId + "b").execute().body());
        api().searchTwoPlayersBattle(otherGame, gameId + "b").execute();

        String first = searching();
        // Alone in the queue, the first searcher's info is "blank". Once the second searches, both
        // turn to "gameView".
        assertEquals("blank", api().battleInfo(first).execute().body());
        String second = searching();
        assertEquals("gameView", api().battleInfo(first).execute().body());
        assertEquals("gameView", api().battleInfo(second).execute().body());
        assertEquals("blank", api().battleInfo(otherGame).execute().body());
        // A paired player cannot take the entry back, so the deposit stays at 0.
        assertEquals("error", api().playerTwoPlayersCashBack(first).execute().body());
        assertEquals(0, account(first).depositCash);
    }

    @Test
    public void resultsRankThePlayersAndPayTheWinnerOnce() throws Exception {
        String winner = searching();
        String leaver = searching();
        // Collecting before any result answers "error". The device check moves only the winner's
        // info from "gameView" to "play".
        assertEquals("error", api().collectTwoPlayersCash(winner).execute().body());
        assertEquals("done", api().checkDevice(winner).execute().body());
        assertEquals("play", api().battleInfo(winner).execute().body());
        assertEquals("gameView", api().battleInfo(leaver).execute().body());
        // The winner reports 50 and then leaves, while the other player leaves with 0. The result
        // list ranks the score of 50 first.
        api().playerTwoPlayersStatus(winner, "dead", "50").execute();
        api().playerTwoPlayersStatus(winner, "left", "0").execute();
        api().playerTwoPlayersStatus(leaver, "left", "0").execute();
        assertEquals("done", api().battleInfo(winner).execute().body());

        List<BattleResult> results = api().battleTwoPlayersResultList(leaver).execute().body();
        assertEquals("left", results.get(0).getStatus());
        assertEquals("2nd", results.get(0).getPosition());
        assertEquals("Better luck next time", results.get(0).getMessage());
        assertEquals("dead", results.get(1).getStatus());
        assertEquals("50", results.get(1).getScore());
        assertEquals("1st", results.get(1).getPosition());
        assertEquals("done", api().collectTwoPlayersCash(leaver).execute().body());
        assertEquals(0, account(leaver).wonCash);
        // Two collects by the winner still add 18 only once, and the loser's collect pays 0.
        api().collectTwoPlayersCash(winner).execute();
        api().collectTwoPlayersCash(winner).execute();
        assertEquals(18, account(winner).wonCash);
    }

    /** The result popup, once a battle screen shows it. */
    private static AlertDialog popup() {
        // Both the timer view's text and the dialog showing are awaited, so a dialog that is still
        // being built or already closed does not count.
        waitFor("result popup", () -> dialogText(R.id.timer) != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Opens SCREEN on the current user's finished battle while its result list (route RESULTS) answers an error
     * status, then taps the result popup's card while collecting (route COLLECT) answers an error status and, on
     * the screen made anew, goes unanswered: each time the screen says so and its progress closes.
     */
    private <T extends Activity> void resultAndCollectFail(Class<T> screen, String results, String collect, Function<T, ProgressDialog> progress) {
        // With the result list failing, the screen shows the message, still shows a popup, and the
        // fault is cleared only after the replies are in.
        GameServer.faults.put(results, 500);
        ShadowToast.reset();
        ActivityController<T> battle = Robolectric.buildActivity(screen).setup();
        waitForToast(WRONG);
        popup();
        awaitReplies();
        GameServer.faults.remove(results);
        for (int status : new int[] {500, 0}) {
            if (status == 0) {
                // For the failed-request round, the screen is made anew. It then loads the results
                // through the now-working route and shows the user's "1st" before the card is
                // tapped.
                battle.recreate();
                waitFor("result", () -> "1st".equals(dialogText(R.id.score)));
            }
            GameServer.faults.put(collect, status);
            ShadowToast.reset();
            popup().findViewById(R.id.aaa).performClick();
            waitForToast(WRONG);
            // The progress function reads the given screen's own dialog field, which must be
            // closed after each failed collect.
            assertFalse(progress.apply(battle.get()).isShowing());
        }
    }

    @Test
    public void twoPlayersErrorRepliesAndFailedCollectsShowAMessage() throws Exception {
        String other = searching();
        String uid = searching();
        // Both paired players report: the current user's 80 beats the other's 50, so the user has
        // a prize to collect.
        api().playerTwoPlayersStatus(other, "dead", "50").execute();
        api().playerTwoPlayersStatus(uid, "dead", "80").execute();
        GameServer.faults.put("battle/battleInfo.php", 500);
        ActivityController<TwoPlayerBattle> battle = Robolectric.buildActivity(TwoPlayerBattle.class).setup();
        waitForToast(WRONG);
        battle.pause().stop().destroy();
        GameServer.faults.remove("battle/battleInfo.php");
        resultAndCollectFail(TwoPlayerBattle.class, "battle/twoPlayer/battleResult.php", "battle/twoPlayer/collectWinCash.php", b -> b.dialog);
        // No collect went through, so nothing has been paid.
        assertEquals(0, account(uid).wonCash);
    }

    @Test
    public void threePlayersFailedResultsAndCollectsShowAMessage() throws Exception {
        String uid = newPlayer(5);
        assertEquals("done", buy("5"));
        // Search, bots, device check and a score of 100 finish a three-player battle through the
        // API alone.
        api().searchThreePlayersBattle(uid, gameId).execute();
        api().setThreePlayersBot(uid).execute();
        api().checkDevice(uid).execute();
        api().playerThreePlayersStatus(uid, "dead", "100").execute();
        resultAndCollectFail(ThreePlayerBattle.class, "battle/threePlayer/battleResult.php", "battle/threePlayer/collectWinCash.php", b -> b.dialog);
    }

    @Test
    public void fivePlayersFailedResultsAndCollectsShowAMessage() throws Exception {
        String uid = newPlayer(5);
        assertEquals("done", buy("5"));
        api().searchBattle(uid, gameId).execute();
        api().setBot(uid).execute();
        api().checkDevice(uid).execute();
        api().playerStatus(uid, "dead", "100").execute();
        resultAndCollectFail(PlayerMatch.class, "battle/battleResult.php", "battle/collectWinCash.php", b -> b.dialog);
    }

    @Test
    public void threePlayersErrorRepliesAndLeavingDuringTheCountdown() throws Exception {
        AuthRoutes.setting.addProperty("matchingTime", "3000");
        newPlayer(5);
        assertEquals("done", buy("5"));
        GameServer.faults.put("battle/battleInfo.php", 500);
        ActivityController<ThreePlayerBattle> battle = Robolectric.buildActivity(ThreePlayerBattle.class).setup();
        waitForToast(WRONG);
        GameServer.faults.remove("battle/battleInfo.php");
        // The screen comes back through stop and restart with the device status route failing, so
        // its info is fetched again.
        GameServer.faults.put("battle/updateDeviceStatus.php", 500);
        battle.pause().stop().restart().resume();
        waitFor("search", () -> STARTING.equals(text(battle.get(), R.id.battle_status_message)));
        awaitReplies();
        idleFor(3000);
        awaitReplies();
        // The device check's error reply starts no countdown; the screen tries again when it comes back.
        assertEquals("Matching...", text(battle.get(), R.id.matching_time));
        GameServer.faults.remove("battle/updateDeviceStatus.php");
        battle.pause().stop().restart().resume();
        waitFor("countdown", () -> text(battle.get(), R.id.matching_time).startsWith("Battle start"));
        // Leaving during the countdown and destroying the screen must keep the game screen from
        // being started, even ten seconds later.
        battle.get().onBackPressed();
        battle.pause().stop().destroy();
        idleFor(10_000);
        assertNull(shadowOf(battle.get()).getNextStartedActivity());
    }

    @Test
    public void fivePlayersErrorReplyAndLeavingDuringTheCountdown() throws Exception {
        AuthRoutes.setting.addProperty("matchingTime", "3000");
        newPlayer(5);
        assertEquals("done", buy("5"));
        GameServer.faults.put("battle/battleInfo.php", 500);
        ActivityController<PlayerMatch> match = Robolectric.buildActivity(PlayerMatch.class).setup();
        waitForToast(WRONG);
        GameServer.faults.remove("battle/battleInfo.php");
        // Pausing and resuming makes the screen ask again, now that the route answers.
        match.pause().resume();
        awaitReplies();
        idleFor(3000);
        waitFor("countdown", () -> text(match.get(), R.id.matching_time).startsWith("Battle start"));
        // The closed screen no longer follows the battle: an error reply would show its message.
        GameServer.faults.put("battle/battleInfo.php", 500);
        ShadowToast.reset();
        match.get().onBackPressed();
        match.pause().stop().destroy();
        awaitReplies();
        idleFor(10_000);
        assertNull(shadowOf(match.get()).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoPlayersLeavingDuringTheCountdownOrAFailedCashBack() throws Exception {
        // A 10 Tk searcher is already waiting, so the new buyer is matched and the countdown
        // starts at once.
        searching();
        ActivityController<TwoPlayerBattle> battle = startBattle("10", TwoPlayerBattle.class);
        waitFor("countdown", () -> text(battle.get(), R.id.matching_time).startsWith("Battle start"));
        battle.get().onBackPressed();
        battle.pause().stop().destroy();
        idleFor(10_000);
        assertNull(shadowOf(battle.get()).getNextStartedActivity());

        AuthRoutes.setting.addProperty("twoMatchingTime", "3000");
        // With the cash-back failing outright, the lone searcher still sees the message after the
        // two 3000 ms waits, and the screen finishes.
        GameServer.faults.put("battle/twoPlayer/cashBack.php", 0);
        TwoPlayerBattle alone = startBattle("10", TwoPlayerBattle.class).get();
        idleFor(6000);
        waitForToast(WRONG);
        assertTrue(alone.isFinishing());
    }

    @Test
    public void battleScreensOutliveASearchErrorReply() throws Exception {
        List<Class<? extends Activity>> screens = List.of(TwoPlayerBattle.class, ThreePlayerBattle.class, PlayerMatch.class);
        String[] searches = {"battle/twoPlayer/searchBattle.php", "battle/threePlayer/searchBattle.php", "battle/searchBattle.php"};
        for (int i = 0; i < searches.length; i++) {
            // Each screen meets a 500 from its own search route. It must survive until it is torn
            // down, and the server then reports the battle with the same "1001" info.
            GameServer.faults.put(searches[i], 500);
            String uid = newPlayer(10);
            assertEquals("done", buy("10"));
            ActivityController<? extends Activity> battle = Robolectric.buildActivity(screens.get(i)).setup();
            awaitReplies();
            assertEquals("1001", api().battleInfo(uid).execute().body());
            battle.pause().stop().destroy();
        }
    }

    @Test
    public void gameScreenReportsFailuresAndStopsWhenClosed() throws Exception {
        searching();
        String uid = searching();
        // Two searchers are paired, and the game is saved again with a 3000 ms play time so that
        // the page's timer runs.
        GameModel timed = new GameModel("Fruit Cut", gameId, "default", game().getUrl(), "portrait", "3000");
        Common.saveInfo(RuntimeEnvironment.getApplication(), timed);
        ActivityController<TwoPlayerGameView> game = Robolectric.buildActivity(TwoPlayerGameView.class).setup();
        WebView page = game.get().webview;
        // The page has loaded, so the play time runs; the player leaves while the server is out of reach.
        shadowOf(page).getWebViewClient().onPageFinished(page, timed.getUrl());
        GameServer.faults.put("battle/twoPlayer/updatePlayerStatus.php", 0);
        game.get().onBackPressed();
        game.pause().stop().destroy();
        awaitReplies();
        GameServer.faults.remove("battle/twoPlayer/updatePlayerStatus.php");
        // Past the play time the closed screen has sent no score, and it polls no more.
        idleFor(3000);
        awaitReplies();
        assertEquals("play", api().battleTwoPlayersResultList(uid).execute().body().get(0).getStatus());
        // Duration.ZERO means the main looper holds no scheduled task at all.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

        // A second game screen for the same user goes on to report scores through the page bridge.
        ActivityController<TwoPlayerGameView> again = Robolectric.buildActivity(TwoPlayerGameView.class).setup();
        page = again.get().webview;
        shadowOf(page).getWebViewClient().onPageFinished(page, timed.getUrl());
        TwoPlayerGameView.WebAppInterfaces bridge = (TwoPlayerGameView.WebAppInterfaces) shadowOf(page).getJavascriptInterface("Android");
        // A score that the server does not take shows the message, not the score popup.
        for (int status : new int[] {500, 0}) {
            GameServer.faults.put("battle/twoPlayer/updatePlayerStatus.php", status);
            ShadowToast.reset();
            bridge.showToast("40");
            waitForToast(WRONG);
            // The score popup must stay closed when the score was not accepted.
            assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        }
        again.pause().stop().destroy();
    }
}
