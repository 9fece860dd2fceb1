/*
 * Receives incoming Binder calls for BinderServer and turns each one into a call on an abstract
 * method that a subclass implements. A caller obtains a BinderServer through asInterface, which
 * hands back this object directly when it lives in the same process and otherwise wraps the remote
 * binder in BinderServerProxy. On the receiving side, onTransact reads the interface token, then
 * reads the arguments in the exact order and encoding the sending side wrote them. It then calls
 * the matching method and writes a no-exception header before any result. The transaction codes
 * and the descriptor are a contract shared with the sending side, so both sides must change
 * together.
 */
package com.veltevio.script;

import android.content.res.Configuration;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderServerStub extends Binder implements BinderServer {

    /**
     * Interface token: enforceInterface rejects any call whose parcel does not start with this
     * same string, and it is also the value INTERFACE_TRANSACTION reports back.
     */
    private static final String DESCRIPTOR = "com.veltevio.script.IBinderServer";

    /**
     * Wire codes, one per operation. A caller built with different numbers would reach the wrong
     * method, so existing values must keep their numbers and new ones can only be appended.
     */
    static final int TRANSACTION_bind = 1;
    static final int TRANSACTION_unbind = 2;
    static final int TRANSACTION_notifyLogout = 3;
    static final int TRANSACTION_notifyLogin = 4;
    static final int TRANSACTION_notifyUserInfoChange = 5;
    static final int TRANSACTION_notifyConfigurationChanged = 6;
    static final int TRANSACTION_notifyGameUninstalled = 7;
    static final int TRANSACTION_notifyGameInstalled = 8;
    static final int TRANSACTION_notifyRecordedGameChange = 9;
    static final int TRANSACTION_notifyScriptAdd = 10;
    static final int TRANSACTION_notifyScriptRemove = 11;
    static final int TRANSACTION_getService = 12;

    public BinderServerStub() {
        // Registers this object as the local implementation for DESCRIPTOR. This is what lets
        // queryLocalInterface in asInterface find it and skip the proxy for same-process callers.
        this.attachInterface(this, DESCRIPTOR);
    }

    public static BinderServer asInterface(IBinder b) {
        // A null binder yields null rather than a proxy around nothing.
        if (b == null) {
            return null;
        }
        IInterface iface = b.queryLocalInterface(DESCRIPTOR);
        if (iface != null && iface instanceof BinderServer) {
            return (BinderServer) iface;
        } else {
            return new BinderServerProxy(b);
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
            case TRANSACTION_bind: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                IBinder _arg1 = data.readStrongBinder();
                this.bind(_arg0, _arg1);
                reply.writeNoException();
                break;
            }
            case TRANSACTION_unbind: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                this.unbind(_arg0);
                reply.writeNoException();
                break;
            }
            case TRANSACTION_notifyLogout: {
                data.enforceInterface(DESCRIPTOR);
                this.notifyLogout();
                reply.writeNoException();
                break;
            }
            case TRANSACTION_notifyLogin: {
                data.enforceInterface(DESCRIPTOR);
                this.notifyLogin();
                reply.writeNoException();
                break;
            }
            case TRANSACTION_notifyUserInfoChange: {
                data.enforceInterface(DESCRIPTOR);
                this.notifyUserInfoChange();
                reply.writeNoException();
                break;
            }
            case TRANSACTION_notifyConfigurationChanged: {
                data.enforceInterface(DESCRIPTOR);
                Configuration _arg0;
                // A leading int flags whether a Configuration follows: 0 means the sender passed
                // null, and any other value means the parcelled Configuration comes next.
                if (0 != data.readInt()) {
                    _arg0 = Configuration.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                this.notifyConfigurationChanged(_arg0);
                reply.writeNoException();
                break;
            }
            case TRANSACTION_notifyGameUninstalled: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                this.notifyGameUninstalled(_arg0);
                reply.writeNoException();
                break;
            }
            case TRANSACTION_notifyGameInstalled: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                this.notifyGameInstalled(_arg0);
                reply.writeNoException();
                break;
            }
            case TRANSACTION_notifyRecordedGameChange: {
                data.enforceInterface(DESCRIPTOR);
                this.notifyRecordedGameChange();
                reply.writeNoException();
                break;
            }
            case TRANSACTION_notifyScriptAdd: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                this.notifyScriptAdd(_arg0);
                reply.writeNoException();
                break;
            }
            case TRANSACTION_notifyScriptRemove: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                this.notifyScriptRemove(_arg0);
                reply.writeNoException();
                break;
            }
            case TRANSACTION_getService: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                IBinder _result = this.getService(_arg0);
                // The no-exception header goes first so the caller can check it before reading the
                // returned service binder, which may be null.
                reply.writeNoException();
                reply.writeStrongBinder(_result);
                break;
            }
            default: {
                // Unknown codes fall through to Binder's own handling, which covers system
                // transactions and returns false for anything else.
                result = super.onTransact(code, data, reply, flags);
                break;
            }
        }
        return result;
    }
}
