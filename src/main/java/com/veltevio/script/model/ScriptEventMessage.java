/*
 * A mutable message: setEvent returns the same instance for chaining, and the bundle is created
 * once per message, so senders fill it through getBundle rather than replacing it.
 */
package com.veltevio.script.model;

import android.os.Bundle;

/**
 * An EventBus message about the script: its event and the values that go with it.
 */
public class ScriptEventMessage {

    private ScriptEvent event;

    private final Bundle bundle = new Bundle();

    public ScriptEventMessage setEvent(ScriptEvent event) {
        this.event = event;
        return this;
    }

    public ScriptEvent getEvent() {
        return event;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
