/*
 * Fills and clears MyContest's @BindView fields; ButterKnife.bind(this) in MyContest creates it.
 * The constructor looks up each field by id in a source view and stores the result on the
 * activity, and unbind sets the same fields back to null. The target reference also serves as the
 * flag that unbind has already run.
 */
package com.fenbetec.surprise.fantasy.cricket.contest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetec.surprise.R;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyContest_ViewBinding implements Unbinder {
  private MyContest target;

  public MyContest_ViewBinding(MyContest target) {
    // With no source given, the window's decor view is searched. It holds the whole layout,
    // including the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  public MyContest_ViewBinding(MyContest target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view has another type. A layout change that drops or retypes a view therefore
    // fails here, at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.teamALogo = Utils.findRequiredViewAsType(source, R.id.team_a_logo, "field 'teamALogo'", CircleImageView.class);
    target.teamAName = Utils.findRequiredViewAsType(source, R.id.team_a_name, "field 'teamAName'", TextView.class);
    target.teamA = Utils.findRequiredViewAsType(source, R.id.team_a, "field 'teamA'", RelativeLayout.class);
    target.timeLeft = Utils.findRequiredViewAsType(source, R.id.time_left, "field 'timeLeft'", TextView.class);
    target.teamBName = Utils.findRequiredViewAsType(source, R.id.team_b_name, "field 'teamBName'", TextView.class);
    target.teamBLogo = Utils.findRequiredViewAsType(source, R.id.team_b_logo, "field 'teamBLogo'", CircleImageView.class);
    target.teamB = Utils.findRequiredViewAsType(source, R.id.team_b, "field 'teamB'", RelativeLayout.class);
    target.fixtureMain = Utils.findRequiredViewAsType(source, R.id.fixture_main, "field 'fixtureMain'", CardView.class);
    target.contest = Utils.findRequiredViewAsType(source, R.id.contest, "field 'contest'", RecyclerView.class);
    target.createTeamText = Utils.findRequiredViewAsType(source, R.id.create_team_text, "field 'createTeamText'", TextView.class);
    target.createTeam = Utils.findRequiredViewAsType(source, R.id.create_team, "field 'createTeam'", CardView.class);
    target.myContestList = Utils.findRequiredViewAsType(source, R.id.my_contest_list, "field 'myContestList'", TextView.class);
    target.myContest = Utils.findRequiredViewAsType(source, R.id.my_contest, "field 'myContest'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyContest target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind sees the bindings as gone.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.toolbar = null;
    target.appbar = null;
    target.teamALogo = null;
    target.teamAName = null;
    target.teamA = null;
    target.timeLeft = null;
    target.teamBName = null;
    target.teamBLogo = null;
    target.teamB = null;
    target.fixtureMain = null;
    target.contest = null;
    target.createTeamText = null;
    target.createTeam = null;
    target.myContestList = null;
    target.myContest = null;
  }
}
