package com.veltevio.spirit.module.setting.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevio.spirit.widget.StateLayout;
import com.veltevio.spirit.widget.TitleBar;
import com.veltevio.spirit.widget.list.FMRecyclerView;
import com.veltevio.spirit.widget.list.PullView;
import com.oaennjjf.pbchhinl.R;

/**
 * Binds ScriptFontActivity's title bar, recycler view, pull view and state layout to views found
 * by id inside the source view, and clears them on unbind. ButterKnife's findRequiredViewAsType
 * fails with the quoted field description when a view is missing or has the wrong type. unbind may
 * run only once; a second call throws.
 */
public class ScriptFontActivity_ViewBinding implements Unbinder {
  private ScriptFontActivity target;

  public ScriptFontActivity_ViewBinding(ScriptFontActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.script_font_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.script_font_recycler_view, "field 'mRecyclerView'", FMRecyclerView.class);
    target.mPullView = Utils.findRequiredViewAsType(source, R.id.script_font_pull_view, "field 'mPullView'", PullView.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.script_font_state_layout, "field 'mStateLayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    ScriptFontActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so a second unbind fails the null check above.
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mPullView = null;
    target.mStateLayout = null;
  }
}
