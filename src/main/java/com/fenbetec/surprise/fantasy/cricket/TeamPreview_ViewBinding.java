/*
 * Binds the four role lists of a TeamPreview activity by id and throws if any is missing or is not
 * a RecyclerView. On unbind it drops the target before clearing them, so a second unbind throws
 * IllegalStateException.
 */
package com.fenbetec.surprise.fantasy.cricket;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetec.surprise.R;

public class TeamPreview_ViewBinding implements Unbinder {
  private TeamPreview target;

  public TeamPreview_ViewBinding(TeamPreview target) {
    // Searching from the window's decor view reaches every view added by setContentView, so
    // binding has to come after that call.
    this(target, target.getWindow().getDecorView());
  }

  public TeamPreview_ViewBinding(TeamPreview target, View source) {
    this.target = target;

    target.keeper = Utils.findRequiredViewAsType(source, R.id.keeper, "field 'keeper'", RecyclerView.class);
    target.batsmen = Utils.findRequiredViewAsType(source, R.id.batsmen, "field 'batsmen'", RecyclerView.class);
    target.allRounder = Utils.findRequiredViewAsType(source, R.id.all_rounder, "field 'allRounder'", RecyclerView.class);
    target.bowler = Utils.findRequiredViewAsType(source, R.id.bowler, "field 'bowler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeamPreview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keeper = null;
    target.batsmen = null;
    target.allRounder = null;
    target.bowler = null;
  }
}
