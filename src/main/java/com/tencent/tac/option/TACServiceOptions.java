/*
 * Base class for per-service options. Subclasses call the typed load methods, which read a key
 * either from a resource string named tac_<service>_<key> or from the service's JSON object. The
 * value is converted to the requested type, and the default is returned when the value is missing
 * or of an unexpected type. Resources take priority whenever they are non-null.
 */
package com.tencent.tac.option;

import android.content.res.Resources;

import org.json.JSONObject;

/**
 * 基础服务选项基类。
 */
public abstract class TACServiceOptions {
    private String serviceName;
    /**
     * Services start automatically unless a subclass calls setAutoStart(false).
     */
    private boolean autoStart = true;

    public TACServiceOptions(String serviceName) {
        this.serviceName = serviceName;
    }

    protected void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    /**
     * 基础服务是否自动启动。
     */
    public boolean isAutoStart() {
        return autoStart;
    }

    protected String loadStringValue(Resources resources, JSONObject json, String key, String defaultValue) {
        return loadValue(resources, json, serviceName, key, defaultValue, String.class);
    }

    protected boolean loadBooleanValue(Resources resources, JSONObject json, String key, boolean defaultValue) {
        return loadValue(resources, json, serviceName, key, defaultValue, Boolean.class);
    }

    protected int loadIntegerValue(Resources resources, JSONObject json, String key, int defaultValue) {
        return loadValue(resources, json, serviceName, key, defaultValue, Integer.class);
    }

    protected long loadLongValue(Resources resources, JSONObject json, String key, long defaultValue) {
        return loadValue(resources, json, serviceName, key, defaultValue, Long.class);
    }

    private <T> T loadValue(Resources resources, JSONObject json, String serviceName, String key, T defaultValue, Class<T> returnType) {
        Object value = null;
        if (resources != null) {
            // Resource values are always strings. For example, serviceName "analytics" with key
            // "enable" looks up tac_analytics_enable.
            value = ResourcesLoader.getString(resources, "tac_" + serviceName + "_" + key);
        } else if (json != null) {
            // opt returns null for a missing key, which leads to the default below.
            value = json.opt(key);
        }

        if (value == null) {
            return defaultValue;
        }
        if (returnType.equals(Long.class)) {
            if (value instanceof String) {
                // Text that is not a valid number throws NumberFormatException to the caller
                // instead of falling back to the default.
                return (T)Long.valueOf((String)value);
            } else if (value instanceof Long || value instanceof Integer) {
                // Integer JSON values are widened to Long, so small numbers parsed by org.json
                // still load as long.
                return (T) Long.valueOf(((Number) value).longValue());
            }
        } else if (returnType.equals(Integer.class)) {
            if (value instanceof String) {
                return (T)Integer.valueOf((String)value);
            } else if (value instanceof Integer) {
                return (T) value;
            }
        } else if (returnType.equals(Boolean.class)) {
            if (value instanceof String) {
                // Boolean.valueOf gives true only for "true", ignoring case, so text such as "yes"
                // becomes false.
                return (T)Boolean.valueOf((String)value);
            } else if (value instanceof Boolean) {
                return (T) value;
            }
        } else if (returnType.equals(String.class)) {
            if (value instanceof String) {
                return (T)value;
            }
        }

        // Any type combination not handled above, such as a Double requested as Integer, returns
        // the default.
        return defaultValue;
    }
}
