/*
 * A content provider hands out the process-wide BinderRegistry, and a static client helper fetches
 * and caches it. getScriptService invokes this provider's call method by authority and takes the
 * IBinder from the returned bundle. It wraps that binder in a BinderServerProxy and caches it in
 * mScriptService. A BinderDeathRecipient clears the cache when the remote binder dies, so the next
 * call reconnects. The query, insert, update, delete and getType methods do nothing beyond
 * returning null or 0.
 */
package com.veltevio.ipc;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.BundleCompat;

import com.veltevio.basic_lib.provider.ProviderCallUtils;
import com.veltevio.config.ProviderKeys;
import com.veltevio.script.BinderServer;
import com.veltevio.script.BinderServerStub;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.log.Logger;

import java.util.Locale;

/**
 * 跨进程通信
 */
public class BinderContentProvider extends ContentProvider {

  /**
   * BinderDeathRecipient shares this field and nulls it on binder death. Null also means not yet
   * connected, or that the provider returned no binder.
   */
  static BinderServer mScriptService;

  public static BinderServer getScriptService() {
    if (mScriptService == null) {
      // The authority is built from a format string and this app's package name, with
      // Locale.ENGLISH keeping the formatting independent of the device locale.
      final Bundle resultBundle = ProviderCallUtils.callProvider(
          String.format(Locale.ENGLISH, ProviderKeys.binderAuthorityFormat, AppContext.getContext().getPackageName()),
          ProviderKeys.binderCallMethod, "", null);
      IBinder binder = resultBundle == null ? null : BundleCompat.getBinder( resultBundle, ProviderKeys.binderKey);
      if (binder != null) {
        final BinderServer server = BinderServerStub.asInterface(binder);
        // The proxy constructor replays bindings recorded by earlier proxies into the new
        // connection.
        mScriptService = new BinderServerProxy(server);
        BinderDeathRecipient binderDeathRecipient = new BinderDeathRecipient(binder);
        try {
          // If linking throws, the proxy stays cached but has no death recipient attached to clear
          // it.
          binder.linkToDeath(binderDeathRecipient, 0);
        } catch (RemoteException e) {
          e.printStackTrace();
        }
      }
    }
    return mScriptService;
  }

  @Override public boolean onCreate() {
    Logger.log("BinderContentProvider", "onCreate, process id = " + android.os.Process.myPid());
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    return null;
  }

  @Override public String getType(Uri uri) {
    return null;
  }

  @Override public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override public Bundle call(String method, String arg, Bundle extras) {

    final int pid = android.os.Process.myPid();
    Logger.log("BinderContentProvider", "call " + method + ", process id = " + pid);
    // Only the registry method returns a bundle. Any other method name yields null, which
    // getScriptService treats as no binder.
    if (method.equals( ProviderKeys.binderCallMethod )) {
      final Bundle resultBundle = new Bundle();
      // The registry singleton is created on the first request, which also registers its install
      // receiver in this provider's process.
      final IBinder binder = BinderRegistry.getInstance();
      BundleCompat.putBinder( resultBundle, ProviderKeys.binderKey, binder );

        return resultBundle;
    }

    return null;
  }

}
