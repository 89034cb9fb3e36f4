/*
 * Fills the twelve view fields of a TwoPlayerGameView activity from its layout and clears them on
 * unbind. The one-argument constructor searches the window's decor view. The two-argument
 * constructor finds each view by id and casts it to the field's type, throwing if any view is
 * missing or has another class. unbind sets the target link and every field to null; a second call
 * throws.
 */
package com.fenbetec.surprise.gamePlay;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetec.surprise.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TwoPlayerGameView_ViewBinding implements Unbinder {
  private TwoPlayerGameView target;

  @UiThread
  public TwoPlayerGameView_ViewBinding(TwoPlayerGameView target) {
    // The content view must already be set, or every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TwoPlayerGameView_ViewBinding(TwoPlayerGameView target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // The four image views must be CircleImageView in the layout; a plain ImageView makes these
    // lookups throw.
    target.firstPlayerImage = Utils.findRequiredViewAsType(source, R.id.first_player_image, "field 'firstPlayerImage'", CircleImageView.class);
    target.firstPlayerScore = Utils.findRequiredViewAsType(source, R.id.first_player_score, "field 'firstPlayerScore'", TextView.class);
    target.secondPlayerImage = Utils.findRequiredViewAsType(source, R.id.second_player_image, "field 'secondPlayerImage'", CircleImageView.class);
    target.secondPlayerScore = Utils.findRequiredViewAsType(source, R.id.second_player_score, "field 'secondPlayerScore'", TextView.class);
    target.thirdPlayerImage = Utils.findRequiredViewAsType(source, R.id.third_player_image, "field 'thirdPlayerImage'", CircleImageView.class);
    target.thirdPlayerScore = Utils.findRequiredViewAsType(source, R.id.third_player_score, "field 'thirdPlayerScore'", TextView.class);
    target.fourthPlayerImage = Utils.findRequiredViewAsType(source, R.id.fourth_player_image, "field 'fourthPlayerImage'", CircleImageView.class);
    target.fourthPlayerScore = Utils.findRequiredViewAsType(source, R.id.fourth_player_score, "field 'fourthPlayerScore'", TextView.class);
    target.mainViewGameplay = Utils.findRequiredViewAsType(source, R.id.mainView_gameplay, "field 'mainViewGameplay'", RelativeLayout.class);
    target.timeGamePlay = Utils.findRequiredViewAsType(source, R.id.time_game_play, "field 'timeGamePlay'", TextView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoPlayerGameView target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any later access to these fields sees null.
    target.webview = null;
    target.firstPlayerImage = null;
    target.firstPlayerScore = null;
    target.secondPlayerImage = null;
    target.secondPlayerScore = null;
    target.thirdPlayerImage = null;
    target.thirdPlayerScore = null;
    target.fourthPlayerImage = null;
    target.fourthPlayerScore = null;
    target.mainViewGameplay = null;
    target.timeGamePlay = null;
    target.timeLayout = null;
  }
}
