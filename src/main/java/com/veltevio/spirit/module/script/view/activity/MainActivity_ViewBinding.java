/*
 * Binds MainActivity's view fields and click handlers to an inflated layout with ButterKnife's
 * Utils helpers. The constructor finds each view under source by resource id, casts it to the
 * field's type and stores it on the target. Nine of those views also get a debounced click action
 * that forwards to one onClick method of the activity, and those nine are kept here. unbind()
 * reverses all of this, nulling the target's fields and detaching the nine listeners, and may run
 * only once per binding.
 */
package com.veltevio.spirit.module.script.view.activity;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevio.spirit.widget.FlowLayout;
import com.veltevio.spirit.widget.QuoteTextView;
import com.veltevio.spirit.widget.StateLayout;
import com.app.resources.R;
import com.garrofen.widget.RoundAngleImageView;

public class MainActivity_ViewBinding implements Unbinder
{
    /**
     * Activity being filled; unbind() sets it to null, which is how a second unbind() call is
     * detected.
     */
    private MainActivity target;
    /**
     * These nine views got a click listener in the constructor and are kept only so unbind() can
     * remove those listeners again; each is null after unbind().
     */
    private View settingView;
    private View activationCodeView;
    private View qqView;
    private View makeMoneyView;
    private View qqGroupView;
    private View getMoreTimeView;
    private View usageView;
    private View startScriptView;
    private View runScriptFailView;

    /**
     * Every id below must exist in the layout under source. findRequiredView throws when an id is
     * missing, and castView or findRequiredViewAsType throw when the view has another type. The
     * description strings name the field and method for those errors, so dropping or retyping one
     * of these views in the layout fails here at binding time.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;
        // Clickable views take two steps: findRequiredView gives the untyped View, castView gives
        // the typed field, and the untyped View is kept and given its listener.
        View view = Utils.findRequiredView(source, R.id.main_button_setting, "field 'mMainButtonSetting' and method 'onClickSettingButton'");
        target.mMainButtonSetting = (ImageView)Utils.castView(view, R.id.main_button_setting, "field 'mMainButtonSetting'", ImageView.class);
        this.settingView = view;
        // Each click action receives this binding and the target; its doClick() calls one method
        // on the target.
        view.setOnClickListener(new SettingClickAction(this, target));
        // Views with no click method need only the one-step findRequiredViewAsType lookup.
        target.mMainTextTitle = (TextView)Utils.findRequiredViewAsType(source, R.id.main_text_title, "field 'mMainTextTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.main_button_activation_code, "field 'mMainButtonActivationCode' and method 'onClickActivationCodeButton'");
        target.mMainButtonActivationCode = (TextView)Utils.castView(view, R.id.main_button_activation_code, "field 'mMainButtonActivationCode'", TextView.class);
        this.activationCodeView = view;
        view.setOnClickListener(new ActivationCodeClickAction(this, target));
        // Fields declared as plain View need no cast, so findRequiredView alone fills them.
        target.mMainViewUpperBackground = Utils.findRequiredView(source, R.id.main_view_upper_background, "field 'mMainViewUpperBackground'");
        target.mMainImageAvatar = (RoundAngleImageView)Utils.findRequiredViewAsType(source, R.id.main_image_avatar, "field 'mMainImageAvatar'", RoundAngleImageView.class);
        target.mMainTextAuthorName = (TextView)Utils.findRequiredViewAsType(source, R.id.main_text_author_name, "field 'mMainTextAuthorName'", TextView.class);
        target.mMainTextAuthorDescription = (TextView)Utils.findRequiredViewAsType(source, R.id.main_text_author_description, "field 'mMainTextAuthorDescription'", TextView.class);
        view = Utils.findRequiredView(source, R.id.main_text_author_qq, "field 'mMainTextAuthorQq' and method 'onClickQQ'");
        target.mMainTextAuthorQq = (TextView)Utils.castView(view, R.id.main_text_author_qq, "field 'mMainTextAuthorQq'", TextView.class);
        this.qqView = view;
        view.setOnClickListener(new QqClickAction(this, target));
        view = Utils.findRequiredView(source, R.id.main_text_make_money, "field 'mMainTextMakeMoney' and method 'onClickMakeMoney'");
        target.mMainTextMakeMoney = (TextView)Utils.castView(view, R.id.main_text_make_money, "field 'mMainTextMakeMoney'", TextView.class);
        this.makeMoneyView = view;
        view.setOnClickListener(new MakeMoneyClickAction(this, target));
        // Divider and other plain views are looked up but get no listener and are not kept in this
        // binding.
        target.mMainDividerMiddle = Utils.findRequiredView(source, R.id.main_divider_middle, "field 'mMainDividerMiddle'");
        view = Utils.findRequiredView(source, R.id.main_text_author_qq_group, "field 'mMainTextAuthorQqGroup' and method 'onClickQQGroup'");
        target.mMainTextAuthorQqGroup = (TextView)Utils.castView(view, R.id.main_text_author_qq_group, "field 'mMainTextAuthorQqGroup'", TextView.class);
        this.qqGroupView = view;
        view.setOnClickListener(new QqGroupClickAction(this, target));
        target.mMainDividerBelowCardView = Utils.findRequiredView(source, R.id.main_divider_below_card_view, "field 'mMainDividerBelowCardView'");
        // The id named view binds to the mView field.
        target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
        target.mMainTextRemainTime = (TextView)Utils.findRequiredViewAsType(source, R.id.main_text_remain_time, "field 'mMainTextRemainTime'", TextView.class);
        target.mMainTextScriptVersion = (TextView)Utils.findRequiredViewAsType(source, R.id.main_text_script_version, "field 'mMainTextScriptVersion'", TextView.class);
        // The get-more-time and usage views follow the same clickable two-step pattern as the
        // setting button.
        view = Utils.findRequiredView(source, R.id.main_button_get_more_time, "field 'mMainButtonGetMoreTime' and method 'onClickGetMoreTime'");
        target.mMainButtonGetMoreTime = (TextView)Utils.castView(view, R.id.main_button_get_more_time, "field 'mMainButtonGetMoreTime'", TextView.class);
        this.getMoreTimeView = view;
        view.setOnClickListener(new GetMoreTimeClickAction(this, target));
        view = Utils.findRequiredView(source, R.id.main_text_script_usage_guideline, "field 'mMainTextScriptUsageGuideline' and method 'onClickUsage'");
        target.mMainTextScriptUsageGuideline = (TextView)Utils.castView(view, R.id.main_text_script_usage_guideline, "field 'mMainTextScriptUsageGuideline'", TextView.class);
        this.usageView = view;
        view.setOnClickListener(new UsageClickAction(this, target));
        // The three section titles use QuoteTextView, so the cast must match that widget class,
        // not TextView.
        target.mMainTextUpdateTitle = (QuoteTextView)Utils.findRequiredViewAsType(source, R.id.main_text_update_title, "field 'mMainTextUpdateTitle'", QuoteTextView.class);
        target.mMainTextScriptDescriptionTitle = (QuoteTextView)Utils.findRequiredViewAsType(source, R.id.main_text_script_description_title, "field 'mMainTextScriptDescriptionTitle'", QuoteTextView.class);
        target.mMainTextScreenResolutionRatioTitle = (QuoteTextView)Utils.findRequiredViewAsType(source, R.id.main_text_screen_resolution_ratio_title, "field 'mMainTextScreenResolutionRatioTitle'", QuoteTextView.class);
        target.mMainTextScriptName = (TextView)Utils.findRequiredViewAsType(source, R.id.main_text_script_name, "field 'mMainTextScriptName'", TextView.class);
        target.mMainTextUpdateTime = (TextView)Utils.findRequiredViewAsType(source, R.id.main_text_update_time, "field 'mMainTextUpdateTime'", TextView.class);
        target.mMainTextScreenResolutionRatioFitDevice = (TextView)Utils.findRequiredViewAsType(source, R.id.main_text_screen_resolution_ratio_fit_device, "field 'mMainTextScreenResolutionRatioFitDevice'", TextView.class);
        target.mMainTextUpdateContent = (TextView)Utils.findRequiredViewAsType(source, R.id.main_text_update_content, "field 'mMainTextUpdateContent'", TextView.class);
        target.mMainTextScriptDescription = (TextView)Utils.findRequiredViewAsType(source, R.id.main_text_script_description, "field 'mMainTextScriptDescription'", TextView.class);
        // Container types FlowLayout, NestedScrollView and StateLayout likewise must match the
        // layout's declared classes.
        target.mMainLayoutScreenResolutionRatioList = (FlowLayout)Utils.findRequiredViewAsType(source, R.id.main_layout_screen_resolution_ratio_list, "field 'mMainLayoutScreenResolutionRatioList'", FlowLayout.class);
        target.mMainScrollView = (NestedScrollView)Utils.findRequiredViewAsType(source, R.id.main_scroll_view, "field 'mMainScrollView'", NestedScrollView.class);
        // Lookups run in order, so when several views are missing, the first one in this sequence
        // is the one reported.
        view = Utils.findRequiredView(source, R.id.main_button_start_script, "field 'mMainButtonStartScript' and method 'onClickStartScriptButton'");
        target.mMainButtonStartScript = (TextView)Utils.castView(view, R.id.main_button_start_script, "field 'mMainButtonStartScript'", TextView.class);
        this.startScriptView = view;
        view.setOnClickListener(new StartScriptClickAction(this, target));
        // mMainTextRunScriptFail is paired with onClickBottomText rather than a method named after
        // the field; the description string records that pairing for error messages.
        view = Utils.findRequiredView(source, R.id.main_text_run_script_fail, "field 'mMainTextRunScriptFail' and method 'onClickBottomText'");
        target.mMainTextRunScriptFail = (TextView)Utils.castView(view, R.id.main_text_run_script_fail, "field 'mMainTextRunScriptFail'", TextView.class);
        this.runScriptFailView = view;
        view.setOnClickListener(new BottomTextClickAction(this, target));
        target.mMainStateLayout = (StateLayout)Utils.findRequiredViewAsType(source, R.id.main_state_layout, "field 'mMainStateLayout'", StateLayout.class);
        target.mMainMakeMoneyRedDot = (ImageView)Utils.findRequiredViewAsType(source, R.id.main_make_money_red_dot, "field 'mMainMakeMoneyRedDot'", ImageView.class);
    }

    /**
     * Undoes the constructor's work for this target; a second call throws IllegalStateException
     * because target is already null.
     */
    public void unbind() {
        MainActivity target = this.target;
        if(target != null) {
            // The target field is cleared before anything else, so any later call takes the else
            // branch.
            this.target = null;
            // Every view field on the activity is nulled, so code reading these fields after
            // unbind() sees null instead of views from the old layout.
            target.mMainButtonSetting = null;
            target.mMainTextTitle = null;
            target.mMainButtonActivationCode = null;
            target.mMainViewUpperBackground = null;
            target.mMainImageAvatar = null;
            target.mMainTextAuthorName = null;
            target.mMainTextAuthorDescription = null;
            target.mMainTextAuthorQq = null;
            target.mMainTextMakeMoney = null;
            target.mMainDividerMiddle = null;
            target.mMainTextAuthorQqGroup = null;
            target.mMainDividerBelowCardView = null;
            target.mView = null;
            target.mMainTextRemainTime = null;
            target.mMainTextScriptVersion = null;
            target.mMainButtonGetMoreTime = null;
            target.mMainTextScriptUsageGuideline = null;
            target.mMainTextUpdateTitle = null;
            target.mMainTextScriptDescriptionTitle = null;
            target.mMainTextScreenResolutionRatioTitle = null;
            target.mMainTextScriptName = null;
            target.mMainTextUpdateTime = null;
            target.mMainTextScreenResolutionRatioFitDevice = null;
            target.mMainTextUpdateContent = null;
            target.mMainTextScriptDescription = null;
            target.mMainLayoutScreenResolutionRatioList = null;
            target.mMainScrollView = null;
            target.mMainButtonStartScript = null;
            target.mMainTextRunScriptFail = null;
            target.mMainStateLayout = null;
            target.mMainMakeMoneyRedDot = null;
            // For each kept view the listener is removed first and the reference dropped after;
            // this list must match the nine views wired in the constructor whenever a click
            // binding is added or removed.
            this.settingView.setOnClickListener((View.OnClickListener)null);
            this.settingView = null;
            this.activationCodeView.setOnClickListener((View.OnClickListener)null);
            this.activationCodeView = null;
            this.qqView.setOnClickListener((View.OnClickListener)null);
            this.qqView = null;
            this.makeMoneyView.setOnClickListener((View.OnClickListener)null);
            this.makeMoneyView = null;
            this.qqGroupView.setOnClickListener((View.OnClickListener)null);
            this.qqGroupView = null;
            this.getMoreTimeView.setOnClickListener((View.OnClickListener)null);
            this.getMoreTimeView = null;
            this.usageView.setOnClickListener((View.OnClickListener)null);
            this.usageView = null;
            this.startScriptView.setOnClickListener((View.OnClickListener)null);
            this.startScriptView = null;
            this.runScriptFailView.setOnClickListener((View.OnClickListener)null);
            this.runScriptFailView = null;
        } else {
            // Reached only on a repeated unbind() for the same binding.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
