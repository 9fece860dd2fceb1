/*
 * Stand-in for the script engine's run parameters (part of the host script engine, not rebuilt
 * here): the paths of the script's files. The stand-in engine runs no script, so it only keeps them.
 */
package com.fenbevik.engine;

public class ScriptEngineRunnerParam {

    private String filePath;
    private String smallFilePath;

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setSmallFilePath(String smallFilePath) {
        this.smallFilePath = smallFilePath;
    }

    @Override
    public String toString() {
        // Used only for the log line; neither path is checked.
        return filePath + ", " + smallFilePath;
    }
}
