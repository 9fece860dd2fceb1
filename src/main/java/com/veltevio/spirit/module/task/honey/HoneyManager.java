/*
 * Tracks the user's honey balance and the latest fetch result. Each balance write goes to
 * preferences and then to every listener in the set. A user status change reloads the stored
 * balance, notifies the listeners, and starts a fetch whose HoneyRequestCallback fills result and
 * posts a copy on the event bus.
 */
package com.veltevio.spirit.module.task.honey;

import com.veltevio.spirit.module.task.api.TaskApi;
import com.veltevio.user.model.StatusListener;
import com.veltevio.user.model.UserManager;
import com.garrofen.utils.prefs.PrefsUtils;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 管理花蜜(监听用户状态,刷新花蜜余额并拉取花蜜)
 */
public class HoneyManager implements StatusListener {

    private static volatile HoneyManager instance;
    /**
     * Stops fetches from overlapping; HoneyRequestCallback resets it on both success and error.
     */
    volatile boolean requesting = false;
    private CopyOnWriteArraySet<HoneyListener> listeners = new CopyOnWriteArraySet<>();
    HoneyResult result;
    private int balance;

    private HoneyManager() {
        UserManager.getInstance().addListener(this);
        result = new HoneyResult();
    }

    public static HoneyManager getInstance() {
        if (instance == null) {
            synchronized (HoneyManager.class) {
                if (instance == null) {
                    instance = new HoneyManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void onStatusChanged(int newStatus) {
        // A missing preference reads as 0.
        balance = PrefsUtils.getIntOrDefault("HONEY_MONEY_BALANCE", 0);
        notifyListeners(balance);
        requestHoney();
    }


    private void notifyListeners(int honeyTotal) {
        if (listeners == null || listeners.size() <= 0) {
            return;
        }
        for (HoneyListener listener : listeners) {
            listener.onBalanceChanged(honeyTotal);
        }
    }


    public void setBalance(int balance) {
        this.balance = balance;
        PrefsUtils.putInt("HONEY_MONEY_BALANCE", this.balance);
        notifyListeners(this.balance);
    }

    /**
     * Synchronized together with the flag, so concurrent callers start at most one fetch until the
     * callback clears it.
     */
    public synchronized void requestHoney() {
        if (!requesting) {
            requesting = true;
            TaskApi.requestTaskConfig(new HoneyRequestCallback(this));
        }
    }

    public HoneyResult getResult() {
        return result;
    }

}
