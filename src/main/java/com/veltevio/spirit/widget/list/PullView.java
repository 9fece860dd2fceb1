/*
 * Pull-to-refresh and load-more container. It inflates a layout holding an FMSwipeRefreshLayout,
 * moves its first other child from XML into it, and attaches a FooterView plus scroll listeners
 * matched to that child's type. Scroll events from the child reach checkLoadMore or
 * RecyclerLoadListener, which call the PullCallback's onLoadMore, show footer loading and set
 * loading. finishLoading later clears that flag. The public footer and refresh methods post their
 * work to the main looper, so they can be called from other threads.
 */
package com.veltevio.spirit.widget.list;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.oaennjjf.pbchhinl.R;

public class PullView extends FrameLayout {

    FMSwipeRefreshLayout refreshLayout;

    private View currentChild;

    /**
     * Receives onLoadMore; when it is also a SwipeRefreshCallback, setPullCallback stores it in
     * swipePullCallback too.
     */
    PullCallback pullCallback;

    SwipeRefreshCallback swipePullCallback;

    FooterView footer;

    private Context context;

    private int screenHeight;

    public PullView(Context context) {
        super(context);
        init(context);
    }

    public PullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Runs in each constructor before XML children are added, so the inflated layout becomes child
     * 0 and onFinishInflate sees the XML children after it.
     */
    private void init(Context context) {
        this.context = context;
        final View view = LayoutInflater.from(this.context).inflate(R.layout.widget_pull_view, null);
        this.addView(view);
        footer = new FooterView(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Full display height in pixels, used as the reference for checkLoadMore's distance test.
        screenHeight = metrics.heightPixels;

        refreshLayout = (FMSwipeRefreshLayout) findViewById(R.id.widget_pull_view_ptr);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        refreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.common_blue));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child that is not a SwipeRefreshLayout is moved, because the loop returns
        // right after it; that return also makes removing a child mid-loop harmless.
        for (int i = 0; i < getChildCount(); i++) {
            final View childView = getChildAt(i);
            if (childView instanceof SwipeRefreshLayout) {
            } else {
                removeView(childView);
                refreshLayout.addView(childView);
                currentChild = childView;
                // PullableView is tested before ListView, ScrollView and FMRecyclerView, so a view
                // matching several types is wired only by the first match.
                if (currentChild instanceof PullableView) {
                    ((PullableView) currentChild).setFooterView(footer);
                    ((PullableView) currentChild).setOnScrollListener(listScrollListener);
                    ((PullableView) currentChild).setOnScrollChangeListener(scrollChangeHandler);
                } else if (currentChild instanceof ListView) {
                    ((ListView) currentChild).addFooterView(footer);
                    ((ListView) currentChild).setOnScrollListener(listScrollListener);
                    if (currentChild instanceof LoadMarker) {
                    }
                } else if (currentChild instanceof ScrollView) {
                    // The footer goes inside the scroll view's first child, and only when that
                    // child is a LinearLayout.
                    final ViewGroup childAt = (ViewGroup) ((ViewGroup) childView).getChildAt(0);
                    if (childAt instanceof LinearLayout) {
                        childAt.addView(footer);
                        childAt.setOnHierarchyChangeListener(new ContentHierarchyListener(this, childAt));
                    }
                } else if (currentChild instanceof FMRecyclerView) {
                    final FMRecyclerView recyclerView = (FMRecyclerView) currentChild;
                    (recyclerView).addFooterView(footer);
                    recyclerView.setOnScrollChangeListener(scrollChangeListener);
                    recyclerView.addOnScrollListener(new RecyclerLoadListener(this));
                }
                // An FMScrollView also passes the ScrollView branch, so it gets both the footer
                // and the scroll forwarding that drives checkLoadMore.
                if (childView instanceof FMScrollView) {
                    ((FMScrollView) childView).setScrollViewListener(scrollViewListener);
                }
                return;
            }
        }
    }

    /**
     * loading is true from a load-more trigger until FinishLoadTask runs, and locked is set by
     * disableLoadMore; both block every load-more trigger.
     */
    boolean loading;
    boolean locked;
    int scrollOffset = 0;
    int scrollDeltaY;

    /**
     * 检查底部是否已接近屏幕，需要时触发加载更多。
     */
    final void checkLoadMore() {
        final int[] outLocation = new int[2];
        footer.getLocationInWindow(outLocation);
        // Fires when the footer's top is within 1.1 screen heights: with 1920 px, a footer at y
        // 2000 triggers and one at 2200 waits.
        if (outLocation[1] - screenHeight * 1.1 <= 0 && !loading && !locked) {
            if (pullCallback != null) {
                pullCallback.onLoadMore(this);
            }
            // The footer and the flag change even with no callback, so loading stays true until
            // finishLoading.
            footer.showLoading();
            loading = true;
        }
    }

    /**
     * One listener instance per PullView; ScrollViewForwarder also routes FMScrollView events into
     * this handler.
     */
    ScrollListener scrollChangeHandler = new ScrollChangeHandler(this);

    private ScrollViewListener scrollViewListener = new ScrollViewForwarder(this);

    private ScrollChangeListener scrollChangeListener = new ScrollChangeForwarder(this);

    private AbsListView.OnScrollListener listScrollListener = new ListScrollListener(this);

    public void setPullCallback(PullCallback pullCallback) {
        this.pullCallback = pullCallback;
        if (pullCallback instanceof SwipeRefreshCallback) {
            swipePullCallback = (SwipeRefreshCallback) pullCallback;
            refreshLayout.setPullListener(swipePullCallback);
        } else {
            swipePullCallback = null;
        }
    }

    public void stopRefresh() {
        // Each posting method builds a Handler on the main looper, so its task runs on the UI
        // thread in the order it was posted.
        final Handler handler = new Handler(this.context.getMainLooper());
        handler.post(new StopRefreshTask(this));
    }

    public void finishLoading() {
        final Handler handler = new Handler(this.context.getMainLooper());
        handler.post(new FinishLoadTask(this));
    }

    public void showLoading() {
        final Handler handler = new Handler(this.context.getMainLooper());
        handler.post(new ShowLoadingTask(this));
    }

    public void showFooterError() {
        final Handler handler = new Handler(this.context.getMainLooper());
        handler.post(new ShowFooterErrorTask(this));
    }

    public void showNoMore() {
        final Handler handler = new Handler(this.context.getMainLooper());
        handler.post(new ShowNoMoreTask(this));
    }

    public void resetClickListener() {
        setFooterClickListener(null);
    }

    public void setFooterClickListener(View.OnClickListener clickListener) {
        final Handler handler = new Handler(this.context.getMainLooper());
        handler.post(new SetFooterClickTask(this, clickListener));
    }

    public void showFooterLoading() {
        final Handler handler = new Handler(this.context.getMainLooper());
        handler.post(new ShowFooterLoadingTask(this));
    }

    /**
     * Load-more stays off until a refresh, without changing the footer.
     */
    public void disableLoadMore() {
        // Takes effect at once, not posted; checkLoadMore and RecyclerLoadListener both read it.
        locked = true;
    }

    public void disableRefresh() {
        // Disabling the layout stops the swipe gesture from starting a refresh.
        refreshLayout.setEnabled(false);
    }

    public void setFooterColor(int color) {
        // Applied directly on the calling thread, unlike the posted footer updates.
        footer.setBgColor(color);
    }

    public View.OnClickListener clickListener = new FooterClickListener(this);

    public PullView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

}
