/*
 * Wraps an IBinder for the BinderServer interface so callers in this process can invoke it like a
 * local object. Every method builds a request through BinderCalls.request with DESCRIPTOR, writes
 * its arguments and sends the request under the matching BinderServerStub transaction code. Only
 * getService reads a result back.
 */
package com.veltevio.script;

import android.content.res.Configuration;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calling side of BinderServer in another process: each call goes through IBinder.transact with
 * BinderServerStub's codes, its arguments written in the order BinderServerStub.onTransact reads
 * them.
 */
class BinderServerProxy implements BinderServer {
    /**
     * Must equal BinderServerStub's DESCRIPTOR, or enforceInterface rejects the call.
     */
    private static final String DESCRIPTOR = "com.veltevio.script.IBinderServer";
    /**
     * The remote object every call transacts on; asBinder returns it unchanged, so the proxy can
     * be passed on or compared by its binder.
     */
    private IBinder mRemote;

    BinderServerProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public void bind(String process, IBinder client) throws RemoteException {
        // The process string goes first, then client as a strong binder reference, so the
        // receiving side gets a handle it can call back on.
        Parcel data = BinderCalls.request(DESCRIPTOR);
        data.writeString(process);
        data.writeStrongBinder(client);
        BinderCalls.call(mRemote, BinderServerStub.TRANSACTION_bind, data);
    }

    @Override
    public void unbind(String process) throws RemoteException {
        Parcel data = BinderCalls.request(DESCRIPTOR);
        data.writeString(process);
        BinderCalls.call(mRemote, BinderServerStub.TRANSACTION_unbind, data);
    }

    @Override
    public void notifyLogout() throws RemoteException {
        // Takes no arguments, so the parcel holds just the interface token.
        BinderCalls.call(mRemote, BinderServerStub.TRANSACTION_notifyLogout, BinderCalls.request(DESCRIPTOR));
    }

    @Override
    public void notifyLogin() throws RemoteException {
        BinderCalls.call(mRemote, BinderServerStub.TRANSACTION_notifyLogin, BinderCalls.request(DESCRIPTOR));
    }

    @Override
    public void notifyUserInfoChange() throws RemoteException {
        BinderCalls.call(mRemote, BinderServerStub.TRANSACTION_notifyUserInfoChange, BinderCalls.request(DESCRIPTOR));
    }

    @Override
    public void notifyConfigurationChanged(Configuration configuration) throws RemoteException {
        Parcel data = BinderCalls.request(DESCRIPTOR);
        // Presence flag first: 0 for null, else 1 and the parcelled configuration.
        if (configuration != null) {
            data.writeInt(1);
            // Flags 0 writes the configuration as a plain value, not as a return value.
            configuration.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        BinderCalls.call(mRemote, BinderServerStub.TRANSACTION_notifyConfigurationChanged, data);
    }

    @Override
    public void notifyGameUninstalled(String packageName) throws RemoteException {
        // writeString accepts a null packageName, and the Stub reads it back as null.
        Parcel data = BinderCalls.request(DESCRIPTOR);
        data.writeString(packageName);
        BinderCalls.call(mRemote, BinderServerStub.TRANSACTION_notifyGameUninstalled, data);
    }

    @Override
    public void notifyGameInstalled(String packageName) throws RemoteException {
        Parcel data = BinderCalls.request(DESCRIPTOR);
        data.writeString(packageName);
        BinderCalls.call(mRemote, BinderServerStub.TRANSACTION_notifyGameInstalled, data);
    }

    @Override
    public void notifyRecordedGameChange() throws RemoteException {
        BinderCalls.call(mRemote, BinderServerStub.TRANSACTION_notifyRecordedGameChange, BinderCalls.request(DESCRIPTOR));
    }

    @Override
    public void notifyScriptAdd(int gameId) throws RemoteException {
        Parcel data = BinderCalls.request(DESCRIPTOR);
        // gameId is sent as a raw int; no range is enforced on this side.
        data.writeInt(gameId);
        BinderCalls.call(mRemote, BinderServerStub.TRANSACTION_notifyScriptAdd, data);
    }

    @Override
    public void notifyScriptRemove(int gameId) throws RemoteException {
        Parcel data = BinderCalls.request(DESCRIPTOR);
        data.writeInt(gameId);
        BinderCalls.call(mRemote, BinderServerStub.TRANSACTION_notifyScriptRemove, data);
    }

    @Override
    public IBinder getService(String service) throws RemoteException {
        Parcel data = BinderCalls.request(DESCRIPTOR);
        data.writeString(service);
        // transact leaves the reply positioned after the exception header, so the binder is the
        // first value read; the reply is recycled here once it is read, even when reading fails.
        Parcel reply = BinderCalls.transact(mRemote, BinderServerStub.TRANSACTION_getService, data);
        try {
            // A null binder written by the remote side reads back as null, so callers must handle
            // a missing service.
            return reply.readStrongBinder();
        } finally {
            reply.recycle();
        }
    }
}
