/*
 * Finds every asset in the root folder whose name matches tac_service_configurations.json, with or
 * without an underscore suffix, and parses each one as JSON. The files are processed in sorted
 * name order: the first one becomes the base object, and each later one is merged into it through
 * mergeJson. A file with the _unpackage suffix aborts the load. Returns null when no asset
 * matches.
 */
package com.tencent.tac.option;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qcloud.core.util.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从Asset文件夹加载配置
 */
class AssetConfigLoader {

    /**
     * 从Assert文件夹加载配置文件
     *
     * @param context 上下文
     */
    @Nullable
    static JSONObject loadAssetConfig(@NonNull Context context) throws IOException, JSONException {

        // list("") covers only the assets root. Sorting fixes the merge order: for example,
        // tac_service_configurations.json sorts before tac_service_configurations_debug.json
        // because '.' is lower than '_', so the unsuffixed file becomes the base.
        String[] list = context.getAssets().list("");
        Arrays.sort(list);

        JSONObject config = null;

        for (String file : list) {
            if (file.matches("^tac_service_configurations(_\\S+)?.json$")) {
                Pattern pattern = Pattern.compile("^tac_service_configurations(_\\S+)?.json$");
                Matcher matcher = pattern.matcher(file);
                // group(1) includes the leading underscore, so only a file named
                // tac_service_configurations_unpackage.json triggers the exception, and the whole
                // load stops rather than skipping that one file.
                if (matcher.matches() && "_unpackage".equals(matcher.group(1))) {
                    throw new IllegalStateException("请从 Asserts 文件夹中删除 'tac_service_configurations_unpackage.json'，" +
                            "否则会由于泄露信息的风险！");
                }
                InputStream input = null;
                try {
                    input = context.getAssets().open(file);
                    String json = IOUtils.toString(input, "UTF-8");

                    JSONObject servicesJson = new JSONObject(json);
                    // Because later files are merged into the first, their scalar values replace
                    // the earlier ones under the rules of mergeJson.
                    if (config == null) {
                        config = servicesJson;
                    } else {
                        mergeJson(servicesJson, config);
                    }
                } finally {
                    // Closes the stream even when reading or parsing throws; IOException and
                    // JSONException still reach the caller.
                    if (input != null) {
                        input.close();
                    }
                }
            }
        }

        return config;
    }

    /**
     * 将 secondary 合并进 primary：缺失或类型不同的值被覆盖，对象递归合并，数组追加不重复的元素。
     */
    private static void mergeJson(@NonNull JSONObject secondary, @NonNull JSONObject primary) throws JSONException {
        Iterator<String> keys = secondary.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = secondary.get(key);
            if (!primary.has(key)) {
                primary.put(key, value);
            } else {
                Object primaryValue = primary.get(key);
                // Classes are compared exactly, so an Integer against a Long, or a String against
                // an object, counts as a type mismatch, and the secondary value replaces the
                // primary one.
                if (value.getClass() != primaryValue.getClass()) {
                    primary.put(key, value);
                } else {
                    if (value instanceof JSONObject) {
                        mergeJson((JSONObject) value, primary.getJSONObject(key));
                    } else if (value instanceof JSONArray) {
                        JSONArray primaryArray = (JSONArray) primaryValue;
                        JSONArray secondaryArray = (JSONArray) value;
                        for (int i = 0; i < secondaryArray.length(); i++) {
                            Object secondaryItem = secondaryArray.get(i);
                            boolean isUniqueItem = true;

                            // Only scalar items are deduplicated by equals. Nested objects and
                            // arrays are always appended. For example, merging ["a",2] into
                            // [1,"a"] gives [1,"a",2].
                            if (secondaryItem instanceof Long
                                    || secondaryItem instanceof Integer
                                    || secondaryItem instanceof Double
                                    || secondaryItem instanceof Boolean
                                    || secondaryItem instanceof String) {
                                for (int j = 0; j < primaryArray.length(); j++) {
                                    if (primaryArray.get(j).equals(secondaryItem)) {
                                        isUniqueItem = false;
                                        break;
                                    }
                                }
                            }

                            if (isUniqueItem) {
                                primaryArray.put(secondaryItem);
                            }
                        }
                    } else {
                        // Scalars of the same class: the secondary value overrides the primary
                        // one.
                        primary.put(key, value);
                    }
                }
            }
        }
    }
}
