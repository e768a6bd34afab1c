// Stand-in for the external pay app's AIDL callback interface: the pay result, over a Binder.
package com.pay.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPayCallback extends IInterface {
    String DESCRIPTOR = "com.pay.service.aidl.IPayCallback";
    int TRANSACTION_onPayResult = IBinder.FIRST_CALL_TRANSACTION;

    void onPayResult(int resultCode, String message, String extra) throws RemoteException;

    abstract class Stub extends Binder implements IPayCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPayCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPayCallback) {
                return (IPayCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onPayResult) {
                data.enforceInterface(DESCRIPTOR);
                onPayResult(data.readInt(), data.readString(), data.readString());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static final class Proxy implements IPayCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onPayResult(int resultCode, String message, String extra) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(resultCode);
                    data.writeString(message);
                    data.writeString(extra);
                    remote.transact(TRANSACTION_onPayResult, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
