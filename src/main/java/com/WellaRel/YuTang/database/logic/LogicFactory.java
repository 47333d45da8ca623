/*
 * Creates and caches one BaseLogic instance per subclass, keyed by fully qualified class name, and
 * returns that same instance on later requests. getLogic builds the instance reflectively, injects
 * the Context, caches it and then calls onCreate. destroy calls onDestroy on every cached
 * instance.
 */
package com.WellaRel.YuTang.database.logic;

import android.content.Context;

import com.WellaRel.YuTang.utils.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Hashtable;

public class LogicFactory {

    /**
     * Cache of logic instances keyed by Class.getName(). It is static, but the private constructor
     * creates it, so the getInstance call that yields the factory sets it up.
     */
    private static Hashtable<String, BaseLogic> mlogHash;
    private static LogicFactory mLogicFactory;

    private LogicFactory() {
        mlogHash = new Hashtable<String, BaseLogic>();
    }

    public static LogicFactory getInstance() {
        if (mLogicFactory == null) {
            mLogicFactory = new LogicFactory();
        }
        return mLogicFactory;
    }

    public void destroy() {
        Collection<BaseLogic> values = mlogHash.values();
        for (BaseLogic baseLogic : values) {
            baseLogic.onDestroy();
        }
    }

    /**
     * Returns null for a null class. If the constructor or the Context injection throws, the
     * exception is logged, nothing is cached and the result is null. The entry is stored before
     * onCreate runs, so an instance whose onCreate throws stays cached and is returned.
     */
    public BaseLogic getLogic(Context context, Class<? extends BaseLogic> classType) {
        if (classType == null) {
            return null;
        }
        if (!mlogHash.containsKey(classType.getName())) {
            try {
                Constructor<? extends BaseLogic> declaredConstructor = classType.getDeclaredConstructor();
                declaredConstructor.setAccessible(true);
                BaseLogic baseLogic = declaredConstructor.newInstance();

                // inject the context into the private field of the base class
                Field mContext = BaseLogic.class.getDeclaredField("mContext");
                mContext.setAccessible(true);
                mContext.set(baseLogic, context);

                mlogHash.put(classType.getName(), baseLogic);
                baseLogic.onCreate(context);
            } catch (Exception e) {
                Logger.w(LogicFactory.class.getSimpleName(), e);
            }
        }
        return mlogHash.get(classType.getName());
    }

}
