/*
 * Connects the toolbar and list fields of WithdrawHistory to views under its window's decor view,
 * and throws if either id is missing or has another type. unbind clears both fields, and it may
 * run only once per binding.
 */
package com.fenbetec.surprise.withdraw;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetec.surprise.R;

public class WithdrawHistory_ViewBinding implements Unbinder {
  private WithdrawHistory target;

  @UiThread
  public WithdrawHistory_ViewBinding(WithdrawHistory target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawHistory_ViewBinding(WithdrawHistory target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.withdrawList = Utils.findRequiredViewAsType(source, R.id.withdraw_list, "field 'withdrawList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawHistory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw at the check above.
    this.target = null;

    target.toolbar = null;
    target.withdrawList = null;
  }
}
