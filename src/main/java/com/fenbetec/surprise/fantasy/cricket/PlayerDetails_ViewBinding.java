/*
 * Connects a PlayerDetails activity to its layout. The constructors look up each view by resource
 * id and store it in the matching field of the target, and unbind later clears those fields.
 * Lookups run against the activity's decor view or a given root, so binding has to follow
 * setContentView. The fields cover a profile header with selection percentages, then a stat view
 * and a points view for each scoring category, from starting through century. A binding object can
 * be unbound once; a second call throws.
 */
package com.fenbetec.surprise.fantasy.cricket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetec.surprise.R;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlayerDetails_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. Unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private PlayerDetails target;

  /**
   * Uses the activity's window decor view as the search root, so any id anywhere in the activity's
   * view tree can be found.
   */
  public PlayerDetails_ViewBinding(PlayerDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. Utils.findRequiredViewAsType throws IllegalStateException, naming
   * the field from its description string, if the id is absent under source or the view is not of
   * the given class. A layout change that drops or retypes any of these views therefore fails here
   * instead of leaving a null field.
   */
  public PlayerDetails_ViewBinding(PlayerDetails target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.playerImage = Utils.findRequiredViewAsType(source, R.id.player_image, "field 'playerImage'", CircleImageView.class);
    target.playerName = Utils.findRequiredViewAsType(source, R.id.player_name, "field 'playerName'", TextView.class);
    target.playerStatus = Utils.findRequiredViewAsType(source, R.id.player_status, "field 'playerStatus'", TextView.class);
    target.credit = Utils.findRequiredViewAsType(source, R.id.credit, "field 'credit'", TextView.class);
    target.allSelectPercentage = Utils.findRequiredViewAsType(source, R.id.all_select_percentage, "field 'allSelectPercentage'", TextView.class);
    target.captainSelectPercentage = Utils.findRequiredViewAsType(source, R.id.captain_select_percentage, "field 'captainSelectPercentage'", TextView.class);
    target.viceCaptainSelectPercentage = Utils.findRequiredViewAsType(source, R.id.vice_captain_select_percentage, "field 'viceCaptainSelectPercentage'", TextView.class);
    target.profileSection = Utils.findRequiredViewAsType(source, R.id.profile_section, "field 'profileSection'", LinearLayout.class);
    // From here on views come in pairs, a stat view followed by its points view, such as runs and
    // runsPoints. Keep each pair's ids and fields matched when adding or removing a category.
    target.starting = Utils.findRequiredViewAsType(source, R.id.starting, "field 'starting'", TextView.class);
    target.startingPoint = Utils.findRequiredViewAsType(source, R.id.starting_point, "field 'startingPoint'", TextView.class);
    target.runs = Utils.findRequiredViewAsType(source, R.id.runs, "field 'runs'", TextView.class);
    target.runsPoints = Utils.findRequiredViewAsType(source, R.id.runs_points, "field 'runsPoints'", TextView.class);
    target.four = Utils.findRequiredViewAsType(source, R.id.four, "field 'four'", TextView.class);
    target.fourPoint = Utils.findRequiredViewAsType(source, R.id.four_point, "field 'fourPoint'", TextView.class);
    target.six = Utils.findRequiredViewAsType(source, R.id.six, "field 'six'", TextView.class);
    target.sixPoints = Utils.findRequiredViewAsType(source, R.id.six_points, "field 'sixPoints'", TextView.class);
    target.strikeRate = Utils.findRequiredViewAsType(source, R.id.strike_rate, "field 'strikeRate'", TextView.class);
    target.strikeRatePoint = Utils.findRequiredViewAsType(source, R.id.strike_rate_point, "field 'strikeRatePoint'", TextView.class);
    target.duck = Utils.findRequiredViewAsType(source, R.id.duck, "field 'duck'", TextView.class);
    target.duckPoint = Utils.findRequiredViewAsType(source, R.id.duck_point, "field 'duckPoint'", TextView.class);
    target.wicket = Utils.findRequiredViewAsType(source, R.id.wicket, "field 'wicket'", TextView.class);
    target.wicketPoint = Utils.findRequiredViewAsType(source, R.id.wicket_point, "field 'wicketPoint'", TextView.class);
    target.fourWicket = Utils.findRequiredViewAsType(source, R.id.four_wicket, "field 'fourWicket'", TextView.class);
    target.fourWicketPoints = Utils.findRequiredViewAsType(source, R.id.four_wicket_points, "field 'fourWicketPoints'", TextView.class);
    target.maidenOver = Utils.findRequiredViewAsType(source, R.id.maiden_over, "field 'maidenOver'", TextView.class);
    target.maidenOverPoints = Utils.findRequiredViewAsType(source, R.id.maiden_over_points, "field 'maidenOverPoints'", TextView.class);
    target.ecoRate = Utils.findRequiredViewAsType(source, R.id.eco_rate, "field 'ecoRate'", TextView.class);
    target.ecoPoints = Utils.findRequiredViewAsType(source, R.id.eco_points, "field 'ecoPoints'", TextView.class);
    // The field is catchCount rather than catch because catch is a Java keyword and cannot name a
    // field.
    target.catchCount = Utils.findRequiredViewAsType(source, R.id.catch_count, "field 'catchCount'", TextView.class);
    target.catchPoints = Utils.findRequiredViewAsType(source, R.id.catch_points, "field 'catchPoints'", TextView.class);
    target.stumping = Utils.findRequiredViewAsType(source, R.id.stumping, "field 'stumping'", TextView.class);
    target.stumpingPoints = Utils.findRequiredViewAsType(source, R.id.stumping_points, "field 'stumpingPoints'", TextView.class);
    target.runOut = Utils.findRequiredViewAsType(source, R.id.run_out, "field 'runOut'", TextView.class);
    target.runOutPoints = Utils.findRequiredViewAsType(source, R.id.run_out_points, "field 'runOutPoints'", TextView.class);
    target.century = Utils.findRequiredViewAsType(source, R.id.century, "field 'century'", TextView.class);
    target.centuryPoint = Utils.findRequiredViewAsType(source, R.id.century_point, "field 'centuryPoint'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayerDetails target = this.target;
    // Fails fast on a second unbind instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // holds the activity.
    this.target = null;

    // After this, any code on the target that touches these fields sees null rather than a
    // detached view.
    target.toolbar = null;
    target.appbar = null;
    target.playerImage = null;
    target.playerName = null;
    target.playerStatus = null;
    target.credit = null;
    target.allSelectPercentage = null;
    target.captainSelectPercentage = null;
    target.viceCaptainSelectPercentage = null;
    target.profileSection = null;
    target.starting = null;
    target.startingPoint = null;
    target.runs = null;
    target.runsPoints = null;
    target.four = null;
    target.fourPoint = null;
    target.six = null;
    target.sixPoints = null;
    target.strikeRate = null;
    target.strikeRatePoint = null;
    target.duck = null;
    target.duckPoint = null;
    target.wicket = null;
    target.wicketPoint = null;
    target.fourWicket = null;
    target.fourWicketPoints = null;
    target.maidenOver = null;
    target.maidenOverPoints = null;
    target.ecoRate = null;
    target.ecoPoints = null;
    target.catchCount = null;
    target.catchPoints = null;
    target.stumping = null;
    target.stumpingPoints = null;
    target.runOut = null;
    target.runOutPoints = null;
    target.century = null;
    target.centuryPoint = null;
  }
}
