package com.rl.wjb.wy;

import android.app.Application;
import android.content.IntentFilter;

/**
 * Order grabbing on and off: the push receiver takes the push service's broadcasts only between
 * startPush() and stopPush().
 */
public class MyApp extends Application {

	private final PushReceiver mPushReceiver = new PushReceiver();
	private boolean mPushOn;

	public void startPush() {
		if (!mPushOn) {
			registerReceiver(mPushReceiver, new IntentFilter(getString(R.string.action_msg_receiver)));
			mPushOn = true;
		}
	}

	public void stopPush() {
		if (mPushOn) {
			unregisterReceiver(mPushReceiver);
			mPushOn = false;
		}
	}
}
