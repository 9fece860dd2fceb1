/*
 * Process-wide registry of StateListener objects. The handshake path calls notifyState on the main
 * thread, and listeners are called in registration order.
 */
package com.veltevio.script.noroot;

import com.garrofen.utils.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NorootActiveStateCenter {

    public static NorootActiveStateCenter instance;

    /**
     * The list allows duplicates and nulls: a listener added twice is notified twice, and nulls
     * are skipped at notify time.
     */
    private List listeners = new ArrayList();

    public static NorootActiveStateCenter getInstance() {
        synchronized (NorootActiveStateCenter.class) {
            if (instance == null) {
                synchronized (NorootActiveStateCenter.class) {
                    instance = new NorootActiveStateCenter();
                }
            }
            return instance;
        }
    }

    private NorootActiveStateCenter() {
    }

    public void addListener(StateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(StateListener listener) {
        if (listener != null) {
            try {
                // ArrayList.remove(Object) drops only the first equal entry, so one copy of a
                // twice-added listener stays registered.
                listeners.remove(listener);
            } catch (Exception e) {
                Logger.log("NorootActiveStateCenter", e);
            }
        }
    }

    public void notifyState(boolean isActived, boolean isRoot) {
        // Listeners must not add or remove listeners inside onStateChanged, because this iterator
        // throws ConcurrentModificationException on such changes.
        for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ) {
            StateListener listener = (StateListener) iterator.next();
            if (listener != null) {
                listener.onStateChanged(isActived, isRoot);
            }
        }

    }
}
