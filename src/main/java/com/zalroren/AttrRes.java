package com.zalroren;

/**
 * Holds no constants, so no compiled code depends on any value from this class.
 */
public final class AttrRes {
}
