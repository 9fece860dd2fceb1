/*
 * Proxy for ProcessProvider over an IBinder, sending on-style callbacks under ProcessProviderStub
 * codes in the same shapes as BinderServerProxy's notify calls. Each method writes DESCRIPTOR and
 * its arguments into a request and sends it with BinderCalls.call. That call blocks until the
 * reply header is read and rethrows any exception the remote side reported. No method returns
 * data.
 */
package com.veltevio.script;

import android.content.res.Configuration;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calling side of ProcessProvider in another process: each call goes through IBinder.transact
 * with ProcessProviderStub's codes, its arguments written in the order
 * ProcessProviderStub.onTransact reads them.
 */
class ProcessProviderProxy implements ProcessProvider {
    /**
     * Must equal ProcessProviderStub's DESCRIPTOR, or enforceInterface rejects the call.
     */
    private static final String DESCRIPTOR = "com.veltevio.script.IProcessProvider";
    /**
     * Set once by the constructor; asBinder returns it so the same remote can be handed on.
     */
    private IBinder mRemote;

    ProcessProviderProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public void onLogout() throws RemoteException {
        // Token-only request: the transaction code alone carries the event.
        BinderCalls.call(mRemote, ProcessProviderStub.TRANSACTION_onLogout, BinderCalls.request(DESCRIPTOR));
    }

    @Override
    public void onLogin() throws RemoteException {
        BinderCalls.call(mRemote, ProcessProviderStub.TRANSACTION_onLogin, BinderCalls.request(DESCRIPTOR));
    }

    @Override
    public void onUserInfoChange() throws RemoteException {
        BinderCalls.call(mRemote, ProcessProviderStub.TRANSACTION_onUserInfoChange, BinderCalls.request(DESCRIPTOR));
    }

    @Override
    public void onGameUninstalled(String packageName) throws RemoteException {
        Parcel data = BinderCalls.request(DESCRIPTOR);
        // writeString accepts null, which the Stub reads back as null.
        data.writeString(packageName);
        BinderCalls.call(mRemote, ProcessProviderStub.TRANSACTION_onGameUninstalled, data);
    }

    @Override
    public void onGameInstalled(String packageName) throws RemoteException {
        Parcel data = BinderCalls.request(DESCRIPTOR);
        data.writeString(packageName);
        BinderCalls.call(mRemote, ProcessProviderStub.TRANSACTION_onGameInstalled, data);
    }

    @Override
    public void onRecordedGameChange() throws RemoteException {
        BinderCalls.call(mRemote, ProcessProviderStub.TRANSACTION_onRecordedGameChange, BinderCalls.request(DESCRIPTOR));
    }

    @Override
    public void onScriptAdd(int gameId) throws RemoteException {
        Parcel data = BinderCalls.request(DESCRIPTOR);
        // onScriptAdd and onScriptRemove share this one-int layout and differ only by transaction
        // code.
        data.writeInt(gameId);
        BinderCalls.call(mRemote, ProcessProviderStub.TRANSACTION_onScriptAdd, data);
    }

    @Override
    public void onScriptRemove(int gameId) throws RemoteException {
        Parcel data = BinderCalls.request(DESCRIPTOR);
        data.writeInt(gameId);
        BinderCalls.call(mRemote, ProcessProviderStub.TRANSACTION_onScriptRemove, data);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) throws RemoteException {
        Parcel data = BinderCalls.request(DESCRIPTOR);
        // Presence flag first: 0 for null, else 1 and the parcelled configuration.
        if (configuration != null) {
            data.writeInt(1);
            // With flags 0 the configuration's fields follow the presence flag directly, so the
            // Stub must read the flag before rebuilding the configuration.
            configuration.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        // A RemoteException from the remote side, or from a dead binder, reaches the caller here;
        // BinderCalls has recycled both parcels by then.
        BinderCalls.call(mRemote, ProcessProviderStub.TRANSACTION_onConfigurationChanged, data);
    }
}
