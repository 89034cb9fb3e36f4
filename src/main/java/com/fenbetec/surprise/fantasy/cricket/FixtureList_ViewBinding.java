/*
 * Fills FixtureList's view fields from a root view and clears them again through the Unbinder
 * interface. The one-argument constructor uses the activity window's decor view as the root and
 * passes it to the two-argument one. Each lookup fails at bind time if a view is missing or has
 * the wrong type. unbind may run only once per instance.
 */
package com.fenbetec.surprise.fantasy.cricket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetec.surprise.R;
import com.google.android.material.tabs.TabLayout;

public class FixtureList_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private FixtureList target;

  public FixtureList_ViewBinding(FixtureList target) {
    this(target, target.getWindow().getDecorView());
  }

  public FixtureList_ViewBinding(FixtureList target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted field name is used in that error message.
    target.gameList = Utils.findRequiredViewAsType(source, R.id.game_list, "field 'gameList'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabLayout.class);
    target.myFix = Utils.findRequiredViewAsType(source, R.id.my_fix, "field 'myFix'", LinearLayout.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", ImageView.class);
    target.matchHistory = Utils.findRequiredViewAsType(source, R.id.match_history, "field 'matchHistory'", TextView.class);
  }

  @Override
  public void unbind() {
    FixtureList target = this.target;
    // A second call throws IllegalStateException instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameList = null;
    target.viewPager = null;
    target.indicator = null;
    target.myFix = null;
    target.point = null;
    target.matchHistory = null;
  }
}
