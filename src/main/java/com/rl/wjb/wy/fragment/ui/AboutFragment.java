/*
 * About screen: a detail-style title bar titled "关于", and a body whose version line is filled from
 * the about_version string with the app's version name.
 */
package com.rl.wjb.wy.fragment.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.base.utils.DeviceUtil;
import com.rl.wjb.wy.R;
import com.ui.abs.AbsTitleNetFragment;

/**
 * 关于
 */
public class AboutFragment extends AbsTitleNetFragment{

	@Override
	protected int getTitleView() {
		return R.layout.titlebar_detail;
	}

	@Override
	protected int getBodyView() {
		return R.layout.about_fragment;
	}
	
	@Override
	protected int getTitleBarType() {
		return 3;
	}
	
	@Override
	protected boolean onPageBack() {
		return false;
	}
	
	@Override
	protected boolean onPageNext() {
		return false;
	}

	@Override
	protected void initTitle() {
		setTitleText("关于");
	}

	@Override
	protected void initView(View v) {		
		TextView vis =(TextView)v.findViewById(R.id.version);
		// The version name is passed as the format argument of about_version; the empty-string
		// concatenation turns it into a String.
		String tr = getResources().getString(R.string.about_version, ""+DeviceUtil.getVersionName(getActivity()));
		vis.setText(tr);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
	}
}
