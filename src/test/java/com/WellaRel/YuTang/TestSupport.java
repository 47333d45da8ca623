package com.WellaRel.YuTang;

import android.os.Looper;

import com.WellaRel.YuTang.database.logic.LogicFactory;
import com.WellaRel.YuTang.net.manager.ManagerFactory;
import com.WellaRel.YuTang.utils.LoginUtils;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.concurrent.Callable;

import server.Server;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试用：一个进程只起一个后端替身（HttpMethodType 的地址只在类加载时拼一次），每个测试清掉上个 App 留下的单例
 */
public class TestSupport {
    private static Server server;

    public static synchronized Server server() throws Exception {
        if (server == null) {
            server = new Server("stubs/server/seed.json");
            server.start(0, 0);
            System.setProperty("yutang.HTTP_URL", "http://127.0.0.1:" + server.getHttpPort() + "/");
            System.setProperty("yutang.PING_URL", "127.0.0.1");
            System.setProperty("yutang.SOCKET_URL", "ws://127.0.0.1:" + server.getSocketPort() + "/");
        }
        return server;
    }

    public static void reset() throws Exception {
        clear(LogicFactory.class, "mLogicFactory");
        clear(ManagerFactory.class, "mManagerFactory");
        clear(LoginUtils.class, "loginUtils");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    public static <T> T json(String json, Type type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * 一边跑主线程消息一边等，直到条件成立
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }
}
