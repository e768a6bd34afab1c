/*
 * Binds to an optional integration by class name. The constructor loads the class named by
 * getClassName and builds it through its no-argument constructor; any failure is logged and leaves
 * pluginClass or instance null. A subclass checks isInstanceNull before each reflective call,
 * which turns calls into no-ops when the library is absent instead of crashing.
 */
package com.talvavia.dysdk.plugins;

import android.os.Looper;

import com.talvavia.dysdk.common.utils.LogHelper;

import java.lang.reflect.Constructor;

abstract public class PluginBase {
    protected Class pluginClass;
    protected Object instance;

    public PluginBase() {
        // getClassName runs inside this constructor, before subclass fields are initialised, so it
        // must return a constant.
        pluginClass = loadClass(getClassName());
        createInstance();
    }

    public PluginBase(Object... args) {
        pluginClass = loadClass(getClassName());
        createInstance(args);
    }

    private Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            LogHelper.e(PluginBase.class.getSimpleName(), "NotFound " + className);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    protected abstract String getClassName();

    protected void createInstance(Object... args) {
        if (pluginClass != null)
            try {
                Constructor constructor = pluginClass.getDeclaredConstructor();
                // setAccessible lets a private no-argument constructor be used.
                constructor.setAccessible(true);
                instance = constructor.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    protected boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public boolean isInstanceNull(){
        return instance == null;
    }

    public boolean isClassMissing(){
        return pluginClass == null;
    }

    protected void checkMainThread() {
        if (!isMainThread()) {
            throw new RuntimeException("该方法只能在主线程调用");
        }
    }

}
