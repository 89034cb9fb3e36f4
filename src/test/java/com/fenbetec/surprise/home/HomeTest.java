/*
 * Drives the app's home screen under Robolectric against GameServer. Each test first sets up
 * accounts and faults in the server's store. startApp runs the splash, follows the intent it
 * started into MainActivity, and waits until both game grids have adapters. row and openedBy then
 * read list rows and report which activity a click on a game picture starts. The tests cover the
 * profile header, the game lists, the one-time welcome gift and its retry after failed collects, a
 * restricted account, a profile error, and opening the leaderboard tab before or after Home's
 * replies arrive.
 */
package com.fenbetec.surprise.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.surprise.AppTestBase;
import com.fenbetec.surprise.MainActivity;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.SplashScreen;
import com.fenbetec.surprise.TestGame;
import com.fenbetec.surprise.fantasy.cricket.FixtureList;
import com.fenbetec.surprise.tournament.GameContestHome;
import com.google.firebase.auth.FirebaseAuth;

import gameserver.Account;
import gameserver.GameServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTestBase {

    private static View row(Activity activity, int listId, int index) {
        return rows(activity.findViewById(listId)).get(index);
    }

    /** Starts the app as a user does: the splash checks the account, then opens the main screen. */
    private static MainActivity startApp() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The splash's next started intent is read only after the splash finishes, so the account
        // check it makes has completed first.
        waitFor("main screen", splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is built from the same intent the splash started, so any extras it
        // carries reach MainActivity as in a real launch.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Rows are later read through these two lists, so the helper returns only once both
        // RecyclerViews have an adapter.
        waitFor("game grids", () -> ((RecyclerView) main.findViewById(R.id.game_list)).getAdapter() != null
                && ((RecyclerView) main.findViewById(R.id.game_list_fantasy)).getAdapter() != null);
        return main;
    }

    private static String openedBy(Activity main, int listId, int index) {
        // The click goes to the row's picture view, and the result is the class name of the
        // activity that the click made MainActivity start.
        row(main, listId, index).findViewById(R.id.game_image).performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsProfileGamesAndLeaderboardTab() throws Exception {
        // The server-side Account for the signed-in uid is edited directly, so the screen must
        // show the server's values.
        Account account = GameServer.store().account(signInNewAccount());
        api().editProfile(account.uid, "Mina").execute();
        GameServer.store().addDeposit(account, 50, "bKash deposit");
        MainActivity main = startApp();
        // The name arrives after a request, so it is polled for instead of asserted at once; the
        // id and the 50 deposit are checked after it.
        waitFor("profile", () -> "Mina".equals(text(main.getWindow().getDecorView(), R.id.profile_name)));
        assertEquals("ID: " + account.gameId, text(main.getWindow().getDecorView(), R.id.profile_id));
        assertEquals("50", text(main.getWindow().getDecorView(), R.id.profile_taka));
        assertEquals("Fruit Slice", text(row(main, R.id.game_list, 0), R.id.game_name));
        assertEquals("Block Puzzle", text(row(main, R.id.game_list, 1), R.id.game_name));
        assertEquals("Fantasy Cricket", text(row(main, R.id.game_list_fantasy, 0), R.id.game_name));
        // For this ordinary account the fantasy row opens FixtureList and the first game opens
        // GameContestHome, unlike the restricted case below.
        assertEquals(FixtureList.class.getName(), openedBy(main, R.id.game_list_fantasy, 0));
        assertEquals(GameContestHome.class.getName(), openedBy(main, R.id.game_list, 0));

        // Home's last reply, the gift, comes before its tab is left.
        waitFor("gift popup", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        main.findViewById(R.id.navigation_leaderboard).performClick();
        // findViewById gives null until the leaderboard layout is attached, so the first-place
        // name is read only after that.
        waitFor("leaderboard", () -> main.findViewById(R.id.first_place_name) != null
                && "Rahim".equals(text(main.getWindow().getDecorView(), R.id.first_place_name)));
    }

    @Test
    public void restrictedAccountSeesNoMoneyOrFantasyAndPracticesGames() throws Exception {
        // The account is made here by email and password and registered by number through
        // updateNumberUser, not through signInNewAccount.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("01999999999@login.example", "secret-restricted");
        api().updateNumberUser(FirebaseAuth.getInstance().getUid(), "token", "", "01999999999", "", "").execute();
        MainActivity main = startApp();
        waitFor("profile", () -> main.findViewById(R.id.home_profile_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.money_section_home).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fantasy_title).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.game_list_fantasy).getVisibility());
        // Row 1 opens TestGame directly, the practice path, instead of a contest screen.
        assertEquals(TestGame.class.getName(), openedBy(main, R.id.game_list, 1));
    }

    @Test
    public void welcomeGiftPopsUpOnceAndRaisesBonus() throws Exception {
        Account account = GameServer.store().account(signInNewAccount());
        MainActivity main = startApp();
        waitFor("gift popup", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog gift = ShadowAlertDialog.getLatestAlertDialog();
        // The gift is 20; the same figure is later matched against bonusCash.
        assertEquals("20", text(gift.getWindow().getDecorView(), R.id.gift_amount));
        assertEquals("Welcome Bonus", text(gift.getWindow().getDecorView(), R.id.gift_title));
        gift.findViewById(R.id.collect_gift).performClick();
        waitFor("popup closed", () -> !gift.isShowing());
        // The Account read before the collect must already show 20, so the store updates that
        // record in place.
        assertEquals(20, account.bonusCash);

        // Clearing the latest dialog means a null below can only mean the second launch showed no
        // popup.
        ShadowAlertDialog.reset();
        MainActivity again = startApp();
        waitFor("profile", () -> again.findViewById(R.id.home_profile_layout).getVisibility() == View.VISIBLE);
        // Nothing signals that no popup will come, so the test waits a fixed 500 ms for the gift
        // reply before asserting that none appeared.
        long settle = System.currentTimeMillis() + 500;
        waitFor("gift answer", () -> System.currentTimeMillis() > settle);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The bonus is still 20, so the second launch credited nothing more.
        assertEquals("20", api().profileInfo(account.uid).execute().body().getBonusCash());
    }

    @Test
    public void failedGiftCollectLeavesThePopupToTryAgain() throws Exception {
        Account account = GameServer.store().account(signInNewAccount());
        MainActivity main = startApp();
        waitFor("gift popup", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog gift = ShadowAlertDialog.getLatestAlertDialog();
        View collect = gift.findViewById(R.id.collect_gift);
        // checkGift.php fails once with fault 0 and once with fault 500. After each failure the
        // popup must stay open and clickable, with its loading view hidden, so the user can retry.
        for (int fault : new int[] {0, 500}) {
            // Cleared each round so waitForToast matches this round's toast, not the one from the
            // previous round.
            ShadowToast.reset();
            GameServer.faults.put("checkGift.php", fault);
            collect.performClick();
            waitForToast("Something wrong. Please try again.");
            assertTrue(gift.isShowing());
            assertTrue(collect.isClickable());
            assertEquals(View.GONE, gift.findViewById(R.id.gift_loading).getVisibility());
        }
        // With the fault removed, the same dialog's button must now succeed and credit the 20.
        GameServer.faults.remove("checkGift.php");
        collect.performClick();
        waitFor("popup closed", () -> !gift.isShowing());
        assertEquals(20, account.bonusCash);
    }

    @Test
    public void profileErrorShowsAMessage() throws Exception {
        signInNewAccount();
        GameServer.faults.put("profileInfo.php", 500);
        // Built without startApp, because neither the splash nor the grid wait is needed to see
        // the error toast.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForToast("Something wrong. Please try again.");
        // The profile layout stays visible even after the profile request fails.
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_profile_layout).getVisibility());
    }

    @Test
    public void leavingHomeBeforeItsRepliesOpensTheLeaderboard() throws Exception {
        signInNewAccount();
        MainActivity main;
        // The stand-in answers none of Home's requests until the user has left its tab.
        synchronized (GameServer.store()) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.navigation_leaderboard).performClick();
        }
        // The replies held back by the lock arrive only now, after the tab switch, and the
        // leaderboard must still show its first place.
        awaitReplies();
        assertEquals("Rahim", text(main, R.id.first_place_name));
    }
}
