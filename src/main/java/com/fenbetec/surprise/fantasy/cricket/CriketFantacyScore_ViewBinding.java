/*
 * Binds the toolbar, app bar, tab layout and view pager of CriketFantacyScore from a root view,
 * and unbind clears them again. It throws if a required view is absent or has another type, or if
 * unbind runs twice.
 */
package com.fenbetec.surprise.fantasy.cricket;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetec.surprise.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class CriketFantacyScore_ViewBinding implements Unbinder {
  private CriketFantacyScore target;

  public CriketFantacyScore_ViewBinding(CriketFantacyScore target) {
    // Taking the decor view as root covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public CriketFantacyScore_ViewBinding(CriketFantacyScore target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CriketFantacyScore target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.toolbar = null;
    target.appbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
