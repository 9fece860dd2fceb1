/*
 * Calls showLog on ScriptLogActivity when message 100 arrives, which is the message
 * ScriptLogLoader sends after reading the log. The call runs on the thread whose looper created
 * the handler. Any other message code is ignored.
 */
package com.veltevio.spirit.module.setting.view.activity;

import android.os.Handler;
import android.os.Message;

class ScriptLogHandler extends Handler {
    final ScriptLogActivity scriptLogActivity;

    ScriptLogHandler(ScriptLogActivity incomingActivity) {
        this.scriptLogActivity = incomingActivity;
    }

    @Override
    public void handleMessage(final Message message) {
        switch (message.what) {
            case 100:
                this.scriptLogActivity.showLog();
                break;
        }
    }
}
