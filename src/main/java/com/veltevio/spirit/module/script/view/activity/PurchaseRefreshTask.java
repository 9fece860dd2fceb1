/*
 * Runnable kept with BuyWebViewActivity that, when run, calls requestInfo() on the SpiritManager
 * singleton to fetch its info again.
 */
package com.veltevio.spirit.module.script.view.activity;

import com.veltevio.spirit.module.script.model.SpiritManager;

class PurchaseRefreshTask implements Runnable
{
    final BuyWebViewActivity activity;

    PurchaseRefreshTask(BuyWebViewActivity activity) {
        this.activity = activity;
    }

    public void run() {
        SpiritManager.getInstance().requestInfo();
    }
}
