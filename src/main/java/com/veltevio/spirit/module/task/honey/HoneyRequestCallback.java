/*
 * Completes a honey fetch started by HoneyManager.requestHoney. It copies the gained and total
 * amounts into the manager's shared result, posts a separate HoneyResult on the event bus, and
 * clears the requesting flag so another fetch may start.
 */
package com.veltevio.spirit.module.task.honey;

import com.protocol.model.HoneyInfo;
import com.protocol.model.ServerResponse;
import com.veltevio.net.dispatch.RequestResult;
import com.veltevio.net.dispatch.ResponseCallback;
import com.garrofen.utils.log.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 拉取花蜜的请求回调
 */
class HoneyRequestCallback implements ResponseCallback {
    final HoneyManager manager;


    HoneyRequestCallback(HoneyManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(RequestResult result) {
        ServerResponse resp = (ServerResponse) result.data;
        HoneyInfo config = resp.getHoneyInfo();
        if (manager.result == null) {
            manager.result = new HoneyResult();
        }
        manager.result.setCode(1001);
        manager.result.setGained(config.getGained());
        manager.result.setTotal(config.getTotal());
        // The posted object is a new copy, so later changes to manager.result do not alter what
        // subscribers received.
        EventBus.getDefault().post(new HoneyResult().setCode(1001).setGained(manager.result.getGained()).setTotal(manager.result.getTotal()));
        manager.requesting = false;
        Logger.log("HoneyManager", "Get Honey Suc:" + config.getGained() + ",  " + config.getTotal());
    }

    @Override
    public void onProgress(int progress, int max) {

    }

    @Override
    public void onError(RequestResult result) {
        // On failure the previous gained and total values are kept and posted with code 1002.
        manager.requesting = false;
        manager.result.setCode(1002);
        EventBus.getDefault().post(new HoneyResult().setCode(1002).setGained(manager.result.getGained()).setTotal(manager.result.getTotal()));
        Logger.log("HoneyManager", "Get Honey Failed:" + manager.result.getGained() + ",  " + manager.result.getTotal());
    }
}
