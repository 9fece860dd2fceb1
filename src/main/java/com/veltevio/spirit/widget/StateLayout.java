/*
 * Frame layout that inflates a state view holding an icon, a text and a CircularProgressView
 * inside a clickable container. Each show call posts its own runnable, built with this layout, to
 * a main-looper Handler. Clicks on the container pass the current mState to a StateChangeListener.
 * The constructors that take attributes also apply a wording and an icon resource from them.
 */
package com.veltevio.spirit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oaennjjf.pbchhinl.R;
import com.garrofen.utils.log.Logger;

/**
 * 自定义状态视图
 * 如加载，异常，空状态等
 */
public class StateLayout extends FrameLayout implements View.OnClickListener {
    /**
     * Bound to the main looper, so show calls from any thread run their runnables on the main
     * thread, in the order they were posted.
     */
    private Handler mHandler;
    /**
     * Starts as CLICK_NONE and is the value onClick hands to the listener.
     */
    LayoutState mState = LayoutState.CLICK_NONE;
    LinearLayout mContentContainer;

    // loading, error, empty view
    TextView mTextView;
    ImageView mIconView;
    CircularProgressView mLoadingView;
    StateChangeListener mStateClickListener;
    int mNoDataWording;
    int mDefaultWording;

    public StateLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
        // Must run after initViews, because it writes into the inflated text and icon views.
        applyAttributes(context, attrs);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        applyAttributes(context, attrs);
    }

    public StateLayout(Context context) {
        super(context);
        initViews(context);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.veltevio.spirit.R.styleable.StateLayout);
        int wording = typedArray.getResourceId(0, 0);
        // A resource id of 0 means the attribute is absent, so the inflated defaults stay.
        if (wording != 0) {
            mTextView.setText(wording);
        }
        int icon = typedArray.getResourceId(1, 0);
        if (icon != 0) {
            mIconView.setImageResource(icon);
        }
        typedArray.recycle();
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_state_layout, this);
        mContentContainer = (LinearLayout) findViewById(R.id.widget_state_layout);
        mIconView = (ImageView) findViewById(R.id.widget_state_layout_icon);
        mTextView = (TextView) findViewById(R.id.widget_state_layout_text);
        mLoadingView = (CircularProgressView) findViewById(R.id.widget_state_layout_loading);
        // clicks on the state view are reported to the listener
        if (mContentContainer != null) {
            mContentContainer.setOnClickListener(this);
        }
        mHandler = new Handler(context.getMainLooper());
        // The first reset is posted, so it runs only after construction finishes.
        resetState();
    }

    public void showLoading() {
        if (mHandler != null) {
            mHandler.post(new LoadingStateRunnable(this));
        }
    }

    public void showEmpty() {
        if (mHandler != null) {
            mHandler.post(new NoNetStateRunnable(this));
        }
    }

    public void showError() {
        if (mHandler != null) {
            mHandler.post(new NoDataStateRunnable(this));
        }
    }

    public void showState(int resId) {
        if (mHandler != null) {
            mHandler.post(new NoDataTextRunnable(this, resId));
        }
    }

    public void showContent() {
        if (mHandler != null) {
            mHandler.post(new RequestFailedStateRunnable(this));
        }
    }

    public void resetState() {
        if (mHandler != null) {
            mHandler.post(new NoneStateRunnable(this));
        }
    }

    public void setNoDataWording(int noDataWording) {
        this.mNoDataWording = noDataWording;
    }

    public void setNoDataView(View view) {
        // Removes every existing child of the container, then adds the given view as its only
        // child.
        mContentContainer.removeAllViews();
        mContentContainer.addView(view);
    }

    /**
     * Returns this so calls can be chained.
     */
    public StateLayout setOnStateClickListener(StateChangeListener listener) {
        this.mStateClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Reports the state as it is at click time; with no listener the click is only logged.
        Logger.log("StateLayout", "StateLayout@onClick--state" + mState);
        if (mStateClickListener != null) {
            mStateClickListener.onStateChanged(mState);
        }
    }

    public LayoutState getState() {
        return mState;
    }
}
