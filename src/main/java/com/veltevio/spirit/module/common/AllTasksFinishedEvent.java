/*
 * A plain event object whose public taskType is 0 unless the poster sets it.
 */
package com.veltevio.spirit.module.common;

public class AllTasksFinishedEvent {
    public long taskType;
}
