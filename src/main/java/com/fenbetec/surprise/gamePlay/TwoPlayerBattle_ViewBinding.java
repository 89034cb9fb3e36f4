/*
 * Wires the views of a TwoPlayerBattle screen into that activity's fields, and later clears them.
 * The one-argument constructor uses the window's decor view as the search root and passes it to
 * the two-argument constructor. That constructor finds each view by id and casts it to the field's
 * type. It fails at once if a view is absent or has another class. unbind reverses the work: it
 * drops the link to the activity and sets every field it filled back to null. It can succeed only
 * once per binding.
 */
package com.fenbetec.surprise.gamePlay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenbetec.surprise.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public class TwoPlayerBattle_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null in unbind, which is how a second unbind
   * is detected.
   */
  private TwoPlayerBattle target;

  @UiThread
  public TwoPlayerBattle_ViewBinding(TwoPlayerBattle target) {
    // Searches the whole window, so the content view must already be set before this runs;
    // otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TwoPlayerBattle_ViewBinding(TwoPlayerBattle target, View source) {
    // The target is stored before any lookup so that unbind later clears the same instance.
    this.target = target;

    // Each lookup is required. A missing id or a view of another class throws an exception that
    // names the field from the quoted description, so the layout and these field types must change
    // together.
    target.firstPrize = Utils.findRequiredViewAsType(source, R.id.first_prize, "field 'firstPrize'", TextView.class);
    target.secondPrize = Utils.findRequiredViewAsType(source, R.id.second_prize, "field 'secondPrize'", TextView.class);
    target.thirdPrize = Utils.findRequiredViewAsType(source, R.id.third_prize, "field 'thirdPrize'", TextView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    target.matchingTime = Utils.findRequiredViewAsType(source, R.id.matching_time, "field 'matchingTime'", TextView.class);
    target.firstPlayerShimmerLayout = Utils.findRequiredViewAsType(source, R.id.first_player_shimmer_layout, "field 'firstPlayerShimmerLayout'", ShimmerFrameLayout.class);
    target.firstPlayerImage = Utils.findRequiredViewAsType(source, R.id.first_player_image, "field 'firstPlayerImage'", ImageView.class);
    target.firstPlaceScore = Utils.findRequiredViewAsType(source, R.id.first_place_score, "field 'firstPlaceScore'", TextView.class);
    target.firstPlaceStatus = Utils.findRequiredViewAsType(source, R.id.first_place_status, "field 'firstPlaceStatus'", TextView.class);
    target.firstPlaceProgress = Utils.findRequiredViewAsType(source, R.id.first_place_progress, "field 'firstPlaceProgress'", LinearProgressIndicator.class);
    target.firstPlaceScoreLayout = Utils.findRequiredViewAsType(source, R.id.first_place_score_layout, "field 'firstPlaceScoreLayout'", CardView.class);
    target.firstPlayerName = Utils.findRequiredViewAsType(source, R.id.first_player_name, "field 'firstPlayerName'", TextView.class);
    target.firstPlayerLayout = Utils.findRequiredViewAsType(source, R.id.first_player_layout, "field 'firstPlayerLayout'", LinearLayout.class);
    target.leftPlayerSection = Utils.findRequiredViewAsType(source, R.id.left_player_section, "field 'leftPlayerSection'", RelativeLayout.class);
    // The versusShimmer field is found under the id aaa, so the field name and the id differ;
    // search by id when editing the layout.
    target.versusShimmer = Utils.findRequiredViewAsType(source, R.id.aaa, "field 'versusShimmer'", ShimmerFrameLayout.class);
    target.secondPlayerShimmerLayout = Utils.findRequiredViewAsType(source, R.id.second_player_shimmer_layout, "field 'secondPlayerShimmerLayout'", ShimmerFrameLayout.class);
    target.secondPlayerImage = Utils.findRequiredViewAsType(source, R.id.second_player_image, "field 'secondPlayerImage'", ImageView.class);
    target.secondPlayerScore = Utils.findRequiredViewAsType(source, R.id.second_player_score, "field 'secondPlayerScore'", TextView.class);
    target.secondPlayerStatus = Utils.findRequiredViewAsType(source, R.id.second_player_status, "field 'secondPlayerStatus'", TextView.class);
    target.secondPlayerProgress = Utils.findRequiredViewAsType(source, R.id.second_player_progress, "field 'secondPlayerProgress'", LinearProgressIndicator.class);
    target.secondPlayerScoreLayout = Utils.findRequiredViewAsType(source, R.id.second_player_score_layout, "field 'secondPlayerScoreLayout'", CardView.class);
    target.secondPlayerName = Utils.findRequiredViewAsType(source, R.id.second_player_name, "field 'secondPlayerName'", TextView.class);
    target.secondPlayerLayout = Utils.findRequiredViewAsType(source, R.id.second_player_layout, "field 'secondPlayerLayout'", LinearLayout.class);
    target.rightPlayerSection = Utils.findRequiredViewAsType(source, R.id.right_player_section, "field 'rightPlayerSection'", RelativeLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", CardView.class);
    target.progressBattle = Utils.findRequiredViewAsType(source, R.id.progress_battle, "field 'progressBattle'", ProgressBar.class);
    target.battleStatusTitle = Utils.findRequiredViewAsType(source, R.id.battle_status_title, "field 'battleStatusTitle'", TextView.class);
    target.battleStatusMessage = Utils.findRequiredViewAsType(source, R.id.battle_status_message, "field 'battleStatusMessage'", TextView.class);
    // The playersLayout field is found under the id aa.
    target.playersLayout = Utils.findRequiredViewAsType(source, R.id.aa, "field 'playersLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local so the fields can still be cleared after the member is set to
    // null.
    TwoPlayerBattle target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any code that reads these fields sees null. The activity object no longer
    // holds the views, even if it outlives its window.
    target.firstPrize = null;
    target.secondPrize = null;
    target.thirdPrize = null;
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
    target.leftPlayerSection = null;
    target.versusShimmer = null;
    target.secondPlayerShimmerLayout = null;
    target.secondPlayerImage = null;
    target.secondPlayerScore = null;
    target.secondPlayerStatus = null;
    target.secondPlayerProgress = null;
    target.secondPlayerScoreLayout = null;
    target.secondPlayerName = null;
    target.secondPlayerLayout = null;
    target.rightPlayerSection = null;
    target.backButton = null;
    target.progressBattle = null;
    target.battleStatusTitle = null;
    target.battleStatusMessage = null;
    target.playersLayout = null;
  }
}
