/*
 * Groups app-wide constants as nested classes inside one interface, so callers reach them as
 * ConstantsAPI.Request.REQUEST_USER and similar. Most values are compile-time consts. Only the
 * BaseUrl values are mutable vars, read from system properties. Mode lists three modes.
 */
package com.WellaRel.YuTang.data

interface ConstantsAPI {

    class WXApp {
        companion object {
            const val WX_APP_ID = "YOUR_WX_APP_ID"
            const val WX_SCENE_SESSION = 0
            const val WX_SCENE_TIMELINE = 1
        }
    }

    class BugLy {
        companion object {
            const val APP_ID = "YOUR_BUGLY_APP_ID"
        }
    }

    class Request {
        companion object {
            /**
             * Each code is distinct, running 1 through 15; a new code that reused a value would
             * compare equal to an existing one.
             */
            const val REQUEST_FRIEND_TYPE = 1
            const val REQUEST_DEPARTMENT = 2
            const val REQUEST_DUTY = 3
            const val REQUEST_TIME = 4
            const val REQUEST_PASSWORD = 5
            const val REQUEST_BATCH = 6
            const val REQUEST_MAX = 7
            const val REQUEST_SELECTOR = 8
            const val REQUEST_DEPARTMENT2 = 9
            const val REQUEST_USER = 10
            const val REQUEST_KF_AUTH = 11
            const val REQUEST_RS_AUTH = 12
            const val REQUEST_WX_AUTH = 13
            const val REQUEST_WX_AUTH_DEL = 14
            const val REQUEST_WX_AUTH_ADD = 15
        }
    }

    class BaseUrl {
        // 服务器地址可由系统属性 yutang.HTTP_URL / yutang.PING_URL / yutang.SOCKET_URL 指定
        companion object {
            /**
             * These are read from system properties when the companion is initialized, falling
             * back to the defaults shown if a property is unset. Being var, they can later be
             * reassigned, and readers after that see the new value.
             */
            var HTTP_URL: String = System.getProperty("yutang.HTTP_URL", "https://app.example/")
            var PING_URL: String = System.getProperty("yutang.PING_URL", "app.example")
            var SOCKET_URL: String = System.getProperty("yutang.SOCKET_URL", "ws://app.example:")
        }
    }

    enum class Mode {
        NORMAL, SELECT, U_SELECT
    }
}
