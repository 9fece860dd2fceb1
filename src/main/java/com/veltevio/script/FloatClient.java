package com.veltevio.script;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 浮窗客户端接口
 *
 */
public interface FloatClient extends IInterface {

    /**
     * 显示Toast
     *
     * @param text 文字
     */
    void showToast(String text) throws RemoteException;

    /**
     * 更新音量
     *
     * @param mute 是否静音
     */
    void onVolumeChange(boolean mute) throws RemoteException;

    /**
     * 脚本开始运行成功
     */
    void onScriptRunSuccess(int gameId) throws RemoteException;

    /**
     * 脚本错误
     */
    void onScriptError(String msg) throws RemoteException;

    /**
     * 脚本停止
     */
    void onScriptStop(int gameId) throws RemoteException;

    /**
     * 脚本禁止
     */
    void onScriptForbidden(int gameId) throws RemoteException;
}
