package com.veltevio.spirit.widget.list;

/**
 * Marks a list view that PullView may hold; it declares nothing.
 */
public interface LoadMarker {
}
