/*
 * Connects CreateTeam's view fields to the views in its layout and can later clear them. The
 * constructor looks up each id under the given root view and stores the view, cast to the field's
 * type, in the matching field. ButterKnife.bind in CreateTeam finds this class by its name. unbind
 * nulls the same fields once, and calling it a second time throws.
 */
package com.fenbetec.surprise.fantasy.cricket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetec.surprise.R;
import com.fenbetec.surprise.fantasy.adapter.NonSwipeableViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class CreateTeam_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private CreateTeam target;

  public CreateTeam_ViewBinding(CreateTeam target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws an IllegalStateException naming the field if the id is
   * missing from source or the view has another type. A layout change that drops or retypes one of
   * these ids therefore fails here, at bind time.
   */
  public CreateTeam_ViewBinding(CreateTeam target, View source) {
    this.target = target;

    // CreateTeam also finds this same view on its own and stores it in mSegmentedProgressBar.
    target.segmentedPb1 = Utils.findRequiredViewAsType(source, R.id.segmented_pb_1, "field 'segmentedPb1'", CustomProgress.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.aaa, "field 'header'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NonSwipeableViewPager.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.totalCount = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'totalCount'", TextView.class);
    target.teamALogo = Utils.findRequiredViewAsType(source, R.id.team_a_logo, "field 'teamALogo'", CircleImageView.class);
    target.teamAName = Utils.findRequiredViewAsType(source, R.id.team_a_name, "field 'teamAName'", TextView.class);
    target.teamACount = Utils.findRequiredViewAsType(source, R.id.team_a_count, "field 'teamACount'", TextView.class);
    target.teamBName = Utils.findRequiredViewAsType(source, R.id.team_b_name, "field 'teamBName'", TextView.class);
    target.teamBCount = Utils.findRequiredViewAsType(source, R.id.team_b_count, "field 'teamBCount'", TextView.class);
    target.teamBLogo = Utils.findRequiredViewAsType(source, R.id.team_b_logo, "field 'teamBLogo'", CircleImageView.class);
    target.totalCreditLeft = Utils.findRequiredViewAsType(source, R.id.total_credit_left, "field 'totalCreditLeft'", TextView.class);
    target.teamPreview = Utils.findRequiredViewAsType(source, R.id.team_preview, "field 'teamPreview'", CardView.class);
    target.teamContinue = Utils.findRequiredViewAsType(source, R.id.team_continue, "field 'teamContinue'", CardView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.leftTime = Utils.findRequiredViewAsType(source, R.id.left_time, "field 'leftTime'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateTeam target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind fails the null check above.
    this.target = null;

    target.segmentedPb1 = null;
    target.header = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.appbar = null;
    target.totalCount = null;
    target.teamALogo = null;
    target.teamAName = null;
    target.teamACount = null;
    target.teamBName = null;
    target.teamBCount = null;
    target.teamBLogo = null;
    target.totalCreditLeft = null;
    target.teamPreview = null;
    target.teamContinue = null;
    target.toolbar = null;
    target.leftTime = null;
  }
}
