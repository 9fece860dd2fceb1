package com.veltevio.script;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 脚本客户端接口
 *
 */
public interface ScriptClient extends IInterface {

    /**
     * 运行特定ID的脚本
     *
     * @param gameId 游戏ID
     */
    void startScript(int gameId) throws RemoteException;

    /**
     * 判断脚本是否在运行
     */
    boolean isScriptRunning() throws RemoteException;

    /**
     * 音量键状态发生变化
     *
     * @param volumeDown 是否调低了音量
     */
    void onVolumeChange(boolean volumeDown) throws RemoteException;

    /**
     * 停止进程
     */
    void stopProcess() throws RemoteException;

    /**
     * 停止脚本运行
     */
    void stopScript() throws RemoteException;

    /**
     * 停止全部
     */
    void stopAll() throws RemoteException;
}
