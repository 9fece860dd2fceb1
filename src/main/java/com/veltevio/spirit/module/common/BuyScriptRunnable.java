/*
 * Opens the purchase page for the current script, or shows why that is not possible. It is the
 * action that ViewJumpManager.checkLoginThenRun runs, either at once or after login.
 */
package com.veltevio.spirit.module.common;

import android.content.Context;
import android.text.TextUtils;

import com.protocol.message.ScriptInfo;
import com.veltevio.basic_lib.floatview.LocalFloatViewManager;
import com.veltevio.spirit.module.script.model.ScriptConfig;
import com.veltevio.spirit.module.script.model.SpiritManager;
import com.veltevio.router.Router;

final class BuyScriptRunnable implements Runnable {
    final Context context;
    final boolean tab;

    BuyScriptRunnable(Context context, boolean tab) {
        this.context = context;
        this.tab = tab;
    }

    @Override
    public void run() {
        ScriptInfo spiritInfo = SpiritManager.getInstance().getSpiritInfo();
        // Without script info, the no-network page opens and nothing else happens.
        if (spiritInfo == null) {
            Router.routeTo("special_no_net").open(context);
            return;
        }
        String url = spiritInfo.getBuyUrl();
        // The suffix assumes the URL already has a query, so ...?id=7 becomes ...?id=7&tab=1.
        if (!TextUtils.isEmpty(url) && tab) {
            url += "&tab=1";
        }
        // A forbidden or invalid script gets an alert with text from ScriptConfig.getMessage
        // instead of the purchase page.
        if (ScriptConfig.getInstance().isSpiritForbidden() || SpiritManager.getInstance().isInvalid()) {
            String msg = ScriptConfig.getInstance().getMessage(context, "非常抱歉，该脚本已停止运营，不支持继续续费，您可以使用完剩余时间后，到叉叉助手寻找相似脚本。", "");
            LocalFloatViewManager.getInstance().showAlertDialog(100001, msg);
        } else {
            Router.routeTo("web_buy").putExtra("webview_title", "").putExtra("webview_url", url).open(context);
        }
    }
}
