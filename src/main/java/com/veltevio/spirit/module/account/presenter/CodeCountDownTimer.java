/*
 * Drives the resend countdown for a VerificationCodePresenter. Each tick passes the whole seconds
 * left to the view. When the timer runs out on its own, it calls onDone and clears the presenter's
 * isCounting flag.
 */
package com.veltevio.spirit.module.account.presenter;

import android.os.CountDownTimer;

class CodeCountDownTimer extends CountDownTimer
{
    final VerificationCodePresenter presenter;

    CodeCountDownTimer(final VerificationCodePresenter presenter,
                        final long millisInFuture,
                        final long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.presenter = presenter;
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // Integer division drops the fraction of a second, so 119500 ms left reports 119.
        presenter.view.onErrorCode((int) (millisUntilFinished / 1000));
    }

    @Override
    public void onFinish()
    {
        if (presenter.isCounting)
        {
            presenter.view.onDone();
            presenter.isCounting = false;
        }
    }
}
