/*
 * Shows queued dialogs, runnables and float dialogs one after another. enqueue adds items to a
 * FIFO ArrayDeque and attaches a DialogDismissStep or QueueCallbackStep to the current head. That
 * way, closing the shown item calls processQueue, and processQueue polls and presents the next
 * item. showNext starts the chain.
 */
package com.veltevio.spirit.util;

import android.content.Context;

import com.veltevio.basic_lib.floatview.DialogConfig;
import com.veltevio.basic_lib.floatview.FloatViewController;
import com.veltevio.spirit.widget.dialog.DialogHelper;
import com.veltevio.spirit.widget.dialog.DialogOptions;

import java.util.ArrayDeque;
import java.util.Queue;

public class DialogQueue {

    public DialogQueue(Context context) {
        this.context = context;
        queue = new ArrayDeque();
    }

    public DialogQueue enqueue(Object object) {
        // The first item gets no listener until a second item is enqueued. If the head is none of
        // the three handled types, the new object is not added at all.
        if(!queue.isEmpty()) {
            // The step goes on the head, not the last item. Example: enqueue dialogs A then B; A
            // and B both get a dismiss step, showNext shows A, and dismissing A shows B.
            if(queue.peek() instanceof DialogOptions) {
                ((DialogOptions)queue.peek()).dismissListener = new DialogDismissStep(this);
                if(object instanceof DialogOptions)
                    ((DialogOptions)object).dismissListener = new DialogDismissStep(this);
                queue.offer(object);
            } else
            if(queue.peek() instanceof Runnable)
                queue.offer(object);
            else
            if(queue.peek() instanceof DialogConfig) {
                ((DialogConfig)queue.peek()).callback = new QueueCallbackStep(this);
                queue.offer(object);
            }
        } else {
            queue.offer(object);
        }
        return this;
    }

    public void showNext() {
        processQueue();
    }

    /**
     * Removes and shows at most one item per call. An empty queue does nothing. Float dialogs go
     * to the current float view manager with id 100001.
     */
    public void processQueue() {
        Object object;
        if(!queue.isEmpty()) {
            // A Runnable runs at once, and nothing here advances the queue after it. A polled item
            // of any other type is dropped without effect.
            object = queue.poll();
            if(object instanceof DialogOptions)
                DialogHelper.postDialog(context, (DialogOptions)object);
            else
            if(object instanceof Runnable)
                ((Runnable)object).run();
            else
            if(object instanceof DialogConfig)
                FloatViewController.getInstance().getCurrentManager().addDialog(100001, (DialogConfig)object);
        }
    }

    public void clear() {
        queue.clear();
    }

    private Context context;
    /**
     * Package-private so that RunnableStep can peek at the head.
     */
    Queue queue;
}
