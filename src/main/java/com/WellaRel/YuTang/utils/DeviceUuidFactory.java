/*
 * Keeps one device UUID in a static field shared by all instances. The first construction loads it
 * from the preference key device_id through SPUtils; if the key is empty, it creates a random UUID
 * and saves it synchronously. Later constructions reuse the field.
 */
package com.WellaRel.YuTang.utils;

import android.content.Context;

import java.util.UUID;

/**
 * 设备唯一标识：第一次生成后保存在 SharedPreferences 里，以后不变
 */
public class DeviceUuidFactory {

    private static final String PREFS_DEVICE_ID = "device_id";
    private static UUID uuid;

    public DeviceUuidFactory(Context context) {
        if (uuid == null) {
            synchronized (DeviceUuidFactory.class) {
                if (uuid == null) {
                    String id = (String) SPUtils.get(context, PREFS_DEVICE_ID, "");
                    if (id.isEmpty()) {
                        id = UUID.randomUUID().toString();
                        SPUtils.put(context, PREFS_DEVICE_ID, id);
                    }
                    // A stored value that is not UUID text makes fromString throw an
                    // IllegalArgumentException.
                    uuid = UUID.fromString(id);
                }
            }
        }
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
