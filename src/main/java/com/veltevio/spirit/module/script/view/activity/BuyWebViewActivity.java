/*
 * Turns the shared web view screen into a purchase page. The title bar gets close and refresh
 * icons, and the activity itself is exposed to page JavaScript as "tengin". Through that bridge
 * the page can report a finished payment, close the screen, copy text, force a re-login, report
 * the script's state and show toasts.
 */
package com.veltevio.spirit.module.script.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.veltevio.basic_lib.floatview.LocalFloatViewManager;
import com.veltevio.router.Router;
import com.veltevio.spirit.module.common.view.activity.SimpleWebViewActivity;
import com.veltevio.spirit.module.script.model.ScriptConfig;
import com.veltevio.spirit.module.script.model.SpiritManager;
import com.veltevio.user.model.UserInfoManager;
import com.spirit.app.R;
import com.garrofen.utils.ClipboardUtils;

@SuppressLint("NewApi")
public class BuyWebViewActivity extends SimpleWebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titleBar is a parent field; when it is null no icons are set, and clearing first drops
        // any icons already present before close and refresh are added.
        initTitleBar();
    }

    private void initTitleBar() {
        if (null != titleBar) {
            titleBar.clearIcons();
            titleBar.setRightImage(R.drawable.title_bar_icon_close, new FinishClickListener(this));
            titleBar.setRightImageTwo(R.drawable.title_bar_icon_refresh, new RefreshClickListener(this));
        }
    }

    @Override
    @SuppressLint("AddJavascriptInterface")
    protected void setupWebClients() {
        super.setupWebClients();
        try {
            // Registers this activity as the "tengin" object after the parent's clients are set
            // up; a failure is only printed, leaving the page without the bridge.
            webView.addJavascriptInterface(this, "tengin");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void onPayFinish() {
        // The refresh task is not run at once but posted through the float view manager with a
        // 2000 ms delay.
        LocalFloatViewManager.getInstance().postDelayed(new PurchaseRefreshTask(this), 2000L);
    }

    @JavascriptInterface
    public void onClose() {
        finish();
    }

    @JavascriptInterface
    public void onCopyText(String text) {
        ClipboardUtils.copyText(this, text);
    }

    @JavascriptInterface
    public void jumpToLogin() {
        UserInfoManager.logout();
        Router.routeTo("login_single_instance").open(this);
    }

    @JavascriptInterface
    public void onNotifyScriptState(int state) {
        // State 1 refreshes script info and adds a dialog saying the script has stopped and can't
        // be renewed. State 2 refreshes info, toasts that the script is free and closes the page.
        // Any other value does nothing.
        if (state == 1) {
            SpiritManager.getInstance().requestInfo();
            LocalFloatViewManager.getInstance().addView2(100001,
                    ScriptConfig.getInstance().buildForbiddenDialog(this,
                    "非常抱歉，该脚本已停止运营，不支持继续续费，您可以使用完剩余时间后，到叉叉助手寻找相似脚本。", ""));
        } else if (state == 2) {
            SpiritManager.getInstance().requestInfo();
            showToast("该脚本为免费脚本，请直接运行。");
            onClose();
        }
    }

    @JavascriptInterface
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
