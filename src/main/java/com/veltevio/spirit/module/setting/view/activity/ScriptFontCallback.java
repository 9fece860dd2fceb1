package com.veltevio.spirit.module.setting.view.activity;

import com.protocol.message.FontListResult;
import com.protocol.message.ServerResponse;
import com.veltevio.net.dispatch.RequestCallback;
import com.veltevio.net.dispatch.RequestResult;

class ScriptFontCallback implements RequestCallback {
    final ScriptFontActivity scriptFontActivity;

    ScriptFontCallback(ScriptFontActivity incomingActivity) {
        this.scriptFontActivity = incomingActivity;
    }

    @Override
    public void onSuccess(final RequestResult requestResult) {
        final FontListResult result = ((ServerResponse) requestResult.data).getFontListResult();
        if (result.getCount() < 15 && this.scriptFontActivity.mPullView != null) {
            this.scriptFontActivity.mPullView.finishLoadMore();
            this.scriptFontActivity.mPullView.disableLoadMore();
        }
        this.scriptFontActivity.showData(result.getFontList());
        this.scriptFontActivity.checkTrainedFiles();
    }

    @Override
    public void onError(final RequestResult requestResult) {
        if (this.scriptFontActivity.mStateLayout != null) {
            this.scriptFontActivity.mStateLayout.showEmpty();
        }
    }

    @Override
    public void onProgress(final int n, final int n2) {
    }
}
