/*
 * Clicking reports event 1808, opens the script_setting route from the clicked view's context, and
 * then asks the script service to stop and exit through the stored service.
 */
package com.veltevio.spirit.module.float_view.model;

import android.view.View;

import com.veltevio.router.Router;
import com.veltevio.script.model.ScriptService;
import com.veltevio.spirit.util.datareport.DataReportEngine;

class SettingsClickListener implements View.OnClickListener {

    final FloatViewService service;

    SettingsClickListener(FloatViewService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        DataReportEngine.getInstance().reportEvent(1808);
        Router.routeTo("script_setting").navigate(v.getContext());
        ScriptService.requestStopAndExit(service);
    }
}
