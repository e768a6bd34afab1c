// Stand-in for the external pay app's AIDL service interface: pay(...) with a callback, over a Binder.
package com.pay.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPayService extends IInterface {
    String DESCRIPTOR = "com.pay.service.aidl.IPayService";
    int TRANSACTION_pay = IBinder.FIRST_CALL_TRANSACTION;

    void pay(String productId, String developerPayload, String itemType, String ext, IPayCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IPayService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPayService fromBinder(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPayService) {
                return (IPayService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_pay) {
                data.enforceInterface(DESCRIPTOR);
                pay(data.readString(), data.readString(), data.readString(), data.readString(),
                        IPayCallback.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static final class Proxy implements IPayService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void pay(String productId, String developerPayload, String itemType, String ext, IPayCallback callback)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(productId);
                    data.writeString(developerPayload);
                    data.writeString(itemType);
                    data.writeString(ext);
                    data.writeStrongBinder(callback == null ? null : callback.asBinder());
                    remote.transact(TRANSACTION_pay, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
