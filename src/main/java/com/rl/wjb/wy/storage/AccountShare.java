/*
 * Stores the logged-in account in the "account" SharedPreferences file. It holds the login name,
 * password, session id, profile fields copied from a UserBean, and arbitrary keys written through
 * saveField and getField. Each setter opens the file, writes one or more keys and calls commit,
 * which writes synchronously. Each string getter returns null for a missing key. All of these keys
 * live in one file, so clear removes every one of them together.
 */
package com.rl.wjb.wy.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.rl.wjb.wy.net.data.UserBean;

public class AccountShare {
    private static final String FILE_NAME = "account";

    /**
     * Key names used inside the file. A saveField call with one of these names overwrites the same
     * value that the dedicated setter stores.
     */
    public class Keys {

        public static final String USER_ID = "userId";
        public static final String ACCOUNT = "account";
        public static final String PASS = "pass";
        public static final String NAME = "name";
        public static final String PHONE = "phone";
        public static final String SESSIONID = "sessionId";

        public static final String DEPNAME = "depname";
        public static final String DEPID = "depid";
        public static final String PARENTNAME = "parentName";
        public static final String EMPNO = "empno";


    }


    public static void setAccount(Context context, String value) {
        // Every method opens the file with this same name and mode, so they all read and write one
        // shared store.
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME,
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.ACCOUNT, value);
        // commit blocks the calling thread until the write finishes, and its boolean result is not
        // checked here.
        editor.commit();
    }

    public static String getAccount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME,
                Context.MODE_APPEND);

        String value = preferences.getString(Keys.ACCOUNT, null);

        return value;
    }

    public static void setPass(Context context, String value) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME,
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.PASS, value);
        editor.commit();
    }

    public static String getPass(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME,
                Context.MODE_APPEND);

        String value = preferences.getString(Keys.PASS, null);

        return value;
    }


    /**
     * value must not be null. A null field passed to putString removes its key, and getUserBean
     * then reads null for that field.
     */
    public static void setUserBean(Context context, UserBean value) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME,
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.USER_ID, value.userId);
        editor.putString(Keys.NAME, value.name);
        editor.putString(Keys.PHONE, value.phone);
        editor.putString(Keys.PARENTNAME, value.parentName);
        editor.putString(Keys.DEPID, value.depid);
        editor.putString(Keys.DEPNAME, value.depname);
        editor.putString(Keys.EMPNO, value.empno);
        editor.commit();
    }

    /**
     * Always returns a new UserBean, never null. Before any setUserBean call, or after clear,
     * every field in it is null.
     */
    public static UserBean getUserBean(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME,
                Context.MODE_APPEND);

        UserBean value = new UserBean();
        value.userId = preferences.getString(Keys.USER_ID, null);
        value.name = preferences.getString(Keys.NAME, null);
        value.phone = preferences.getString(Keys.PHONE, null);
        value.depid = preferences.getString(Keys.DEPID, null);
        value.parentName = preferences.getString(Keys.PARENTNAME, null);
        value.depname = preferences.getString(Keys.DEPNAME, null);
        value.empno = preferences.getString(Keys.EMPNO, null);

        return value;
    }

    /**
     * Wipes the whole file: session id, account, password, profile and any saveField keys.
     */
    public static void clear(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME,
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = preferences.edit();

        editor.clear();
        editor.commit();
    }


    /**
     * The field can be any key name. These values share the file with the fixed keys, so
     * getField(context, Keys.NAME) reads the stored profile name.
     */
    public static void saveField(Context context, String field, String value) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME,
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(field, value);
        editor.commit();
    }


    public static String getField(Context context, String field) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME,
                Context.MODE_APPEND);

        String value = preferences.getString(field, null);
        return value;
    }

    public static void setSessionId(Context context, String value) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME,
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Keys.SESSIONID, value);
        editor.commit();
    }

    /**
     * Returns null until setSessionId has run, and again after clear.
     */
    public static String getSessionId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME,
                Context.MODE_APPEND);

        String value = preferences.getString(Keys.SESSIONID, null);

        return value;
    }

}
