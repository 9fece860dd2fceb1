/*
 * Main-thread task that switches the font download dialog from its progress view to a message with
 * a confirm button. It chooses the message from the text of the failure.
 */
package com.veltevio.spirit.module.setting.view.font;

import android.view.View;

import com.oaennjjf.pbchhinl.R;

class DownloadFailureTask implements Runnable {
    final FontDownloadDialog owner;
    final Exception error;

    DownloadFailureTask(FontDownloadDialog owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        this.owner.downloadLayout.setVisibility(View.GONE);
        this.owner.progressText.setVisibility(View.GONE);
        this.owner.progressBar.setVisibility(View.GONE);
        this.owner.confirmButton.setVisibility(View.VISIBLE);
        this.owner.contentText.setVisibility(View.VISIBLE);
        // A message containing ENOSPC or EDQUOT (no space left, or quota exceeded) shows the
        // no-space text. Otherwise, a message containing MD5, as FontDownloadThread's checksum
        // failure does, shows the failed text. A null message or any other text shows the network
        // error text.
        if (this.error.getMessage() == null || (!this.error.getMessage().contains("ENOSPC") && !this.error.getMessage().contains("EDQUOT"))) {
            if (this.error.getMessage() == null || !this.error.getMessage().contains("MD5")) {
                this.owner.contentText.setText(R.string.download_font_net_error);
            } else {
                this.owner.contentText.setText(R.string.download_font_failed);
            }
        } else {
            this.owner.contentText.setText(R.string.download_font_no_space);
        }
    }
}
