/*
 * Checks that GameJumper.launch refuses the jump while no activity handles the gpgame scheme, and
 * that once one is registered it starts a VIEW intent carrying the JumpParams as JSON. The launch
 * helper turns the callback API into a blocking call. The package manager is changed between the
 * two calls, so the same params give CODE_1003 first and CODE_1001 after.
 */
package com.garrofen.jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.veltevio.spirit.Wait;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GameJumperTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    private static JumpResult launch(JumpParams params) {
        AtomicReference<JumpResult> result = new AtomicReference<>();
        new GameJumper().launch(params, result::set);
        // The callback need not run before launch returns, so the test waits for it. If Wait.until
        // gives up, the assertion fails instead of handing back null.
        assertTrue(Wait.until(() -> result.get() != null));
        return result.get();
    }

    @Test
    public void jumpOpensTheGameCentreWithTheParametersAndFailsWithoutIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JumpParams params = new JumpParams().setType(2).setPid(5).setUsername("tom");

        assertEquals(JumpResult.CODE_1003, launch(params).getCode());
        assertNull(shadowOf(app).getNextStartedActivity());

        ComponentName centre = new ComponentName(GameJumper.gamePackage, GameJumper.gamePackage + ".JumpActivity");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // The test registers both the activity and a filter for ACTION_VIEW, CATEGORY_DEFAULT and
        // gpgame, so that the jump intent can resolve to them.
        pm.addActivityIfNotPresent(centre);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("gpgame");
        pm.addIntentFilterForActivity(centre, filter);

        assertEquals(JumpResult.CODE_1001, launch(params).getCode());
        Intent jump = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, jump.getAction());
        assertEquals(GameJumper.gamePackage, jump.getPackage());
        assertEquals("jump", jump.getData().getHost());
        JSONObject sent = new JSONObject(jump.getData().getQueryParameter("params"));
        // The JSON text keeps key insertion order, so this string comparison also checks that
        // type, pid and username were written in that order.
        assertEquals("{\"type\":2,\"pid\":5,\"username\":\"tom\"}", sent.toString());
    }
}
