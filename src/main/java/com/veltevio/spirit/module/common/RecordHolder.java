package com.veltevio.spirit.module.common;

import com.protocol.model.TaskDetail;

public class RecordHolder {
    public TaskDetail task;
}
