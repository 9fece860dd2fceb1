/*
 * Caches the server's spirit config in the preferences, which every process can read. fetchConfig
 * sends the request and ConfigRequestCallback calls saveConfig with the reply. After that, the
 * getters read the preferences, never the reply object, so a value fetched by one process is
 * visible to the others. The forbidden flag can also be set locally by showForbiddenDialog and is
 * read back by getMessage.
 */
package com.veltevio.spirit.module.script.model;

import android.content.Context;
import android.text.TextUtils;

import com.veltevio.basic_lib.floatview.DialogConfig;
import com.veltevio.basic_lib.floatview.FloatViewController;
import com.veltevio.spirit.module.ActionCallback;
import com.veltevio.spirit.util.request.SpiritRequest;
import com.protocol.message.SpiritConfig;
import com.spirit.app.R;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.prefs.PrefsUtils;

/**
 * The spirit's config as the server gives it at the splash (SpiritConfig): which script this app
 * runs, the author's description, whether the task entrance and the script log show, and whether
 * the spirit is forbidden. The values are kept in the preferences, so the script service and the
 * float window processes read what the UI process fetched.
 */
public class ScriptConfig {

    /** Also read by ScriptService.startCachedScript. */
    static final String KEY_SCRIPT_ID = "CACHE_SCRIPT_ID";
    /** Reset by SplashActivity before each fetch. */
    static final String KEY_SPIRIT_FORBIDDEN = "IS_SPIRIT_FORBIDDEN";
    /**
     * The server's forbidden notice; getMessage uses it only while the forbidden flag is set.
     */
    static final String KEY_FORBIDDEN_MESSAGE = "SPIRIT_FORBIDDEN_MESSAGE";
    /**
     * The following keys are written only by saveConfig and read by the getters below.
     */
    static final String KEY_AUTHOR_DESCRIPTION = "SPIRIT_AUTHOR_DESCRIPTION";
    static final String KEY_TASK_ENTRANCE_SHOW = "IS_TASK_ENTRANCE_SHOW";
    static final String KEY_SCRIPT_LOG_OPEN = "IS_SCRIPT_LOG_OPEN";

    /**
     * The notice used when no message is given to the dialog.
     */
    private static final String DEFAULT_FORBIDDEN_MESSAGE = "非常抱歉，该脚本已停止运营。";

    private static ScriptConfig instance;

    /**
     * Created lazily; synchronized so two threads asking at once get one instance.
     */
    public static synchronized ScriptConfig getInstance() {
        if (instance == null) {
            instance = new ScriptConfig();
        }
        return instance;
    }

    /**
     * Asks the server for the config; the callback runs once the reply or the failure is in. On a
     * failure the values stored by the last fetch stay.
     */
    public void fetchConfig(Context context, ActionCallback callback) {
        // Sends the id stored now, 0 before any config was saved; when the request cannot be sent,
        // the callback runs at once so the screen does not wait.
        if (!SpiritRequest.requestConfig(getScriptId(), new ConfigRequestCallback(this, callback))) {
            callback.onComplete();
        }
    }

    void saveConfig(SpiritConfig config) {
        // Every field is overwritten, including with empty strings or false, so a reply that omits
        // a value clears the old one.
        PrefsUtils.putInt(KEY_SCRIPT_ID, config.getScriptId());
        PrefsUtils.putString(KEY_AUTHOR_DESCRIPTION, config.getAuthorDescription());
        PrefsUtils.putBoolean(KEY_TASK_ENTRANCE_SHOW, config.getTaskEntranceShow());
        PrefsUtils.putBoolean(KEY_SCRIPT_LOG_OPEN, config.getScriptLogOpen());
        PrefsUtils.putBoolean(KEY_SPIRIT_FORBIDDEN, config.getSpiritForbidden());
        PrefsUtils.putString(KEY_FORBIDDEN_MESSAGE, config.getForbiddenMessage());
    }

    public int getScriptId() {
        // 0 until the first config is saved or a script start stores an id.
        return PrefsUtils.getInt(KEY_SCRIPT_ID, 0);
    }

    /** This app's own version, sent with the update check. */
    public String getSpiritVersion() {
        return AppContext.getVersionName();
    }

    public String getAuthorDescription() {
        return PrefsUtils.getString(KEY_AUTHOR_DESCRIPTION, "");
    }

    public boolean isTaskEntranceShow() {
        return PrefsUtils.getBoolean(KEY_TASK_ENTRANCE_SHOW, false);
    }

    public boolean isScriptLogOpen() {
        return PrefsUtils.getBoolean(KEY_SCRIPT_LOG_OPEN, false);
    }

    /** Whether the server (or the script service, through showForbiddenDialog) forbade the spirit. */
    public boolean isSpiritForbidden() {
        return PrefsUtils.getBoolean(KEY_SPIRIT_FORBIDDEN, false);
    }

    /**
     * The text to show: the server's notice when the spirit is forbidden and the server gave one,
     * else the given message; a non-empty detail follows on its own line.
     */
    public String getMessage(Context context, String message, String detail) {
        String notice = PrefsUtils.getString(KEY_FORBIDDEN_MESSAGE, "");
        // E.g. forbidden with notice "N" gives "N"; not forbidden, or an empty notice, gives
        // message.
        String text = isSpiritForbidden() && !TextUtils.isEmpty(notice) ? notice : message;
        // E.g. text "N" with detail "D" gives "N\nD"; an empty or null detail adds nothing.
        return TextUtils.isEmpty(detail) ? text : text + "\n" + detail;
    }

    public DialogConfig buildForbiddenDialog(Context context) {
        // An empty detail adds no second line.
        return buildForbiddenDialog(context, DEFAULT_FORBIDDEN_MESSAGE, "");
    }

    /**
     * A float dialog (tag 100001) with the title, the text from getMessage and one button that
     * closes it.
     */
    public DialogConfig buildForbiddenDialog(Context context, String message, String detail) {
        DialogConfig config = new DialogConfig();
        config.showTitle = true;
        config.title = context.getString(R.string.common_tips);
        // Built through getMessage, so a server notice replaces the default text while the spirit
        // is forbidden.
        config.message = getMessage(context, message, detail);
        // FloatDialogView shows a single button, with negativeText, when showMessage is set.
        config.showMessage = true;
        config.negativeText = context.getString(R.string.i_got_it);
        // Not cancelable, so only the button closes the dialog.
        config.setCancelable(false);
        return config;
    }

    /**
     * The script service reported the spirit forbidden: remembered until the next start's fetch,
     * and told to the user over whatever is on screen.
     */
    public void showForbiddenDialog(Context context) {
        // Stored before the dialog is built, so getMessage already treats the spirit as forbidden
        // and shows the server's notice if one is saved.
        PrefsUtils.putBoolean(KEY_SPIRIT_FORBIDDEN, true);
        FloatViewController.getInstance().getCurrentManager().addView2(100001, buildForbiddenDialog(context));
    }
}
