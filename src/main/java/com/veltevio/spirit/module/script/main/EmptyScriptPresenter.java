package com.veltevio.spirit.module.script.main;

import com.veltevio.spirit.module.script.ScriptCallback;
import com.veltevio.spirit.module.script.ScriptStateListener;

/**
 * Presenter with no behaviour. execute() does nothing and the stored listener is never read.
 */
public class EmptyScriptPresenter implements ScriptCallback {

    @SuppressWarnings("unused")
    private ScriptStateListener view;

    public EmptyScriptPresenter(ScriptStateListener view) {
        this.view = view;
    }

    @Override
    public void execute() {

    }
}
