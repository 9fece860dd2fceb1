package com.veltevio.script;

import android.content.res.Configuration;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 提供者客户端接口
 *
 */
public interface ProcessProvider extends IInterface {

    /**
     * 通知客户端用户已退出登录
     */
    void onLogout() throws RemoteException;

    /**
     * 通知客户端用户已登录
     */
    void onLogin() throws RemoteException;

    /**
     * 通知客户端用户信息变动
     */
    void onUserInfoChange() throws RemoteException;

    /**
     * 通知客户端已卸载了游戏
     *
     * @param packageName 游戏包名
     * @throws RemoteException
     */
    void onGameUninstalled(String packageName) throws RemoteException;

    /**
     * 通知客户端已安装了游戏
     *
     * @param packageName 游戏包名
     * @throws RemoteException
     */
    void onGameInstalled(String packageName) throws RemoteException;

    /**
     * 通知客户端录制游戏列表变动
     */
    void onRecordedGameChange() throws RemoteException;

    /**
     * 通知客户端脚本已经添加
     *
     * @param gameId 游戏ID
     * @throws RemoteException
     */
    void onScriptAdd(int gameId) throws RemoteException;

    /**
     * 通知客户端脚本已经移除
     *
     * @param gameId 游戏ID
     * @throws RemoteException
     */
    void onScriptRemove(int gameId) throws RemoteException;

    /**
     * 通知客户端配置已经变动
     *
     * @param configuration 配置
     * @throws RemoteException
     */
    void onConfigurationChanged(Configuration configuration) throws RemoteException;
}
