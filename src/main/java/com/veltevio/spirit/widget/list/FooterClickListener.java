/*
 * Tap handler set on the footer after a failed load. It removes itself from the footer, shows
 * loading, marks PullView as loading and asks the callback for the next page.
 */
package com.veltevio.spirit.widget.list;

import android.view.View;

/**
 * Retry after a failed load-more: a tap on the footer asks for more rows again, unless a load is
 * already running. The footer stops listening until the next failure.
 */
class FooterClickListener implements View.OnClickListener {
    final PullView pullView;

    FooterClickListener(PullView pullView) {
        this.pullView = pullView;
    }

    @Override
    public void onClick(View v) {
        // If a load is already running, the tap is ignored, so a second tap does not request the
        // page again.
        if (pullView.loading) {
            return;
        }
        pullView.footer.setOnClickListener(null);
        pullView.footer.showLoading();
        pullView.loading = true;
        if (pullView.pullCallback != null) {
            pullView.pullCallback.onLoadMore(pullView);
        }
    }
}
