/*
 * Drives the splash screen against the local BackendServer. A first start with no kept ad waits
 * three seconds and then opens the main screen. The main screen's ad request fills SplashAdManager
 * for the next splash. A reply with no ads empties it. A tap on the ad opens the main screen and
 * then a web page fetched for its banner. The tests share static state: the server's request
 * counters, SplashAdManager's kept ad and SplashActivity.lastAdDelay. So each test reads counters
 * as deltas before it acts, and adsBackOn restores ads after every test.
 */
package com.veltevio.spirit.module.script.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.app.resources.R;
import com.veltevio.spirit.Wait;
import com.veltevio.spirit.module.common.view.activity.SimpleWebViewActivity;
import com.veltevio.spirit.splash.SplashAdManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendServer;
import backend.SplashService;

/**
 * The start and a tap on the splash ad. The splash shows the ad the main screen of the
 * start before fetched (SplashAdManager keeps it).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The server runs for the whole class, and every test observes it only through its cumulative
     * request counters.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @After
    public void adsBackOn() {
        // aReplyWithoutAdsDropsTheKeptAd switches ads off; turning them back on here keeps later
        // tests able to fetch an ad.
        SplashService.setAdsOn(true);
    }

    @Test
    public void firstStartWithoutAdThenNextStartShowsTheFetchedAdAndSkipLeadsToMain() {
        // Counters keep counting across tests, so only the rise from this reading is checked.
        int adRequests = BackendServer.receivedCount("/XXAD.php");
        SplashActivity splash = startSplash();
        // With no kept ad, the ad view stays hidden and the plain delay applies.
        assertEquals(View.GONE, splash.findViewById(R.id.splash_ad_view).getVisibility());
        // Without an ad the splash stays three seconds.
        idle(2900);
        // At 2900 ms the three-second wait has not ended, so nothing is started yet; 200 ms more
        // (3100 in all) passes it.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(200);
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The main screen asks for the ads and keeps the one to show at the next start.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // The ad fetch answers off the main thread, so the test polls for the kept ad; exactly one
        // more /XXAD.php request shows a single fetch filled it.
        assertTrue(Wait.until(() -> SplashAdManager.getSplashAd() != null));
        assertEquals(adRequests + 1, BackendServer.receivedCount("/XXAD.php"));

        SplashActivity next = startSplash();
        assertEquals(View.VISIBLE, next.findViewById(R.id.splash_ad_view).getVisibility());
        assertEquals(View.VISIBLE, next.findViewById(R.id.gp_game_splash_btn_skip).getVisibility());
        // The ad asks for five seconds.
        idle(4000);
        // 4000 ms is still short of the ad's five seconds, so only the skip button can move on
        // from here.
        assertNull(shadowOf(next).getNextStartedActivity());
        // Skip leaves at once instead of waiting out the remaining second.
        next.findViewById(R.id.gp_game_splash_btn_skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertTrue(next.isFinishing());
    }

    @Test
    public void aReplyWithoutAdsDropsTheKeptAd() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Wait.until(() -> SplashAdManager.getSplashAd() != null));

        SplashService.setAdsOn(false);
        int adRequests = BackendServer.receivedCount("/XXAD.php");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Wait.until(() -> BackendServer.receivedCount("/XXAD.php") > adRequests));
        assertTrue(Wait.until(() -> SplashAdManager.getSplashAd() == null));

        SplashActivity splash = startSplash();
        assertEquals(View.GONE, splash.findViewById(R.id.splash_ad_view).getVisibility());
    }

    @Test
    public void tapOnTheAdFetchesItsBannerAndOpensTheBannerPage() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Wait.until(() -> SplashAdManager.getSplashAd() != null));
        int bannerRequests = BackendServer.receivedCount("/TwoDimensionCode.php");

        SplashActivity splash = startSplash();
        splash.findViewById(R.id.gp_game_splash_iv_splash).performClick();
        // The tap first starts the main screen, so the web page arrives as a later started intent.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // The ad names banner 7 and no page: the banner's page comes from the server.
        Intent[] web = new Intent[1];
        // Each poll pops one started intent and ignores any that is not SimpleWebViewActivity; the
        // one-slot array lets the lambda hand the match out.
        assertTrue(Wait.until(() -> {
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null && SimpleWebViewActivity.class.getName().equals(next.getComponent().getClassName())) {
                web[0] = next;
            }
            return web[0] != null;
        }));
        // One more banner request: the page's URL is built from the server base plus
        // /banner/7.html.
        assertEquals(bannerRequests + 1, BackendServer.receivedCount("/TwoDimensionCode.php"));
        assertEquals("新手礼包", web[0].getStringExtra(SimpleWebViewActivity.WEBVIEW_TITLE));
        assertEquals(System.getProperty("spirit.server") + "/banner/7.html",
                web[0].getStringExtra(SimpleWebViewActivity.WEBVIEW_URL));
    }

    /** Starts the splash and lets its config request come back. */
    private static SplashActivity startSplash() {
        // A splash an earlier test left undestroyed still holds its delay.
        SplashActivity.lastAdDelay = 0L;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // lastAdDelay turns positive only once the config reply is handled, so this wait marks the
        // splash as ready; without the reset above, a leftover value would pass at once.
        assertTrue(Wait.until(() -> SplashActivity.lastAdDelay > 0));
        return splash;
    }

    private static void idle(long millis) {
        // Moves the paused main looper's clock forward so delayed tasks due by then run, with no
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
