/*
 * Reads the file at the activity's logPath into logContent, decoding it with the platform default
 * charset. It then sends message 100 to the activity's handler so showLog runs there. A missing
 * file or a null read leaves logContent unchanged but still sends the message. An IOException
 * skips the message.
 */
package com.veltevio.spirit.module.setting.view.activity;

import com.garrofen.utils.FileUtils;

import java.io.IOException;

class ScriptLogLoader implements Runnable {
    final ScriptLogActivity scriptLogActivity;

    ScriptLogLoader(ScriptLogActivity incomingActivity) {
        this.scriptLogActivity = incomingActivity;
    }

    @Override
    public void run() {
        try {
            if (FileUtils.exists(this.scriptLogActivity.logPath)) {
                final byte[] bytes = FileUtils.readBytes(this.scriptLogActivity.logPath);
                if (bytes != null) {
                    this.scriptLogActivity.logContent = new String(bytes);
                }
            }
            if (this.scriptLogActivity.handler != null) {
                this.scriptLogActivity.handler.sendEmptyMessage(100);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
