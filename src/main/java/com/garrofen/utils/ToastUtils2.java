/*
 * Shows short text messages one after another in a system overlay window. show drops a message
 * equal to the last one, queues the rest with their durations, and starts a ToastThread if none is
 * running. That thread feeds items to a handler on the main looper, while showMessage and hide
 * add, update and remove the inflated view. init must run before show, because it creates the
 * queue, the handler and the window manager used there. All state lives in shared static fields.
 */
package com.garrofen.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.veltevio.basic_lib.ResLayouts;
import com.veltevio.basic_lib.ResViewIds;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 弹出框工具类。
 */
public class ToastUtils2 {
    private static Context context;
    private static int windowType = 0;
    private static int windowFlags = 0;
    private static View toastView;
    private static WindowManager windowManager;
    static Handler handler;
    private static int layoutResId = ResLayouts.layout_toast;
    /**
     * 避免同样的消息反复产生。
     */
    private static String lastMessage;
    /**
     * If either check returns true, this class skips its own addView or removeView call.
     */
    private static ViewPolicy interceptor = new NoOpToastInterceptor();
    /**
     * Holds NamedCount items. A concurrent queue is used because show offers items while the
     * worker thread polls them.
     */
    static Queue messageQueue;
    /**
     * startDispatcher sets this flag, and ToastThread clears it when the queue empties.
     */
    static boolean threadRunning = false;
    /**
     * True while the view is attached, so a later message only changes the text instead of adding
     * the window again.
     */
    private static boolean showing = false;
    private static float density;
    private static TextView textView;

    /**
     * 初始化。
     *
     * @param ctx Context。
     */
    public static void init(Context ctx) {
        context = ctx;
        lastMessage = "";
        messageQueue = new ConcurrentLinkedQueue();
        windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        // Built on the main looper, so messages sent from the worker thread are handled on the
        // main thread.
        handler = new ToastHandler(ctx.getMainLooper());
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Density is read once here and later sets the offset from the bottom edge.
        density = dm.density;
    }

    protected static void hide() {
        // Clearing lastMessage lets the same text be shown again after the current one has been
        // hidden.
        lastMessage = "";
        toastView.setVisibility(View.GONE);
        showing = false;
        if (!interceptor.isAllowed(toastView)) {
            windowManager.removeView(toastView);
        }
    }

    protected static void showMessage(NamedCount item) {
        // The view is inflated on the first message, which needs the context set by init.
        if (textView == null) {
            initView();
        }
        textView.setText(item.name);
        if (showing == false) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            //noinspection deprecation
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            // A nonzero windowType replaces the default type and nonzero windowFlags extend the
            // default flags; zero keeps the defaults.
            if (windowType != 0) {
                params.type = windowType;
            }
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            if (windowFlags != 0) {
                params.flags |= windowFlags;
            }
            params.format = PixelFormat.RGBA_8888;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Raises the toast 30 dp above the bottom edge, which is 90 px at density 3.
            params.y = (int) (30 * density);
            if (!interceptor.isAllowed(toastView, params)) {
                windowManager.addView(toastView, params);
            }
            toastView.setVisibility(View.VISIBLE);
            showing = true;
        } else {
            toastView.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("InflateParams")
    private static void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);

        toastView = inflater.inflate(layoutResId, null);
        textView = (TextView) toastView.findViewById(ResViewIds.tv_toast);
    }

    public static void show(String message, int duration) {
        // Only consecutive duplicates are dropped: A, A, B queues A and B, while A, B, A queues
        // all three.
        if (!message.equals(lastMessage)) {//避免同样的消息反复产生。
            lastMessage = message;
        } else {
            return;
        }
        NamedCount r = new NamedCount();
        r.name = message;
        r.count = duration;
        messageQueue.offer(r);
        startDispatcher();
    }

    public static void show(String message) {
        // The default duration is 2000 ms.
        show(message, 2000);
    }

    /**
     * Synchronized so that two callers cannot both see the flag unset and start two workers.
     */
    private static synchronized void startDispatcher() {
        if (threadRunning == false) {
            threadRunning = true;
            new ToastThread().start();
        }
    }
}
