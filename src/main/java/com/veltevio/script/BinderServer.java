package com.veltevio.script;

import android.content.res.Configuration;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 绑定服务器端接口
 *
 */
public interface BinderServer extends IInterface {

    /**
     * 绑定客户端
     *
     * @param process 客户端进程名
     * @param client  客户端Binder
     * @throws RemoteException
     */
    void bind(String process, IBinder client) throws RemoteException;

    /**
     * 解绑客户端
     *
     * @param process 客户端进程名
     * @throws RemoteException
     */
    void unbind(String process) throws RemoteException;

    /**
     * 通知服务器客户端用户已退出登录
     *
     * @throws RemoteException
     */
    void notifyLogout() throws RemoteException;

    /**
     * 通知服务器客户端用户已登录
     *
     * @throws RemoteException
     */
    void notifyLogin() throws RemoteException;

    /**
     * 通知服务器客户端用户信息已变动
     *
     * @throws RemoteException
     */
    void notifyUserInfoChange() throws RemoteException;

    /**
     * 通知服务器客户端配置已变动
     *
     * @param configuration 配置
     * @throws RemoteException
     */
    void notifyConfigurationChanged(Configuration configuration) throws RemoteException;

    /**
     * 通知服务器卸载了游戏
     *
     * @param packageName 游戏包名
     * @throws RemoteException
     */
    void notifyGameUninstalled(String packageName) throws RemoteException;

    /**
     * 通知服务器客户安装了游戏
     *
     * @param packageName 游戏包名
     * @throws RemoteException
     */
    void notifyGameInstalled(String packageName) throws RemoteException;

    /**
     * 通知服务器录制游戏的列表变动
     *
     * @throws RemoteException
     */
    void notifyRecordedGameChange() throws RemoteException;

    /**
     * 通知服务器脚本列表已经添加
     *
     * @param gameId 游戏ID
     * @throws RemoteException
     */
    void notifyScriptAdd(int gameId) throws RemoteException;

    /**
     * 通知服务器脚本列表已经移除
     *
     * @param gameId 游戏ID
     * @throws RemoteException
     */
    void notifyScriptRemove(int gameId) throws RemoteException;

    /**
     * 获取服务器指定服务的Binder实体
     *
     * @param service 服务名
     * @return 服务的Binder实体
     * @throws RemoteException
     */
    IBinder getService(String service) throws RemoteException;
}
