package com.veltevio.spirit.module.setting.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevio.spirit.widget.StateLayout;
import com.veltevio.spirit.widget.TitleBar;
import com.oaennjjf.pbchhinl.R;

/**
 * Binds ScriptLogActivity's title bar, log text view and state layout to views found by id inside
 * the source view, and clears them on unbind. A missing or mistyped view makes
 * findRequiredViewAsType fail with the quoted field description. A second unbind throws.
 */
public class ScriptLogActivity_ViewBinding implements Unbinder {
  private ScriptLogActivity target;

  public ScriptLogActivity_ViewBinding(ScriptLogActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.script_log_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.script_log_content, "field 'mContent'", TextView.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.script_log_state_layout, "field 'mStateLayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    ScriptLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.mTitleBar = null;
    target.mContent = null;
    target.mStateLayout = null;
  }
}
