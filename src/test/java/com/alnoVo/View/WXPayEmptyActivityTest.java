/*
 * Drives WXPayEmptyActivity through a payment hand-off and a return. The pay URI goes in through
 * the WX_PAY_PARAMS extra, and setup runs the activity to resumed. The test then reads the intent
 * it started and the is_paying_script preference. Stopping, waiting and restarting must make it
 * finish, and destroying it must clear the flag.
 */
package com.alnoVo.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garrofen.utils.prefs.PrefsUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WXPayEmptyActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @Test
    public void handsThePaymentToWeChatAndClosesWhenTheUserComesBack() throws Exception {
        String pay = "intent://pay/?prepayid=wx2024#Intent;scheme=weixin;package=com.tencent.mm;end";
        ActivityController<WXPayEmptyActivity> screen = Robolectric.buildActivity(WXPayEmptyActivity.class,
                new Intent().putExtra("WX_PAY_PARAMS", pay)).setup();

        Intent weChat = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals("weixin", weChat.getScheme());
        assertEquals("com.tencent.mm", weChat.getPackage());
        assertNull(weChat.getComponent());
        assertTrue(weChat.hasCategory(Intent.CATEGORY_BROWSABLE));
        // The default is false, so this passes only if the launch stored true.
        assertTrue(PrefsUtils.getBoolean("is_paying_script", false));

        // The user pays in WeChat (the screen reads the wall clock) and comes back.
        screen.pause().stop();
        // This is a real sleep rather than a looper idle, because the time the screen measures
        // comes from the wall clock.
        Thread.sleep(600);
        screen.restart().start().resume();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        // With default true, this passes only if false is stored; a key that had been removed
        // would read true and fail.
        assertFalse(PrefsUtils.getBoolean("is_paying_script", true));
    }
}
