package com.veltevio.spirit.module.common;

public class CounterHolder {
    public int count;
}
