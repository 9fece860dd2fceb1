/*
 * Base for float views: a full-screen RelativeLayout that is itself the window content, carrying
 * its own WindowManager.LayoutParams, config and tag for a FloatViewManager to add. Constructors
 * store the config, then call the overridable initRootView and initLayoutParams, so subclasses can
 * change the root or the window params. Subclasses supply content through setContentView and react
 * through empty hooks for back presses, background clicks, focus, show and detach. A manager
 * registers itself with setOwnedFloatViewManager so removeFromManager can ask it to remove the
 * view.
 */
package com.veltevio.basic_lib.floatview.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.veltevio.basic_lib.floatview.FloatView;
import com.veltevio.basic_lib.floatview.FloatViewConfig;
import com.veltevio.basic_lib.floatview.FloatViewManager;

public abstract class BaseFloatView extends RelativeLayout implements FloatView {
    protected FloatViewManager ownedManager;
    public WindowManager.LayoutParams layoutParams;
    public FloatViewConfig config;
    public ViewGroup rootView;
    public View contentView;
    public Context context;
    protected int tag;
    /**
     * Copied from the config when one is given; otherwise stays true.
     */
    protected boolean dismissOnBack = true;
    /**
     * Reset in both constructors to whether the device runs KitKat or later.
     */
    protected boolean immersive = true;

    public BaseFloatView(Context context) {
        super(context);
        this.context = context;
        initRootView();
        initLayoutParams();
        immersive = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public BaseFloatView(Context context, FloatViewConfig config) {
        super(context);
        this.context = context;
        this.config = config;
        // Config is stored before initRootView and initLayoutParams run, so overrides of either
        // can already use it.
        if (this.config != null) {
            dismissOnBack = this.config.dismissOnBack;
        }
        initRootView();
        initLayoutParams();
        immersive = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    protected void initRootView() {
        rootView = this;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled;
        // Only the key-down of BACK is consumed and turned into onBackPressed; the matching key-up
        // and every other key go through normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackPressed();
            handled = true;
        } else {
            handled = super.dispatchKeyEvent(event);
        }

        return handled;
    }

    @Override
    public void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        // Placeholder type: both managers overwrite it with their own window type when adding or
        // updating the view.
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        // Translucent status and navigation bars need KitKat or later, the same check that sets
        // immersive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        }
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onShow() {

    }

    protected void setContentView(int res) {
        // Inflated against this layout so its layout attributes apply, but attached by the
        // overload below rather than by the inflater.
        setContentView(LayoutInflater.from(context).inflate(res, this, false));
    }

    protected void setContentView(View view) {
        contentView = view;
        addView(contentView);
        // The content consumes its own clicks, so only taps on the surrounding area reach
        // onViewClicked.
        contentView.setOnClickListener(new RootClickListener(this));
        setOnClickListener(new BackgroundClickListener(this));
    }

    @Override
    public Resources getResources() {
        return context.getResources();
    }

    protected void onBackPressed() {

    }

    protected void onViewClicked() {

    }

    @Override
    public ViewGroup getFloatViewBase() {
        return this;
    }

    @Override
    public WindowManager.LayoutParams getWinLayoutParams() {
        return layoutParams;
    }

    @Override
    public boolean isImmersive() {
        return immersive;
    }

    @Override
    public int getFloatViewTag() {
        return tag;
    }

    @Override
    public void setFloatViewTag(int tag) {
        this.tag = tag;
    }

    @Override
    public void onFocusChange(boolean hasFocus) {

    }

    @Override
    public void onDetached() {

    }

    @Override
    public boolean isDismissable() {
        // Dismissable unless a config says otherwise; views built without a config always are.
        return config == null || config.dismissable;
    }

    @Override
    public boolean isBlocking() {
        return false;
    }

    public void removeFromManager() {
        // Does nothing until a manager has registered itself through setOwnedFloatViewManager.
        if (ownedManager != null) {
            ownedManager.removeView2(this);
        }
    }

    @Override
    public void setOwnedFloatViewManager(FloatViewManager manager) {
        ownedManager = manager;
    }
}
