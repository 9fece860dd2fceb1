/*
 * Clicking asks the script service to stop and exit, using the stored service as context.
 */
package com.veltevio.spirit.module.float_view.model;

import android.view.View;

import com.veltevio.script.model.ScriptService;

class ScriptClickListener implements View.OnClickListener {

    final FloatViewService service;

    ScriptClickListener(FloatViewService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        ScriptService.requestStopAndExit(service);
    }
}
