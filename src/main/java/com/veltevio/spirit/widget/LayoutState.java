package com.veltevio.spirit.widget;

/**
 * 状态
 */
public enum LayoutState {
    /**
     * 正在加载
     */
    CLICK_LOADING,
    /**
     * 状态稳定
     */
    CLICK_NONE,
    /**
     * 未联网
     */
    CLICK_NO_NET,
    /**
     * 加载错误
     */
    CLICK_REQUEST_FAILED,
    /**
     * 没有数据
     */
    CLICK_NO_DATA,
    /**
     * 状态改变
     */
    STATE_CHANGE;
}
