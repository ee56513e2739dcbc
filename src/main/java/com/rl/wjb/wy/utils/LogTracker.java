/*
 * Debug logging helpers that prefix each message with the calling class, method, source line and
 * file, read from the current thread's stack. The three trace methods build the text the same way
 * and differ only in log level, and mIsDebugMode gates all output.
 */
package com.rl.wjb.wy.utils;

import android.util.Log;

/**
 * 日志工具类
 * 注：当输出日志后面的“-->”，即是方法传入的字符串参数，故你只需要添加Log时的字符串即可
 *
 */
public final class LogTracker
{
    /**
     * When false, every trace call returns without reading the stack or writing to the log.
     */
    private static boolean mIsDebugMode = true; // 当测试完成后可改为false

    private static String TAG = "日志：";
    /**
     * Filled with class, method, line and file in that order, then joined to the message with
     * "-->".
     */
    private static final String CLASS_METHOD_LINE_FORMAT = "%s.%s()  \n Line:%d  (%s)";

    // 禁止创建LogTracker实例
    private LogTracker()
    {

    }

    /**
     * Frame 3 is treated as the caller, so the trace methods must be called directly; calling them
     * through another helper would report that helper instead.
     */
    public static void traceE(String str)
    {
        if (mIsDebugMode)
        {
            // 通过当前线程获取堆栈Trace
            StackTraceElement thisMethodStack = Thread.currentThread().getStackTrace()[3]; // 调用此日志输出方法的位置

            String RELEASE_STRING = String.format(CLASS_METHOD_LINE_FORMAT,
                thisMethodStack.getClassName(), thisMethodStack.getMethodName(),
                thisMethodStack.getLineNumber(), thisMethodStack.getFileName());
            RELEASE_STRING = RELEASE_STRING + "-->" + str;
            Log.e(TAG, RELEASE_STRING);
        }

    }

    public static void traceI(String str)
    {
        if (mIsDebugMode)
        {
            // 通过当前线程获取堆栈Trace
            StackTraceElement thisMethodStack = Thread.currentThread().getStackTrace()[3]; // 调用此日志输出方法的位置

            String RELEASE_STRING = String.format(CLASS_METHOD_LINE_FORMAT,
                thisMethodStack.getClassName(), thisMethodStack.getMethodName(),
                thisMethodStack.getLineNumber(), thisMethodStack.getFileName());
            RELEASE_STRING = RELEASE_STRING + "-->" + str;
            Log.i(TAG, RELEASE_STRING);
        }
    }

    public static void traceD(String str)
    {
        if (mIsDebugMode)
        {
            // 通过当前线程获取堆栈Trace
            StackTraceElement thisMethodStack = Thread.currentThread().getStackTrace()[3]; // 调用此日志输出方法的位置

            String RELEASE_STRING = String.format(CLASS_METHOD_LINE_FORMAT,
                thisMethodStack.getClassName(), thisMethodStack.getMethodName(),
                thisMethodStack.getLineNumber(), thisMethodStack.getFileName());
            RELEASE_STRING = RELEASE_STRING + "-->" + str;
            Log.d(TAG, RELEASE_STRING);
        }

    }
    

}
