package com.veltevio.spirit.module.common;

public class TimestampHolder {
    public long timestamp;
}
