/*
 * Builds a configuration object from Android string and array resources, in the same shape that
 * TACApplicationOptions.loadConfig reads from asset files: project.projectId, application.appId,
 * debug, and a services object with one empty entry per listed name. The getString and
 * getStringArray helpers resolve a resource by name, returning null when it is absent. They are
 * also used by TACServiceOptions for per-service values.
 */
package com.tencent.tac.option;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tac.analytics.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从资源加载配置
 */
public class ResourcesLoader {

    /**
     * 从资源加载配置文件
     *
     * @param context 上下文
     */
    @Nullable
    static JSONObject buildResourcesConfig(@NonNull Context context) throws JSONException {
        Resources resources = context.getResources();
        String appId = getString(resources, "tac_application_id");
        // A missing tac_application_id means no resource configuration exists. The null return
        // tells the caller to fall back to asset files.
        if (appId == null) {
            return null;
        }

        JSONObject config = new JSONObject();
        JSONObject projectJson = new JSONObject();
        // If tac_project_id is absent, getString returns null, and put with a null value leaves
        // the key out of projectJson.
        projectJson.put("projectId", getString(resources, "tac_project_id"));
        config.put("project", projectJson);
        JSONObject appJson = new JSONObject();
        appJson.put("appId", getString(resources, "tac_application_id"));
        config.put("application", appJson);
        // parseBoolean(null) is false, so debug is true only when the resource text is "true",
        // ignoring case.
        boolean debug = Boolean.parseBoolean(getString(resources, "tencent_tac_services_debug"));
        config.put("debug", debug);
        JSONObject servicesJson = new JSONObject();
        String[] services = getStringArray(resources, "tencent_tac_services");
        // Without the array, the services key is omitted, and loadConfig later rejects the
        // configuration with IllegalStateException.
        if (services != null) {
            for (String service : services) {
                servicesJson.put(service, new JSONObject());
            }
            config.put("services", servicesJson);
        }
        return config;
    }

    @Nullable
    public static String getString(@NonNull Resources resources, @NonNull String name) {
        // getIdentifier returns 0 for an unknown name. The lookup uses the package that owns
        // R.string.tac_default_application_name, not the context's package name.
        int identifier = resources.getIdentifier(name, "string",
                resources.getResourcePackageName(R.string.tac_default_application_name));
        if (identifier > 0) {
            return resources.getString(identifier);
        }
        return null;
    }

    @Nullable
    public static String[] getStringArray(@NonNull Resources resources, @NonNull String name) {
        int identifier = resources.getIdentifier(name, "array",
                resources.getResourcePackageName(R.string.tac_default_application_name));
        if (identifier > 0) {
            return resources.getStringArray(identifier);
        }
        return null;
    }
}
