/*
 * Binds HistoryHome's toolbar and game list fields from a view tree and nulls them on unbind; with
 * no root given it uses the window's decor view. A missing id or a wrong view class throws during
 * construction, and a second unbind throws IllegalStateException.
 */
package com.fenbetec.surprise.fantasy.cricket.contest.history;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetec.surprise.R;

public class HistoryHome_ViewBinding implements Unbinder {
  private HistoryHome target;

  public HistoryHome_ViewBinding(HistoryHome target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryHome_ViewBinding(HistoryHome target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gameList = Utils.findRequiredViewAsType(source, R.id.game_list, "field 'gameList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HistoryHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released first, so the activity is no longer held while the fields below are cleared.
    this.target = null;

    target.toolbar = null;
    target.gameList = null;
  }
}
