/*
 * Thin wrapper over android.util.Log. Every public method routes to log with a level, and log
 * picks the matching Log call. The Throwable overloads pass only tr.toString(), so no stack trace
 * is written.
 */
package com.WellaRel.YuTang.utils;

import android.util.Log;

public class Logger {
    public static final boolean DEBUG = true;

    public static void v(String tag, String msg) {
        log(LogType.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        log(LogType.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(LogType.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(LogType.WARNING, tag, msg);
    }

    public static void w(String tag, Throwable tr) {
        log(LogType.WARNING, tag, tr.toString());
    }

    public static void e(String tag, String msg) {
        log(LogType.ERROR, tag, msg);
    }

    public static void e(String tag, Throwable tr) {
        log(LogType.ERROR, tag, tr.toString());
    }

    private static void log(LogType logType, String tag,
                            String msg) {
        // Null messages, such as a null getMessage() from an exception, are written as the text
        // "null".
        if (msg == null) {
            msg = "null";
        }
        switch (logType) {
            case VERBOSE:
                Log.v(tag, msg);
                break;
            case DEBUG:
                Log.d(tag, msg);
                break;
            case INFO:
                Log.i(tag, msg);
                break;
            case WARNING:
                Log.w(tag, msg);
                break;
            case ERROR:
                Log.e(tag, msg);
                break;
            // SYSOUT and SYSERR have no case, so messages at those levels produce no output.
            default:
                break;
        }
    }

    public enum LogType {
        VERBOSE, DEBUG, INFO, WARNING, ERROR, SYSOUT, SYSERR
    }
}
