package com.veltevio.spirit.module.common;

import com.proto.model.RecordData;

public class RecordHolder {
    public RecordData record;
}
