package com.fenbetec.surprise.fantasy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.surprise.AppTestBase;
import com.fenbetec.surprise.Api.ApiUrl;
import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.fantasy.cricket.CreateTeam;
import com.fenbetec.surprise.fantasy.cricket.FixtureList;
import com.fenbetec.surprise.fantasy.cricket.contest.CriketContest;
import com.fenbetec.surprise.fantasy.cricket.contest.history.HistoryHome;
import com.fenbetec.surprise.fantasy.cricket.createTeam.tool.SaveData;
import com.fenbetec.surprise.fantasy.model.MyTeamModel;
import com.fenbetec.surprise.fantasy.model.PlayerModel;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** Screens of the fantasy flows, reached as a user reaches them, and teams made through the API. */
public abstract class FantasyTestBase extends AppTestBase {

    /** Once the replies are in: the message was shown last and the progress dialog is closed. */
    void failureShown(String message) {
        awaitReplies();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShadowToast.reset();
    }

    static FantasyApi fantasy() {
        return RetrofitClient.getClient(ApiUrl.BASE_URL).create(FantasyApi.class);
    }

    /** The row of the list whose view id shows text, once it is there. */
    static View row(View list, int id, String text) {
        waitFor("row " + text, () -> rows((RecyclerView) list).stream().anyMatch(row -> text.equals(text(row, id))));
        return rows((RecyclerView) list).stream().filter(row -> text.equals(text(row, id))).findFirst().get();
    }

    /** Taps the upcoming fixture of team A on the fixture list: its contests, once they saved the players. */
    static CriketContest contests(String teamA) {
        FixtureList fixtures = Robolectric.buildActivity(FixtureList.class).setup().get();
        row(fixtures.findViewById(R.id.game_list), R.id.team_a_name, teamA).performClick();
        CriketContest contests = next(CriketContest.class).get();
        waitFor("players saved", () -> !SaveData.getCurrentTeam(contests, "keeper").isEmpty());
        return contests;
    }

    /** Taps the finished fixture of team A in the match history: its contests. */
    static CriketContest finishedContests(String teamA) {
        FixtureList fixtures = Robolectric.buildActivity(FixtureList.class).setup().get();
        fixtures.findViewById(R.id.match_history).performClick();
        row(next(HistoryHome.class).get().findViewById(R.id.game_list), R.id.team_a_name, teamA).performClick();
        return next(CriketContest.class).get();
    }

    /** The row of a player on a role tab (0 keeper, 1 batsman, 2 all-rounder, 3 bowler) of CreateTeam. */
    static View player(CreateTeam screen, int tab, String name) {
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
        return row(page.getView().findViewById(R.id.player_list), R.id.name, name);
    }

    static void pick(CreateTeam screen, int tab, String... names) {
        for (String name : names) {
            View add = player(screen, tab, name).findViewById(R.id.add);
            assertTrue(name, add.isEnabled());
            add.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Makes a team through the API: the first 7 players of side A and the last 4 of side B; A's first two lead it. */
    static String team(String uid, String fixture, String a, String b, String name) throws Exception {
        List<PlayerModel> all = fantasy().createTeamPlayerList(a, b, "all", fixture).execute().body();
        List<PlayerModel> team = all.stream().filter(p -> p.getTeamId().equals(a)).limit(7).collect(Collectors.toList());
        team.addAll(all.stream().filter(p -> p.getTeamId().equals(b)).skip(7).collect(Collectors.toList()));
        assertEquals("done", fantasy().createTeam(uid, team.get(0).getServerKey(), team.get(1).getServerKey(), name, fixture, fixture, "create", team).execute().body());
        List<MyTeamModel> teams = fantasy().myTeamList(fixture, uid).execute().body();
        return teams.get(teams.size() - 1).getId();
    }

    static void join(String uid, String contest, String team, String fixture) throws Exception {
        assertEquals("done", fantasy().joinContest(uid, contest, team, fixture).execute().body());
    }
}
