/*
 * Checks Router's outcomes. A known route name starts its activity or service with the builder's
 * extras and flags, an unknown name starts nothing, and a web address starts a VIEW intent with no
 * component. The shadow application keeps started activities and services in queues, and each
 * getNext call takes the next one, so null means nothing was started.
 */
package com.veltevio.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.veltevio.spirit.module.account.view.activity.LoginStandardActivity;
import com.veltevio.spirit.module.script.model.MainService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Named navigation: a route name opens its screen; a web address falls back to the browser. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @Test
    public void aRouteNameOpensItsActivityWithTheExtras() {
        Application app = RuntimeEnvironment.getApplication();

        Router.routeTo("login_standard").withString("from", "web").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigate(app);

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginStandardActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("web", intent.getStringExtra("from"));
        // NEW_TASK appears although only CLEAR_TOP was added. An activity started from the
        // application context rather than an activity needs that flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    }

    @Test
    public void aServiceRouteStartsTheService() {
        Application app = RuntimeEnvironment.getApplication();

        Router.routeTo("main_service").navigate(app);

        // Checks that the service route did not also start an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(MainService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void unknownNamesOpenNothingAndWebAddressesFallBackToTheBrowser() {
        Application app = RuntimeEnvironment.getApplication();

        Router.routeTo("no_such_page").navigate(app);
        assertNull(shadowOf(app).getNextStartedActivity());

        // The base comes from the spirit.server property, so the address points at the server set
        // up for the test run.
        String url = System.getProperty("spirit.server") + "/help.html";
        Router.routeTo(url).navigate(app);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
        assertNull(view.getComponent());
    }
}
