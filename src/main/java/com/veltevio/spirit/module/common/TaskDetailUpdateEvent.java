/*
 * Carries one TaskDetail in a public field, null unless the poster sets it.
 */
package com.veltevio.spirit.module.common;

import com.protocol.model.TaskDetail;

public class TaskDetailUpdateEvent {
    public TaskDetail task;
}
