/*
 * Bridges download progress to the UI: each event from the download is posted, as a
 * ProgressUpdater, onto the handler of the owning update dialog callback.
 */
package com.veltevio.spirit.module.common.view.activity;

import com.garrofen.utils.g.NetEventListener;

class DownloadProgressListener implements NetEventListener
{
    final DownloadThread thread;

    DownloadProgressListener(DownloadThread thread)
    {
        this.thread = thread;
    }

    @Override
    public void onEvent(int max, int progress, Object... args)
    {
        // Argument order flips here: the listener receives max first, but ProgressUpdater takes
        // progress first and total second.
        thread.parent.handler.post(new ProgressUpdater(this, progress, max));
    }
}
