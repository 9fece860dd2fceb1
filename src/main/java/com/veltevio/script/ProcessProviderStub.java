/*
 * Turns Binder transactions into calls on the ProcessProvider methods that a subclass implements,
 * with one switch case per transaction code. asInterface gives same-process callers this object
 * directly, because the constructor registered it under DESCRIPTOR, and wraps a remote binder in
 * ProcessProviderProxy. Each case checks the interface token, reads the arguments in the order the
 * sender wrote them, calls the method and then writes a no-exception header into the reply. None
 * of these methods returns a value, so a reply carries only that header.
 */
package com.veltevio.script;

import android.content.res.Configuration;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ProcessProviderStub extends Binder implements ProcessProvider {

    private static final String DESCRIPTOR = "com.veltevio.script.IProcessProvider";

    /**
     * Codes 1 to 9 must stay in step with the sender, because changing a number routes older
     * callers' calls to a different method.
     */
    static final int TRANSACTION_onLogout = 1;
    static final int TRANSACTION_onLogin = 2;
    static final int TRANSACTION_onUserInfoChange = 3;
    static final int TRANSACTION_onGameUninstalled = 4;
    static final int TRANSACTION_onGameInstalled = 5;
    static final int TRANSACTION_onRecordedGameChange = 6;
    static final int TRANSACTION_onScriptAdd = 7;
    static final int TRANSACTION_onScriptRemove = 8;
    static final int TRANSACTION_onConfigurationChanged = 9;

    public ProcessProviderStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    public static ProcessProvider asInterface(IBinder b) {
        if (b == null) {
            return null;
        }
        IInterface iface = b.queryLocalInterface(DESCRIPTOR);
        if (iface != null && iface instanceof ProcessProvider) {
            return (ProcessProvider) iface;
        } else {
            return new ProcessProviderProxy(b);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean result = true;
        // Holds the package name read in the two game install cases, and each of those cases
        // assigns it before reading it.
        String arg0;
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                break;
            }
            case TRANSACTION_onLogout: {
                data.enforceInterface(DESCRIPTOR);
                this.onLogout();
                // Written only after the method returns, so an exception from onLogout never
                // reaches this line.
                reply.writeNoException();
                break;
            }
            case TRANSACTION_onLogin: {
                data.enforceInterface(DESCRIPTOR);
                this.onLogin();
                reply.writeNoException();
                break;
            }
            case TRANSACTION_onUserInfoChange: {
                data.enforceInterface(DESCRIPTOR);
                this.onUserInfoChange();
                reply.writeNoException();
                break;
            }
            case TRANSACTION_onGameUninstalled: {
                data.enforceInterface(DESCRIPTOR);
                arg0 = data.readString();
                this.onGameUninstalled(arg0);
                reply.writeNoException();
                break;
            }
            case TRANSACTION_onGameInstalled: {
                data.enforceInterface(DESCRIPTOR);
                arg0 = data.readString();
                this.onGameInstalled(arg0);
                reply.writeNoException();
                break;
            }
            case TRANSACTION_onRecordedGameChange: {
                data.enforceInterface(DESCRIPTOR);
                this.onRecordedGameChange();
                reply.writeNoException();
                break;
            }
            case TRANSACTION_onScriptAdd: {
                data.enforceInterface(DESCRIPTOR);
                // The game ID is read as a raw int, and any value, including 0 or a negative
                // number, is passed through unchecked.
                int _arg0 = data.readInt();
                this.onScriptAdd(_arg0);
                reply.writeNoException();
                break;
            }
            case TRANSACTION_onScriptRemove: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                this.onScriptRemove(_arg0);
                reply.writeNoException();
                break;
            }
            case TRANSACTION_onConfigurationChanged: {
                data.enforceInterface(DESCRIPTOR);
                Configuration _arg0;
                // Configuration arrives with a presence flag: a 0 int stands for null, and
                // anything else means its fields follow and are rebuilt through
                // Configuration.CREATOR.
                if (0 != data.readInt()) {
                    _arg0 = Configuration.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                this.onConfigurationChanged(_arg0);
                reply.writeNoException();
                break;
            }
            default: {
                // Anything not matched here, including codes above 9, is left to Binder's default
                // handling.
                result = super.onTransact(code, data, reply, flags);
                break;
            }
        }
        return result;
    }
}
