/*
 * Connects LeaderBoard's annotated fields to views in its inflated layout and later clears them.
 * The constructor runs when ButterKnife.bind is called; it looks up each id in the source view and
 * casts it to the field's type. unbind sets the same eleven fields back to null, so the fragment
 * no longer holds those views.
 */
package com.fenbetec.surprise.leaderBoard;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetec.surprise.R;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class LeaderBoard_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LeaderBoard target;

  public LeaderBoard_ViewBinding(LeaderBoard target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.secondPlaceImage = Utils.findRequiredViewAsType(source, R.id.second_place_image, "field 'secondPlaceImage'", CircleImageView.class);
    target.secondPlaceName = Utils.findRequiredViewAsType(source, R.id.second_place_name, "field 'secondPlaceName'", TextView.class);
    target.secondPlaceScore = Utils.findRequiredViewAsType(source, R.id.second_place_score, "field 'secondPlaceScore'", TextView.class);
    target.firstPlaceImage = Utils.findRequiredViewAsType(source, R.id.first_place_image, "field 'firstPlaceImage'", CircleImageView.class);
    target.firstPlaceName = Utils.findRequiredViewAsType(source, R.id.first_place_name, "field 'firstPlaceName'", TextView.class);
    target.firstPlaceScore = Utils.findRequiredViewAsType(source, R.id.first_place_score, "field 'firstPlaceScore'", TextView.class);
    target.thirdPlaceImage = Utils.findRequiredViewAsType(source, R.id.third_place_image, "field 'thirdPlaceImage'", CircleImageView.class);
    target.thirdPlaceName = Utils.findRequiredViewAsType(source, R.id.third_place_name, "field 'thirdPlaceName'", TextView.class);
    target.thirdPlaceScore = Utils.findRequiredViewAsType(source, R.id.third_place_score, "field 'thirdPlaceScore'", TextView.class);
    target.topList = Utils.findRequiredViewAsType(source, R.id.top_recycle_list, "field 'topList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LeaderBoard target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // progressDialog is not bound here, so it is not cleared either.
    target.tabLayout = null;
    target.secondPlaceImage = null;
    target.secondPlaceName = null;
    target.secondPlaceScore = null;
    target.firstPlaceImage = null;
    target.firstPlaceName = null;
    target.firstPlaceScore = null;
    target.thirdPlaceImage = null;
    target.thirdPlaceName = null;
    target.thirdPlaceScore = null;
    target.topList = null;
  }
}
