/*
 * Exercises joining cricket contests of fixture f1 through SelectTeam, changing the team of a
 * joined contest from ContestDetails, and the messages shown when routes fail. Teams are made
 * through the API, and contests("BAN") walks from the fixture list to the contest list. Screens
 * built without an intent rely on what earlier screens saved, such as the current fixture and
 * contest. Route faults are set in GameServer.faults, with 500 for an error reply and 0 for a
 * failed request, and removed before later steps need that route.
 */
package com.fenbetec.surprise.fantasy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenbetec.surprise.R;
import com.fenbetec.surprise.fantasy.cricket.CreateTeam;
import com.fenbetec.surprise.fantasy.cricket.TeamPreview;
import com.fenbetec.surprise.fantasy.cricket.contest.ContestDetails;
import com.fenbetec.surprise.fantasy.cricket.contest.CriketContest;
import com.fenbetec.surprise.fantasy.cricket.contest.SelectTeam;

import gameserver.GameServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class JoinContestTest extends FantasyTestBase {

    /** Once the replies are in: the failure message, and the progress dialog closed. */
    private static SelectTeam selectTeam(View contest) {
        // Tapping the entry button of a contest row, not the row itself, leads to team selection.
        contest.findViewById(R.id.tournament_entry).performClick();
        return next(SelectTeam.class).get();
    }

    @Test
    public void joinAFreeContestThenSwitchItsTeam() throws Exception {
        String uid = signInNewAccount();
        // Two teams are made so that there is another team to switch to later.
        team(uid, "f1", "ban", "ind", "First XI");
        team(uid, "f1", "ban", "ind", "Second XI");
        View free = row(contests("BAN").findViewById(R.id.contest), R.id.title, "Free Practice");
        SelectTeam select = selectTeam(free);
        // Joining before any team is tapped only gives a message.
        select.findViewById(R.id.join_contest).performClick();
        waitForToast("Please select team.");
        View first = row(select.findViewById(R.id.my_team_list), R.id.team_name, "First XI");
        first.performClick();
        // The row is found again by its name, and its active marker shows which team the tap
        // selected.
        assertEquals(View.VISIBLE, row(select.findViewById(R.id.my_team_list), R.id.team_name, "First XI").findViewById(R.id.select_team_active).getVisibility());
        select.findViewById(R.id.join_contest).performClick();
        waitForToast("Join contest successfully.");

        // Tapping the row itself opens the contest's details. Its team section shows only once the
        // contest is joined.
        free.performClick();
        ContestDetails details = next(ContestDetails.class).get();
        waitFor("joined", () -> details.findViewById(R.id.team_section).getVisibility() == View.VISIBLE);
        assertEquals("First XI", text(details, R.id.team_name));
        details.findViewById(R.id.change_team).performClick();
        SelectTeam change = next(SelectTeam.class).get();
        row(change.findViewById(R.id.my_team_list), R.id.team_name, "Second XI").performClick();
        change.findViewById(R.id.join_contest).performClick();
        waitForToast("Change team successfully.");
        // A new ContestDetails, built without an intent, reloads the contest from the server and
        // must show the switched team.
        ContestDetails again = Robolectric.buildActivity(ContestDetails.class).setup().get();
        waitFor("switched", () -> "Second XI".equals(text(again, R.id.team_name)));
    }

    @Test
    public void joinWakesWithTheFirstTeamAndNewTeamsStartBlank() throws Exception {
        String uid = signInNewAccount();
        // The new account has no team yet, so SelectTeam offers to create one and keeps its join
        // button disabled.
        row(contests("BAN").findViewById(R.id.contest), R.id.title, "Free Practice").findViewById(R.id.tournament_entry).performClick();
        ActivityController<SelectTeam> controller = next(SelectTeam.class);
        SelectTeam select = controller.get();
        waitFor("no team", () -> select.findViewById(R.id.create_new_section).getVisibility() == View.VISIBLE);
        assertFalse(select.findViewById(R.id.join_contest).isEnabled());

        team(uid, "f1", "ban", "ind", "First XI");
        // The team is made while the screen is open. The test then relies on the screen reloading
        // its list as it comes back through restart, start and resume.
        controller.pause().stop().restart().start().resume();
        View first = row(select.findViewById(R.id.my_team_list), R.id.team_name, "First XI");
        assertTrue(select.findViewById(R.id.join_contest).isEnabled());

        // A team's role counts fill in after its card appears, so the test waits for them before
        // previewing.
        waitFor("counts", () -> !text(first, R.id.t_wk).isEmpty());
        first.findViewById(R.id.t_view).performClick();
        // N. Alam is one of BAN's first seven players, the ones team() puts in a team, and appears
        // among the keepers.
        row(next(TeamPreview.class).get().findViewById(R.id.keeper), R.id.name, "N. Alam");
        select.findViewById(R.id.another_team).performClick();
        // Making another team opens CreateTeam with nothing picked.
        assertEquals("0", text(next(CreateTeam.class).get(), R.id.total_count));
    }

    @Test
    public void paidEntriesComeFromTheDepositAndStartedMatchesRefuse() throws Exception {
        String uid = signInNewAccount();
        team(uid, "f1", "ban", "ind", "Paid XI");
        SelectTeam select = selectTeam(row(contests("BAN").findViewById(R.id.contest), R.id.title, "Mega Contest"));
        row(select.findViewById(R.id.my_team_list), R.id.team_name, "Paid XI").performClick();
        select.findViewById(R.id.join_contest).performClick();
        // The latest message is the generic one. showedToast looks at every toast shown, so the
        // balance message counts even though it came earlier.
        waitForToast("Something wrong. Please try again.");
        assertTrue(ShadowToast.showedToast("Not enough balance."));
        GameServer.store().addDeposit(GameServer.store().account(uid), 50, "bKash deposit");
        select.findViewById(R.id.join_contest).performClick();
        waitForToast("Join contest successfully.");
        // The balance is 30 after a 50 deposit on a new account, whose deposit starts empty as
        // BattleTest's buy test shows. So this entry took 20.
        assertEquals(30, GameServer.store().account(uid).depositCash);

        // The finished IND fixture is now the saved one, and its contest refuses entry at once.
        row(finishedContests("IND").findViewById(R.id.contest), R.id.title, "Mega Contest").findViewById(R.id.tournament_entry).performClick();
        waitForToast("Match already started. You can't join this contest.");
        // A SelectTeam built without an intent works on that same finished fixture, so its join is
        // refused too.
        Robolectric.buildActivity(SelectTeam.class).setup().get().findViewById(R.id.join_contest).performClick();
        waitForToast("Match already started.");
    }

    @Test
    public void joinCheckErrorReplyOrFailedRequestGivesTheButtonBackWithAMessage() throws Exception {
        signInNewAccount();
        View free = row(contests("BAN").findViewById(R.id.contest), R.id.title, "Free Practice");
        // The toast count is taken before the tap, so the wait ends only on a new toast even when
        // its text repeats the last one.
        for (int fault : new int[]{500, 0}) {
            GameServer.faults.put("fantasy/api/checkTime.php", fault);
            int shown = ShadowToast.shownToastCount();
            free.findViewById(R.id.tournament_entry).performClick();
            waitFor("message", () -> ShadowToast.shownToastCount() > shown);
            assertEquals("Something wrong. Please try again.", ShadowToast.getTextOfLatestToast());
            // After the failure the entry button is back and its progress indicator is gone, so
            // the user can tap again.
            assertEquals(View.VISIBLE, free.findViewById(R.id.tournament_entry).getVisibility());
            assertEquals(View.GONE, free.findViewById(R.id.join_progress).getVisibility());
        }
    }

    @Test
    public void failedTeamListsTimeChecksJoinsAndChangesShowAMessage() throws Exception {
        String uid = signInNewAccount();
        join(uid, "c2", team(uid, "f1", "ban", "ind", "First XI"), "f1");
        CriketContest contests = contests("BAN");
        // Waiting here lets the contest screen's own team list request finish normally before the
        // fault is set.
        awaitReplies();
        for (int status : new int[] {500, 0}) {
            GameServer.faults.put("fantasy/api/teamList.php", status);
            Robolectric.buildActivity(SelectTeam.class).setup();
            failureShown("Something wrong. Please try again.");
        }
        GameServer.faults.remove("fantasy/api/teamList.php");

        SelectTeam select = selectTeam(row(contests.findViewById(R.id.contest), R.id.title, "Mega Contest"));
        row(select.findViewById(R.id.my_team_list), R.id.team_name, "First XI").performClick();
        // checkTime is failed first and cleared before joinContest. The join request is only
        // reached after a time check that succeeds.
        for (String route : new String[] {"checkTime", "joinContest"}) {
            for (int status : new int[] {500, 0}) {
                GameServer.faults.put("fantasy/api/" + route + ".php", status);
                select.findViewById(R.id.join_contest).performClick();
                failureShown("Something wrong. Please try again.");
            }
            GameServer.faults.remove("fantasy/api/" + route + ".php");
        }

        // This is the contest joined through the API at the start, so its details show a team that
        // can be changed.
        row(contests.findViewById(R.id.contest), R.id.title, "Free Practice").performClick();
        ContestDetails details = next(ContestDetails.class).get();
        waitFor("joined", () -> details.findViewById(R.id.team_section).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.change_team).performClick();
        SelectTeam change = next(SelectTeam.class).get();
        row(change.findViewById(R.id.my_team_list), R.id.team_name, "First XI").performClick();
        for (int status : new int[] {500, 0}) {
            GameServer.faults.put("fantasy/api/updateContestTeam.php", status);
            change.findViewById(R.id.join_contest).performClick();
            // A failed team change shows this message with its " 1" ending, unlike the other
            // failures.
            failureShown("Something wrong. Please try again. 1");
        }
    }
}
