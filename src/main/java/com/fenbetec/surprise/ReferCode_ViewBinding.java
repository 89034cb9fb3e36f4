/*
 * Butter Knife binding for ReferCode that assigns its referCode, shareApp and copyCode fields from
 * the view tree and nulls them again on unbind.
 */
package com.fenbetec.surprise;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ReferCode_ViewBinding implements Unbinder {
  private ReferCode target;

  /**
   * Uses the window's decor view, so setContentView must have run before binding.
   */
  public ReferCode_ViewBinding(ReferCode target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReferCode_ViewBinding(ReferCode target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the given type.
    target.referCode = Utils.findRequiredViewAsType(source, R.id.refer_code, "field 'referCode'", EditText.class);
    target.shareApp = Utils.findRequiredViewAsType(source, R.id.share_app, "field 'shareApp'", CardView.class);
    target.copyCode = Utils.findRequiredViewAsType(source, R.id.copy_code, "field 'copyCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReferCode target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.referCode = null;
    target.shareApp = null;
    target.copyCode = null;
  }
}
