// Stand-in for the external pay app's AIDL callback as the app implements it (Callback is its Binder side).
package com.pay.remote.aidl;

public interface IPayCallback extends com.pay.service.aidl.IPayCallback {

    abstract class Callback extends com.pay.service.aidl.IPayCallback.Stub implements IPayCallback {
    }
}
