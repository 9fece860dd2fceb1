package com.veltevio.spirit.module.common.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.garrofen.utils.AppContext;
import com.garrofen.widget.BaseWebViewJsBridge;
import com.spirit.app.R;
import com.veltevio.router.Router;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The in-app browser, opened by the route "web" as the main screen opens it. Robolectric's
 * WebView runs no script, so the test calls the bridge's entry point as the page's script would.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleWebViewActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @Test
    public void pageOpensAndItsScriptShowsAToastSetsTheTitleAndOpensAPage() {
        String url = System.getProperty("spirit.server") + "/event.html";
        Application app = RuntimeEnvironment.getApplication();
        Router.routeTo("web").withString("webview_title", "活动").withString("webview_url", url).navigate(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        SimpleWebViewActivity activity = Robolectric.buildActivity(SimpleWebViewActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.activity_webview_ex_webview);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals("活动", title(activity));

        BaseWebViewJsBridge bridge = (BaseWebViewJsBridge) shadowOf(webView)
                .getJavascriptInterface(BaseWebViewJsBridge.JS_INTERFACE_NAME);
        bridge.invoke("showToast", "领取成功", "");
        bridge.invoke("setWebViewTitle", "签到有礼", "");
        bridge.invoke("openWebView", url + "?next", "");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("签到有礼", title(activity));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(url + "?next", opened.getStringExtra("webview_url"));
        assertEquals("", opened.getStringExtra("webview_title"));

        // The page asks who runs it: the app's package and channel, each under its own name.
        bridge.invoke("query", "", "onInfo");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("packageName:'" + app.getPackageName()
                + "',channelID:'" + AppContext.getChannel(app) + "'"));
    }

    private static String title(SimpleWebViewActivity activity) {
        return ((TextView) activity.findViewById(R.id.activity_webview_title_bar).findViewById(R.id.mid_title))
                .getText().toString();
    }
}
