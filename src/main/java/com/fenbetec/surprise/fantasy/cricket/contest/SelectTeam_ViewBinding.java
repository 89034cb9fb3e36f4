/*
 * Looks up nine views of a SelectTeam screen by resource id, writes them into that screen's
 * package-visible fields, and clears those fields again on unbind. The one-argument constructor
 * searches the activity window's decor view, and the two-argument one searches whatever root it is
 * given. Each lookup throws an exception naming the field when the id is missing or the view has
 * another class, so a layout change fails at bind time instead of surfacing later as a null. A
 * binding can be unbound only once.
 */
package com.fenbetec.surprise.fantasy.cricket.contest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetec.surprise.R;
import com.google.android.material.appbar.AppBarLayout;

public class SelectTeam_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks this binding as spent.
   */
  private SelectTeam target;

  public SelectTeam_ViewBinding(SelectTeam target) {
    // Delegates with the whole window tree as the root, so any id in the activity's content view
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SelectTeam_ViewBinding(SelectTeam target, View source) {
    this.target = target;

    // The quoted string only labels the exception thrown when the view is absent or has the wrong
    // class.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.myTeamList = Utils.findRequiredViewAsType(source, R.id.my_team_list, "field 'myTeamList'", RecyclerView.class);
    target.createTeamText = Utils.findRequiredViewAsType(source, R.id.create_team_text, "field 'createTeamText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.joinContest = Utils.findRequiredViewAsType(source, R.id.join_contest, "field 'joinContest'", CardView.class);
    target.teamLoadSec = Utils.findRequiredViewAsType(source, R.id.team_load_sec, "field 'teamLoadSec'", NestedScrollView.class);
    target.createNewTeam = Utils.findRequiredViewAsType(source, R.id.create_new_team, "field 'createNewTeam'", CardView.class);
    target.createNewSection = Utils.findRequiredViewAsType(source, R.id.create_new_section, "field 'createNewSection'", LinearLayout.class);
    target.anotherTeam = Utils.findRequiredViewAsType(source, R.id.another_team, "field 'anotherTeam'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectTeam target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binding no longer refers to the activity.
    this.target = null;

    target.appbar = null;
    target.myTeamList = null;
    target.createTeamText = null;
    target.toolbar = null;
    target.joinContest = null;
    target.teamLoadSec = null;
    target.createNewTeam = null;
    target.createNewSection = null;
    target.anotherTeam = null;
  }
}
