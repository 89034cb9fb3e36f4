/*
 * Binds and clears MyTeam's three view fields. The constructor finds each view by id in the source
 * view, which is the window's decor view by default, and throws when one is missing or has another
 * type. unbind sets the fields to null.
 */
package com.fenbetec.surprise.fantasy.cricket.contest;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetec.surprise.R;

public class MyTeam_ViewBinding implements Unbinder {
  private MyTeam target;

  public MyTeam_ViewBinding(MyTeam target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTeam_ViewBinding(MyTeam target, View source) {
    this.target = target;

    target.myTeamList = Utils.findRequiredViewAsType(source, R.id.my_team_list, "field 'myTeamList'", RecyclerView.class);
    target.createTeamText = Utils.findRequiredViewAsType(source, R.id.create_team_text, "field 'createTeamText'", TextView.class);
    target.createTeam = Utils.findRequiredViewAsType(source, R.id.create_team, "field 'createTeam'", CardView.class);
  }

  @Override
  public void unbind() {
    MyTeam target = this.target;
    // target is null only after unbind has run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTeamList = null;
    target.createTeamText = null;
    target.createTeam = null;
  }
}
