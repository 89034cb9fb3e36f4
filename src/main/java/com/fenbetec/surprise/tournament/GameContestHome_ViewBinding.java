/*
 * Links the annotated view fields of GameContestHome to views in a given root and clears them
 * again on unbind. Each field is looked up by id and checked against the expected class.
 */
package com.fenbetec.surprise.tournament;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetec.surprise.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class GameContestHome_ViewBinding implements Unbinder {
  private GameContestHome target;

  public GameContestHome_ViewBinding(GameContestHome target) {
    // With no root given, the activity window's decor view is used, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public GameContestHome_ViewBinding(GameContestHome target, View source) {
    this.target = target;

    // If a view is missing or has a different class, the lookup throws an exception naming the
    // field. A layout change therefore fails right at binding time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gameImage = Utils.findRequiredViewAsType(source, R.id.game_image, "field 'gameImage'", ImageView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'rule'", TextView.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    GameContestHome target = this.target;
    // A second unbind throws, so each binding instance can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, and then the view fields are nulled so the activity
    // no longer holds the views.
    this.target = null;

    target.toolbar = null;
    target.gameImage = null;
    target.gameName = null;
    target.appbar = null;
    target.frame = null;
    target.rule = null;
    target.bottomNavigationView = null;
  }
}
