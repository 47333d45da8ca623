/*
 * Binds ReasonBaseActivity's views from a view tree. The four transfer views are looked up as
 * optional, so layouts without a transfer panel leave them null, while the spinner, edit box,
 * button, bottom area and scroll container are required and must exist in every subclass layout.
 * unbind clears all of these once; calling it again throws.
 */
package com.WellaRel.YuTang.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.WellaRel.YuTang.R;

public class ReasonBaseActivity_ViewBinding implements Unbinder {
  private ReasonBaseActivity target;

  @UiThread
  public ReasonBaseActivity_ViewBinding(ReasonBaseActivity target) {
    // Without an explicit source, views are searched in the activity window's decor view, so the
    // subclass's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReasonBaseActivity_ViewBinding(ReasonBaseActivity target, View source) {
    this.target = target;

    // An optional lookup leaves the field null when the id is absent instead of failing, which is
    // why the transfer fields are marked @Nullable.
    target.transferUsername = Utils.findOptionalViewAsType(source, R.id.transfer_username, "field 'transferUsername'", TextView.class);
    target.transferUsernameLayout = Utils.findOptionalViewAsType(source, R.id.transfer_username_layout, "field 'transferUsernameLayout'", LinearLayout.class);
    target.transferClientIcon = Utils.findOptionalViewAsType(source, R.id.transfer_client_icon, "field 'transferClientIcon'", ImageView.class);
    target.transferClientName = Utils.findOptionalViewAsType(source, R.id.transfer_client_name, "field 'transferClientName'", TextView.class);
    // Required lookups fail with an exception naming the field if the view is missing or has
    // another type.
    target.logoffReasons = Utils.findRequiredViewAsType(source, R.id.logoff_reasons, "field 'logoffReasons'", Spinner.class);
    target.logoffEdit = Utils.findRequiredViewAsType(source, R.id.logoff_edit, "field 'logoffEdit'", EditText.class);
    target.logoffButton = Utils.findRequiredViewAsType(source, R.id.logoff_button, "field 'logoffButton'", AppCompatButton.class);
    // Bound as a plain View, since only its height is read by the keyboard scrolling logic.
    target.logoffBottom = Utils.findRequiredView(source, R.id.logoff_bottom, "field 'logoffBottom'");
    target.logoffLayout = Utils.findRequiredViewAsType(source, R.id.logoff_layout, "field 'logoffLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReasonBaseActivity target = this.target;
    // Guards against a second unbind; target is cleared first, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity no longer points at views from the released hierarchy.
    target.transferUsername = null;
    target.transferUsernameLayout = null;
    target.transferClientIcon = null;
    target.transferClientName = null;
    target.logoffReasons = null;
    target.logoffEdit = null;
    target.logoffButton = null;
    target.logoffBottom = null;
    target.logoffLayout = null;
  }
}
