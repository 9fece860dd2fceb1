/*
 * Click handler for the no-root activation guide row; it routes to the "web" screen with the guide
 * string as the title and helpDocUrl3 as the page.
 */
package com.veltevio.script.setting;

import android.app.Activity;
import android.view.View;

import com.veltevio.config.UrlConfig;
import com.veltevio.router.Router;
import com.garrofen.utils.AppContext;
import com.zalroren.StringRes;

class OpenGuideListener implements View.OnClickListener {
    final ScriptSetting2View owner;

    OpenGuideListener(ScriptSetting2View scriptSetting2View) {
        owner = scriptSetting2View;
    }

    @Override
    public void onClick(View v) {
        // The title string comes from the activity held weakly by the owner, while navigation
        // itself uses the application context.
        Router.routeTo("web").putExtra("webview_title",((Activity)owner.activityRef.get()).getString(StringRes.setting_script_noroot_active_guide)).putExtra("webview_url", UrlConfig.helpDocUrl3).navigate(AppContext.getContext());
    }
}
