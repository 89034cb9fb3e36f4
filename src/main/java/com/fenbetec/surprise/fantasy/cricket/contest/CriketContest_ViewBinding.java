/*
 * Assigns and clears CriketContest's view fields. ButterKnife.bind in CriketContest.onCreate finds
 * this class by its name and constructs it with the activity. The constructor looks up each view
 * by id under a root view and stores it in the matching field. unbind sets those same fields back
 * to null, and it can succeed only once.
 */
package com.fenbetec.surprise.fantasy.cricket.contest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetec.surprise.R;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class CriketContest_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. A null value marks the bindings as cleared.
     */
    private CriketContest target;

    public CriketContest_ViewBinding(CriketContest activity) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // content that setContentView set.
        this(activity, activity.getWindow().getDecorView());
    }

    public CriketContest_ViewBinding(CriketContest target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
        // another type. The quoted text names the field in that message.
        target.contest = Utils.findRequiredViewAsType(source, R.id.contest, "field 'contest'", RecyclerView.class);
        target.createTeam = Utils.findRequiredViewAsType(source, R.id.create_team, "field 'createTeam'", CardView.class);
        target.myContestList = Utils.findRequiredViewAsType(source, R.id.my_contest_list, "field 'myContestList'", TextView.class);
        target.myContest = Utils.findRequiredViewAsType(source, R.id.my_contest, "field 'myContest'", LinearLayout.class);
        target.createTeamText = Utils.findRequiredViewAsType(source, R.id.create_team_text, "field 'createTeamText'", TextView.class);
        target.timeLeft = Utils.findRequiredViewAsType(source, R.id.time_left, "field 'timeLeft'", TextView.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.teamALogo = Utils.findRequiredViewAsType(source, R.id.team_a_logo, "field 'teamALogo'", CircleImageView.class);
        target.teamAName = Utils.findRequiredViewAsType(source, R.id.team_a_name, "field 'teamAName'", TextView.class);
        target.teamA = Utils.findRequiredViewAsType(source, R.id.team_a, "field 'teamA'", RelativeLayout.class);
        target.teamBName = Utils.findRequiredViewAsType(source, R.id.team_b_name, "field 'teamBName'", TextView.class);
        target.teamBLogo = Utils.findRequiredViewAsType(source, R.id.team_b_logo, "field 'teamBLogo'", CircleImageView.class);
        target.teamB = Utils.findRequiredViewAsType(source, R.id.team_b, "field 'teamB'", RelativeLayout.class);
        target.fixtureMain = Utils.findRequiredViewAsType(source, R.id.fixture_main, "field 'fixtureMain'", CardView.class);
    }

    @Override
    public void unbind() {
        CriketContest target = this.target;
        // A second call to unbind ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any repeat call is caught by the check above.
        this.target = null;

        // Drops each view reference so the activity no longer points at its views.
        target.contest = null;
        target.createTeam = null;
        target.myContestList = null;
        target.myContest = null;
        target.createTeamText = null;
        target.timeLeft = null;
        target.appbar = null;
        target.teamALogo = null;
        target.teamAName = null;
        target.teamA = null;
        target.teamBName = null;
        target.teamBLogo = null;
        target.teamB = null;
        target.fixtureMain = null;
    }
}
