/*
 * Links TournamentJoined to its layout. The constructor finds the RecyclerView with id
 * my_tournament_list in the given view and stores it in the fragment's field. unbind clears that
 * field again and throws if it is called a second time.
 */
package com.fenbetec.surprise.tournament;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetec.surprise.R;

public class TournamentJoined_ViewBinding implements Unbinder {
  private TournamentJoined target;

  public TournamentJoined_ViewBinding(TournamentJoined target, View source) {
    this.target = target;

    target.myTournamentList = Utils.findRequiredViewAsType(source, R.id.my_tournament_list, "field 'myTournamentList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TournamentJoined target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTournamentList = null;
  }
}
