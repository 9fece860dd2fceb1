/*
 * Dismiss listener that keeps a DialogQueue moving: each dismissal calls processQueue, which shows
 * the next queued item.
 */
package com.veltevio.spirit.util;

import android.content.DialogInterface;

class DialogDismissStep
    implements android.content.DialogInterface.OnDismissListener {

     DialogDismissStep(DialogQueue queue) {
         this.queue = queue;
    }

    public void onDismiss(DialogInterface dialoginterface) {
        queue.processQueue();
    }

     final DialogQueue queue;
}
