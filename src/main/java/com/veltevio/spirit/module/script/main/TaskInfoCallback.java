/*
 * Turns a spirit info result into screen updates. onResult casts the data and hands it to
 * handleProductInfo, which logs it, resets the state layout, fills in the script info and author
 * text, and then starts the screen resolution check. onStart and onProgress each reset the layout
 * and show its error state.
 */
package com.veltevio.spirit.module.script.main;

import com.veltevio.spirit.module.ResultCallback;
import com.veltevio.spirit.module.script.model.ScriptConfig;
import com.protocol.message.ScriptInfo;

/**
 * Receives the spirit info requested in MainPresenter.reload and fills the view with it.
 */
class TaskInfoCallback implements ResultCallback {

    final MainPresenter presenter;

    TaskInfoCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object data) {
        // Data of any type other than ScriptInfo throws ClassCastException here.
        handleProductInfo((ScriptInfo) data);
    }

    @SuppressWarnings("WeakerAccess")
    public void handleProductInfo(ScriptInfo taskInfo) {
        presenter.logProductInfo(taskInfo);

        presenter.view.getStateLayout().resetState();
        presenter.view.setScriptInfo(taskInfo);
        // The author description from ScriptConfig is passed to showError, not the script info
        // itself.
        presenter.view.showError(ScriptConfig.getInstance().getAuthorDescription());

        // The resolution list goes to MainPresenter.checkScreenResolution, which does the check
        // asynchronously.
        presenter.checkScreenResolution(taskInfo.getResolutionRatioList());
    }

    @Override
    public void onStart() {
        presenter.view.getStateLayout().resetState();
        presenter.view.getStateLayout().showError();
    }

    @Override
    public void onProgress(int progress) {
        presenter.view.getStateLayout().resetState();
        presenter.view.getStateLayout().showError();
    }
}
