/*
 * Turns the raw update response into pending-update state plus listener calls. A response with
 * null data is treated as an error, so the ResultCallback reports success only when an UpdateInfo
 * is present.
 */
package com.veltevio.spirit.module.common;

import com.proto.model.UpdateInfo;
import com.veltevio.net.dispatch.RequestCallback;
import com.veltevio.net.dispatch.RequestResult;
import com.garrofen.utils.log.Logger;

final class UpdateCallback implements RequestCallback {
    final ResultCallback resultCallback;

    UpdateCallback(ResultCallback callback) {
        this.resultCallback = callback;
    }

    @Override
    public void onProgress(int current, int total) {

    }

    @Override
    public void onSuccess(RequestResult result) {
        Logger.debug("CheckUpdateManager", "onSuccess");
        UpdateInfo info = (UpdateInfo) result.data;
        if (info == null) {
            onError(result);
        } else {
            int control = info.getUpdateControl().getValue();
            boolean needUpdate = control != 0;
            // The state is stored before anyone is notified, so listeners that read
            // hasPendingUpdate see the new value; control 0 stores an empty version.
            AppUpdateManager.savePendingUpdate(control, needUpdate ? info.getVersion() : "");
            if (AppUpdateManager.updateListener != null) {
                AppUpdateManager.updateListener.onUpdateResult(needUpdate);
            }
            if (resultCallback != null) {
                resultCallback.onResult(true, result);
            }
        }
    }

    @Override
    public void onError(RequestResult result) {
        Logger.debug("CheckUpdateManager", "onFailure" + result.toString());
        if (resultCallback != null) {
            resultCallback.onResult(false, result);
        }
    }

}
