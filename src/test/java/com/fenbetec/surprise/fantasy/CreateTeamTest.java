/*
 * Covers building a fantasy cricket team: picking eleven players over four role tabs, the preview,
 * choosing captain and vice-captain, and saving to the server. Picks are stored per fixture
 * through SaveData, and CreateTeam reads them when it opens. That lets a test preload ten picks
 * before the screen exists, and it also lets a destroyed builder be checked for ignoring later
 * changes. The saved team is read back through the fantasy API.
 */
package com.fenbetec.surprise.fantasy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.surprise.R;
import com.fenbetec.surprise.fantasy.cricket.CreateTeam;
import com.fenbetec.surprise.fantasy.cricket.SelectCaptain;
import com.fenbetec.surprise.fantasy.cricket.TeamPreview;
import com.fenbetec.surprise.fantasy.cricket.contest.CriketContest;
import com.fenbetec.surprise.fantasy.cricket.createTeam.tool.SaveData;
import com.fenbetec.surprise.fantasy.model.MyTeamModel;
import com.fenbetec.surprise.fantasy.model.PlayerModel;
import com.google.android.material.tabs.TabLayout;

import gameserver.GameServer;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class CreateTeamTest extends FantasyTestBase {

    private static CreateTeam openCreateTeam(CriketContest contests) {
        // The button reads "Create New Team" only while the account has no team for the fixture.
        waitFor("no team yet", () -> "Create New Team".equals(text(contests, R.id.create_team_text)));
        contests.findViewById(R.id.create_team).performClick();
        return next(CreateTeam.class).get();
    }

    @Test
    public void pickElevenPreviewChooseCaptainsAndSave() throws Exception {
        String uid = signInNewAccount();
        CreateTeam screen = openCreateTeam(contests("BAN"));
        assertEquals("0", text(screen, R.id.total_count));

        // Tabs are indexed in role order: 0 keeper, 1 batsman, 2 all-rounder, 3 bowler.
        pick(screen, 0, "Rafiq Hossain");
        pick(screen, 1, "Habib Ullah", "Tanvir Ahmed", "Nikhil Joshi", "Aditya Rao");
        pick(screen, 2, "Rubel Mia", "Amit Verma");
        pick(screen, 3, "Nasir Uddin", "Jahid Hasan", "Manoj Nair");
        // Ten players are refused; the eleventh pick below allows continuing.
        screen.findViewById(R.id.team_continue).performClick();
        waitForToast("Select 11 players.");
        pick(screen, 3, "Sanjay Gill");
        assertEquals("11", text(screen, R.id.total_count));
        // With eleven picked, 7.0 credits remain and six of them are from the first side.
        assertEquals("7.0", text(screen, R.id.total_credit_left));
        assertEquals("6", text(screen, R.id.team_a_count));
        assertEquals("BOWL (4)", ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(3).getText());
        // picked keys 10 and 11 contain key 1, which stays unpicked
        assertEquals(View.GONE, player(screen, 0, "Nurul Alam").findViewById(R.id.remove).getVisibility());
        assertFalse(player(screen, 0, "Nurul Alam").findViewById(R.id.add).isEnabled());

        screen.findViewById(R.id.team_preview).performClick();
        TeamPreview preview = next(TeamPreview.class).get();
        assertEquals("8.0 Cr", text(row(preview.findViewById(R.id.keeper), R.id.name, "R. Hossain"), R.id.credit));
        assertEquals(4, rows(preview.findViewById(R.id.bowler)).size());

        // The builder is still open after the preview, so continuing from it opens SelectCaptain.
        screen.findViewById(R.id.team_continue).performClick();
        SelectCaptain captains = next(SelectCaptain.class).get();
        View save = captains.findViewById(R.id.save_team);
        // The save checks team name, then captain, then vice-captain, each with its own message.
        save.performClick();
        waitForToast("Please select Team name.");
        ((EditText) captains.findViewById(R.id.team_name)).setText("Tigers");
        save.performClick();
        waitForToast("Please select Captain.");
        // Habib Ullah is made vice-captain and then captain; the captain tap clears his
        // vice-captain choice, since the next save still asks for one.
        row(captains.findViewById(R.id.captain_list), R.id.name, "Habib Ullah").findViewById(R.id.vice_captain_layout).performClick();
        row(captains.findViewById(R.id.captain_list), R.id.name, "Habib Ullah").findViewById(R.id.captain_layout).performClick();
        assertEquals("2x", text(row(captains.findViewById(R.id.captain_list), R.id.name, "Habib Ullah"), R.id.captain_text));
        save.performClick();
        waitForToast("Please select Vice-Captain.");
        row(captains.findViewById(R.id.captain_list), R.id.name, "Amit Verma").findViewById(R.id.vice_captain_layout).performClick();
        assertEquals("1.5x", text(row(captains.findViewById(R.id.captain_list), R.id.name, "Amit Verma"), R.id.vice_captain_test));
        save.performClick();
        // Saving finishes both SelectCaptain and the builder underneath it.
        waitFor("saved", captains::isFinishing);
        assertTrue(screen.isFinishing());

        // The team is read back from the server for fixture f1, with its name, both captains and
        // all eleven players.
        List<MyTeamModel> teams = fantasy().myTeamList("f1", uid).execute().body();
        assertEquals("Tigers", teams.get(0).getName());
        assertEquals("Habib Ullah", teams.get(0).getcName());
        assertEquals("Amit Verma", teams.get(0).getVcName());
        assertEquals(11, fantasy().myTeamPlayerList(teams.get(0).getId(), uid).execute().body().size());
    }

    @Test
    public void roleSideAndCreditLimits() throws Exception {
        signInNewAccount();
        CriketContest contests = contests("BAN");
        // ten picks: 7 of BAN; a keeper, 6 batsmen, an all-rounder, 2 bowlers; 91.5 credits
        for (String role : new String[]{"keeper", "batsman", "all_rounder", "bowler"}) {
            // Picks are written straight into storage, so the builder opens with ten already
            // chosen.
            for (PlayerModel player : SaveData.getCurrentTeam(contests, role)) {
                if (List.of("1", "3", "4", "5", "6", "7", "9", "14", "16", "22").contains(player.getServerKey())) {
                    SaveData.saveTeam(contests, player, SaveData.getCurrentTeamKey(contests));
                }
            }
        }
        CreateTeam screen = openCreateTeam(contests);
        // 8.5 credits remain after the 91.5 picked; with the 7.0 left in the first test, the total
        // is 100 in both cases.
        assertEquals("8.5", text(screen, R.id.total_credit_left));
        assertEquals("7", text(screen, R.id.team_a_count));
        // Each of these adds is disabled by the role, side or credit limits reached with ten
        // picks.
        assertFalse(player(screen, 3, "Deepak Yadav").findViewById(R.id.add).isEnabled());
        assertFalse(player(screen, 3, "Nasir Uddin").findViewById(R.id.add).isEnabled());
        assertFalse(player(screen, 1, "Nikhil Joshi").findViewById(R.id.add).isEnabled());
        assertFalse(player(screen, 0, "Rohan Das").findViewById(R.id.add).isEnabled());
        assertFalse(player(screen, 2, "Amit Verma").findViewById(R.id.add).isEnabled());
        // Sanjay Gill can still be added, completing eleven, and continuing opens SelectCaptain.
        pick(screen, 3, "Sanjay Gill");
        screen.findViewById(R.id.team_continue).performClick();
        next(SelectCaptain.class);
    }

    @Test
    public void aLeftBuilderHearsNoMoreAndASaveErrorShowsAMessage() throws Exception {
        signInNewAccount();
        CriketContest contests = contests("BAN");
        waitFor("no team yet", () -> "Create New Team".equals(text(contests, R.id.create_team_text)));
        contests.findViewById(R.id.create_team).performClick();
        ActivityController<CreateTeam> left = next(CreateTeam.class);
        // each tab's list and its adapter; a team broadcast after the screen is gone replaces none
        List<RecyclerView> lists = new ArrayList<>();
        List<Object> adapters = new ArrayList<>();
        for (String name : new String[]{"Nurul Alam", "Imran Kabir", "Mehedi Karim", "Shafiul Islam"}) {
            // Each named player is in a different tab, so the row's parent is that tab's list and
            // lists.size() is the tab index.
            lists.add((RecyclerView) player(left.get(), lists.size(), name).getParent());
            adapters.add(lists.get(lists.size() - 1).getAdapter());
        }
        // Destroyed before the picks change, so any later update reaching it would show up below.
        left.pause().stop().destroy();

        for (String role : new String[]{"keeper", "batsman", "all_rounder", "bowler"}) {
            for (PlayerModel player : SaveData.getCurrentTeam(contests, role)) {
                if (List.of("1", "3", "4", "5", "6", "7", "9", "14", "16", "22").contains(player.getServerKey())) {
                    SaveData.saveTeam(contests, player, SaveData.getCurrentTeamKey(contests));
                }
            }
        }
        CreateTeam screen = openCreateTeam(contests);
        pick(screen, 3, "Sanjay Gill");
        // The destroyed builder still shows no picks after ten stored picks and a new one on the
        // live screen.
        assertEquals("0", text(left.get(), R.id.total_count));
        for (int tab = 0; tab < 4; tab++) {
            // Each tab still holds the adapter it had when the screen was left.
            assertSame(adapters.get(tab), lists.get(tab).getAdapter());
        }

        screen.findViewById(R.id.team_continue).performClick();
        SelectCaptain captains = next(SelectCaptain.class).get();
        ((EditText) captains.findViewById(R.id.team_name)).setText("Tigers");
        row(captains.findViewById(R.id.captain_list), R.id.name, "Habib Ullah").findViewById(R.id.captain_layout).performClick();
        row(captains.findViewById(R.id.captain_list), R.id.name, "Imran Kabir").findViewById(R.id.vice_captain_layout).performClick();
        // The create route fails after the team is complete, so only the server error can block
        // the save.
        GameServer.faults.put("fantasy/api/createTeam.php", 500);
        captains.findViewById(R.id.save_team).performClick();
        waitForToast("Something wrong. Please try again.");
        // A failed save shows the message and keeps SelectCaptain open for another try.
        assertFalse(captains.isFinishing());
    }
}
