/*
 * Looks up each view of the three-player battle screen by its resource id and stores it in a
 * matching field on the ThreePlayerBattle target, then clears those fields again on unbind.
 * Construction does every lookup at once, so the layout must already be in place under the source
 * view before either constructor runs. The target field doubles as the bound/unbound flag: it is
 * non-null from construction until the first unbind call, which nulls it along with every view
 * field. Each view field on the target is written directly from this class, so none of those
 * fields can be private.
 */
package com.fenbetec.surprise.gamePlay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenbetec.surprise.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public class ThreePlayerBattle_ViewBinding implements Unbinder {
  /**
   * Object whose fields are filled; unbind sets it to null, and that null is what makes a second
   * unbind call throw.
   */
  private ThreePlayerBattle target;

  /**
   * Uses the target's window decor view as the search root, so the lookups cover the whole
   * window's view tree rather than one subtree.
   */
  public ThreePlayerBattle_ViewBinding(ThreePlayerBattle target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThreePlayerBattle_ViewBinding(ThreePlayerBattle target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text only names the field in that error message. Lookups run in order, so a
    // failure partway leaves earlier fields assigned and later ones unset.
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    target.matchingTime = Utils.findRequiredViewAsType(source, R.id.matching_time, "field 'matchingTime'", TextView.class);
    target.firstPlayerShimmerLayout = Utils.findRequiredViewAsType(source, R.id.first_player_shimmer_layout, "field 'firstPlayerShimmerLayout'", ShimmerFrameLayout.class);
    target.firstPlayerImage = Utils.findRequiredViewAsType(source, R.id.first_player_image, "field 'firstPlayerImage'", ImageView.class);
    // Field and id names mix "Place" and "Player" (firstPlaceScore, secondPlayerScore); each line
    // pairs a field with the id of its own spelling, so renaming one side means renaming the
    // other.
    target.firstPlaceScore = Utils.findRequiredViewAsType(source, R.id.first_place_score, "field 'firstPlaceScore'", TextView.class);
    target.firstPlaceStatus = Utils.findRequiredViewAsType(source, R.id.first_place_status, "field 'firstPlaceStatus'", TextView.class);
    target.firstPlaceProgress = Utils.findRequiredViewAsType(source, R.id.first_place_progress, "field 'firstPlaceProgress'", LinearProgressIndicator.class);
    target.firstPlaceScoreLayout = Utils.findRequiredViewAsType(source, R.id.first_place_score_layout, "field 'firstPlaceScoreLayout'", CardView.class);
    target.firstPlayerName = Utils.findRequiredViewAsType(source, R.id.first_player_name, "field 'firstPlayerName'", TextView.class);
    target.firstPlayerLayout = Utils.findRequiredViewAsType(source, R.id.first_player_layout, "field 'firstPlayerLayout'", LinearLayout.class);
    target.secondPlayerShimmerLayout = Utils.findRequiredViewAsType(source, R.id.second_player_shimmer_layout, "field 'secondPlayerShimmerLayout'", ShimmerFrameLayout.class);
    target.secondPlayerImage = Utils.findRequiredViewAsType(source, R.id.second_player_image, "field 'secondPlayerImage'", ImageView.class);
    target.secondPlayerScore = Utils.findRequiredViewAsType(source, R.id.second_player_score, "field 'secondPlayerScore'", TextView.class);
    target.secondPlayerStatus = Utils.findRequiredViewAsType(source, R.id.second_player_status, "field 'secondPlayerStatus'", TextView.class);
    target.secondPlayerProgress = Utils.findRequiredViewAsType(source, R.id.second_player_progress, "field 'secondPlayerProgress'", LinearProgressIndicator.class);
    target.secondPlayerScoreLayout = Utils.findRequiredViewAsType(source, R.id.second_player_score_layout, "field 'secondPlayerScoreLayout'", CardView.class);
    target.secondPlayerName = Utils.findRequiredViewAsType(source, R.id.second_player_name, "field 'secondPlayerName'", TextView.class);
    target.secondPlayerLayout = Utils.findRequiredViewAsType(source, R.id.second_player_layout, "field 'secondPlayerLayout'", LinearLayout.class);
    target.thirdPlayerShimmerLayout = Utils.findRequiredViewAsType(source, R.id.third_player_shimmer_layout, "field 'thirdPlayerShimmerLayout'", ShimmerFrameLayout.class);
    target.thirdPlayerImage = Utils.findRequiredViewAsType(source, R.id.third_player_image, "field 'thirdPlayerImage'", ImageView.class);
    target.thirdPlayerScore = Utils.findRequiredViewAsType(source, R.id.third_player_score, "field 'thirdPlayerScore'", TextView.class);
    target.thirdPlayerStatus = Utils.findRequiredViewAsType(source, R.id.third_player_status, "field 'thirdPlayerStatus'", TextView.class);
    target.thirdPlaceProgress = Utils.findRequiredViewAsType(source, R.id.third_place_progress, "field 'thirdPlaceProgress'", LinearProgressIndicator.class);
    target.thirdPlayerScoreLayout = Utils.findRequiredViewAsType(source, R.id.third_player_score_layout, "field 'thirdPlayerScoreLayout'", CardView.class);
    target.thirdPlayerName = Utils.findRequiredViewAsType(source, R.id.third_player_name, "field 'thirdPlayerName'", TextView.class);
    target.thirdPlayerLayout = Utils.findRequiredViewAsType(source, R.id.third_player_layout, "field 'thirdPlayerLayout'", LinearLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", CardView.class);
    target.progressBattle = Utils.findRequiredViewAsType(source, R.id.progress_battle, "field 'progressBattle'", ProgressBar.class);
    target.battleStatusTitle = Utils.findRequiredViewAsType(source, R.id.battle_status_title, "field 'battleStatusTitle'", TextView.class);
    target.battleStatusMessage = Utils.findRequiredViewAsType(source, R.id.battle_status_message, "field 'battleStatusMessage'", TextView.class);
    // The id here, aa, does not share the field's name; the quoted text refers to playersLayout,
    // so an error would name the field rather than the id.
    target.playersLayout = Utils.findRequiredViewAsType(source, R.id.aa, "field 'playersLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the view fields can still be nulled
    // through the local after this.target becomes null.
    ThreePlayerBattle target = this.target;
    // After the first call this.target is null, so any later call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Leaves the target holding no references to the bound views; code on the target that reads
    // these fields after unbind sees null. The list mirrors the constructor's assignments one to
    // one, so a field added there needs a matching line here.
    target.gameName = null;
    target.matchingTime = null;
    target.firstPlayerShimmerLayout = null;
    target.firstPlayerImage = null;
    target.firstPlaceScore = null;
    target.firstPlaceStatus = null;
    target.firstPlaceProgress = null;
    target.firstPlaceScoreLayout = null;
    target.firstPlayerName = null;
    target.firstPlayerLayout = null;
    target.secondPlayerShimmerLayout = null;
    target.secondPlayerImage = null;
    target.secondPlayerScore = null;
    target.secondPlayerStatus = null;
    target.secondPlayerProgress = null;
    target.secondPlayerScoreLayout = null;
    target.secondPlayerName = null;
    target.secondPlayerLayout = null;
    target.thirdPlayerShimmerLayout = null;
    target.thirdPlayerImage = null;
    target.thirdPlayerScore = null;
    target.thirdPlayerStatus = null;
    target.thirdPlaceProgress = null;
    target.thirdPlayerScoreLayout = null;
    target.thirdPlayerName = null;
    target.thirdPlayerLayout = null;
    target.backButton = null;
    target.progressBattle = null;
    target.battleStatusTitle = null;
    target.battleStatusMessage = null;
    target.playersLayout = null;
  }
}
