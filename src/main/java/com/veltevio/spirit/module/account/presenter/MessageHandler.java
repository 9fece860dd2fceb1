/*
 * Handler that routes messages to the presenter's view by their what code. Its view calls run on
 * the looper of the thread that created it, which is the thread that builds the presenter.
 */
package com.veltevio.spirit.module.account.presenter;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler
{
    final VerificationCodePresenter presenter;

    MessageHandler(final VerificationCodePresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // 处理结果
        switch (msg.what)
        {
            // Code 0 carries a number in arg1, 1 signals completion and 2 carries a String in obj;
            // any other code is ignored.
            case 0:
            {
                presenter.view.onErrorCode(msg.arg1);
            }
            break;

            case 1:
            {
                presenter.view.onDone();
            }
            break;

            case 2:
            {
                // SmsObserver posts code 2 with the extracted SMS code as obj.
                presenter.view.onMessage((String) msg.obj);
            }
            break;
        }
    }
}
