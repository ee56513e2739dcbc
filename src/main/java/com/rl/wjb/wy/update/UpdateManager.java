/*
 * Checks the server for a newer app build and acts on the flag in the reply. checkSilent throttles
 * itself with a timestamp kept in AppShare and runs the check with isSilent true, while check
 * always runs it with isSilent false. Both go through checkUpdateInfo, which posts the request
 * through RestNetCallHelper and handles the reply in a callback. A flag of 1 hands the parsed
 * VersionData to VersionAct as an Intent extra, and that activity then owns the download and
 * install.
 */
package com.rl.wjb.wy.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import com.base.utils.ToastManager;
import com.fwrestnet.NetCallBack;
import com.fwrestnet.NetResponse;
import com.rl.wjb.wy.Model;
import com.rl.wjb.wy.net.MyNetApiConfig;
import com.rl.wjb.wy.net.MyNetRequestConfig;
import com.rl.wjb.wy.net.RestNetCallHelper;
import com.rl.wjb.wy.storage.AppShare;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateManager {

    public static void checkSilent(Context context) {

        long checkTime = AppShare.getCheckVerTime(context);
        // The new time is stored before the request starts, so a slow or failed check still blocks
        // the next silent check for a minute; for example, a call 30 seconds after the last one
        // does nothing.
        if (System.currentTimeMillis() - checkTime > DateUtils.MINUTE_IN_MILLIS) {
            AppShare.setCheckVerTime(context, System.currentTimeMillis());
            checkUpdateInfo(context, true);
        }
    }

    public static void check(Context context) {
    	
        checkUpdateInfo(context, false);
    }

    private static void checkUpdateInfo(final Context context, final boolean isSilent) {
        NetCallBack nc = new NetCallBack() {

            @Override
            public void onNetNoStart(String reqTag) {
            }

            @Override
            public void onNetStart(String reqTag) {
            }

            @Override
            public void onNetEnd(String reqTag, int errType, NetResponse netRes) {
                // The body is first parsed as a bare JSONObject only to reject a non-JSON reply
                // early; such a reply is logged and dropped with no toast, even when the check is
                // not silent.
                String body = netRes.body.toString();
                try {
                    new JSONObject(body);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    VersionData data = VersionData.parseJson(body);
                    int flag = data.isUpdate;
                    // Flag 1 opens the update screen. Flag -1 refreshes the session and finishes
                    // the caller, so the context must then be an Activity. Any other flag shows
                    // the up-to-date toast, unless the check is silent.
                    if (flag == 1) {
                        Intent intent = new Intent(context, VersionAct.class);
                        intent.putExtra("VersionData", data);
                        context.startActivity(intent);
                    } else if (flag == -1){
                    	Model.updateSessionId(context);
                    	((Activity)context).finish();
                    }else if (!isSilent){
                    	ToastManager.getInstance(context).showText("已经是最新的版本了");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Both trailing flags are !isSilent, so a silent check passes false for each and a manual
        // check passes true.
        RestNetCallHelper.callNet(context, MyNetApiConfig.common, MyNetRequestConfig.checkUpdate(context), null, nc, !isSilent, !isSilent);
    }
}
