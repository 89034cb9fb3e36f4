/*
 * Wires the Login screen's views into its fields, and releases them again, in the style of a
 * ButterKnife binder. The one-argument constructor searches under the window's decor view and
 * hands off to the two-argument one. That constructor fills each field by layout id and throws if
 * a view is absent or of another class. unbind first clears the binder's own reference and then
 * nulls every field it set, so a second call throws instead of running again.
 */
package com.fenbetec.surprise;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.checkbox.MaterialCheckBox;

public class Login_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private Login target;

  @UiThread
  public Login_ViewBinding(Login target) {
    // The decor view is the root of the whole window, so every view added by setContentView is
    // found under it. setContentView must therefore already have been called, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login_ViewBinding(Login target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or if the view is not of the given
    // class. The quoted text names the field in that error message.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", MaterialCheckBox.class);
    // The layout id trams_box is bound to termsBox. The field name and the id differ, so renaming
    // either side must keep this pairing.
    target.termsBox = Utils.findRequiredViewAsType(source, R.id.trams_box, "field 'termsBox'", MaterialCheckBox.class);
    target.getOtp = Utils.findRequiredViewAsType(source, R.id.get_otp, "field 'getOtp'", CardView.class);
    target.phoneNumberSection = Utils.findRequiredViewAsType(source, R.id.phone_number_section, "field 'phoneNumberSection'", LinearLayout.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.login_phone_number, "field 'phoneNumber'", EditText.class);
    target.otpSection = Utils.findRequiredViewAsType(source, R.id.otp_section, "field 'otpSection'", LinearLayout.class);
    target.loginNumberTxt = Utils.findRequiredViewAsType(source, R.id.login_number_txt, "field 'loginNumberTxt'", TextView.class);
    target.loginNumberPass = Utils.findRequiredViewAsType(source, R.id.login_number_pass, "field 'loginNumberPass'", TextView.class);
    target.otpEdit = Utils.findRequiredViewAsType(source, R.id.otp_edit, "field 'otpEdit'", EditText.class);
    target.verifyOtp = Utils.findRequiredViewAsType(source, R.id.verify_otp, "field 'verifyOtp'", CardView.class);
    target.changeNumber = Utils.findRequiredViewAsType(source, R.id.change_number, "field 'changeNumber'", TextView.class);
    target.resendOtp = Utils.findRequiredViewAsType(source, R.id.resend_otp, "field 'resendOtp'", CardView.class);
    target.resendText = Utils.findRequiredViewAsType(source, R.id.resend_text, "field 'resendText'", TextView.class);
    target.passwordSection = Utils.findRequiredViewAsType(source, R.id.password_section, "field 'passwordSection'", LinearLayout.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.passwordLogin = Utils.findRequiredViewAsType(source, R.id.password_login, "field 'passwordLogin'", CardView.class);
    target.forgotPassword = Utils.findRequiredViewAsType(source, R.id.forgot_password, "field 'forgotPassword'", TextView.class);
    target.loginReferCode = Utils.findRequiredViewAsType(source, R.id.login_refer_code, "field 'loginReferCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Login target = this.target;
    // A second unbind fails loudly here, because the reference was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on these views, so they can be collected once
    // nothing else references them.
    target.checkbox = null;
    target.termsBox = null;
    target.getOtp = null;
    target.phoneNumberSection = null;
    target.phoneNumber = null;
    target.otpSection = null;
    target.loginNumberTxt = null;
    target.loginNumberPass = null;
    target.otpEdit = null;
    target.verifyOtp = null;
    target.changeNumber = null;
    target.resendOtp = null;
    target.resendText = null;
    target.passwordSection = null;
    target.password = null;
    target.passwordLogin = null;
    target.forgotPassword = null;
    target.loginReferCode = null;
  }
}
