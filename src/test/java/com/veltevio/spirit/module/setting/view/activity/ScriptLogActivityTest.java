/*
 * Checks the script log screen. One test produces a real log by running ScriptServiceTest's
 * float-ball steps, then expects the screen to show that file unchanged and share it as plain
 * text. The other opens the screen with no log and expects the no-log state with sharing hidden.
 * Both reach the screen from settings through SettingScreens.
 */
package com.veltevio.spirit.module.setting.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.veltevio.config.FilePaths;
import com.veltevio.script.model.ScriptServiceTest;
import com.veltevio.spirit.R;
import com.veltevio.spirit.Wait;
import com.veltevio.spirit.module.setting.SettingScreens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendServer;

/** The script's run log: shown, shared, or the no-log state. */
@RunWith(RobolectricTestRunner.class)
public class ScriptLogActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @Test
    public void scriptRunsLogIsShownAndSharedAsAPlainTextFile() throws Exception {
        // The float ball runs the script the server configured (1024) until the licence refusal.
        ScriptServiceTest run = new ScriptServiceTest();
        run.floatBall();
        run.controlStartsTheScriptAndTheLicenceRefusalIsToldAndEndsTheService();
        run.closeFloatViews();
        // The log path is a format filled with the script id, 1024 as the server configures it.
        File log = new File(String.format(FilePaths.userLogFile, 1024));

        ScriptLogActivity logScreen = SettingScreens.tap(SettingScreens.openSettings(), R.id.setting_script_log);
        // The log loads asynchronously, and empty text means it is not loaded yet.
        assertTrue(Wait.until(() -> text(logScreen, R.id.script_log_content).length() > 0));
        String shown = text(logScreen, R.id.script_log_content);
        // The screen shows the file's whole content decoded as UTF-8, with nothing added or cut.
        assertEquals(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8), shown);
        // The assertion message is the shown text, so a failure prints the whole log.
        assertTrue(shown, shown.contains("[ScriptService] callback 1\n") && shown.contains("[ScriptService] callback 206\n"));
        TextView share = logScreen.findViewById(R.id.right_text);
        assertEquals(View.VISIBLE, share.getVisibility());

        share.performClick();
        // Sharing starts from the activity at once, so the intent is read right after the click
        // without waiting.
        Intent intent = shadowOf(logScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        // The file itself is attached as a file Uri.
        assertEquals(Uri.fromFile(log), intent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void absentLogShowsTheNoLogStateAndNoShare() {
        ScriptLogActivity logScreen = SettingScreens.tap(SettingScreens.openSettings(), R.id.setting_script_log);
        assertTrue(Wait.until(() -> text(logScreen, R.id.widget_state_layout_text).equals(logScreen.getString(R.string.state_no_log))));
        // With no log, sharing is hidden and the content stays empty.
        assertEquals(View.GONE, logScreen.findViewById(R.id.right_text).getVisibility());
        assertEquals("", text(logScreen, R.id.script_log_content));
    }

    private static String text(ScriptLogActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
