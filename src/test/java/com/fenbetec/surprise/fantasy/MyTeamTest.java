/*
 * Tests the user's team list for fixture f1: the counts on a team card, editing a team through
 * CreateTeam and SelectCaptain, and checking the saved result on the server. It also checks the
 * messages shown when the team list, team player list or time check routes fail. Each test signs
 * in a new account and makes its team through team(), which takes BAN's first seven players and
 * the rest of IND's players after skipping seven. The contest screen's team count is waited for
 * before the team screens are used.
 */
package com.fenbetec.surprise.fantasy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.fenbetec.surprise.R;
import com.fenbetec.surprise.fantasy.cricket.CreateTeam;
import com.fenbetec.surprise.fantasy.cricket.SelectCaptain;
import com.fenbetec.surprise.fantasy.cricket.contest.CriketContest;
import com.fenbetec.surprise.fantasy.cricket.contest.MyTeam;
import com.fenbetec.surprise.fantasy.model.PlayerModel;

import gameserver.GameServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class MyTeamTest extends FantasyTestBase {

    /** Once the replies are in: the failure message. */
    private void failureShown() {
        awaitReplies();
        assertEquals("Something wrong. Please try again.", ShadowToast.getTextOfLatestToast());
        // The reset makes the next call judge only toasts shown after this point.
        ShadowToast.reset();
    }

    @Test
    public void listTeamsWithCountsAndEditOne() throws Exception {
        String uid = signInNewAccount();
        // The team id is kept to read the saved players back from the server after the edit.
        String id = team(uid, "f1", "ban", "ind", "Edit XI");
        CriketContest contests = contests("BAN");
        waitFor("team count", () -> "Teams ( 1 )".equals(text(contests, R.id.create_team_text)));
        contests.findViewById(R.id.create_team).performClick();
        MyTeam teams = next(MyTeam.class).get();
        View card = row(teams.findViewById(R.id.my_team_list), R.id.team_name, "Edit XI");
        waitFor("counts", () -> !text(card, R.id.t_wk).isEmpty());
        // The roles add up to 11 (2 + 4 + 2 + 3), split 7 and 4 between the sides as team() built
        // it.
        assertEquals("2", text(card, R.id.t_wk));
        assertEquals("4", text(card, R.id.t_bat));
        assertEquals("2", text(card, R.id.t_all));
        assertEquals("3", text(card, R.id.t_bowl));
        assertEquals("7", text(card, R.id.team_a_count));
        assertEquals("4", text(card, R.id.team_b_count));
        // Captain and vice-captain are BAN's first two players, the two team() sends as the team's
        // leads.
        assertEquals("N. Alam", text(card, R.id.c_name));
        assertEquals("R. Hossain", text(card, R.id.v_name));

        card.findViewById(R.id.t_edit).performClick();
        CreateTeam edit = next(CreateTeam.class).get();
        // An edit starts with all 11 players of the team already picked.
        assertEquals("11", text(edit, R.id.total_count));
        // Sajid Rahman is swapped for Karan Patel on the batsman tab, and the team's IND count
        // goes from 4 to 5. With 11 picked again, another player's add button is disabled.
        player(edit, 1, "Sajid Rahman").findViewById(R.id.remove).performClick();
        pick(edit, 1, "Karan Patel");
        assertFalse(player(edit, 2, "Rubel Mia").findViewById(R.id.add).isEnabled());
        assertEquals("5", text(edit, R.id.team_b_count));
        edit.findViewById(R.id.team_continue).performClick();
        SelectCaptain captains = next(SelectCaptain.class).get();
        assertEquals("Edit XI", ((EditText) captains.findViewById(R.id.team_name)).getText().toString());
        captains.findViewById(R.id.save_team).performClick();
        // SelectCaptain keeps the team's name and finishes once the save has gone through.
        waitFor("saved", captains::isFinishing);

        // The server's copy must hold exactly one Karan Patel and no Sajid Rahman.
        List<PlayerModel> players = fantasy().myTeamPlayerList(id, uid).execute().body();
        assertEquals(1, players.stream().filter(p -> p.getName().equals("Karan Patel")).count());
        assertEquals(0, players.stream().filter(p -> p.getName().equals("Sajid Rahman")).count());
        View again = row(Robolectric.buildActivity(MyTeam.class).setup().get().findViewById(R.id.my_team_list), R.id.team_name, "Edit XI");
        // A fresh list shows the swap as 7 − 1 = 6 and 4 + 1 = 5.
        waitFor("new counts", () -> "6".equals(text(again, R.id.team_a_count)) && "5".equals(text(again, R.id.team_b_count)));
    }

    @Test
    public void errorRepliesAndFailedRequestsShowAMessage() throws Exception {
        String uid = signInNewAccount();
        team(uid, "f1", "ban", "ind", "Edit XI");
        CriketContest contests = contests("BAN");
        waitFor("team count", () -> "Teams ( 1 )".equals(text(contests, R.id.create_team_text)));
        // Only the team player list fails. The card still appears from the team list, but its
        // counts stay empty.
        GameServer.faults.put("fantasy/api/teamPlayerList.php", 500);
        contests.findViewById(R.id.create_team).performClick();
        View card = row(next(MyTeam.class).get().findViewById(R.id.my_team_list), R.id.team_name, "Edit XI");
        waitForToast("Something wrong. Please try again.");
        assertEquals("", text(card, R.id.t_wk));

        for (int fault : new int[]{500, 0}) {
            GameServer.faults.put("fantasy/api/checkTime.php", fault);
            int shown = ShadowToast.shownToastCount();
            card.findViewById(R.id.t_edit).performClick();
            // The progress dialog is captured right after the tap, while it is the latest dialog,
            // so its closing can be checked after the message.
            Dialog progress = ShadowDialog.getLatestDialog();
            waitFor("message", () -> ShadowToast.shownToastCount() > shown);
            assertEquals("Something wrong. Please try again.", ShadowToast.getTextOfLatestToast());
            assertFalse(progress.isShowing());
        }
    }

    @Test
    public void teamListAndTimeCheckFailuresShowAMessage() throws Exception {
        String uid = signInNewAccount();
        team(uid, "f1", "ban", "ind", "My XI");
        // With the team list failing, both the contest screen and MyTeam must show the message and
        // close their progress.
        GameServer.faults.put("fantasy/api/teamList.php", 500);
        contests("BAN");
        failureShown();
        Robolectric.buildActivity(MyTeam.class).setup();
        failureShown();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A status of 0 repeats the same checks for a request that fails outright.
        GameServer.faults.put("fantasy/api/teamList.php", 0);
        Robolectric.buildActivity(CriketContest.class).setup();
        failureShown();
        Robolectric.buildActivity(MyTeam.class).setup();
        failureShown();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        GameServer.faults.remove("fantasy/api/teamList.php");
        // With the team list working again, creating a team goes through a time check, which is
        // failed both ways.
        MyTeam teams = Robolectric.buildActivity(MyTeam.class).setup().get();
        row(teams.findViewById(R.id.my_team_list), R.id.team_name, "My XI");
        for (int status : new int[] {500, 0}) {
            GameServer.faults.put("fantasy/api/checkTime.php", status);
            teams.findViewById(R.id.create_team).performClick();
            failureShown();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
