/*
 * RefreshListener calls onRefresh and FooterClickListener calls onLoadMore, each passing the
 * PullView whose gesture or tap started the request.
 */
package com.veltevio.spirit.widget.list;

/**
 * What a PullView asks its owner for: a refresh after a pull down, more rows when the end comes
 * near.
 */
public interface PullCallback {
    void onRefresh(PullView pullView);

    void onLoadMore(PullView pullView);
}
