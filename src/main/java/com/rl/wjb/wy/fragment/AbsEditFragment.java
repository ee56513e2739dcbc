/*
 * Guards edit screens against leaving with unsaved changes. On back, onPageBack asks isNotBack
 * whether the request that creatRequest builds now differs from the snapshot in mOrgJson, and
 * shows a confirm dialog if so. pageBack then cancels the get and save tasks and leaves.
 * Subclasses fill mOrgJson and the two task fields.
 */
package com.rl.wjb.wy.fragment;

import android.content.DialogInterface;

import com.fwrestnet.RestSyncTask;
import com.rl.wjb.wy.R;
import com.ui.abs.AbsTitleNetFragment;
import com.ui.views.DialogUtil;

public abstract class AbsEditFragment extends AbsTitleNetFragment{	
	protected String mOrgJson;
	protected RestSyncTask mRestNetForGet;
	protected RestSyncTask mRestNetForSave;

	@Override
	protected boolean isTouchMaskForNetting() {
		return true;
	}
	
	@Override
	protected boolean onPageBack() {
		if(isNotBack()){
			DialogUtil.showDialog(getActivity(), getString(R.string.tip),
					getString(R.string.edit_interrupt), getString(R.string.confirm), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					pageBack();
				}
			}, getString(R.string.cancel), null);
		}else{
			pageBack();
		}
		
		// Both branches consume the back press; leaving happens only in pageBack, which the
		// dialog's confirm button runs later. Cancel passes a null listener, so the page simply
		// stays.
		return true;
	}
	
	/**
	 * A task that is still null is skipped. The back step goes to mOnFragmentListener when one is
	 * set, otherwise the host activity is finished.
	 */
	private void pageBack(){
		if(null!=mRestNetForGet){
			mRestNetForGet.cancel(true);
		}
		if(null!=mRestNetForSave){
			mRestNetForSave.cancel(true);
		}
		if(null!=mOnFragmentListener){
			mOnFragmentListener.onFragmentBack(this);
		}else{
			getActivity().finish();
		}
	}
	
	/**
	 * A null mOrgJson always returns true, so the dialog shows. Equal strings return false. If
	 * creatRequest throws, the catch falls through to false, so leaving is allowed without asking.
	 */
	protected boolean isNotBack(){
		boolean isNotBack = true;
		if(null!=mOrgJson){
			try {
				String json = creatRequest();
				if(!mOrgJson.equals(json)){
					return isNotBack;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			isNotBack = false;
		}
		return isNotBack;
	}
	
	protected abstract String creatRequest();
}
