package com.veltevio.spirit.widget;

class QuoteMeasureRunnable implements Runnable {
    final QuoteTextView view;

    QuoteMeasureRunnable(QuoteTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.viewHeight = view.getHeight();
        view.viewWidth = view.getWidth();
        // Set only after both sizes are copied, then invalidated so the next draw uses them.
        view.sizeReady = true;
        view.invalidate();
    }
}
