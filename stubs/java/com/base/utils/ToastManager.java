package com.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the in-house utilities (not in this project, served by no registry): short toasts
 * through one manager per application.
 */
public class ToastManager {

    private static ToastManager sInstance;

    private final Context mContext;

    private ToastManager(Context context) {
        mContext = context;
    }

    public static synchronized ToastManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != application) {
            sInstance = new ToastManager(application);
        }
        return sInstance;
    }

    public void showText(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    public void showText(int resId) {
        showText(mContext.getString(resId));
    }
}
