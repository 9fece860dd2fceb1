/*
 * Click handler for the root guide row; it routes to the "web" screen titled with the root-guide
 * string and loads faqUrl.
 */
package com.veltevio.script.setting;

import android.app.Activity;
import android.view.View;

import com.zalroren.StringRes;
import com.veltevio.config.UrlConfig;
import com.veltevio.router.Router;
import com.garrofen.utils.AppContext;

class RootGuideListener implements View.OnClickListener {
    final ScriptSetting2View owner;

    RootGuideListener(ScriptSetting2View scriptSetting2View) {
        owner = scriptSetting2View;
    }

    @Override
    public void onClick(View v) {
        // The title comes from the activity held weakly by the owner, while navigation uses the
        // application context.
        Router.routeTo("web").putExtra("webview_title",((Activity)owner.activityRef.get()).getString(StringRes.setting_root_guide)).putExtra("webview_url", UrlConfig.faqUrl).navigate(AppContext.getContext());
    }
}
