/*
 * Builds the SDK-wide options from configuration. It prefers resource values from ResourcesLoader
 * and falls back to merged asset JSON from AssetConfigLoader, reporting which source was used to
 * TACAppTracker. For each service name in the configuration, it instantiates the matching options
 * class by reflection and stores it for lookup through sub. The debug flag is static, so the most
 * recent load sets it for every instance.
 */
package com.tencent.tac.option;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qcloud.core.logger.QCloudLogger;
import com.tencent.tac.TACAppTracker;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全局选项。
 * 通过此选项，您可以读取/设置TAC SDK的全局属性。
 */
public class TACApplicationOptions {
    private static final String TAG = "tacApp";

    private String projectId;
    private String appId;
    /**
     * Static and shared. Each newDefaultOptions call overwrites it in loadConfig.
     */
    private static boolean debuggable = false;
    private boolean loggingEnabled;

    /**
     * Keyed by the service name from the configuration. Services whose options class does not
     * exist get no entry.
     */
    private Map<String, TACServiceOptions> serviceOptions = new HashMap<>();

    private TACApplicationOptions() { }

    /**
     * 将配置加载进默认选项
     * @param context 上下文
     * @return 全局选项
     */
    public static TACApplicationOptions newDefaultOptions(@NonNull Context context) {

        QCloudLogger.i(TAG, "SDK VERSION : 1.3.1");

        TACApplicationOptions tacPlatformOptions = new TACApplicationOptions();
        try {
            JSONObject servicesJson = ResourcesLoader.buildResourcesConfig(context);
            Resources resources;
            if (servicesJson == null) {
                servicesJson = AssetConfigLoader.loadAssetConfig(context);
                if (servicesJson == null) {
                    throw new IllegalStateException("无法找到配置文件。MobileLine 服务启动失败！");
                }
                // A null Resources tells loadConfig to use the per-service JSON objects instead of
                // resource lookups.
                resources = null;
                TACAppTracker.onConfigLoaded(context,false);
                QCloudLogger.w(TAG, "从 Assets 加载配置。" +
                        "这是 deprecated 的行为，请使用我们的 Gradle 插件 (com.tencent.tac:tac-services-plugin)。" +
                        "更多配置指引请参考我们的最新官方文档。");
            } else {
                QCloudLogger.i(TAG, "Load config from resources.");
                TACAppTracker.onConfigLoaded(context,true);
                resources = context.getResources();
            }
            tacPlatformOptions.loadConfig(context, servicesJson, resources);
        } catch (IOException e) {
            e.printStackTrace();
            QCloudLogger.w(TAG, "MobileLine 加载配置文件失败: " + e);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new IllegalStateException("MobileLine 加载配置文件失败: " + e);
        }
        return tacPlatformOptions;
    }

    /**
     * 获取某个基础服务的选项。
     *
     * @param name 基础服务名称
     */
    public <T extends TACServiceOptions> T sub(@NonNull String name) {
        // Unchecked cast: returns null for an unknown name, and a wrong T surfaces as
        // ClassCastException at the caller's assignment.
        return (T) serviceOptions.get(name);
    }

    public boolean isEnableLogging() {
        // True when logging was enabled explicitly or when logcat allows DEBUG for the tacApp tag.
        return loggingEnabled || QCloudLogger.isLoggableOnLogcat(Log.DEBUG, TAG);
    }

    public static boolean isDebuggable() {
        return debuggable;
    }

    public void setLoggingEnable(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }


    private void loadConfig(@NonNull Context context, @NonNull JSONObject json, @Nullable Resources resources) {
        debuggable = json.optBoolean("debug", false);

        JSONObject project = json.optJSONObject("project");
        if (project != null) {
            // optString yields an empty string when the key is missing.
            projectId = project.optString("projectId");
        }

        JSONObject application = json.optJSONObject("application");
        if (application != null) {
            appId = application.optString("appId");
        }

        JSONObject services = json.optJSONObject("services");
        if (services == null) {
            throw new IllegalStateException("没有找到任何服务信息。MobileLine 服务启动失败！");
        }

        Iterator<String> keys = services.keys();
        while (keys.hasNext()) {
            String service = keys.next();
            JSONObject config = services.optJSONObject(service);

            // In resource mode, the per-service JSON (empty objects built by ResourcesLoader) is
            // ignored, and each options class reads its values from resources instead.
            if (resources != null) {
                loadServiceOptions(service, context, null, resources);
            } else {
                loadServiceOptions(service, context, config, null);
            }
        }
    }

    private void loadServiceOptions(@NonNull String service, @NonNull Context context, @Nullable JSONObject json, @Nullable Resources resources) {
        // The class name comes from the service key with its first letter uppercased, so
        // "analytics" becomes com.tencent.tac.analytics.TACAnalyticsOptions.
        String optionsClass = "com.tencent.tac." + service + ".TAC" + service.toUpperCase().charAt(0)
                + service.substring(1) + "Options";
        try {
            Class<?> clazz = Class.forName(optionsClass);

            Object params;
            if (resources != null) {
                Constructor<?> c = clazz.getDeclaredConstructor(Context.class, Resources.class);
                // Lets the reflective call reach non-public constructors.
                c.setAccessible(true);
                params = c.newInstance(context, resources);
            } else {
                Constructor<?> c = clazz.getDeclaredConstructor(Context.class, JSONObject.class);
                c.setAccessible(true);
                params = c.newInstance(context, json);
            }
            // A class that does not extend TACServiceOptions fails this cast, and the generic
            // catch below logs it.
            serviceOptions.put(service, (TACServiceOptions) params);

            QCloudLogger.d(TAG, "init options : " + optionsClass);
        } catch (ClassNotFoundException e) {
            // no options class for this service, ignore
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            QCloudLogger.w(TAG, "初始化 " + optionsClass + " 失败 : " + e);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            QCloudLogger.w(TAG, "初始化 " + optionsClass + " 失败 : " + e);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            QCloudLogger.w(TAG, "初始化 " + optionsClass + " 失败 : " + e);
        } catch (InstantiationException e) {
            e.printStackTrace();
            QCloudLogger.w(TAG, "初始化 " + optionsClass + " 失败 : " + e);
        } catch (Exception e) {
            e.printStackTrace();
            QCloudLogger.w(TAG, "初始化 " + optionsClass + " 失败 : " + e);
        }

    }
}
