/*
 * Ties the views of a PrizeList screen to its fields and releases them again, in the ButterKnife
 * binder pattern. The constructor looks up each of the eleven views in the source hierarchy and
 * stores it on the target. unbind nulls those fields so the screen no longer holds view
 * references. The binder must be created after the layout is inflated, and it can be unbound only
 * once.
 */
package com.fenbetec.surprise.tournament;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenbetec.surprise.R;

public class PrizeList_ViewBinding implements Unbinder {
  private PrizeList target;

  /**
   * findRequiredViewAsType throws if an id is absent or its view has another type, and it names
   * the field in the message. A layout change that drops or retypes one of these views therefore
   * fails here and not later.
   */
  public PrizeList_ViewBinding(PrizeList target, View source) {
    this.target = target;

    target.tournamentLoading = Utils.findRequiredViewAsType(source, R.id.tournament_loading, "field 'tournamentLoading'", ShimmerFrameLayout.class);
    target.tournamentName = Utils.findRequiredViewAsType(source, R.id.tournament_name, "field 'tournamentName'", TextView.class);
    target.tournamentPrize = Utils.findRequiredViewAsType(source, R.id.tournament_prize, "field 'tournamentPrize'", TextView.class);
    target.tournamentPlayer = Utils.findRequiredViewAsType(source, R.id.tournament_player, "field 'tournamentPlayer'", TextView.class);
    target.tournamentPrizeCount = Utils.findRequiredViewAsType(source, R.id.tournament_prize_count, "field 'tournamentPrizeCount'", TextView.class);
    target.tournamentTime = Utils.findRequiredViewAsType(source, R.id.tournament_time, "field 'tournamentTime'", TextView.class);
    target.entryFee = Utils.findRequiredViewAsType(source, R.id.entry_fee, "field 'entryFee'", TextView.class);
    target.tournamentView = Utils.findRequiredViewAsType(source, R.id.tournament_view, "field 'tournamentView'", CardView.class);
    target.timeStatus = Utils.findRequiredViewAsType(source, R.id.time_status, "field 'timeStatus'", TextView.class);
    target.prizeList = Utils.findRequiredViewAsType(source, R.id.prize_list, "field 'prizeList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PrizeList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields means a second unbind call hits the null check above
    // and throws, instead of nulling the fields again.
    this.target = null;

    target.tournamentLoading = null;
    target.tournamentName = null;
    target.tournamentPrize = null;
    target.tournamentPlayer = null;
    target.tournamentPrizeCount = null;
    target.tournamentTime = null;
    target.entryFee = null;
    target.tournamentView = null;
    target.timeStatus = null;
    target.prizeList = null;
    target.toolbar = null;
  }
}
