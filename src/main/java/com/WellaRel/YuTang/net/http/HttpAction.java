/*
 * Describes one request before it is sent. The target URL and method code come from an
 * HttpMethodType constant, and callers add string parameters that HttpUtils.submit later turns
 * into a JSON body or a multipart form, or leaves out for GET. The method codes here match the
 * numbers stored in HttpMethodType.
 */
package com.WellaRel.YuTang.net.http;

import com.WellaRel.YuTang.net.http.client.HttpMethodType;

import java.util.HashMap;
import java.util.Map;

public class HttpAction {

    public static final int POST = 0x01;
    public static final int GET = 0x02;
    public static final int POST_FILE = 0x04;
    public static final int WEB_SOCKET = 0x05;

    /**
     * 监听
     */
    private ActionListener<?> mActionListener;

    /**
     * url
     */
    private String url;

    /**
     * 请求参数
     */
    private HashMap<String, String> params = new HashMap<>();

    /**
     * 请求方法
     */
    private int method;

    public HttpAction(HttpMethodType action) {
        url = action.URL;
        method = action.method;
    }

    /**
     * 设置请求的url和方法
     *
     * @param action
     */

    public void setAction(HttpMethodType action) {
        if (params == null) {
            params = new HashMap<>();
        }
        url = action.URL;
        method = action.method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 数据请求连接需要设置连接的监听事件
     *
     * @param mActionListener
     */
    public void setActionListener(ActionListener<?> mActionListener) {
        this.mActionListener = mActionListener;
    }

    public ActionListener<?> getActionListener() {
        return mActionListener;
    }

    /**
     * 添加参数
     *
     * @param key
     * @param value
     */
    public void putParam(String key, String value) {
        // A null value is stored as an empty string, so a POST body carries "" for it and postFile
        // drops it as empty.
        params.put(key, value == null ? "" : value);

    }

    public void putParams(Map<String, String> params) {
        this.params.putAll(params);
    }

    public void putParam(String key, int value) {
        // Numbers are stored as text, so putParam("page", 3) is sent as the JSON string "3", not
        // as a number.
        params.put(key, String.valueOf(value));
    }

    public void putParam(String key, boolean value) {
        params.put(key, value ? "true" : "false");
    }

    /**
     * Returns the live map, so edits made through it change what submit sends.
     */
    public HashMap<String, String> getParams() {
        return params;
    }

    public String getParam(String key) {
        return params.get(key);
    }


}
