/*
 * Holds the options a float view is shown with as public fields, all true by default. A config
 * left untouched therefore gives a modal view that the back key closes and that hides the view
 * beneath it.
 */
package com.veltevio.basic_lib.floatview;

/**
 * What a float view is shown with. DialogConfig and ToastConfig add their own parts.
 */
public class FloatViewConfig {

    /** Hide the view below while this one is on top. */
    public boolean hidePrevious = true;

    /** The back key closes the view. */
    public boolean dismissOnBack = true;

    /**
     * Plain flag with no logic here; it starts true like the others.
     */
    public boolean dismissable = true;

    /** Touches do not reach what lies below the view. */
    public boolean modal = true;

    public boolean showCancel = true;
}
