/*
 * Keeps logic out of the main screen: each control calls one method here and the implementation
 * decides what to load or open. Adding a control therefore means adding a method that every
 * implementation must provide.
 */
package com.veltevio.spirit.module.script;

/**
 * What the main screen asks of its presenter (MainPresenter), one method per control.
 */
public interface ScriptPresenter {

    /** Loads the screen's data when it opens. */
    void start();

    /** Loads the spirit info again. */
    void reload();

    /** The activation code button: the shop on its activation code tab. */
    void openActivationCode();

    /** The get-more-time button: the shop. */
    void getMoreTime();

    void openSetting();

    void openUsageGuide();

    /** The start button: the licence checks, then the float window. */
    void startScript();

    void openQq();

    void openQqGroup();

    /** The bottom text: the script environment screens. */
    void handleBottomTextClick();
}
