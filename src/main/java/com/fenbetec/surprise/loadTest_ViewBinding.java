/*
 * Butter Knife binding that assigns loadTest's mWebview, looked up by the id pranto, and its
 * button, and nulls both on unbind.
 */
package com.fenbetec.surprise;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class loadTest_ViewBinding implements Unbinder {
  private loadTest target;

  public loadTest_ViewBinding(loadTest target) {
    this(target, target.getWindow().getDecorView());
  }

  public loadTest_ViewBinding(loadTest target, View source) {
    this.target = target;

    // A missing view, or one of a different type, makes the lookup fail.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.pranto, "field 'mWebview'", WebView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    loadTest target = this.target;
    // The target reference is dropped first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.button = null;
  }
}
