package com.fenbetec.surprise.gamePlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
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

import java.time.Duration;
import java.util.List;

public class BattleTest extends AppTestBase {
    private static final String STARTING = "Hold on, find best possible match";
    private String matchingTime;
    private String twoMatchingTime;

    @Before
    public void keepSetting() {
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
    private final String gameId = "battle-test-" + ++games;

    private GameModel game() {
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
        FirebaseAuth.getInstance().signInWithEmailAndPassword(phone + "@login.example", "secret-" + phone);
    }

    /** Saves the splash's settings and the game, then buys a battle as the game list's battle sheet does. */
    private String buy(String cash) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Common.saveSetting(app, api().setting("").execute().body());
        Common.saveInfo(app, game());
        String answer = api().buyBattle(FirebaseAuth.getInstance().getUid(), cash, game().getId()).execute().body();
        Common.setTwoPlayerGameView(app, false);
        Common.setThreePlayerGameView(app, false);
        Common.setEnableTimer(app, "done".equals(answer));
        return answer;
    }

    private static String dialogText(int id) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView view = dialog == null ? null : dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the game screen the battle started, lets the page report SCORE, and closes it after its score popup. */
    private void play(Activity battle, Class<? extends TwoPlayerGameView> screen, String score) {
        Intent intent = shadowOf(battle).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<? extends TwoPlayerGameView> game = Robolectric.buildActivity(screen, intent).setup();
        WebView page = game.get().webview;
        assertEquals(game().getUrl() + "?uid=" + FirebaseAuth.getInstance().getUid(), shadowOf(page).getLastLoadedUrl());
        ((TwoPlayerGameView.WebAppInterfaces) shadowOf(page).getJavascriptInterface("Android")).showToast(score);
        waitFor("score popup", () -> score.equals(dialogText(R.id.score)));
        idleFor(5000);
        assertTrue(game.get().isFinishing());
        game.pause().stop().destroy();
    }

    /** Waits for the result popup of a battle screen, checks it and taps its card to collect. */
    private static void collect(Activity battle, String position, String message) {
        waitFor("result popup", () -> position.equals(dialogText(R.id.score)));
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, dialogText(R.id.timer));
        popup.findViewById(R.id.aaa).performClick();
        waitFor("battle end", () -> "Play another battle to win more cash".equals(text(battle, R.id.battle_status_message)));
    }

    /** A new user with the entry cash buys a battle and opens SCREEN, which starts searching. */
    private <T extends Activity> ActivityController<T> startBattle(String cash, Class<T> screen) throws Exception {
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
        idleFor(3000);
        waitFor("bots", () -> bot.equals(text(battle.get(), lastName)));
        waitFor("countdown", () -> text(battle.get(), R.id.matching_time).startsWith("Battle start"));
        idleFor(10_000);
        return battle;
    }

    @Test
    public void twoPlayersPlayAndTheWinnerCollectsOnce() throws Exception {
        ActivityController<TwoPlayerBattle> firstBattle = startBattle("10", TwoPlayerBattle.class);
        String first = FirebaseAuth.getInstance().getUid();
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
        play(firstBattle.get(), TwoPlayerGameView.class, "80");

        signIn(second);
        play(secondBattle.get(), TwoPlayerGameView.class, "120");
        secondBattle.restart().resume();
        collect(secondBattle.get(), "1st", "You won 18 Tk");
        waitFor("scores", () -> "1st".equals(text(secondBattle.get(), R.id.first_place_status))
                && "80".equals(text(secondBattle.get(), R.id.second_player_score)));
        assertEquals(18, account(second).wonCash);
        assertEquals("done", api().collectTwoPlayersCash(second).execute().body());
        assertEquals(18, account(second).wonCash);
        assertEquals(0, account(first).wonCash);
    }

    @Test
    public void twoPlayersNobodyComesAndTheCashComesBack() throws Exception {
        AuthRoutes.setting.addProperty("twoMatchingTime", "3000");
        TwoPlayerBattle battle = startBattle("10", TwoPlayerBattle.class).get();
        String uid = FirebaseAuth.getInstance().getUid();
        assertEquals(0, account(uid).depositCash);
        idleFor(3000);
        assertEquals("Player not found", text(battle, R.id.matching_time));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        idleFor(3000);
        waitFor("screen closed", battle::isFinishing);
        assertEquals(10, account(uid).depositCash);
        assertEquals("1001", api().battleInfo(uid).execute().body());
    }

    @Test
    public void threePlayersWithBotsPlayAndCollect() throws Exception {
        ActivityController<ThreePlayerBattle> battle = startWithBots(ThreePlayerBattle.class, R.id.third_player_name, "Mitu");
        String uid = FirebaseAuth.getInstance().getUid();
        battle.pause().stop();
        play(battle.get(), GameView.class, "100");
        assertNull(GameView.gameViewActivity);
        battle.restart().resume();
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
        assertSame(game.get(), GameView.gameViewActivity);
        assertEquals(game().getUrl() + "?uid=" + uid, shadowOf(game.get().webview).getLastLoadedUrl());
        assertEquals("play", api().battleInfo(uid).execute().body());
        game.pause().stop();
    }

    @Test
    public void practiceGameLoadsTheSavedGameFullScreen() {
        Common.saveInfo(RuntimeEnvironment.getApplication(), game());
        TestGame test = Robolectric.buildActivity(TestGame.class).setup().get();
        assertEquals(game().getUrl(), shadowOf((WebView) test.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue((test.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, test.getRequestedOrientation());

        loadTest load = Robolectric.buildActivity(loadTest.class).setup().get();
        load.findViewById(R.id.button).performClick();
        assertEquals(game().getUrl(), shadowOf((WebView) load.findViewById(R.id.pranto)).getLastLoadedUrl());
        assertNotNull(Robolectric.buildActivity(SelectBoard.class).setup().get().findViewById(android.R.id.content));
    }

    /** A new user who buys a 10 Tk battle and searches two-player battles as the screen does. */
    private String searching() throws Exception {
        String uid = newPlayer(10);
        assertEquals("done", buy("10"));
        assertEquals("done", api().searchTwoPlayersBattle(uid, game().getId()).execute().body());
        return uid;
    }

    @Test
    public void buyNeedsTheBalanceAndOneUnfinishedBattleAtATime() throws Exception {
        String uid = newPlayer(5);
        assertEquals("101", buy("10"));
        assertEquals(5, account(uid).depositCash);
        assertEquals("done", buy("5"));
        assertEquals("code", buy("5"));
        assertEquals(0, account(uid).depositCash);
        ThreePlayerBattle reopened = Robolectric.buildActivity(ThreePlayerBattle.class).setup().get();
        assertEquals("Battle Running", text(reopened, R.id.matching_time));
    }

    @Test
    public void searchPairsWaitingPlayersOfTheSameGameOnly() throws Exception {
        String cancelled = searching();
        assertEquals("done", api().playerTwoPlayersStatus(cancelled, "dead", "cancel").execute().body());
        assertEquals("1001", api().battleInfo(cancelled).execute().body());
        String otherGame = newPlayer(10);
        assertEquals("done", api().buyBattle(otherGame, "10", gameId + "b").execute().body());
        api().searchTwoPlayersBattle(otherGame, gameId + "b").execute();

        String first = searching();
        assertEquals("blank", api().battleInfo(first).execute().body());
        String second = searching();
        assertEquals("gameView", api().battleInfo(first).execute().body());
        assertEquals("gameView", api().battleInfo(second).execute().body());
        assertEquals("blank", api().battleInfo(otherGame).execute().body());
        assertEquals("error", api().playerTwoPlayersCashBack(first).execute().body());
        assertEquals(0, account(first).depositCash);
    }

    @Test
    public void resultsRankThePlayersAndPayTheWinnerOnce() throws Exception {
        String winner = searching();
        String leaver = searching();
        assertEquals("error", api().collectTwoPlayersCash(winner).execute().body());
        assertEquals("done", api().checkDevice(winner).execute().body());
        assertEquals("play", api().battleInfo(winner).execute().body());
        assertEquals("gameView", api().battleInfo(leaver).execute().body());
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
        api().collectTwoPlayersCash(winner).execute();
        api().collectTwoPlayersCash(winner).execute();
        assertEquals(18, account(winner).wonCash);
    }
}
