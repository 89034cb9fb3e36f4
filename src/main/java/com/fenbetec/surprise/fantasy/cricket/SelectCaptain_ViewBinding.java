/*
 * Binds the captain list, team-name field and save button of a SelectCaptain activity from its
 * view tree and clears them on unbind. Each lookup throws if the id is missing or the view has
 * another type.
 */
package com.fenbetec.surprise.fantasy.cricket;

import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetec.surprise.R;

public class SelectCaptain_ViewBinding implements Unbinder {
  private SelectCaptain target;

  public SelectCaptain_ViewBinding(SelectCaptain target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCaptain_ViewBinding(SelectCaptain target, View source) {
    this.target = target;

    target.captainList = Utils.findRequiredViewAsType(source, R.id.captain_list, "field 'captainList'", RecyclerView.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamName'", EditText.class);
    target.saveTeam = Utils.findRequiredViewAsType(source, R.id.save_team, "field 'saveTeam'", CardView.class);
  }

  @Override
  public void unbind() {
    SelectCaptain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail the null check above.
    this.target = null;

    target.captainList = null;
    target.teamName = null;
    target.saveTeam = null;
  }
}
