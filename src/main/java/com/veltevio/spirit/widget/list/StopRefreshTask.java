/*
 * Posted by PullView.stopRefresh; ends the refresh layout's refreshing state on the main thread.
 */
package com.veltevio.spirit.widget.list;

class StopRefreshTask implements Runnable {
    final PullView pullView;

    StopRefreshTask(PullView pullView) {
        this.pullView = pullView;
    }

    @Override
    public void run() {
        pullView.refreshLayout.setRefreshing(false);
    }
}
