/*
 * Entry point for sending a NetRequest. It checks connectivity, then either starts a
 * MyRestSyncTask on the AsyncTask thread pool or reports that there is no network. The short
 * overload turns on both the loading-dialog flag and the no-network toast.
 */
package com.rl.wjb.wy.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.base.utils.ToastManager;
import com.fwrestnet.NetApi;
import com.fwrestnet.NetCallBack;
import com.fwrestnet.NetRequest;
import com.fwrestnet.RestSyncTask;
import com.rl.wjb.wy.R;

public class RestNetCallHelper {
    /**
     * 网络请求的方法，内部加上判断
     *
     * @param context
     * @param netApi
     * @param netRequest
     * @param netCallbackId
     * @param callback
     * @return
     */
    public static RestSyncTask callNet(Context context, NetApi netApi, NetRequest netRequest, String netCallbackId, NetCallBack callback) {

        return callNet(context, netApi, netRequest, netCallbackId, callback, true, true);
    }

    public static RestSyncTask callNet(Context context, NetApi netApi,
                                        NetRequest netRequest, String netCallbackId,
                                        NetCallBack callback,
                                        boolean isDialog, boolean isShowNoNet
    ) {

        // The result is null when there is no network. If starting the task throws, the exception
        // is printed and the unstarted task is still returned.
        MyRestSyncTask task = null;
        if (isNetWorkOpen(context)) {
            task = new MyRestSyncTask(context, netApi, netRequest, netCallbackId, callback, isDialog);
            try {
                // THREAD_POOL_EXECUTOR lets several requests run in parallel instead of queueing
                // on AsyncTask's serial default executor.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        (Void[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The callback may be null. When present, it receives onNetNoStart with the same id so
            // it can match the call that never started.
            if (callback != null)
                callback.onNetNoStart(netCallbackId);
            if (isShowNoNet)
                ToastManager.getInstance(context).showText(R.string.fm_net_call_no_network);
        }

        return task;
    }

    public static boolean isNetWorkOpen(Context context) {
        boolean isNetWorkOpen = false;
        try {
            ConnectivityManager connManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            // The connection counts as open only when an active network exists and also reports
            // itself available.
            if (null != networkInfo && networkInfo.isAvailable())
                isNetWorkOpen = true;
        } catch (Exception e) {
            e.printStackTrace();
            // If the connectivity lookup itself throws, the network is assumed open and the
            // request goes ahead.
            isNetWorkOpen = true;
        }
        return isNetWorkOpen;
    }

}
