package com.fenbetec.surprise.fantasy;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.fenbetec.surprise.R;
import com.fenbetec.surprise.fantasy.cricket.contest.ContestDetails;

import org.junit.Test;

public class ContestTest extends FantasyTestBase {

    @Test
    public void contestsOfAFixtureAndTheirDetails() throws Exception {
        signInNewAccount();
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
        assertEquals(View.GONE, details.findViewById(R.id.live_score_sec).getVisibility());
        assertEquals("100", text(row(details.findViewById(R.id.prize_list), R.id.prize_range, "2-5"), R.id.prize_money));
        waitFor("teams tab locked", () -> details.findViewById(R.id.leader_unlock_section).getVisibility() == View.VISIBLE);

        row(finishedContests("IND").findViewById(R.id.contest), R.id.title, "Mega Contest").performClick();
        ContestDetails finished = next(ContestDetails.class).get();
        waitFor("score card", () -> finished.findViewById(R.id.live_score_sec).getVisibility() == View.VISIBLE
                && "287/6".equals(text(finished, R.id.team_a_score)));
        assertEquals("IND", text(finished, R.id.team_a_name));
        assertEquals("( 50.0 )", text(finished, R.id.team_a_over));
        assertEquals("251", text(finished, R.id.team_b_score));
        assertEquals(View.GONE, finished.findViewById(R.id.entry_section).getVisibility());
    }
}
