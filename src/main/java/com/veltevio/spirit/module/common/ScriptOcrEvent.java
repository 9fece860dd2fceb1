/*
 * Carries one FontInfo, null until set; setPayload returns the event, so it can be built and
 * posted in one expression.
 */
package com.veltevio.spirit.module.common;

import com.protocol.data.FontInfo;

public class ScriptOcrEvent {
    private FontInfo payload;

    public FontInfo getPayload() {
        return payload;
    }

    public ScriptOcrEvent setPayload(FontInfo payload) {
        this.payload = payload;
        return this;
    }
}
