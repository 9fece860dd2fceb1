/*
 * Static helpers the Binder proxies use to build a request Parcel and run a synchronous transact,
 * with Parcel recycling kept in one place.
 */
package com.veltevio.script;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The calling half that the four proxies share: a request Parcel headed by the interface token
 * that the Stub's enforceInterface checks, and a transact that reads the reply's exception header
 * the Stub writes with writeNoException.
 */
final class BinderCalls {

    private BinderCalls() {
    }

    static Parcel request(String descriptor) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Sends data under code and recycles it. The reply is returned positioned after its exception
     * header; the caller reads any result from it and recycles it. A remote exception is rethrown
     * here and the reply recycled.
     */
    static Parcel transact(IBinder remote, int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        // Set only once readException has passed, so the finally block recycles the reply on any
        // failure but leaves it alive for the caller on success.
        boolean read = false;
        try {
            // Flags 0 makes the call synchronous: it blocks until the remote side has filled the
            // reply.
            remote.transact(code, data, reply, 0);
            reply.readException();
            read = true;
            return reply;
        } finally {
            data.recycle();
            if (!read) {
                reply.recycle();
            }
        }
    }

    /**
     * For the calls without a result.
     */
    static void call(IBinder remote, int code, Parcel data) throws RemoteException {
        transact(remote, code, data).recycle();
    }
}
