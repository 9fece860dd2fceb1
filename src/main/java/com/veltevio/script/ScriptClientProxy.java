/*
 * Proxy for ScriptClient over an IBinder, sending each call under a ScriptClientStub code through
 * BinderCalls. Only isScriptRunning reads a result; the other calls send DESCRIPTOR and at most
 * one int, then wait for the reply header.
 */
package com.veltevio.script;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calling side of ScriptClient in another process: each call goes through IBinder.transact with
 * ScriptClientStub's codes, its arguments written in the order ScriptClientStub.onTransact reads
 * them.
 */
class ScriptClientProxy implements ScriptClient {
    /**
     * Must equal ScriptClientStub's DESCRIPTOR, or enforceInterface rejects the call.
     */
    private static final String DESCRIPTOR = "com.veltevio.script.IScriptClient";
    private IBinder mRemote;

    ScriptClientProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public void startScript(int gameId) throws RemoteException {
        Parcel data = BinderCalls.request(DESCRIPTOR);
        data.writeInt(gameId);
        BinderCalls.call(mRemote, ScriptClientStub.TRANSACTION_startScript, data);
    }

    @Override
    public boolean isScriptRunning() throws RemoteException {
        // Token-only request. The reply carries one int after the exception header, nonzero
        // meaning running, and it is recycled here after that read, even when the read throws.
        Parcel reply = BinderCalls.transact(mRemote, ScriptClientStub.TRANSACTION_isScriptRunning, BinderCalls.request(DESCRIPTOR));
        try {
            return 0 != reply.readInt();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public void onVolumeChange(boolean volumeDown) throws RemoteException {
        Parcel data = BinderCalls.request(DESCRIPTOR);
        // volumeDown is sent as 1 or 0, the same layout FloatClientProxy uses for its
        // onVolumeChange.
        data.writeInt(volumeDown ? 1 : 0);
        BinderCalls.call(mRemote, ScriptClientStub.TRANSACTION_onVolumeChange, data);
    }

    @Override
    public void stopProcess() throws RemoteException {
        // stopProcess, stopScript and stopAll send identical token-only parcels; the transaction
        // code alone selects the action.
        BinderCalls.call(mRemote, ScriptClientStub.TRANSACTION_stopProcess, BinderCalls.request(DESCRIPTOR));
    }

    @Override
    public void stopScript() throws RemoteException {
        BinderCalls.call(mRemote, ScriptClientStub.TRANSACTION_stopScript, BinderCalls.request(DESCRIPTOR));
    }

    @Override
    public void stopAll() throws RemoteException {
        BinderCalls.call(mRemote, ScriptClientStub.TRANSACTION_stopAll, BinderCalls.request(DESCRIPTOR));
    }
}
