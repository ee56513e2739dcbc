package com.fwrestnet;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the in-house REST framework's request task: it POSTs the request's params (but
 * "path") as a form to the NetApi's address plus "path", sends and keeps cookies through
 * FwCookieStore, hands a 200 answer to process(...) and then the result to the NetCallBack. A
 * failed call ends with statusCode 0 and the body "" (or the server's text).
 */
public abstract class RestSyncTask extends AsyncTask<Void, Void, NetResponse> {

    protected Context mContext;
    protected NetApi mNetApi;
    protected NetRequest mRequest;
    private final String mNetCallbackId;
    private final NetCallBack mCallback;
    private final boolean mIsDialog;
    private ProgressDialog mDialog;

    public RestSyncTask(Context context, NetApi netApi, NetRequest request, String netCallbackId,
            NetCallBack callback, boolean isDialog) {
        mContext = context;
        mNetApi = netApi;
        mRequest = request;
        mNetCallbackId = netCallbackId;
        mCallback = callback;
        mIsDialog = isDialog;
    }

    /**
     * Takes the server's answer: maps is the body read as the NetApi's ResponseType. Sets
     * result.body and result.statusCode.
     */
    public abstract void process(int statusCode, String statusMsg, NetResponse result, Object maps)
            throws org.json.JSONException;

    @Override
    protected void onPreExecute() {
        if (mCallback != null) {
            mCallback.onNetStart(mNetCallbackId);
        }
        if (mIsDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            mDialog = ProgressDialog.show(mContext, null, "请稍候…", true, false);
        }
    }

    @Override
    protected NetResponse doInBackground(Void... params) {
        NetResponse result = new NetResponse();
        try {
            String path = "";
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> param : mRequest.params.entrySet()) {
                if ("path".equals(param.getKey())) {
                    path = param.getValue();
                } else if (param.getValue() != null) {
                    form.append(form.length() == 0 ? "" : "&")
                            .append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
            }
            FwCookieStore cookies = new FwCookieStore(mContext);
            HttpURLConnection conn = (HttpURLConnection) new URL(mNetApi.getUrl() + path).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            String cookie = cookies.getHeader();
            if (cookie != null) {
                conn.setRequestProperty("Cookie", cookie);
            }
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
                if ("Set-Cookie".equalsIgnoreCase(header.getKey())) { // the JDK server sends "Set-cookie"
                    cookies.add(header.getValue());
                }
            }
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) != -1;) {
                body.write(buffer, 0, n);
            }
            result.body = body.toString("UTF-8");
            if (code == HttpURLConnection.HTTP_OK) {
                Object maps = mNetApi.getResponseType() == ResponseType.JSON
                        ? new JSONObject(result.body.toString()) : result.body;
                process(code, conn.getResponseMessage(), result, maps);
            }
        } catch (Exception e) {
            if (mNetApi.isLog()) {
                Log.w("RestNet", "request failed", e);
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(NetResponse result) {
        dismissDialog();
        if (mCallback != null) {
            mCallback.onNetEnd(mNetCallbackId, result.statusCode, result);
        }
    }

    @Override
    protected void onCancelled() {
        dismissDialog();
    }

    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
