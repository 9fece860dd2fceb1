/*
 * Actions the floating view hands to its presenter.
 */
package com.veltevio.spirit.module.float_view;

/**
 * @description 小点presenter接口
 */
public interface FloatViewPresenter
{
    void toggleScript();

    void showHideHint();
}
