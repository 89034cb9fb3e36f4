/*
 * Binds the eight PaymentRoom views into the activity's fields by layout id, and nulls them again
 * on unbind. The one-argument constructor searches under the window's decor view. The two-argument
 * one fills each field and throws if a view is absent or of another class.
 */
package com.fenbetec.surprise;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaymentRoom_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind nulls it first, so a second call throws.
   */
  private PaymentRoom target;

  public PaymentRoom_ViewBinding(PaymentRoom target) {
    // setContentView must already have run, or no view is found under the decor view and the first
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentRoom_ViewBinding(PaymentRoom target, View source) {
    this.target = target;

    // The toolbar must be in the activity's layout; PaymentRoom passes it to setSupportActionBar
    // right after binding.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.paymentNumber = Utils.findRequiredViewAsType(source, R.id.payment_number, "field 'paymentNumber'", TextView.class);
    target.paymentType = Utils.findRequiredViewAsType(source, R.id.payment_type, "field 'paymentType'", TextView.class);
    target.paymentMessage = Utils.findRequiredViewAsType(source, R.id.payment_message, "field 'paymentMessage'", TextView.class);
    target.transactionId = Utils.findRequiredViewAsType(source, R.id.transaction_id, "field 'transactionId'", EditText.class);
    target.checkPayment = Utils.findRequiredViewAsType(source, R.id.check_payment, "field 'checkPayment'", CardView.class);
    target.withdraw = Utils.findRequiredViewAsType(source, R.id.withdraw, "field 'withdraw'", CardView.class);
    target.transactionList = Utils.findRequiredViewAsType(source, R.id.transaction_list, "field 'transactionList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaymentRoom target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each bound view so the activity no longer holds them after unbind.
    target.toolbar = null;
    target.paymentNumber = null;
    target.paymentType = null;
    target.paymentMessage = null;
    target.transactionId = null;
    target.checkPayment = null;
    target.withdraw = null;
    target.transactionList = null;
  }
}
