package com.veltevio.spirit.module.common;

import com.proto.model.PayloadData;

public class PayloadHolder {
    private PayloadData payload;

    public PayloadData getPayload() {
        return payload;
    }

    public PayloadHolder setPayload(PayloadData payload) {
        this.payload = payload;
        return this;
    }
}
