/*
 * Holds the single cached ScriptInfo and the callbacks waiting for it. withSpiritInfo answers from
 * the cache, or queues the callback and sends one request for the whole queue. requestInfo always
 * sends and announces the result. Every reply or failure empties the queue through takeWaiting.
 * The licence getters all read the cached info only, so they answer from whatever reply was last
 * stored.
 */
package com.veltevio.spirit.module.script.model;

import com.veltevio.script.model.ScriptEvent;
import com.veltevio.script.model.ScriptEventMessage;
import com.veltevio.spirit.module.ResultCallback;
import com.veltevio.spirit.module.common.nettime.NetTime;
import com.veltevio.spirit.util.request.SpiritRequest;
import com.protocol.message.ScriptInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The spirit info as the server sends it (a ScriptInfo): the script's card and the logged-in
 * user's licence for it. Every licence answer below comes from that reply and the server's clock
 * (NetTime); until a reply is in, each answer is no (or 0).
 */
public class SpiritManager {

    /** ScriptInfo.life_state of a script that is still sold; any other value: no longer sold. */
    static final int LIFE_STATE_ON_SALE = 0;
    /** ScriptInfo.use_state: never run, a trial may start. */
    static final int USE_STATE_UNUSED = 0;
    /** ScriptInfo.use_state: in the trial; valid_time is what is left of it. */
    static final int USE_STATE_TRIAL = 1;
    /** ScriptInfo.use_state: bought for a time; valid_time is what is left of it. */
    static final int USE_STATE_BOUGHT = 2;
    /** ScriptInfo.use_state: bought for good. */
    static final int USE_STATE_PERMANENT = 3;

    private static SpiritManager instance;

    /**
     * Null until the first reply and again after clearSpiritInfo.
     */
    private ScriptInfo spiritInfo;
    /**
     * Callbacks that asked while no info was held; emptied by every reply or failure.
     */
    private final List<ResultCallback> waiting = new ArrayList<ResultCallback>();

    public static synchronized SpiritManager getInstance() {
        if (instance == null) {
            instance = new SpiritManager();
        }
        return instance;
    }

    public ScriptInfo getSpiritInfo() {
        return spiritInfo;
    }

    public void clearSpiritInfo() {
        // The next withSpiritInfo call then asks the server again instead of answering at once.
        spiritInfo = null;
    }

    /**
     * Hands the info to the callback's onResult, at once when it is held, else when the server's
     * reply is in. A request that could not be sent (no network) ends in onStart, a failed one in
     * onProgress with the error code.
     */
    public void withSpiritInfo(ResultCallback callback) {
        if (spiritInfo != null) {
            callback.onResult(spiritInfo);
            return;
        }
        // E.g. two screens ask before any reply: the first makes the size 1 and sends, the second
        // makes it 2 and only waits, and one reply answers both.
        waiting.add(callback);
        // One request serves every callback that waits for it.
        if (waiting.size() == 1) {
            send(false);
        }
    }

    /**
     * Asks the server again (after a purchase, a log-in, a script run); the screens hear
     * SCRIPT_INFO_UPDATE when the new info is in.
     */
    public void requestInfo() {
        // Does not check the queue; its reply also answers any callbacks waiting from
        // withSpiritInfo.
        send(true);
    }

    private void send(boolean announce) {
        // Uses the script id from ScriptConfig's preferences, 0 if none is stored.
        if (!SpiritRequest.requestSpiritInfo(ScriptConfig.getInstance().getScriptId(),
                new SpiritInfoRequestCallback(this, announce))) {
            // Not sent, so the waiting callbacks get onStart rather than an error code.
            onFailed(0, false);
        }
    }

    void onInfo(ScriptInfo info, boolean announce) {
        // Stored before the callbacks run, so a callback reading getSpiritInfo already sees the
        // new info.
        spiritInfo = info;
        // A copy is taken and the list is cleared first, so a callback that asks again joins a
        // fresh queue instead of changing the list being walked.
        List<ResultCallback> callbacks = takeWaiting();
        for (ResultCallback callback : callbacks) {
            callback.onResult(info);
        }
        if (announce) {
            // Posted only for requestInfo, after every waiting callback has had its result.
            EventBus.getDefault().post(new ScriptEventMessage().setEvent(ScriptEvent.SCRIPT_INFO_UPDATE));
        }
    }

    /**
     * The cached info is left untouched, so an earlier reply keeps answering the getters.
     */
    void onFailed(int errorCode, boolean sent) {
        List<ResultCallback> callbacks = takeWaiting();
        for (ResultCallback callback : callbacks) {
            if (sent) {
                callback.onProgress(errorCode);
            } else {
                callback.onStart();
            }
        }
    }

    private List<ResultCallback> takeWaiting() {
        List<ResultCallback> callbacks = new ArrayList<ResultCallback>(waiting);
        waiting.clear();
        return callbacks;
    }

    /** Whether the script is free: is_free set by the server, nothing to buy. */
    public boolean isFree() {
        // Only the value 1 counts as free; no info counts as not free.
        return spiritInfo != null && spiritInfo.getIsFree() == 1;
    }

    /** SettingActivity's and MainPresenter's name for isFree: the script runs without a licence. */
    public boolean hasDurationLeft() {
        return isFree();
    }

    /**
     * Whether the script is no longer sold (stopped or taken down): time already bought may still
     * be used, none can be bought.
     */
    public boolean isInvalid() {
        // No info counts as still on sale.
        return spiritInfo != null && spiritInfo.getLifeState() != LIFE_STATE_ON_SALE;
    }

    /** MainActivity's name for isInvalid: the script is no longer sold. */
    public boolean isVip() {
        return isInvalid();
    }

    /** Whether the user has bought the script, for a time or for good. */
    public boolean isBought() {
        // Trial and unused states count as not bought.
        return spiritInfo != null && (spiritInfo.getUseState() == USE_STATE_BOUGHT
                || spiritInfo.getUseState() == USE_STATE_PERMANENT);
    }

    /**
     * SettingActivity's and MainPresenter's name for isBought; the bought time left is the info's
     * valid time.
     */
    public boolean isTimeLimited() {
        return isBought();
    }

    /** Whether the user has bought the script for good. */
    public boolean isPermanent() {
        return spiritInfo != null && spiritInfo.getUseState() == USE_STATE_PERMANENT;
    }

    /** SettingActivity's name for isPermanent: bought for good. */
    public boolean isUnlimited() {
        return isPermanent();
    }

    /** Whether the script offers a trial: trial hours or daily trial minutes from the server. */
    public boolean hasTrial() {
        // Either kind of trial time above 0 is enough; no info means no trial.
        return spiritInfo != null && (spiritInfo.getTrialTime() > 0 || spiritInfo.getDayTrialTime() > 0);
    }

    /** SettingActivity's and MainPresenter's name for hasTrial: the script offers a trial. */
    public boolean hasRemainingQuota() {
        return hasTrial();
    }

    /**
     * Minutes left of what the user holds (bought time or trial): the info's valid time as the
     * server counted it at run_timestamp (server seconds; 0 while the time does not run), less the
     * minutes NetTime has run since; never more than the valid time, never below 0.
     */
    public long getRemainingMinutes() {
        // No info, or a valid time of zero or below, gives 0.
        if (spiritInfo == null || spiritInfo.getValidTime() <= 0) {
            return 0;
        }
        long validMinutes = spiritInfo.getValidTime();
        // A run timestamp of 0 or below means the time is not running, so the whole valid time is
        // left.
        if (spiritInfo.getRunTimestamp() <= 0) {
            return validMinutes;
        }
        // NetTime is in milliseconds, hence the division by 1000. E.g. valid 120 and run 1,000,000
        // s, with NetTime at 1,003,600,000 ms, gives 3,600 s, so 60 minutes passed and 60 are
        // left.
        long passedMinutes = (NetTime.getCurrentTime() / 1000L - spiritInfo.getRunTimestamp()) / 60L;
        // A clock behind run_timestamp gives a negative passed time, clamped to 0, so the full
        // valid time is returned. More minutes passed than valid gives 0.
        return Math.max(0L, validMinutes - Math.max(0L, passedMinutes));
    }

    /** MainActivity's name for getRemainingMinutes. */
    public long getRemainTime() {
        return getRemainingMinutes();
    }
}
