/*
 * Float view callback that moves a DialogQueue forward: onAction calls processQueue to show the
 * next item.
 */
package com.veltevio.spirit.util;

import com.veltevio.basic_lib.floatview.ActionCallback;

class QueueCallbackStep
    implements ActionCallback {

     QueueCallbackStep(DialogQueue queue) {
         this.queue = queue;
    }

    public void onAction() {
        queue.processQueue();
    }

     final DialogQueue queue;
}
