/*
 * Fills the view fields of a PlayerMatch activity from a view tree and later clears them. The
 * constructor looks up each view by resource id under a source view, checks its class and assigns
 * it straight to a field of the target. PlayerMatch must therefore declare every one of these
 * fields with a compatible type, and the layout must contain every id. The stored target is the
 * only state. unbind() nulls the same fields and that reference, so a second unbind() fails.
 * Binding works only after the layout holding these ids is attached to the tree being searched.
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

public class PlayerMatch_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. It is null after unbind(), and that is how a
   * repeated unbind() is detected.
   */
  private PlayerMatch target;

  /**
   * Searches the activity's whole window, so the content view holding these ids must already be
   * set when this runs.
   */
  public PlayerMatch_ViewBinding(PlayerMatch target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view that contains the ids. The target is stored first so that unbind() can
   * later clear the same fields it assigned here.
   */
  public PlayerMatch_ViewBinding(PlayerMatch target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. A missing
    // view or one of the wrong class makes ButterKnife throw IllegalStateException with the quoted
    // field name, so a layout that loses an id fails as soon as the binding is built rather than
    // later on a null field.
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    target.firstPrize = Utils.findRequiredViewAsType(source, R.id.first_prize, "field 'firstPrize'", TextView.class);
    target.secondPrize = Utils.findRequiredViewAsType(source, R.id.second_prize, "field 'secondPrize'", TextView.class);
    target.thirdPrize = Utils.findRequiredViewAsType(source, R.id.third_prize, "field 'thirdPrize'", TextView.class);
    target.matchingTime = Utils.findRequiredViewAsType(source, R.id.matching_time, "field 'matchingTime'", TextView.class);
    // Five player slots, first to fifth, each bind an ImageView and then a TextView, in the same
    // player order used by the score, shimmer and layout groups below.
    target.firstPlayerImage = Utils.findRequiredViewAsType(source, R.id.first_player_image, "field 'firstPlayerImage'", ImageView.class);
    target.firstPlayerName = Utils.findRequiredViewAsType(source, R.id.first_player_name, "field 'firstPlayerName'", TextView.class);
    target.secondPlayerImage = Utils.findRequiredViewAsType(source, R.id.second_player_image, "field 'secondPlayerImage'", ImageView.class);
    target.secondPlayerName = Utils.findRequiredViewAsType(source, R.id.second_player_name, "field 'secondPlayerName'", TextView.class);
    target.thirdPlayerImage = Utils.findRequiredViewAsType(source, R.id.third_player_image, "field 'thirdPlayerImage'", ImageView.class);
    target.thirdPlayerName = Utils.findRequiredViewAsType(source, R.id.third_player_name, "field 'thirdPlayerName'", TextView.class);
    target.fourthPlayerImage = Utils.findRequiredViewAsType(source, R.id.fourth_player_image, "field 'fourthPlayerImage'", ImageView.class);
    target.fourthPlayerName = Utils.findRequiredViewAsType(source, R.id.fourth_player_name, "field 'fourthPlayerName'", TextView.class);
    target.fifthPlayerImage = Utils.findRequiredViewAsType(source, R.id.fifth_player_image, "field 'fifthPlayerImage'", ImageView.class);
    target.fifthPlayerName = Utils.findRequiredViewAsType(source, R.id.fifth_player_name, "field 'fifthPlayerName'", TextView.class);
    // A single ProgressBar shared by the whole screen, not part of any player group.
    target.progressBattle = Utils.findRequiredViewAsType(source, R.id.progress_battle, "field 'progressBattle'", ProgressBar.class);
    // Each of the five players gets four views in turn: score text, status text, a
    // LinearProgressIndicator and the CardView around them. Some field names use "Place" and
    // others "Player" (firstPlaceScore, thirdPlaceProgress). These spellings must match the
    // PlayerMatch fields exactly.
    target.firstPlaceScore = Utils.findRequiredViewAsType(source, R.id.first_place_score, "field 'firstPlaceScore'", TextView.class);
    target.firstPlaceStatus = Utils.findRequiredViewAsType(source, R.id.first_place_status, "field 'firstPlaceStatus'", TextView.class);
    target.firstPlaceProgress = Utils.findRequiredViewAsType(source, R.id.first_place_progress, "field 'firstPlaceProgress'", LinearProgressIndicator.class);
    target.firstPlaceScoreLayout = Utils.findRequiredViewAsType(source, R.id.first_place_score_layout, "field 'firstPlaceScoreLayout'", CardView.class);
    target.secondPlayerScore = Utils.findRequiredViewAsType(source, R.id.second_player_score, "field 'secondPlayerScore'", TextView.class);
    target.secondPlayerStatus = Utils.findRequiredViewAsType(source, R.id.second_player_status, "field 'secondPlayerStatus'", TextView.class);
    target.secondPlayerProgress = Utils.findRequiredViewAsType(source, R.id.second_player_progress, "field 'secondPlayerProgress'", LinearProgressIndicator.class);
    target.secondPlayerScoreLayout = Utils.findRequiredViewAsType(source, R.id.second_player_score_layout, "field 'secondPlayerScoreLayout'", CardView.class);
    target.thirdPlayerScore = Utils.findRequiredViewAsType(source, R.id.third_player_score, "field 'thirdPlayerScore'", TextView.class);
    target.thirdPlayerStatus = Utils.findRequiredViewAsType(source, R.id.third_player_status, "field 'thirdPlayerStatus'", TextView.class);
    // This third-player field uses the Place spelling while its neighbours use Player, so both
    // sides must be renamed together.
    target.thirdPlaceProgress = Utils.findRequiredViewAsType(source, R.id.third_place_progress, "field 'thirdPlaceProgress'", LinearProgressIndicator.class);
    target.thirdPlayerScoreLayout = Utils.findRequiredViewAsType(source, R.id.third_player_score_layout, "field 'thirdPlayerScoreLayout'", CardView.class);
    target.fourthPlayerScore = Utils.findRequiredViewAsType(source, R.id.fourth_player_score, "field 'fourthPlayerScore'", TextView.class);
    target.fourthPlayerStatus = Utils.findRequiredViewAsType(source, R.id.fourth_player_status, "field 'fourthPlayerStatus'", TextView.class);
    target.fourthPlayerProgress = Utils.findRequiredViewAsType(source, R.id.fourth_player_progress, "field 'fourthPlayerProgress'", LinearProgressIndicator.class);
    target.fourthPlayerScoreLayout = Utils.findRequiredViewAsType(source, R.id.fourth_player_score_layout, "field 'fourthPlayerScoreLayout'", CardView.class);
    target.fifthPlayerScore = Utils.findRequiredViewAsType(source, R.id.fifth_player_score, "field 'fifthPlayerScore'", TextView.class);
    target.fifthPlayerStatus = Utils.findRequiredViewAsType(source, R.id.fifth_player_status, "field 'fifthPlayerStatus'", TextView.class);
    target.fifthPlayerProgress = Utils.findRequiredViewAsType(source, R.id.fifth_player_progress, "field 'fifthPlayerProgress'", LinearProgressIndicator.class);
    target.fifthPlayerScoreLayout = Utils.findRequiredViewAsType(source, R.id.fifth_player_score_layout, "field 'fifthPlayerScoreLayout'", CardView.class);
    // Each player slot binds a ShimmerFrameLayout and then a LinearLayout, again from first to
    // fifth player.
    target.firstPlayerShimmerLayout = Utils.findRequiredViewAsType(source, R.id.first_player_shimmer_layout, "field 'firstPlayerShimmerLayout'", ShimmerFrameLayout.class);
    target.firstPlayerLayout = Utils.findRequiredViewAsType(source, R.id.first_player_layout, "field 'firstPlayerLayout'", LinearLayout.class);
    target.secondPlayerShimmerLayout = Utils.findRequiredViewAsType(source, R.id.second_player_shimmer_layout, "field 'secondPlayerShimmerLayout'", ShimmerFrameLayout.class);
    target.secondPlayerLayout = Utils.findRequiredViewAsType(source, R.id.second_player_layout, "field 'secondPlayerLayout'", LinearLayout.class);
    target.thirdPlayerShimmerLayout = Utils.findRequiredViewAsType(source, R.id.third_player_shimmer_layout, "field 'thirdPlayerShimmerLayout'", ShimmerFrameLayout.class);
    target.thirdPlayerLayout = Utils.findRequiredViewAsType(source, R.id.third_player_layout, "field 'thirdPlayerLayout'", LinearLayout.class);
    target.fourthPlayerShimmerLayout = Utils.findRequiredViewAsType(source, R.id.fourth_player_shimmer_layout, "field 'fourthPlayerShimmerLayout'", ShimmerFrameLayout.class);
    target.fourthPlayerLayout = Utils.findRequiredViewAsType(source, R.id.fourth_player_layout, "field 'fourthPlayerLayout'", LinearLayout.class);
    target.fifthPlayerShimmerLayout = Utils.findRequiredViewAsType(source, R.id.fifth_player_shimmer_layout, "field 'fifthPlayerShimmerLayout'", ShimmerFrameLayout.class);
    target.fifthPlayerLayout = Utils.findRequiredViewAsType(source, R.id.fifth_player_layout, "field 'fifthPlayerLayout'", LinearLayout.class);
    // The title and message are plain TextViews bound once for the whole screen.
    target.battleStatusTitle = Utils.findRequiredViewAsType(source, R.id.battle_status_title, "field 'battleStatusTitle'", TextView.class);
    target.battleStatusMessage = Utils.findRequiredViewAsType(source, R.id.battle_status_message, "field 'battleStatusMessage'", TextView.class);
    // The back button is bound as a CardView, not a Button, so PlayerMatch must declare backButton
    // with a type that accepts a CardView.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", CardView.class);
    // playersLayout is read from the id aa rather than an id named after the field. Renaming the
    // field or the id means changing this line and the matching line in unbind().
    target.playersLayout = Utils.findRequiredViewAsType(source, R.id.aa, "field 'playersLayout'", LinearLayout.class);
  }

  /**
   * Returns the activity's view fields to null so it stops holding references to the views. It may
   * be called only once per binding.
   */
  @Override
  public void unbind() {
    PlayerMatch target = this.target;
    // Rejects a second call, because the first call already set the stored target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops this object's own reference to the activity before clearing the fields. After this,
    // the check above fails for any later call.
    this.target = null;

    // Nulls each field the constructor assigned. This list must stay in step with the constructor,
    // or a field added there will keep its view after unbind.
    target.gameName = null;
    target.firstPrize = null;
    target.secondPrize = null;
    target.thirdPrize = null;
    target.matchingTime = null;
    target.firstPlayerImage = null;
    target.firstPlayerName = null;
    target.secondPlayerImage = null;
    target.secondPlayerName = null;
    target.thirdPlayerImage = null;
    target.thirdPlayerName = null;
    target.fourthPlayerImage = null;
    target.fourthPlayerName = null;
    target.fifthPlayerImage = null;
    target.fifthPlayerName = null;
    target.progressBattle = null;
    target.firstPlaceScore = null;
    target.firstPlaceStatus = null;
    target.firstPlaceProgress = null;
    target.firstPlaceScoreLayout = null;
    target.secondPlayerScore = null;
    target.secondPlayerStatus = null;
    target.secondPlayerProgress = null;
    target.secondPlayerScoreLayout = null;
    target.thirdPlayerScore = null;
    target.thirdPlayerStatus = null;
    target.thirdPlaceProgress = null;
    target.thirdPlayerScoreLayout = null;
    target.fourthPlayerScore = null;
    target.fourthPlayerStatus = null;
    target.fourthPlayerProgress = null;
    target.fourthPlayerScoreLayout = null;
    target.fifthPlayerScore = null;
    target.fifthPlayerStatus = null;
    target.fifthPlayerProgress = null;
    target.fifthPlayerScoreLayout = null;
    target.firstPlayerShimmerLayout = null;
    target.firstPlayerLayout = null;
    target.secondPlayerShimmerLayout = null;
    target.secondPlayerLayout = null;
    target.thirdPlayerShimmerLayout = null;
    target.thirdPlayerLayout = null;
    target.fourthPlayerShimmerLayout = null;
    target.fourthPlayerLayout = null;
    target.fifthPlayerShimmerLayout = null;
    target.fifthPlayerLayout = null;
    target.battleStatusTitle = null;
    target.battleStatusMessage = null;
    target.backButton = null;
    target.playersLayout = null;
  }
}
