/*
 * Links TournamentHome to its layout. The constructor looks up the RecyclerView with id
 * tournament_list in the given view and assigns it to the fragment's tournamentList field. unbind
 * sets that field back to null.
 */
package com.fenbetec.surprise.tournament;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetec.surprise.R;

public class TournamentHome_ViewBinding implements Unbinder {
  private TournamentHome target;

  public TournamentHome_ViewBinding(TournamentHome target, View source) {
    this.target = target;

    target.tournamentList = Utils.findRequiredViewAsType(source, R.id.tournament_list, "field 'tournamentList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TournamentHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tournamentList = null;
  }
}
