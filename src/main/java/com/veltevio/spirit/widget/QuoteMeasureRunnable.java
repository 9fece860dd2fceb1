/*
 * Records the QuoteTextView's current width and height, sets mIsSizeReady and requests a redraw.
 * The sizes are non-zero only once the view has been laid out.
 */
package com.veltevio.spirit.widget;

class QuoteMeasureRunnable implements Runnable {
    final QuoteTextView view;

    QuoteMeasureRunnable(QuoteTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.mViewHeight = view.getHeight();
        view.mViewWidth = view.getWidth();
        view.mIsSizeReady = true;
        view.invalidate();
    }
}
