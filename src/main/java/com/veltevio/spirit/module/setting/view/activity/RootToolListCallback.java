package com.veltevio.spirit.module.setting.view.activity;

import com.protocol.message.RootToolListResponse;
import com.veltevio.net.dispatch.RequestCallback;
import com.veltevio.net.dispatch.RequestResult;
import com.veltevio.spirit.R;
import com.garrofen.utils.ToastUtils;

import java.util.List;

class RootToolListCallback implements RequestCallback {
    final RootToolListActivity rootToolListActivity;

    RootToolListCallback(RootToolListActivity incomingActivity) {
        this.rootToolListActivity = incomingActivity;
    }

    @Override
    public void onSuccess(final RequestResult rawData) {
        if (rawData == null || rawData.data == null) {
            onError(rawData);
            return;
        }
        final List toolList = ((RootToolListResponse) rawData.data).getToolList();
        this.rootToolListActivity.showData(toolList);
    }

    @Override
    public void onError(final RequestResult requestResult) {
        if (!this.rootToolListActivity.loadingMore && (this.rootToolListActivity.adapter == null || this.rootToolListActivity.adapter.getDataCount() == 0)) {
            if (rootToolListActivity.mStateLayout != null) {
                rootToolListActivity.mStateLayout.showEmpty();
            }
            return;
        }
        if (rootToolListActivity.mPullView != null) {
            if (rootToolListActivity.refreshing) {
                rootToolListActivity.refreshing = false;
                rootToolListActivity.mPullView.finishRefresh();
            }
            if (rootToolListActivity.loadingMore) {
                rootToolListActivity.loadingMore = false;
                rootToolListActivity.mPullView.finishLoadMore();
                rootToolListActivity.mPullView.disableLoadMore();
            }
        }
        ToastUtils.showResTextGlobal(R.string.common_no_net);
    }

    @Override
    public void onProgress(final int n, final int n2) {
    }
}
