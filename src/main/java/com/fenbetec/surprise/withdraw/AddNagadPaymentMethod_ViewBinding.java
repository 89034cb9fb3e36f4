/*
 * Fills the four view fields of AddNagadPaymentMethod from its layout and clears them again on
 * unbind. The one-argument constructor searches under the activity window's decor view. Each
 * lookup throws when the id is missing or the view is of another type. A binding can be unbound
 * once.
 */
package com.fenbetec.surprise.withdraw;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetec.surprise.R;
import com.google.android.material.appbar.AppBarLayout;

public class AddNagadPaymentMethod_ViewBinding implements Unbinder {
  private AddNagadPaymentMethod target;

  @UiThread
  public AddNagadPaymentMethod_ViewBinding(AddNagadPaymentMethod target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNagadPaymentMethod_ViewBinding(AddNagadPaymentMethod target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.nagadNumber = Utils.findRequiredViewAsType(source, R.id.nagad_number, "field 'nagadNumber'", EditText.class);
    target.addNumber = Utils.findRequiredViewAsType(source, R.id.add_number, "field 'addNumber'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNagadPaymentMethod target = this.target;
    // target is nulled right after this check, so any repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appbar = null;
    target.nagadNumber = null;
    target.addNumber = null;
  }
}
