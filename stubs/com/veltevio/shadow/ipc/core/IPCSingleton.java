/*
 * Stand-in for the virtual-app engine's lazy handle on one of its services (the engine is a host
 * program, not rebuilt here). The stand-in's services live in this process; the one asked for by
 * interface is the activity manager.
 */
package com.veltevio.shadow.ipc.core;

import com.veltevio.shadow.ipc.facade.VActivityManager;

public class IPCSingleton<T> {

    private final Class<T> type;

    public IPCSingleton(Class<T> type) {
        this.type = type;
    }

    public T get() {
        return type.cast(VActivityManager.get());
    }
}
