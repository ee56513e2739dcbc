/*
 * A RestSyncTask subclass whose process hook copies the parsed data in maps into the response body
 * and sets statusCode to 1, whatever status code and message were received.
 */
package com.rl.wjb.wy.net;

import android.content.Context;
import android.util.Log;

import com.fwrestnet.NetApi;
import com.fwrestnet.NetCallBack;
import com.fwrestnet.NetRequest;
import com.fwrestnet.NetResponse;
import com.fwrestnet.ResponseType;
import com.fwrestnet.RestSyncTask;

import org.json.JSONException;

public class MyRestSyncTask extends RestSyncTask {

	public MyRestSyncTask(Context context, NetApi netApi, NetRequest request, String netCallbackId, NetCallBack callback, boolean isDialog) {
		super(context, netApi, request, netCallbackId, callback, isDialog);
	}

	@Override
	public void process(int statusCode, String statusMsg, NetResponse result, Object maps) throws JSONException {
		/**
		 * 这里可以通过 maps 获取整个head与body数据
		 * 使用result 去获取，更方便一些
		 */
		Log.i("--->", result.toString());
		// Both branches set the same two fields. The JSON branch only adds a debug log of maps
		// when the NetApi has logging turned on.
		if (mNetApi.getResponseType() == ResponseType.JSON) {
			if (mNetApi.isLog())
				Log.d("RestNet", maps.toString());
			result.body = maps;
			result.statusCode = 1;
		} else {
			result.statusCode = 1;
			result.body = maps;

		}
	}

}
