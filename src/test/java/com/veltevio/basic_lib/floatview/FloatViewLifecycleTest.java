/*
 * Follows one view through FloatViewManager. sendMessage(110001) puts a ScriptLoadingDialog on top
 * of viewStack, registers it on the default EventBus and attaches it to a parent.
 * sendMessage(110001, true) undoes all three. In between, a posted ScriptEventMessage changes its
 * text while it stays on the stack. The main looper is idled after each step so that work queued
 * to the main thread runs before the asserts.
 */
package com.veltevio.basic_lib.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.veltevio.script.dialog2.ScriptLoadingDialog;
import com.veltevio.script.model.ScriptEvent;
import com.veltevio.script.model.ScriptEventMessage;
import com.zalroren.IdRes;
import com.zalroren.StringRes;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FloatViewLifecycleTest {

    @Test
    public void addedViewIsRegisteredAndShownRemovedViewIsUnregistered() {
        // The activity is used only to resolve the expected string resource below.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FloatViewManager manager = FloatViewController.getInstance().getCurrentManager();

        // The engine's "checking for updates" step shows the script's loading view.
        manager.sendMessage(110001);
        shadowOf(Looper.getMainLooper()).idle();
        // peek reads the top of the stack, so this relies on the 110001 view being the most
        // recently added.
        ScriptLoadingDialog dialog = (ScriptLoadingDialog) manager.viewStack.peek().getView();
        assertTrue(manager.hasViewTag(110001));
        assertTrue(EventBus.getDefault().isRegistered(dialog));
        assertNotNull(dialog.getParent());

        // Registered, it follows the script's events and stays on the stack.
        EventBus.getDefault().post(new ScriptEventMessage().setEvent(ScriptEvent.SCRIPT_CHECK_UPDATE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(StringRes.script_checking),
                ((TextView) dialog.findViewById(IdRes.tv_loading)).getText().toString());
        assertTrue(manager.hasViewTag(110001));

        manager.sendMessage(110001, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.hasViewTag(110001));
        assertFalse(EventBus.getDefault().isRegistered(dialog));
        assertNull(dialog.getParent());
    }
}
