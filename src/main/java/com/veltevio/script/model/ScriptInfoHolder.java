/*
 * A plain holder with no checks: both fields stay null until set, so readers of getPath or
 * getLocalInfo must allow for null.
 */
package com.veltevio.script.model;

import com.data.script.ScriptConfig;

/**
 * A script's local record: where its file is and its local config (charge type and trial
 * lengths), as ScriptDao reads it.
 */
public class ScriptInfoHolder {

    private String path;
    private ScriptConfig localInfo;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public ScriptConfig getLocalInfo() {
        return localInfo;
    }

    public void setLocalInfo(ScriptConfig localInfo) {
        this.localInfo = localInfo;
    }
}
