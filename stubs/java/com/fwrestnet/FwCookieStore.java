package com.fwrestnet;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * Stand-in for the in-house REST framework: the cookies that the servers set, kept in the
 * "fw_cookies" preferences by name and sent back by RestSyncTask.
 */
public class FwCookieStore {

    private final SharedPreferences mPreferences;

    public FwCookieStore(Context context) {
        mPreferences = context.getSharedPreferences("fw_cookies", Context.MODE_PRIVATE);
    }

    /** The Cookie header for the kept cookies, or null when there are none. */
    String getHeader() {
        StringBuilder header = new StringBuilder();
        for (Object cookie : mPreferences.getAll().values()) {
            header.append(header.length() == 0 ? "" : "; ").append(cookie);
        }
        return header.length() == 0 ? null : header.toString();
    }

    /** Keeps the name=value part of each Set-Cookie header. */
    void add(List<String> setCookies) {
        if (setCookies == null) {
            return;
        }
        SharedPreferences.Editor editor = mPreferences.edit();
        for (String setCookie : setCookies) {
            String cookie = setCookie.split(";", 2)[0].trim();
            int eq = cookie.indexOf('=');
            if (eq > 0) {
                editor.putString(cookie.substring(0, eq), cookie);
            }
        }
        editor.commit();
    }

    public void clear() {
        mPreferences.edit().clear().commit();
    }
}
