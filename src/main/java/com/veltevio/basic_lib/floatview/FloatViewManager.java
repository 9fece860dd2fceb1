/*
 * Keeps floating views in a stack whose top entry is the current view. Public calls such as
 * addView2, removeViewByTag, backToLastView and hideAllViews wrap the work in a Runnable task.
 * When handlerReady is true, the task is posted to a Handler on the main looper; otherwise it
 * waits in pendingQueue. The task classes read and change viewStack directly and call
 * attachToWindow, detachFromWindow and onViewAdded. Subclasses supply the WindowManager calls
 * through three abstract methods. init() must run before the post methods, which use handler
 * without a check.
 */
package com.veltevio.basic_lib.floatview;

import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.garrofen.utils.AppContext;
import com.garrofen.utils.ScreenUtils;
import com.garrofen.utils.log.Logger;

import java.util.ArrayList;
import java.util.Queue;
import java.util.Stack;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 悬浮view管理，子类实现WindowManager具体操作
 */
public abstract class FloatViewManager {

    /**
     * Created by init() on the application's main looper, so posted tasks run on the main thread
     * one at a time.
     */
    protected Handler handler;
    public int screenWidth = 0;//屏幕宽度
    public int screenHeight = 0;//屏幕高度
    /**
     * Tasks wait here while handlerReady is false.
     */
    protected Queue pendingQueue = new ConcurrentLinkedQueue();
    /**
     * Chooses between posting a task now and queuing it in pendingQueue.
     */
    protected boolean handlerReady = false;
    /**
     * Index 0 is the bottom and peek() is the top. Tasks walk it from 0 up, so loops run bottom to
     * top.
     */
    protected Stack<FloatViewEntry> viewStack = new Stack();
    /**
     * True only for the length of ScreenRotatedTask.run.
     */
    public boolean rotating = false;
    /**
     * Set by ScreenRotatedTask after a rebuild and cleared by ActivityResumedTask, which rebuilds
     * again if the window token changed in between.
     */
    public boolean relayoutPending = false;

    /**
     * Safe to call again: the screen size is refreshed each time, but the handler is created only
     * once.
     */
    public void init() {
        updateScreenSize();//更新屏幕大小
        if (handler == null) {
            handler = new ManagerHandler(this, AppContext.getContext().getMainLooper());
        }
    }

    protected void updateScreenSize() {
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
    }

    /**
     * 添加view
     *
     * @param viewTag FloatViewTag
     * @param config  FloatViewConfig
     */
    public void addView2(int viewTag, FloatViewConfig config) {
        Logger.log("FloatViewManager", "addView view tag = " + viewTag);
        Runnable addViewTask = new AddViewTask(this, viewTag, config);
        if (handlerReady) {
            handler.post(addViewTask);
        } else {
            pendingQueue.offer(addViewTask);
        }
    }

    /**
     * 显示view
     * 添加并显示View，如果栈中已经有这个tag 的View则不添加
     */
    public synchronized void showView(int viewTag) {
        addView2(viewTag, null);
    }

    /**
     * 根据view tag 删除view
     */
    public void removeViewByTag(int viewTag, boolean top) {
        Runnable removeByTagTask = new RemoveByTagTask(this, top, viewTag);
        if (handlerReady) {
            handler.post(removeByTagTask);
        } else {
            pendingQueue.offer(removeByTagTask);
        }
    }

    /**
     * 删除view
     *
     * @param view remove view
     */
    public void removeView2(FloatView view) {
        Runnable removeViewTask = new RemoveViewTask(this, view);
        if (handlerReady) {
            handler.post(removeViewTask);
        } else {
            pendingQueue.offer(removeViewTask);
        }
    }


    /**
     * Removes any index, not only the top. Entries above it shift down by one. The view below is
     * neither made visible nor told it is on top; BackToLastTask does that for the top.
     */
    final void removeViewAt(int index) {
        FloatViewEntry removedEntry = viewStack.remove(index);
        detachFromWindow(removedEntry);
        removedEntry.getView().onDestroy();
    }

    /**
     * A view that has just joined the stack, made by AddViewTask or remade by rebuildViews: it
     * subscribes to its events and hears that it was created and added. FloatView.onDestroy undoes
     * this when the view leaves the stack.
     */
    void onViewAdded(FloatView view) {
        view.register();
        view.onViewCreated();
        view.onAdded();
    }

    /**
     * 打印viewStack
     */
    public void dumpViewStack() {
        Logger.log("FloatViewManager", "**************** float view tag stack ***************");
        for (int i = 0; i < viewStack.size(); i++) {
            Logger.log("FloatViewManager", "" + viewStack.get(i).getView());
        }
        Logger.log("FloatViewManager", "*************** current view tag stack *************");
        for (int i = 0; i < viewStack.size(); i++) {
            Logger.log("FloatViewManager", viewStack.get(i).getView().getFloatViewTag() + ", " + viewStack.get(i).getView().getClass().getName());
        }
    }

    /**
     * 返回上一级view
     */
    public void goBack() {
        backToLastView(false);
    }

    /**
     * 退到上一级view
     *
     * @param immediate 是否立即执行
     */
    public void backToLastView(boolean immediate) {
        Logger.log("FloatViewManager", "backToLastView");
        Runnable backToLastTask = new BackToLastTask(this);
        if (!immediate) {
            if (handlerReady) {
                handler.post(backToLastTask);
            } else {
                pendingQueue.offer(backToLastTask);
            }
            return;
        }
        backToLastTask.run();
    }

    /**
     * 检查viewTag是否已经在viewStack中
     */
    public boolean hasViewTag(int viewTag) {
        boolean exist = false;

        for (int i = 0; i < viewStack.size(); i++) {
            if (viewStack.get(i).getTag() == viewTag) {
                exist = true;
                break;
            }
        }

        return exist;
    }

    /**
     * 添加view到WindowManager
     */
    protected void attachToWindow(FloatViewEntry entry) {
        try {
            if (entry.getView().getFloatViewBase().getParent() == null) {
                entry.getView().beforeAddToWindow();
                addViewToWindow(entry.getView().getFloatViewBase(), entry.getView().getWinLayoutParams());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * detachFromWindow
     */
    protected void detachFromWindow(FloatViewEntry entry) {
        if (entry.getView().getFloatViewBase().getParent() != null) {
            getWindowManager2().removeView(entry.getView().getFloatViewBase());
        }
    }

    /**
     * onScreenRotated
     */
    public void onScreenRotated() {
        Logger.log("FloatViewManager", "onScreenRotated");
        Runnable screenRotatedTask = new ScreenRotatedTask(this);
        if (handlerReady) {
            handler.post(screenRotatedTask);
        } else {
            pendingQueue.offer(screenRotatedTask);
        }
    }

    /**
     * rebuild View
     */
    protected void rebuildViews() {
        int i = 0;
        ArrayList localArrayList = new ArrayList();
        i = 0;
        while (i < viewStack.size()) {
            FloatView view = ((FloatViewEntry) viewStack.get(i)).getView();
            detachFromWindow((FloatViewEntry) viewStack.get(i));
            if (!view.keepOnScreenRotated()) {
                view.onDestroy();
                int j = view.getFloatViewBase().getVisibility();
                // The tag comes from the old view before it is replaced, and the config from the
                // entry, so the new view matches the request that first created it.
                view = FloatViewDispatcher.getInstance().createView(view.getFloatViewTag(), ((FloatViewEntry) viewStack.get(i)).getConfig());
                view.setOwnedFloatViewManager(this);
                onViewAdded(view);
                ((FloatViewEntry) viewStack.get(i)).setView(view);
                // Visibility is read before the old view is replaced and applied after
                // onViewAdded, so a hidden covered view stays hidden after the rebuild.
                view.getFloatViewBase().setVisibility(j);
            }
            // Holds the same entry objects as viewStack, so the second pass sees the views swapped
            // in above.
            localArrayList.add(viewStack.get(i));
            i += 1;
        }
        i = 0;
        while (i < localArrayList.size()) {
            FloatViewEntry entry = (FloatViewEntry) localArrayList.get(i);
            // Kept views call beforeAddToWindow here, and onShow is left to recreated views,
            // because only those views are new.
            if (entry.getView().keepOnScreenRotated()) {
                entry.getView().beforeAddToWindow();
                attachToWindow(entry);
            } else {
                attachToWindow(entry);
                entry.getView().onShow();
            }
            entry.getView().onScreenRotated();
            // Queued rather than run now, so the window layout update happens after this rebuild
            // returns.
            updateView(entry.getView());
            i += 1;
        }
    }

    /**
     * remove All Views
     */
    public void removeAllViews() {
        Logger.log("FloatViewManager", "removeAllView");
        Runnable clearTask = new ClearAllTask(this);
        if (handlerReady) {
            handler.post(clearTask);
        } else {
            pendingQueue.offer(clearTask);
        }
    }


    /**
     * 显示所有view, 仅修改栈顶的可见性
     */
    public void showAllViews() {
        Runnable showAllTask = new ShowAllTask(this);
        if (handlerReady) {
            handler.post(showAllTask);
        } else {
            pendingQueue.offer(showAllTask);
        }
    }

    /**
     * 隐藏所有view
     */
    public void hideAllViews() {
        Runnable hideAllTask = new HideAllTask(this);
        if (handlerReady) {
            handler.post(hideAllTask);
        } else {
            pendingQueue.offer(hideAllTask);
        }
    }


    /**
     * Posts straight to the handler without checking handlerReady, so init() must have run first.
     */
    public void post(Runnable action) {
        handler.post(action);
    }

    /**
     * Same precondition as post(); the delay is in milliseconds.
     */
    public void postDelayed(Runnable action, long timeInMillis) {
        handler.postDelayed(action, timeInMillis);
    }

    /**
     * Same as post(): the handler runs on the main looper.
     */
    public void postOnUiThread(Runnable action) {
        handler.post(action);
    }

    /**
     * 显示toast
     */
    public void showToast(String text) {
        ToastConfig config = new ToastConfig();
        config.text = text;
        addView2(100002, config);
    }

    /**
     * 关闭toast
     */
    public void dismissToast() {
        // Passing true removes the copy of the toast tag nearest the top.
        removeViewByTag(100002, true);
    }

    /**
     * 刷新view
     */
    public void updateView(FloatView floatView) {
        Runnable updateViewTask = new UpdateViewTask(this, floatView);
        if (handlerReady)
            handler.post(updateViewTask);
        else
            pendingQueue.offer(updateViewTask);
    }

    /*
     * The names the script service, its engine callbacks and the setting screens use for the
     * operations above: a tag with a config (or none) adds that view, a tag with a boolean removes
     * it (true: the copy nearest the top), as addView2, showView and removeViewByTag do.
     */

    public void sendMessage(int viewTag) {
        showView(viewTag);
    }

    public void sendMessage(int viewTag, FloatViewConfig config) {
        addView2(viewTag, config);
    }

    public void sendMessage(int viewTag, boolean fromTop) {
        removeViewByTag(viewTag, fromTop);
    }

    public void sendEvent(int viewTag, FloatViewConfig config) {
        addView2(viewTag, config);
    }

    public void sendEvent(int viewTag, boolean fromTop) {
        removeViewByTag(viewTag, fromTop);
    }

    public void showView(int viewTag, FloatViewConfig config) {
        addView2(viewTag, config);
    }

    public void addDialog(int viewTag, DialogConfig config) {
        addView2(viewTag, config);
    }

    public void hideView(int viewTag, boolean fromTop) {
        removeViewByTag(viewTag, fromTop);
    }

    /**
     * A dialog with the message and one OK button; the title stays the dialog's default.
     */
    public void showAlertDialog(int viewTag, String message) {
        DialogConfig config = new DialogConfig();
        config.message = message;
        // FloatDialogView hides its second button when showMessage is set and labels the one
        // left with negativeText.
        config.showMessage = true;
        config.negativeText = AppContext.getContext().getString(android.R.string.ok);
        addView2(viewTag, config);
    }

    /** Hides every view while another app is in front (a payment), see hideAllViews. */
    public void hideFloatView() {
        hideAllViews();
    }

    /**
     * Brings back only the top view; see showAllViews.
     */
    public void showFloatView() {
        showAllViews();
    }

    /**
     * 添加view到window
     */
    protected abstract void addViewToWindow(View view, WindowManager.LayoutParams winLayoutParams);

    /**
     * Called by UpdateViewTask only for attached views, inside a catch of Exception.
     */
    protected abstract void updateViewLayout2(View view, WindowManager.LayoutParams winLayoutParams);

    /**
     * detachFromWindow calls removeView on this directly, without catching errors.
     */
    protected abstract WindowManager getWindowManager2();
}
