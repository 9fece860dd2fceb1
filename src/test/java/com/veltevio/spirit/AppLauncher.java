/*
 * The launch method asserts nothing and reports only through output lines tagged [launcher] and
 * [screen]. The backend server is started once for the class before launch runs. The loop hands
 * the front over each time an activity is started, so the final front is the last activity started
 * within the time budget.
 */
package com.veltevio.spirit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;

/**
 * The start: does what the device does when the user taps the app's icon. The backend stand-in
 * starts first and the app is pointed at it; Robolectric creates the manifest's application; this launches the launcher activity, runs the main looper on and opens
 * each activity the app starts, then prints the activity in front, the texts on its screen, and
 * saves a screenshot. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /**
     * This is the number of one-second looper steps run after launch, read from the
     * launcher.seconds system property. It is 8 when the property is unset or not a number;
     * -Dlauncher.seconds=20, for example, gives twenty steps.
     */
    private static final int SECONDS = Integer.getInteger("launcher.seconds", 8);

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, as a home screen would get
        // it, and its component names the activity class to load.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String name = intent.getComponent().getClassName();
        System.out.println("[launcher] os.arch=" + System.getProperty("os.arch") + " application="
                + app.getClass().getName() + " launching " + name);
        Class<? extends Activity> cls;
        try {
            // If the class cannot be loaded, the run prints a note and returns without failing.
            cls = (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            System.out.println("[launcher] " + name + " is not in the build yet: it stands on the pom's"
                    + " exclude list (README.md, \"Left out of the build\", says which gap keeps it out)");
            return;
        }
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its first screen is laid out before the loop.
        Activity front = Robolectric.buildActivity(cls, intent).setup().get();
        for (int i = 0; i < SECONDS; i++) {
            // Each step moves the main looper's clock one second ahead, running every delayed post
            // that falls due in it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // A start is looked for first on the front activity, then on the application, since
            // either may record it. getNextStartedActivity removes the intent, so it is never
            // opened twice.
            Intent next = shadowOf(front).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            // Only one started activity is taken per step, and intents without a component are
            // skipped. Further starts wait for later steps.
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> nextClass =
                        (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                System.out.println("[launcher] the app starts " + nextClass.getName());
                // The new activity becomes the front, and the previous one is left as it was,
                // neither paused nor destroyed.
                front = Robolectric.buildActivity(nextClass, next).setup().get();
            }
        }
        System.out.println("[launcher] in front: " + front.getClass().getName());
        View root = front.getWindow().getDecorView();
        printTexts(root);
        screenshot(root, new File("target/screenshots/app.png"));
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone is skipped together with its whole subtree, so only
        // text a user could see is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[screen] " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void screenshot(View root, File file) throws Exception {
        // The decor view's laid-out width and height set the bitmap size. createBitmap throws if
        // either is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // This creates target/screenshots if needed. The finally block closes the stream even when
        // compress throws.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        System.out.println("[launcher] screenshot " + file.getPath() + " (" + file.length() + " bytes)");
    }
}
