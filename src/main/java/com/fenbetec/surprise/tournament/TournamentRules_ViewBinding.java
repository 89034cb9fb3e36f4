/*
 * Links a TournamentRules activity to its toolbar and app bar. The one-argument constructor
 * searches the activity's window decor view, which covers the whole activity layout; the
 * two-argument form takes any root view. A lookup fails with an exception if a view is missing or
 * of another type. unbind nulls both fields and throws if called twice.
 */
package com.fenbetec.surprise.tournament;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetec.surprise.R;
import com.google.android.material.appbar.AppBarLayout;

public class TournamentRules_ViewBinding implements Unbinder {
  private TournamentRules target;

  public TournamentRules_ViewBinding(TournamentRules target) {
    this(target, target.getWindow().getDecorView());
  }

  public TournamentRules_ViewBinding(TournamentRules target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    TournamentRules target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appbar = null;
  }
}
