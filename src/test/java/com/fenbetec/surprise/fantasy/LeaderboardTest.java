/*
 * Tests the live view of contest c3 in fixture f2 after FantasyRoutes.startMatch has begun the
 * match. It covers the score card, the leaderboard and the user's own row, another team's points
 * sheet and a player's score details. It also checks a failing player-details route and a points
 * sheet that survives the screen being recreated. Teams other than the user's, such as Rahim XI,
 * come from the server's data. The contest's second page is fetched by the tag
 * FragmentPagerAdapter gives its pages, "android:switcher:" plus the pager id and the position.
 */
package com.fenbetec.surprise.fantasy;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.fenbetec.surprise.R;
import com.fenbetec.surprise.fantasy.cricket.FixtureList;
import com.fenbetec.surprise.fantasy.cricket.PlayerDetails;
import com.fenbetec.surprise.fantasy.cricket.contest.ContestDetails;
import com.fenbetec.surprise.fantasy.cricket.contest.MyContest;
import com.fenbetec.surprise.fantasy.cricket.createTeam.tool.SaveData;

import gameserver.FantasyRoutes;
import gameserver.GameServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class LeaderboardTest extends FantasyTestBase {

    @Test
    public void leaderboardOwnRowPointsSheetAndPlayerDetails() throws Exception {
        String uid = signInNewAccount();
        join(uid, "c3", team(uid, "f2", "pak", "ban", "My XI"), "f2");
        // The match is started before any screen opens, so the contest details load as a live
        // match.
        FantasyRoutes.startMatch("f2");

        ViewPager mine = Robolectric.buildActivity(FixtureList.class).setup().get().findViewById(R.id.view_pager);
        waitFor("my fixtures", () -> mine.getChildCount() == 1);
        mine.getChildAt(0).performClick();
        // Free Practice, reached through MyContest, is the contest joined as c3 above.
        row(next(MyContest.class).get().findViewById(R.id.contest), R.id.title, "Free Practice").performClick();
        ContestDetails details = next(ContestDetails.class).get();
        // the live score card: the side that batted first (BAN) on the left
        waitFor("live score", () -> details.findViewById(R.id.live_score_sec).getVisibility() == View.VISIBLE
                && "BAN".equals(text(details, R.id.team_a_name)) && "172/8".equals(text(details, R.id.team_a_score)));
        assertEquals("PAK", text(details, R.id.team_b_name));
        assertEquals("64/1", text(details, R.id.team_b_score));
        // Position 1 of the details pager is the page with the leaderboard.
        View teams = details.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1").getView();

        // The own row sits apart from the list and shows "You" with the team's position.
        waitFor("own row", () -> "You".equals(text(teams, R.id.name)));
        assertEquals("2", text(teams, R.id.position));
        // captain's points count twice, the vice-captain's one and a half times
        assertEquals("456", text(teams, R.id.score));
        View board = teams.findViewById(R.id.leader_list);
        // The board runs 783 first, the user's team second and 171 third, each row found by its
        // position text.
        assertEquals("783", text(row(board, R.id.position, "1"), R.id.score));
        assertEquals("My XI", text(row(board, R.id.position, "2"), R.id.name));
        assertEquals("171", text(row(board, R.id.position, "3"), R.id.score));

        row(board, R.id.name, "Rahim XI").performClick();
        waitFor("points sheet", () -> details.getSupportFragmentManager().findFragmentByTag("TAG") != null);
        // The sheet is a DialogFragment added under the tag "TAG". Its fields are read from the
        // dialog's decor view, which holds the dialog's whole layout.
        Dialog sheet = ((DialogFragment) details.getSupportFragmentManager().findFragmentByTag("TAG")).getDialog();
        assertEquals("Rahim XI", text(sheet.getWindow().getDecorView(), R.id.user_team));
        View players = sheet.findViewById(R.id.point_recycle);
        View captain = row(players, R.id.name, "Junaid Aslam");
        // In this sheet the credit column carries the player's points, and the c and v images mark
        // the captain and vice-captain.
        assertEquals("128", text(captain, R.id.credit));
        assertEquals(View.VISIBLE, captain.findViewById(R.id.c_image).getVisibility());
        assertEquals(View.VISIBLE, row(players, R.id.name, "Imran Kabir").findViewById(R.id.v_image).getVisibility());

        row(players, R.id.name, "Asif Khan").performClick();
        PlayerDetails player = next(PlayerDetails.class).get();
        waitFor("details", () -> "Asif Khan".equals(text(player, R.id.player_name)));
        assertEquals("62", text(player, R.id.runs_points));
        assertEquals("4", text(player, R.id.six_points));
        assertEquals("155", text(player, R.id.strike_rate));
        assertEquals("4", text(player, R.id.strike_rate_point));
        assertEquals("12", text(player, R.id.stumping_points));
        assertEquals("4", text(player, R.id.starting_point));
    }

    @Test
    public void playerDetailsErrorReplyShowsAMessage() throws Exception {
        signInNewAccount();
        contests("BAN");
        GameServer.faults.put("fantasy/api/playerScoreDetails.php", 500);
        // PlayerDetails takes the player from the "playerId" extra. contests("BAN") runs first so
        // the fixture data is saved before the screen asks for it.
        Robolectric.buildActivity(PlayerDetails.class, new Intent().putExtra("playerId", "1")).setup();
        waitForToast("Something wrong. Please try again.");
    }

    @Test
    public void pointsSheetComesBackWhenTheScreenIsRecreated() throws Exception {
        signInNewAccount();
        FantasyRoutes.startMatch("f2");
        // what the fixture and contest lists save before they open a contest of the match
        SaveData.saveInfo(RuntimeEnvironment.getApplication(), fantasy().fixtureList("seed-rahim", "seed-rahim").execute().body().get(0));
        // The saved contest id tells ContestDetails, built here without an intent, which contest
        // to show.
        SaveData.setContestId(RuntimeEnvironment.getApplication(), "c3");
        ActivityController<ContestDetails> details = Robolectric.buildActivity(ContestDetails.class).setup();
        View teams = details.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1").getView();
        row(teams.findViewById(R.id.leader_list), R.id.name, "Rahim XI").performClick();
        waitFor("points sheet", () -> details.get().getSupportFragmentManager().findFragmentByTag("TAG") != null);

        // recreate destroys the activity and builds a new one. The FragmentManager restores the
        // DialogFragment under the same tag, so the new screen shows the sheet with its team and
        // players again.
        details.recreate();
        Dialog sheet = ((DialogFragment) details.get().getSupportFragmentManager().findFragmentByTag("TAG")).getDialog();
        assertEquals("Rahim XI", text(sheet.getWindow().getDecorView(), R.id.user_team));
        row(sheet.findViewById(R.id.point_recycle), R.id.name, "Junaid Aslam");
    }
}
