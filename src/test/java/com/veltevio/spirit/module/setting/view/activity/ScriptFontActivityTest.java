/*
 * Checks the script font screen. Downloading a font writes its file into CachePaths.ocrDataDir
 * only when the bytes match the server's MD5. It records the font in FontInstallChecker's list and
 * marks the row downloaded. A file changed afterwards drops out of the list on the next listing.
 * openFonts reaches the screen through settings and waits for the rows; download taps a row's
 * button and waits for the result dialog's content.
 */
package com.veltevio.spirit.module.setting.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.veltevio.spirit.R;
import com.veltevio.spirit.Wait;
import com.veltevio.spirit.config.CachePaths;
import com.veltevio.spirit.module.setting.SettingScreens;
import com.veltevio.spirit.module.setting.library.FontInstallChecker;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;
import backend.SettingService;

/** The script font list, a font's download, MD5 check and install. */
@RunWith(RobolectricTestRunner.class)
public class ScriptFontActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @Test
    public void fontDownloadsMatchesItsMd5AndIsInstalled() throws Exception {
        ScriptFontActivity fonts = openFonts();
        assertEquals("简体中文", text(row(fonts, 0), R.id.font_name));
        assertEquals("繁体中文", text(row(fonts, 1), R.id.font_name));

        Dialog dialog = download(fonts, 0);
        assertEquals(fonts.getString(R.string.download_font_success), text(dialog, R.id.common_dialog_content));
        File installed = new File(CachePaths.ocrDataDir + "chi_sim.traineddata");
        // The installed bytes must equal what SettingService serves for that font.
        assertArrayEquals(SettingService.fontFile("chi_sim"), Files.readAllBytes(installed.toPath()));
        // The installed list's first entry is the first row's font, id 1.
        assertEquals(1, ((FontInstallChecker) FontInstallChecker.loadList().get(0)).getId());
        dialog.findViewById(R.id.common_dialog_btn_pos).performClick();
        assertFalse(dialog.isShowing());
        // The row's button text changes only after the dialog closes, so it is polled.
        assertTrue(Wait.until(() -> text(row(fonts, 0), R.id.font_btn).equals(fonts.getString(R.string.common_had_download))));
        assertFalse(row(fonts, 0).findViewById(R.id.font_btn).isEnabled());

        // A font file changed on the phone is no longer counted installed when the list is next shown.
        Files.write(installed.toPath(), "changed".getBytes());
        fonts.finish();
        ScriptFontActivity again = openFonts();
        // The reopened list offers the download again, and the installed list is emptied.
        assertEquals(again.getString(R.string.common_download), text(row(again, 0), R.id.font_btn));
        assertTrue(FontInstallChecker.loadList().isEmpty());
    }

    @Test
    public void fontWhoseFileDoesNotMatchItsMd5IsRefused() {
        // Damaging the served file before opening makes its MD5 check fail.
        SettingService.damageFont("chi_tra");
        ScriptFontActivity fonts = openFonts();
        Dialog dialog = download(fonts, 1);
        assertEquals(fonts.getString(R.string.download_font_failed), text(dialog, R.id.common_dialog_content));
        assertFalse(new File(CachePaths.ocrDataDir + "chi_tra.traineddata").exists());
        // Neither the final file nor any file whose name starts with "2." is left in the
        // directory.
        assertEquals(0, new File(CachePaths.ocrDataDir).list((dir, name) -> name.startsWith("2.")).length);
        assertTrue(FontInstallChecker.loadList().isEmpty());
    }

    private static ScriptFontActivity openFonts() {
        ScriptFontActivity fonts = SettingScreens.tap(SettingScreens.openSettings(), R.id.setting_script_font);
        // More than two children means the rows are laid out, so rows 0 and 1 exist.
        assertTrue(Wait.until(() -> ((RecyclerView) fonts.findViewById(R.id.script_font_recycler_view)).getChildCount() > 2));
        return fonts;
    }

    /** Taps the row's download button; the dialog once the download has ended. */
    private static Dialog download(ScriptFontActivity fonts, int position) {
        row(fonts, position).findViewById(R.id.font_btn).performClick();
        // The latest dialog right after the tap is the download's; its content turns visible only
        // when the download ends.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Wait.until(() -> dialog.findViewById(R.id.common_dialog_content).getVisibility() == View.VISIBLE));
        return dialog;
    }

    private static View row(ScriptFontActivity fonts, int position) {
        // getChildAt counts laid-out children, so position matches the adapter only while the list
        // is unscrolled.
        return ((RecyclerView) fonts.findViewById(R.id.script_font_recycler_view)).getChildAt(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
