/*
 * Links the annotated view fields of the LeaderBoard fragment to views in its inflated layout, and
 * clears them on unbind. Each field is looked up by id and checked against the expected view
 * class.
 */
package com.fenbetec.surprise.tournament;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetec.surprise.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LeaderBoard_ViewBinding implements Unbinder {
  private LeaderBoard target;

  /**
   * Only a constructor taking a root view exists, because a fragment supplies the view it inflated
   * instead of a window.
   */
  public LeaderBoard_ViewBinding(LeaderBoard target, View source) {
    this.target = target;

    // A missing id or a view of a different class throws at bind time, and the message names the
    // field concerned.
    target.leaderList = Utils.findRequiredViewAsType(source, R.id.leader_list, "field 'leaderList'", RecyclerView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.ownScoreLayout = Utils.findRequiredViewAsType(source, R.id.own_score_layout, "field 'ownScoreLayout'", RelativeLayout.class);
    target.leaderMainSection = Utils.findRequiredViewAsType(source, R.id.leader_main_section, "field 'leaderMainSection'", ScrollView.class);
    target.leaderUnlockSection = Utils.findRequiredViewAsType(source, R.id.leader_unlock_section, "field 'leaderUnlockSection'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LeaderBoard target = this.target;
    // A second unbind throws, so clearing can happen only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target, and then nulling each field, stops the fragment from holding its
    // destroyed view tree.
    this.target = null;

    target.leaderList = null;
    target.position = null;
    target.image = null;
    target.name = null;
    target.score = null;
    target.ownScoreLayout = null;
    target.leaderMainSection = null;
    target.leaderUnlockSection = null;
  }
}
