/*
 * Fills SelectKeeper's text, hintCard and playerList fields from a given root view and nulls them
 * on unbind. There is only the two-argument constructor, so the caller must supply the root, such
 * as the fragment's inflated view. A missing id or a wrong class throws during construction, and a
 * second unbind throws IllegalStateException.
 */
package com.fenbetec.surprise.fantasy.cricket.createTeam;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetec.surprise.R;

public class SelectKeeper_ViewBinding implements Unbinder {
  private SelectKeeper target;

  public SelectKeeper_ViewBinding(SelectKeeper target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.hintCard = Utils.findRequiredViewAsType(source, R.id.aaaaaaa, "field 'hintCard'", CardView.class);
    target.playerList = Utils.findRequiredViewAsType(source, R.id.player_list, "field 'playerList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectKeeper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the fragment is released even though the assignments below
    // still follow.
    this.target = null;

    target.text = null;
    target.hintCard = null;
    target.playerList = null;
  }
}
