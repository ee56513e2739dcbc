/*
 * Builds NetRequest objects, with one static method per server operation. Each method creates a
 * fresh MyNetRequest and adds string parameters: a "path" naming the server route, the operation's
 * own arguments, and the fixed "device" value "app_android". Apart from login and checkUpdate,
 * each builder also adds a sessionId. Nothing is sent here; the returned request only carries the
 * collected parameters.
 */
package com.rl.wjb.wy.net;

import android.content.Context;

import com.base.utils.DeviceUtil;
import com.fwrestnet.NetRequest;

public class MyNetRequestConfig {

    public static final int PAGE_LIMIT = 20;

    /**
     * Returns a request with no parameters at all, not even a path, so the caller has to add
     * everything itself.
     */
    public static NetRequest common(Context context) {
        MyNetRequest request = new MyNetRequest(context);
        /**
         * 这里可以默认处理一些特殊的参数
         */

        return request;
    }

    public static NetRequest login(Context context, String phone, String passWord){
        MyNetRequest request = new MyNetRequest(context);
        // Apart from common, login and checkUpdate are the only builders without a sessionId. The
        // password goes in as a plain request parameter.
        request.addHttpParam("path", "yg/worker/login");
        request.addHttpParam("username", phone);
        request.addHttpParam("password", passWord);
        request.addHttpParam("device", "app_android");
        return request;
    }

    public static NetRequest getUserInfo(Context context, String sessionId){
        MyNetRequest request = new MyNetRequest(context);
        request.addHttpParam("path", "yg/worker/user/info");
        request.addHttpParam("sessionId", sessionId);
        request.addHttpParam("device", "app_android");
        return request;
    }

    public static NetRequest wxOrderMyList(Context context, String depid, String sessionId, String pageNum){
        MyNetRequest request = new MyNetRequest(context);
        request.addHttpParam("path", "yg/worker/repair/list");
        request.addHttpParam("depid", depid);
        request.addHttpParam("sessionId", sessionId);
        request.addHttpParam("pageNum", pageNum);
        // The page size is fixed at the string "10" here, not taken from PAGE_LIMIT, and pageNum
        // is passed exactly as the caller gives it.
        request.addHttpParam("pageSize", "10");
        request.addHttpParam("device", "app_android");
        return request;
    }

    public static NetRequest wxOrderAllList(Context context, String depid, String sessionId, String pageNum){
        MyNetRequest request = new MyNetRequest(context);
        // The parameters are the same as in wxOrderMyList; only the path differs.
        request.addHttpParam("path", "yg/worker/repair/list/all");
        request.addHttpParam("depid", depid);
        request.addHttpParam("sessionId", sessionId);
        request.addHttpParam("pageNum", pageNum);
        request.addHttpParam("pageSize", "10");
        request.addHttpParam("device", "app_android");
        return request;
    }

    public static NetRequest wxDetail(Context context, String id, String sessionId){
        MyNetRequest request = new MyNetRequest(context);
        request.addHttpParam("path", "yg/worker/repair/info");
        request.addHttpParam("id", id);
        request.addHttpParam("sessionId", sessionId);
        request.addHttpParam("device", "app_android");
        return request;
    }

    public static NetRequest getOrderConfirm(Context context, String id, String sessionId){
        MyNetRequest request = new MyNetRequest(context);
        // This has the same shape as wxDetail and wxOrderConfirm, which take an order id plus the
        // session, and only the path value tells them apart.
        request.addHttpParam("path", "yg/worker/repair/allocation");
        request.addHttpParam("id", id);
        request.addHttpParam("sessionId", sessionId);
        request.addHttpParam("device", "app_android");
        return request;
    }

    public static NetRequest wxOrderConfirm(Context context, String id, String sessionId){
        MyNetRequest request = new MyNetRequest(context);
        request.addHttpParam("path", "yg/worker/repair/confirm");
        request.addHttpParam("id", id);
        request.addHttpParam("sessionId", sessionId);
        request.addHttpParam("device", "app_android");
        return request;
    }

    public static NetRequest checkUpdate(Context context){
        MyNetRequest request = new MyNetRequest(context);
        request.addHttpParam("path", "wy/property/version");
        // The versionName value is a fixed string, while versionCode comes from the installed app.
        request.addHttpParam("versionName", "wjb_yg");
        request.addHttpParam("device", "app_android");
        // String concatenation turns the value from DeviceUtil.getVersionCode into text, so for
        // example 7 becomes "7".
        request.addHttpParam("versionCode", DeviceUtil.getVersionCode(context) + "");
        return request;
    }
}
