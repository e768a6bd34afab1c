package com.talvavia.dysdk.google.pay;

/**
 * One step of the billing chains in PayHelper2 hands its result on through this callback.
 */
public interface ResultCallback<T> {
    /**
     * The type of data varies by step: ConnectStatus for setup, and Result2 lists for queries and
     * consumption.
     */
    void onResult(T data);
}
