/*
 * Receives Binder calls for ScriptClient and forwards them to the abstract methods a subclass
 * supplies. asInterface returns this object to same-process callers and a ScriptClientProxy to
 * others. onTransact matches the code, checks the interface token, unpacks the arguments and
 * writes the reply.
 */
package com.veltevio.script;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ScriptClientStub extends Binder implements ScriptClient {

    private static final String DESCRIPTOR = "com.veltevio.script.IScriptClient";

    /**
     * Six codes run from 1 to 6. The switch below lists them in a different order, which is
     * harmless because dispatch is by value.
     */
    static final int TRANSACTION_startScript = 1;
    static final int TRANSACTION_isScriptRunning = 2;
    static final int TRANSACTION_onVolumeChange = 3;
    static final int TRANSACTION_stopProcess = 4;
    static final int TRANSACTION_stopScript = 5;
    static final int TRANSACTION_stopAll = 6;

    public ScriptClientStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    public static ScriptClient asInterface(IBinder b) {
        if (b == null) {
            return null;
        }
        IInterface iface = b.queryLocalInterface(DESCRIPTOR);
        if (iface != null && iface instanceof ScriptClient) {
            return (ScriptClient) iface;
        } else {
            return new ScriptClientProxy(b);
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
            case TRANSACTION_startScript: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                this.startScript(_arg0);
                reply.writeNoException();
                break;
            }
            case TRANSACTION_isScriptRunning: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = this.isScriptRunning();
                reply.writeNoException();
                // The boolean result goes out as an int after the no-exception header, 1 for
                // running and 0 for not, and the sender must read them in that order.
                reply.writeInt((_result) ? 1 : 0);
                break;
            }
            case TRANSACTION_stopProcess: {
                data.enforceInterface(DESCRIPTOR);
                // stopProcess, stopScript and stopAll take no arguments and return nothing, so
                // their replies hold only the header.
                this.stopProcess();
                reply.writeNoException();
                break;
            }
            case TRANSACTION_stopScript: {
                data.enforceInterface(DESCRIPTOR);
                this.stopScript();
                reply.writeNoException();
                break;
            }
            case TRANSACTION_stopAll: {
                data.enforceInterface(DESCRIPTOR);
                this.stopAll();
                reply.writeNoException();
                break;
            }
            case TRANSACTION_onVolumeChange: {
                data.enforceInterface(DESCRIPTOR);
                // Any nonzero int reads as true, so a sender writing 1 delivers volumeDown = true.
                boolean arg0 = 0 != data.readInt();
                this.onVolumeChange(arg0);
                reply.writeNoException();
                break;
            }
            default: {
                // Codes outside 1 to 6 fall to Binder's default handling, which returns false for
                // unrecognised ones.
                result = super.onTransact(code, data, reply, flags);
                break;
            }
        }
        return result;
    }
}
