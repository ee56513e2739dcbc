/*
 * Hosts a single fragment whose class name comes from the "fragment" intent extra, falling back to
 * LoginFragment. On a first start init adds a new instance. On recreation it reuses the restored
 * fragment when its saved tag matches the requested one, or removes it and adds a new one
 * otherwise. The shown fragment gets the first say on back presses.
 */
package com.rl.wjb.wy.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.rl.wjb.wy.Model;
import com.rl.wjb.wy.R;
import com.rl.wjb.wy.fragment.ui.LoginFragment;
import com.rl.wjb.wy.utils.SysApplication;
import com.ui.abs.AbsFragment;
import com.ui.abs.AbsFragmentAct;

public class StubActivity extends AbsFragmentAct {

	private String mCurrentTabFragmentTag;

	private AbsFragment currentFragment;

	@Override
	protected int getContentView() {
		return R.layout.act_sub;
	}

	@Override
	protected void initView() {
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The tag saved here is what init compares against the intent extra after recreation.
		outState.putString("frag", mCurrentTabFragmentTag);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		String tobeLoadTag = getIntent().getStringExtra("fragment");
		if (savedInstanceState != null) {
			String savedTag = savedInstanceState.getString("frag");
			if (savedTag != null) {
				// Example: with no "fragment" extra the saved tag is LoginFragment's name but
				// tobeLoadTag is null, so they differ and the restored login fragment is replaced
				// by a new one.
				if (savedTag.equals(tobeLoadTag)) {
					showFrag(savedTag);
				} else {
					removeFrag(savedTag);
					createFrag(tobeLoadTag);
				}
			} else {
				createFrag(tobeLoadTag);
			}
		} else {
			createFrag(tobeLoadTag);
		}
		// Saved under the tag of the fragment shown, the login fragment's when the extra is missing.
		mCurrentTabFragmentTag = tobeLoadTag != null ? tobeLoadTag : LoginFragment.class.getName();
	}

	private void createFrag(String tobeLoadTag) {
		if(tobeLoadTag==null){
			tobeLoadTag=LoginFragment.class.getName();
		}
		// If Model.creatFragment returns null, nothing is added and currentFragment stays null, so
		// back falls through to the default handling.
		currentFragment = Model.creatFragment(tobeLoadTag);
		if (currentFragment != null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.content_frame, currentFragment, tobeLoadTag)
					.commitAllowingStateLoss();
		}
	}

	private void removeFrag(String tag) {
		FragmentManager ft = getSupportFragmentManager();
		Fragment myFrag = ft.findFragmentByTag(tag);
		if (myFrag != null) {
			ft.beginTransaction().remove(myFrag).commitAllowingStateLoss();
		}
	}

	private void showFrag(String tag) {
		Fragment myFrag = getSupportFragmentManager().findFragmentByTag(tag);
		currentFragment = (AbsFragment) myFrag;
		FragmentManager ft = getSupportFragmentManager();
		if (ft != null) {
			ft.beginTransaction().show(myFrag).commitAllowingStateLoss();
		}

	}

	@Override
	public void onBackPressed() {
		if (currentFragment != null) {
			// A fragment returning true from onBackPressed consumes the press; false lets the
			// activity handle it.
			if(!currentFragment.onBackPressed())
				super.onBackPressed();
		}else
			super.onBackPressed();
	}

}
