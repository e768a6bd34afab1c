package com.talvavia.dysdk.twitter;

import java.lang.reflect.Method;

/**
 * Keeps one pending share listener for the whole process and delivers a single outcome to it by
 * calling onSuccess(String), onCancel() or onError(String) reflectively. setListener replaces any
 * pending listener without notifying it. Each notify method clears the slot after its call, so a
 * second outcome for the same share is dropped.
 */
public final class TwitterListenerHolder {

    private Object listener;

    private TwitterListenerHolder(){}

    public static TwitterListenerHolder getInstance(){
        return InstanceHolder.INSTANCE;
    }

    public void setListener(Object listener){
        this.listener = listener;
    }


    public void notifySuccess(String msg){
        if(listener != null){

            try {
                Method method = listener.getClass().getMethod("onSuccess", String.class);
                method.setAccessible(true);
                // A null message is sent as an empty string, for example when a failure broadcast
                // carries no error extra.
                method.invoke(listener, msg == null ? "" : msg);
            }catch (Exception e){
                e.printStackTrace();
            }

            listener = null;
        }
    }

    public void notifyCancel(){

        if(listener != null) {
            try {
                Method method = listener.getClass().getMethod("onCancel");
                method.setAccessible(true);
                method.invoke(listener);
            } catch (Exception e) {
                e.printStackTrace();
            }

            listener = null;
        }
    }

    public void notifyError(String msg){
        if(listener != null){

            try {
                Method method = listener.getClass().getMethod("onError", String.class);
                method.setAccessible(true);
                method.invoke(listener, msg == null ? "" : msg);
            }catch (Exception e){
                e.printStackTrace();
            }
            listener = null;
        }
    }


    private static class InstanceHolder{
        /**
         * Created when InstanceHolder is first loaded, which happens on the first getInstance
         * call.
         */
        public static TwitterListenerHolder INSTANCE = new TwitterListenerHolder();
    }
}
