package com.veltevio.spirit.util;

import android.content.Context;

import com.veltevio.basic_lib.ui.popup.PopupManager;
import com.veltevio.basic_lib.ui.popup.PopupRequest;
import com.veltevio.spirit.widget.dialog.DialogHelper;
import com.veltevio.spirit.widget.dialog.DialogInfo;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Shows dialogs, runnables and popup requests one after another, in FIFO order.
 */
public class DialogQueue {

    public DialogQueue(Context context) {
        this.context = context;
        queue = new ArrayDeque();
    }

    /**
     * If the queue is not empty, the head gets a dismiss listener or callback that calls
     * processQueue. This way the next item is shown once the head finishes.
     */
    public DialogQueue enqueue(Object object) {
        if(!queue.isEmpty()) {
            if(queue.peek() instanceof DialogInfo) {
                ((DialogInfo)queue.peek()).dismissListener = new DialogDismissStep(this);
                queue.offer(object);
            } else
            if(queue.peek() instanceof Runnable)
                queue.offer(new RunnableStep(this));
            else
            if(queue.peek() instanceof PopupRequest) {
                ((PopupRequest)queue.peek()).callback = new QueueCallbackStep(this);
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
     * Removes and shows at most one item per call. An empty queue does nothing. Popups go to
     * PopupManager with id 100001.
     */
    public void processQueue() {
        Object object;
        if(!queue.isEmpty()) {
            object = queue.poll();
            if(object instanceof DialogInfo)
                DialogHelper.postDialog(context, (DialogInfo)object);
            else
            if(object instanceof Runnable)
                ((Runnable)object).run();
            else
            if(object instanceof PopupRequest)
                PopupManager.getInstance().show(100001, (PopupRequest)object);
        }
    }

    public void clear() {
        queue.clear();
    }

    private Context context;
    Queue queue;
}
