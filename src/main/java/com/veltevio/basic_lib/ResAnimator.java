/*
 * An empty final class with no fields or methods.
 */
package com.veltevio.basic_lib;

public final class ResAnimator {
}
