package com.rl.wjb.wy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.rl.wjb.wy.activity.MainAct;
import com.rl.wjb.wy.storage.AppShare;

/**
 * A new-order push (action R.string.action_msg_receiver, extras "message" and "extras"): flags the
 * order lists for a reload, tells the open lists, and hands the message to the home screen's badge.
 */
public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		AppShare.setWxUpdate(context, true);
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				new Intent(context.getString(R.string.action_push_receiver)));
		Intent message = new Intent(MainAct.MESSAGE_RECEIVED_ACTION);
		message.putExtra(MainAct.KEY_MESSAGE, intent.getStringExtra(MainAct.KEY_MESSAGE));
		message.putExtra(MainAct.KEY_EXTRAS, intent.getStringExtra(MainAct.KEY_EXTRAS));
		context.sendBroadcast(message);
	}
}
