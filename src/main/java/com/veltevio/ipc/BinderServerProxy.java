/*
 * Client-side wrapper around a remote registry that remembers every binding so it can be replayed.
 * bind and unbind update a static map before forwarding. The constructor pushes every remembered
 * binding into the new base. So when getScriptService builds a fresh proxy after the old binder
 * died, earlier registrations are restored. All other calls pass straight through and propagate
 * RemoteException.
 */
package com.veltevio.ipc;

import android.content.res.Configuration;
import android.os.IBinder;
import android.os.RemoteException;

import com.veltevio.script.BinderServer;
import com.veltevio.script.BinderServerStub;

import java.util.HashMap;
import java.util.Map;

public class BinderServerProxy extends BinderServerStub {

  private BinderServer mBase;
  /**
   * Static, so recorded bindings outlive any single proxy instance.
   */
  private static Map mIBinderMap = new HashMap();

  public BinderServerProxy(BinderServer base) {
    mBase = base;
    for (Object key : mIBinderMap.keySet()) {
      try {
        // A failed replay is logged and the remaining bindings are still attempted.
        mBase.bind((String) key, (IBinder) mIBinderMap.get(key));
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    }
  }

  @Override public void bind(String key, IBinder provider) throws RemoteException {
    // The binding is recorded before forwarding, so it stays remembered for replay even if the
    // remote call throws.
    mIBinderMap.put(key, provider);
    mBase.bind(key, provider);
  }

  @Override public void unbind(String key) throws RemoteException {
    // The binding is removed locally first, so it will not be replayed later even if the remote
    // unbind fails.
    mIBinderMap.remove(key);
    mBase.unbind(key);
  }

  @Override public void notifyLogout() throws RemoteException {
    mBase.notifyLogout();
  }

  @Override public void notifyLogin() throws RemoteException {
    mBase.notifyLogin();
  }

  @Override public void notifyUserInfoChange() throws RemoteException {
    mBase.notifyUserInfoChange();
  }

  @Override public void notifyConfigurationChanged(Configuration configuration) throws RemoteException {
    mBase.notifyConfigurationChanged(configuration);
  }

  @Override public void notifyGameUninstalled(String packageName) throws RemoteException {
    mBase.notifyGameUninstalled(packageName);
  }

  @Override public void notifyGameInstalled(String packageName) throws RemoteException {
    mBase.notifyGameInstalled(packageName);
  }

  @Override public void notifyRecordedGameChange() throws RemoteException {
    mBase.notifyRecordedGameChange();
  }

  @Override public void notifyScriptAdd(int scriptId) throws RemoteException {
    mBase.notifyScriptAdd(scriptId);
  }

  @Override public void notifyScriptRemove(int scriptId) throws RemoteException {
    mBase.notifyScriptRemove(scriptId);
  }

  @Override public IBinder getService(String key) throws RemoteException {
    return mBase.getService(key);
  }
}
