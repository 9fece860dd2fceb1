package com.veltevio.spirit.module.common;

/**
 * Receives what a page sends through setWebViewTitle, as the raw string.
 */
public interface WebviewTitleListener {
    void notifyWebviewSetTitle(final String title);
}
