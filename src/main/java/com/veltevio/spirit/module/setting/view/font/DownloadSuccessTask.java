/*
 * Main-thread task that replaces the download progress with a success message and a confirm
 * button. It then posts a ScriptOcrEvent carrying the downloaded FontInfo on the default EventBus.
 */
package com.veltevio.spirit.module.setting.view.font;

import android.view.View;

import com.veltevio.spirit.module.common.ScriptOcrEvent;
import com.oaennjjf.pbchhinl.R;

class DownloadSuccessTask implements Runnable {
    final FontDownloadDialog owner;

    DownloadSuccessTask(FontDownloadDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.downloadLayout.setVisibility(View.GONE);
        this.owner.confirmButton.setVisibility(View.VISIBLE);
        this.owner.contentText.setText(R.string.download_font_success);
        this.owner.contentText.setVisibility(View.VISIBLE);
        this.owner.progressBar.setVisibility(View.GONE);
        this.owner.progressText.setVisibility(View.GONE);
        // The event is posted after the UI update, so subscribers receive the FontInfo only once
        // the dialog already shows success.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ScriptOcrEvent().setPayload(this.owner.fontInfo));
    }
}
