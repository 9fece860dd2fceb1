/*
 * Proxy for FloatClient over an IBinder: each call writes DESCRIPTOR and at most one argument into
 * a request and sends it through BinderCalls.call under a FloatClientStub code. No call reads a
 * result, so each one waits for the remote side and then discards the reply.
 */
package com.veltevio.script;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calling side of FloatClient in another process: each call goes through IBinder.transact with
 * FloatClientStub's codes, its arguments written in the order FloatClientStub.onTransact reads
 * them.
 */
class FloatClientProxy implements FloatClient {
    /**
     * Must equal FloatClientStub's DESCRIPTOR, or enforceInterface rejects the call.
     */
    private static final String DESCRIPTOR = "com.veltevio.script.IFloatClient";
    /**
     * Set once in the constructor and handed back by asBinder; every call goes through it.
     */
    private IBinder mRemote;

    FloatClientProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public void showToast(String text) throws RemoteException {
        Parcel data = BinderCalls.request(DESCRIPTOR);
        // writeString allows null text, which arrives as null.
        data.writeString(text);
        BinderCalls.call(mRemote, FloatClientStub.TRANSACTION_showToast, data);
    }

    @Override
    public void onVolumeChange(boolean mute) throws RemoteException {
        Parcel data = BinderCalls.request(DESCRIPTOR);
        // mute is sent as 1 or 0 because no boolean is written here, so the Stub must treat a
        // nonzero value as true.
        data.writeInt(mute ? 1 : 0);
        BinderCalls.call(mRemote, FloatClientStub.TRANSACTION_onVolumeChange, data);
    }

    @Override
    public void onScriptRunSuccess(int gameId) throws RemoteException {
        Parcel data = BinderCalls.request(DESCRIPTOR);
        // onScriptStop and onScriptForbidden use the same single-int layout; only the transaction
        // code tells the three apart.
        data.writeInt(gameId);
        BinderCalls.call(mRemote, FloatClientStub.TRANSACTION_onScriptRunSuccess, data);
    }

    @Override
    public void onScriptError(String msg) throws RemoteException {
        Parcel data = BinderCalls.request(DESCRIPTOR);
        data.writeString(msg);
        BinderCalls.call(mRemote, FloatClientStub.TRANSACTION_onScriptError, data);
    }

    @Override
    public void onScriptStop(int gameId) throws RemoteException {
        Parcel data = BinderCalls.request(DESCRIPTOR);
        data.writeInt(gameId);
        BinderCalls.call(mRemote, FloatClientStub.TRANSACTION_onScriptStop, data);
    }

    @Override
    public void onScriptForbidden(int gameId) throws RemoteException {
        Parcel data = BinderCalls.request(DESCRIPTOR);
        data.writeInt(gameId);
        BinderCalls.call(mRemote, FloatClientStub.TRANSACTION_onScriptForbidden, data);
    }
}
