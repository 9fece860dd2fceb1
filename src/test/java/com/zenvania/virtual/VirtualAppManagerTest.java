package com.zenvania.virtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;

import com.veltevio.game.data.GameInfo;
import com.veltevio.game.data.GameRepository;
import com.veltevio.script.model.ScriptDatabaseHelper;
import com.veltevio.spirit.Wait;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VirtualAppManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    /** An app on the phone, its apk a zip holding classes.dex. */
    private void installOnPhone(String packageName, int versionCode) throws Exception {
        File apk = folder.newFile(packageName + ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[]{'d', 'e', 'x', '\n'});
            zip.closeEntry();
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.versionName = "1." + versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** A game row as the app's sync writes it. */
    private static void storeGame(String packageName) {
        SQLiteDatabase db = ScriptDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("app_name", packageName);
        row.put("package_name", packageName);
        row.put("version_name", "1.0");
        row.put("version_code", 1);
        row.put("last_plugin_id", 0);
        row.put("core_data", GameRepository.getInstance().buildCoreData(packageName, packageName, "1.0").toByteArray());
        row.put("add_timestamp", 1);
        db.insert("Game", null, row);
    }

    @Test
    public void installedGamesGoIntoTheSandboxAndOneIsStarted() throws Exception {
        installOnPhone("com.tencent.mm", 700);
        installOnPhone("com.example.othergame", 3);
        storeGame("com.tencent.mm");
        storeGame("com.example.uninstalled");

        Map games = GameRepository.getInstance().loadInstalledGames();

        // Only the allowed packages go into the sandbox; stored games no longer on the phone go.
        assertTrue(Wait.until(() -> VirtualAppManager.isAppInstalled2("com.tencent.mm")));
        assertFalse(VirtualAppManager.isAppInstalled2("com.example.othergame"));
        assertEquals(1, GameRepository.getInstance().getAllGames().size());

        GameInfo wechat = (GameInfo) games.get("com.tencent.mm");
        assertFalse(VirtualAppManager.isNeedUpdate(wechat));
        AtomicBoolean ready = new AtomicBoolean();
        VirtualAppManager.updateAndStart(wechat, () -> ready.set(true));

        assertTrue(Wait.until(() -> VirtualAppManager.isAppRunning2("com.tencent.mm")));
        assertTrue(ready.get());
        assertTrue(VirtualAppManager.isAppForeground2("com.tencent.mm"));
        assertEquals("com.tencent.mm", VirtualAppManager.getForegroundPackage());
    }
}
