/*
 * Shared helpers for the Robolectric tests. server starts the stub backend once per JVM and
 * publishes its addresses as yutang.* system properties. reset clears app singletons at the start
 * of a test. open, login and loggedIn drive activities, and closeAll and close tear them down
 * afterwards. waitFor and close both poll with the main looper idled between checks, because
 * callbacks posted to it only run when it is idled.
 */
package com.WellaRel.YuTang;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.WellaRel.YuTang.database.logic.LogicFactory;
import com.WellaRel.YuTang.net.http.client.HttpUtils;
import com.WellaRel.YuTang.net.manager.ManagerFactory;
import com.WellaRel.YuTang.ui.activities.LoginActivity;
import com.WellaRel.YuTang.utils.LoginUtils;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import server.Server;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试用：一个进程只起一个后端替身（HttpMethodType 的地址只在类加载时拼一次），每个测试清掉上个 App 留下的单例
 */
public class TestSupport {
    private static Server server;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Synchronized so that tests calling it at the same moment still share one server; the
     * properties must be set before app code first reads them.
     */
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

    /**
     * Registers the current App on a fresh default EventBus, so it must run after Robolectric has
     * created this test's App.
     */
    public static void reset() throws Exception {
        clear(LogicFactory.class, "mLogicFactory");
        clear(ManagerFactory.class, "mManagerFactory");
        clear(LoginUtils.class, "loginUtils");
        // 每个测试的新 App 都在 onCreate 里注册到 EventBus.getDefault()：换一条新总线只留本测试的 App，旧 App 不再处理事件
        clear(EventBus.class, "defaultInstance");
        EventBus.getDefault().register(App.getInstance());
        Memory.clear();
    }

    /**
     * Sets a private static field to null by reflection, dropping whatever instance an earlier
     * test left there; a wrong field name throws NoSuchFieldException.
     */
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
        // Polls every 20 ms for up to 15 seconds, idling the main looper before each check so that
        // results posted to it can land; on timeout the test fails.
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

    /** 打开一个界面；closeAll / close 时关掉 */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start and resume; the controller is kept so that closeAll can destroy
        // the activity later.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** 在登录界面填表并点登录，不等结果 */
    public static LoginActivity login(String account, String password) {
        // Clears earlier start requests before the click, so the next started activity seen
        // afterwards comes from this login.
        LoginActivity activity = open(LoginActivity.class, null);
        ((EditText) activity.findViewById(R.id.email)).setText(account);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        drain(activity);
        activity.findViewById(R.id.email_sign_in_button).performClick();
        return activity;
    }

    /** 服务器里找到的行；没有这一行时测试失败 */
    public static com.google.gson.JsonObject found(com.google.gson.JsonObject row, String id) {
        if (row == null) throw new AssertionError(id);
        return row;
    }

    /** 启动记录是整个应用共用的：先取走以前的，之后等到的才是接下来打开的界面 */
    public static void drain(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) ;
    }

    /** 登录并等到它要打开主界面 */
    public static void loggedIn(String account, String password) throws Exception {
        LoginActivity activity = login(account, password);
        // peek leaves the start request queued, so the test can still read it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
    }

    public static void closeAll() {
        // Destroying each opened controller lets its activity run onDestroy; the list is then
        // emptied so the next test starts with none.
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
        opened.clear();
    }

    /** 测试结束：关掉界面（它们注销事件）、断开长连接，等登录的 ping 和所有请求结束，免得落进下一个测试 */
    public static void close() throws Exception {
        // 最后一次点击后 ButterKnife 的防抖要在主线程上放开，否则下一个测试的点击（如登录）都被吞掉
        shadowOf(Looper.getMainLooper()).idle();
        closeAll();
        AppState.cancel();
        Thread.sleep(1500);
        Dispatcher dispatcher = HttpUtils.getInstance().client.dispatcher();
        long end = System.currentTimeMillis() + 15000;
        // Waits up to 15 seconds until OkHttp's shared client has no running or queued calls,
        // idling the main looper so their callbacks can finish.
        while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // 还没结束的（如长连接）取消掉
        dispatcher.cancelAll();
    }

    /** 另一台设备直接向服务器登录，返回它的令牌 */
    public static String loginOnServer(String userCode, String password) throws Exception {
        return loginOnServer(userCode, password, "pc");
    }

    /** 同上，app 为终端类型（android 时把本应用的会话踢下线） */
    public static String loginOnServer(String userCode, String password, String app) throws Exception {
        // Posts straight to the stub's api/login/login with HttpURLConnection, bypassing the app.
        // The JSON is built by concatenation, so the arguments must not contain quotes or
        // backslashes.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("yutang.HTTP_URL") + "api/login/login").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"CompanyCode\":\"demo\",\"UserCode\":\"" + userCode + "\",\"Password\":\"" + password
                + "\",\"UserOnlineStatus\":\"OnLine\",\"AppName\":\"" + app + "\",\"Mac\":\"\"}").getBytes("UTF-8"));
        // For an HTTP error status, getInputStream throws an IOException; AdminTest expects that
        // when a disabled user tries to log in.
        String body = new String(Server.bytes(c.getInputStream()), "UTF-8");
        // The token is read from the nested Token.Token field of the response.
        return new Gson().fromJson(body, com.google.gson.JsonObject.class).getAsJsonObject("Token").get("Token").getAsString();
    }
}
