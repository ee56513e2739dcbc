/*
 * Same single-fragment host as StubActivity, but once the fragment is set up the window keeps the
 * soft keyboard hidden.
 */
package com.rl.wjb.wy.activity;

import android.os.Bundle;
import android.view.WindowManager;

public class StubActivityNoSoft extends StubActivity {
	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

}
