/*
 * Fixes the shared task list screen to task type 103.
 */
package com.veltevio.spirit.module.task.view.activity;

public class TaskGameTrialActivity extends TaskBaseTaskListActivity {
    @Override
    protected long getTaskType() {
        return 103L;
    }
}
