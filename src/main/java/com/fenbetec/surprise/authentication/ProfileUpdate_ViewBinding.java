/*
 * Connects ProfileUpdate's annotated view fields to views in a layout and later clears them. Each
 * constructor looks up every id in the given source view and assigns the result to the matching
 * field, and unbind nulls the same fields.
 */
package com.fenbetec.surprise.authentication;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetec.surprise.R;

public class ProfileUpdate_ViewBinding implements Unbinder {
  private ProfileUpdate target;

  @UiThread
  public ProfileUpdate_ViewBinding(ProfileUpdate target) {
    // With no source given, the activity's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileUpdate_ViewBinding(ProfileUpdate target, View source) {
    this.target = target;

    // A missing id or a view of another type raises an exception that names the field.
    target.profileName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'profileName'", EditText.class);
    target.nameSection = Utils.findRequiredViewAsType(source, R.id.name_section, "field 'nameSection'", LinearLayout.class);
    target.updateProfile = Utils.findRequiredViewAsType(source, R.id.update_profile, "field 'updateProfile'", CardView.class);
    target.updateProfileTitle = Utils.findRequiredViewAsType(source, R.id.update_profile_title, "field 'updateProfileTitle'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileUpdate target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileName = null;
    target.nameSection = null;
    target.updateProfile = null;
    target.updateProfileTitle = null;
    target.password = null;
    target.confirmPassword = null;
  }
}
