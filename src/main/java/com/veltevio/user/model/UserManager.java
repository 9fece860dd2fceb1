/*
 * Process-wide login coordinator. startLogin stores a one-shot LoginStateListener and opens the
 * login screen through Router, and dispatchLoginState later delivers the result to it.
 * notifyListeners fans a status code out to registered StatusListeners. All listener callbacks are
 * posted to a Handler on the main looper, so they run on the main thread whatever thread calls in.
 * broadcastUserEvent separately tells the binder script service and three routed services about
 * login, logout or profile changes.
 */
package com.veltevio.user.model;

import android.content.Context;
import android.os.Handler;

import com.veltevio.router.Router;
import com.veltevio.ipc.BinderContentProvider;
import com.veltevio.script.BinderServer;
import com.garrofen.utils.AppContext;

import java.util.concurrent.CopyOnWriteArrayList;

public class UserManager {

    private static UserManager instance;
    /**
     * Copy-on-write so ListenerBroadcastTask can iterate while listeners are added or removed from
     * other threads.
     */
    CopyOnWriteArrayList listeners;
    /**
     * Package-visible so LoginCallbackTask can read it and clear it after delivering a state.
     */
    LoginStateListener listener;
    private Handler handler;

    public UserManager() {
        listeners = new CopyOnWriteArrayList();
        // AppContext must already hold a context before the first instance is built; the handler
        // binds every callback to the main thread.
        handler = new Handler(AppContext.getContext().getMainLooper());
    }

    public static UserManager getInstance() {
        // Locking on the class ensures concurrent first calls create only one shared instance.
        synchronized (com.veltevio.user.model.UserManager.class) {
            if (instance == null)
                instance = new UserManager();
            return instance;
        }
    }

    public void startLogin(Context context, LoginStateListener listener) {
        // Replaces any listener from an earlier call that has not yet received a state.
        this.listener = listener;
        Router.routeTo("login_standard").addFlags(67108864).navigate(context);
    }

    public void dispatchLoginState(int state) {
        // Nothing is posted when no login is pending, so states sent outside a startLogin flow are
        // dropped.
        if (listener != null)
            handler.post(new LoginCallbackTask(this, state));
    }

    public void addListener(StatusListener listenere) {
        // Checking first keeps a listener from being registered twice, so it is notified once per
        // broadcast.
        if (!listeners.contains(listenere))
            listeners.add(listenere);
    }

    public void removeListener(StatusListener listener) {
        try {
            if (listeners.contains(listener))
                listeners.remove(listener);
        } catch (Exception e) {
            // Errors are printed and swallowed, so removal never throws to the caller.
            e.printStackTrace();
        }
    }

    public void notifyListeners(int state) {
        // Posted even when no listeners are registered; the task then finds nothing to notify.
        handler.post(new ListenerBroadcastTask(this, state));
    }

    // state: 1 = login, 2 = logout, 3 = user info changed
    public void broadcastUserEvent(int state) {
        // Codes other than 1, 2 or 3 do nothing.
        if (state == 1) {
            // Wrapped so that an absent or failing script service does not stop the routed
            // notifications below.
            try {
                BinderServer scriptService = BinderContentProvider.getScriptService();
                if (scriptService != null)
                    scriptService.notifyLogin();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // All three services get the same extra key, with a value naming the event.
            Router.routeTo("script_service").putExtra("INTENT_KEY_USER_EVENT", "INTENT_VALUE_LOGIN_IN").navigate(AppContext.getContext());
            Router.routeTo("main_service").putExtra("INTENT_KEY_USER_EVENT", "INTENT_VALUE_LOGIN_IN").navigate(AppContext.getContext());
            Router.routeTo("float_view_service").putExtra("INTENT_KEY_USER_EVENT", "INTENT_VALUE_LOGIN_IN").navigate(AppContext.getContext());
        } else if (state == 2) {
            try {
                BinderServer scriptService = BinderContentProvider.getScriptService();
                if (scriptService != null)
                    scriptService.notifyLogout();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Router.routeTo("script_service").putExtra("INTENT_KEY_USER_EVENT", "INTENT_VALUE_LOGIN_OUT").navigate(AppContext.getContext());
            Router.routeTo("main_service").putExtra("INTENT_KEY_USER_EVENT", "INTENT_VALUE_LOGIN_OUT").navigate(AppContext.getContext());
            Router.routeTo("float_view_service").putExtra("INTENT_KEY_USER_EVENT", "INTENT_VALUE_LOGIN_OUT").navigate(AppContext.getContext());
        } else if (state == 3) {
            try {
                BinderServer scriptService = BinderContentProvider.getScriptService();
                if (scriptService != null)
                    scriptService.notifyUserInfoChange();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Router.routeTo("script_service").putExtra("INTENT_KEY_USER_EVENT", "INTENT_VALUE_USER_INFO_CHANGE").navigate(AppContext.getContext());
            Router.routeTo("main_service").putExtra("INTENT_KEY_USER_EVENT", "INTENT_VALUE_USER_INFO_CHANGE").navigate(AppContext.getContext());
            Router.routeTo("float_view_service").putExtra("INTENT_KEY_USER_EVENT", "INTENT_VALUE_USER_INFO_CHANGE").navigate(AppContext.getContext());
        }
    }

}
