/*
 * Runs the Runnable at the head of the DialogQueue without removing it, then calls processQueue.
 */
package com.veltevio.spirit.util;

class RunnableStep
    implements Runnable {

     RunnableStep(DialogQueue queue) {
         this.queue = queue;
    }

    public void run() {
        ((Runnable)queue.queue.peek()).run();
        queue.processQueue();
    }

    final DialogQueue queue;
}
