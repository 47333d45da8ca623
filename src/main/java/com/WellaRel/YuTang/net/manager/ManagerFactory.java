/*
 * Keeps one BaseManager per concrete class, creating each lazily through its no-argument
 * constructor and calling onCreate with the application context right after storing it.
 */
package com.WellaRel.YuTang.net.manager;

import android.content.Context;

import com.WellaRel.YuTang.utils.Logger;

import java.lang.reflect.Constructor;
import java.util.Hashtable;

/**
 * Manager 工厂：每种 Manager 只建一个，建好后调用 onCreate
 */
public class ManagerFactory {

    private static ManagerFactory mManagerFactory;
    /**
     * Keyed by the class's full name, so each concrete manager class maps to exactly one stored
     * instance.
     */
    private Hashtable<String, BaseManager> mManagerHash = new Hashtable<>();

    private ManagerFactory() {
    }

    public static ManagerFactory getInstance() {
        if (mManagerFactory == null) {
            mManagerFactory = new ManagerFactory();
        }
        return mManagerFactory;
    }

    public synchronized BaseManager getManager(Context context, Class<? extends BaseManager> classType) {
        if (classType == null) {
            return null;
        }
        if (!mManagerHash.containsKey(classType.getName())) {
            try {
                Constructor<? extends BaseManager> declaredConstructor = classType.getDeclaredConstructor();
                // setAccessible lets manager classes keep non-public constructors and still be
                // built here.
                declaredConstructor.setAccessible(true);
                BaseManager manager = declaredConstructor.newInstance();
                mManagerHash.put(classType.getName(), manager);
                // The instance is stored before onCreate runs, so if onCreate throws, the warning
                // is logged and that partly initialised manager is still returned now and on later
                // calls.
                manager.onCreate(context.getApplicationContext());
            } catch (Exception e) {
                Logger.w(ManagerFactory.class.getSimpleName(), e);
            }
        }
        // Returns null when classType is null or construction threw before storing, because
        // nothing exists under that name.
        return mManagerHash.get(classType.getName());
    }
}
