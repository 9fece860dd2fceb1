/*
 * On death of the registry binder, this unlinks itself and clears the cached proxy, so
 * getScriptService fetches a fresh binder on its next call.
 */
package com.veltevio.ipc;

import android.os.IBinder;

import com.garrofen.utils.log.Logger;

final class BinderDeathRecipient implements IBinder.DeathRecipient {

  final IBinder binder;

  BinderDeathRecipient(IBinder binder) {
    this.binder = binder;
  }

  @Override
  public void binderDied() {
    Logger.log("BinderContentProvider", "IBinderServer binder died");
    binder.unlinkToDeath(this, 0);
    BinderContentProvider.mScriptService = null;
  }
}
