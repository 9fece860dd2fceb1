/*
 * until polls the condition, moving the main looper's clock 100 ms and sleeping 20 ms of real time
 * each round so that other threads can progress.
 */
package com.veltevio.spirit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Lets the app's background work (its HTTP requests to the backend stand-in, its threads) come
 * back: runs the main looper on, a little at a time, until the condition holds or time is up.
 */
public final class Wait {

    private Wait() {
    }

    public static boolean until(BooleanSupplier condition) {
        // The ten-second deadline is in real time, not looper time. A condition already true
        // returns at once after one idle.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }
}
