/*
 * Butter Knife binding that sets TestGame's webview and mainViewGameplay fields from the view tree
 * and clears them on unbind.
 */
package com.fenbetec.surprise;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TestGame_ViewBinding implements Unbinder {
  private TestGame target;

  /**
   * Binds against the decor view, so the layout must already be set.
   */
  public TestGame_ViewBinding(TestGame target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestGame_ViewBinding(TestGame target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.mainViewGameplay = Utils.findRequiredViewAsType(source, R.id.mainView_gameplay, "field 'mainViewGameplay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TestGame target = this.target;
    // Calling unbind twice throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.mainViewGameplay = null;
  }
}
