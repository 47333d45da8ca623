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
        companion object {
            var HTTP_URL = "https://app.example/"
            var PING_URL = "app.example"
            var SOCKET_URL = "ws://app.example:"
        }
    }

    enum class Mode {
        NORMAL, SELECT, U_SELECT
    }
}
