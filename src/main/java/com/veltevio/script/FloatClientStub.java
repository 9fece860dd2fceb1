/*
 * Dispatches incoming Binder calls to the abstract FloatClient methods a subclass provides,
 * reading each call's arguments from the parcel and writing a no-exception reply. asInterface
 * returns this object itself for callers in the same process and a FloatClientProxy around the
 * binder otherwise. The descriptor and the codes below form the contract with the sending side.
 */
package com.veltevio.script;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class FloatClientStub extends Binder implements FloatClient {

    private static final String DESCRIPTOR = "com.veltevio.script.IFloatClient";

    /**
     * The codes are not in declaration order: showToast is 5 and onScriptRunSuccess is 1. Only the
     * numeric values matter, and they must match what the sender writes.
     */
    static final int TRANSACTION_showToast = 5;
    static final int TRANSACTION_onVolumeChange = 6;
    static final int TRANSACTION_onScriptRunSuccess = 1;
    static final int TRANSACTION_onScriptError = 4;
    static final int TRANSACTION_onScriptStop = 2;
    static final int TRANSACTION_onScriptForbidden = 3;

    public FloatClientStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder, while a remote binder gets a new proxy object on each call.
     */
    public static FloatClient asInterface(IBinder b) {
        if (b == null) {
            return null;
        }
        IInterface iface = b.queryLocalInterface(DESCRIPTOR);
        if (iface != null && iface instanceof FloatClient) {
            return (FloatClient) iface;
        } else {
            return new FloatClientProxy(b);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean result = true;
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                break;
            }
            case TRANSACTION_onScriptRunSuccess: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                this.onScriptRunSuccess(_arg0);
                reply.writeNoException();
                break;
            }
            case TRANSACTION_onScriptStop: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                this.onScriptStop(_arg0);
                reply.writeNoException();
                break;
            }
            case TRANSACTION_onScriptForbidden: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                this.onScriptForbidden(_arg0);
                reply.writeNoException();
                break;
            }
            // onScriptError takes a String message, unlike the neighbouring script callbacks,
            // which each read a single int game ID.
            case TRANSACTION_onScriptError: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                this.onScriptError(_arg0);
                reply.writeNoException();
                break;
            }
            case TRANSACTION_showToast: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                this.showToast(_arg0);
                reply.writeNoException();
                break;
            }
            case TRANSACTION_onVolumeChange: {
                data.enforceInterface(DESCRIPTOR);
                // Booleans travel as ints, and any nonzero value becomes true, so a sender writing
                // 1 delivers mute = true.
                boolean arg0 = 0 != data.readInt();
                this.onVolumeChange(arg0);
                reply.writeNoException();
                break;
            }
            default: {
                // Codes outside this set, such as 7, go to Binder's default handling, which
                // returns false for codes it does not know.
                result = super.onTransact(code, data, reply, flags);
                break;
            }
        }
        return result;
    }
}
