package com.rl.wjb.wy;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.fwrestnet.NetCallBack;
import com.fwrestnet.NetResponse;
import com.rl.wjb.wy.activity.StubActivity;
import com.rl.wjb.wy.net.MyNetApiConfig;
import com.rl.wjb.wy.net.MyNetRequestConfig;
import com.rl.wjb.wy.net.RestNetCallHelper;
import com.rl.wjb.wy.storage.AccountShare;
import com.ui.abs.AbsFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the screens by fragment class name and renews the session.
 */
public class Model {

	/**
	 * Opens StubActivity hosting the fragment of that class.
	 */
	public static void startNextAct(Context context, String fragmentClass) {
		Intent intent = new Intent(context, StubActivity.class);
		intent.putExtra("fragment", fragmentClass);
		context.startActivity(intent);
	}

	public static AbsFragment creatFragment(String fragmentClass) {
		return (AbsFragment) creatFragment2(fragmentClass);
	}

	/**
	 * A new fragment of that class, or null when it cannot be made.
	 */
	public static Fragment creatFragment2(String fragmentClass) {
		try {
			return (Fragment) Class.forName(fragmentClass).newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Logs in again with the stored account and password and stores the new session id. Callers
	 * close their screen right after, so no dialog is shown.
	 */
	public static void updateSessionId(final Context context) {
		RestNetCallHelper.callNet(context, MyNetApiConfig.common,
				MyNetRequestConfig.login(context, AccountShare.getAccount(context),
						AccountShare.getPass(context)), null,
				new NetCallBack() {
					@Override
					public void onNetStart(String id) {
					}

					@Override
					public void onNetNoStart(String id) {
					}

					@Override
					public void onNetEnd(String id, int result, NetResponse response) {
						try {
							JSONObject json = new JSONObject(response.body.toString());
							if (json.getInt("flag") == 1) {
								AccountShare.setSessionId(context, json.getString("sessionId"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, false, false);
	}
}
