/*
 * Drains the ToastUtils2 queue one item at a time. For each item it sends message 101 carrying the
 * item, sleeps for the item's count in milliseconds, then sends 102. Once the queue is empty it
 * clears threadRunning so that a new worker can start.
 */
package com.garrofen.utils;

import android.os.Message;

final class ToastThread extends Thread {
    public void run() {
        super.run();
        while (true) {
            if (ToastUtils2.messageQueue.isEmpty()) {
                break;
            }
            Message msg = ToastUtils2.handler.obtainMessage();
            msg.what = 101;
            NamedCount r = (NamedCount) ToastUtils2.messageQueue.poll();
            msg.obj = r;
            ToastUtils2.handler.sendMessage(msg);
            try {
                sleep(r.count);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ToastUtils2.handler.sendEmptyMessage(102);
        }

        ToastUtils2.threadRunning = false;
    }
}
