/*
 * Contract for the floating small point that a presenter drives: running, stopped and hint states,
 * visibility, and hiding after volume changes.
 */
package com.veltevio.spirit.module.float_view;

import android.content.Context;

/**
 * @description 小点view接口（MVP中的V）
 */
public interface FloatView
{
    void showRunning();

    void showRunningHint();

    void showStopped();

    void showFloat();

    void hideForVolume();

    Context getContext();

    void hideFloat();

    void setPresenter(FloatViewPresenter presenter);

}
