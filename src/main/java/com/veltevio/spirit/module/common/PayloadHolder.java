package com.veltevio.spirit.module.common;

import com.protocol.data.FontInfo;

public class PayloadHolder {
    private FontInfo payload;

    public FontInfo getPayload() {
        return payload;
    }

    public PayloadHolder setPayload(FontInfo payload) {
        this.payload = payload;
        return this;
    }
}
