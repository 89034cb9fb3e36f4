/*
 * Binds the views of a Withdraw screen into that Withdraw object's fields and clears them again.
 * The constructor looks up each view by its resource id under a source view and assigns it to the
 * matching field. unbind() sets every one of those fields to null and drops the target reference.
 * Construction must come before unbind, and unbind may run only once per binding, because a second
 * call throws.
 */
package com.fenbetec.surprise.withdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetec.surprise.R;
import com.google.android.material.appbar.AppBarLayout;

public class Withdraw_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). Null marks a binding that has already been
   * released.
   */
  private Withdraw target;

  /**
   * Searches the whole window's decor view, so the layout must already be in the window before
   * this runs.
   */
  public Withdraw_ViewBinding(Withdraw target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. findRequiredViewAsType throws, with the quoted field name in its
   * message, when the id has no view under source or the view is not of the given class. A layout
   * that drops an id therefore fails here instead of leaving a null field to fail later.
   */
  public Withdraw_ViewBinding(Withdraw target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
    target.withdrawRequest = Utils.findRequiredViewAsType(source, R.id.withdraw_request, "field 'withdrawRequest'", CardView.class);
    target.nagadRadio = Utils.findRequiredViewAsType(source, R.id.nagad_radio, "field 'nagadRadio'", RadioButton.class);
    target.bkashRadio = Utils.findRequiredViewAsType(source, R.id.bkash_radio, "field 'bkashRadio'", RadioButton.class);
    target.linkBkashAccount = Utils.findRequiredViewAsType(source, R.id.link_bkash_account, "field 'linkBkashAccount'", TextView.class);
    target.linkNagadAccount = Utils.findRequiredViewAsType(source, R.id.link_nagad_account, "field 'linkNagadAccount'", TextView.class);
    target.bakshNumber = Utils.findRequiredViewAsType(source, R.id.baksh_number, "field 'bakshNumber'", TextView.class);
    target.nagadNumber = Utils.findRequiredViewAsType(source, R.id.nagad_number, "field 'nagadNumber'", TextView.class);
    target.winningMoney = Utils.findRequiredViewAsType(source, R.id.winning_money, "field 'winningMoney'", TextView.class);
    target.balanceNotice = Utils.findRequiredViewAsType(source, R.id.balance_notice, "field 'balanceNotice'", LinearLayout.class);
    target.withdrawHistory = Utils.findRequiredViewAsType(source, R.id.withdraw_history, "field 'withdrawHistory'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be nulled after this.target is cleared. A second
    // unbind() finds null and throws.
    Withdraw target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references stops target from keeping the views reachable once unbinding is
    // done.
    target.toolbar = null;
    target.appbar = null;
    target.number = null;
    target.withdrawRequest = null;
    target.nagadRadio = null;
    target.bkashRadio = null;
    target.linkBkashAccount = null;
    target.linkNagadAccount = null;
    target.bakshNumber = null;
    target.nagadNumber = null;
    target.winningMoney = null;
    target.balanceNotice = null;
    target.withdrawHistory = null;
  }
}
