/*
 * Tab listing the department's newest repair orders. init reads depid and the session id, which
 * getNetRequest sends with each page number. getDatas checks the reply's flag before filling
 * WxAdpter, and getTotalRecords reads resultObj.totalCount for the base's load-more check. A local
 * push broadcast, or the AppShare update flag seen in onResume, reloads page 1.
 */
package com.rl.wjb.wy.fragment.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.BaseAdapter;

import com.fwrestnet.NetRequest;
import com.rl.wjb.wy.Model;
import com.rl.wjb.wy.R;
import com.rl.wjb.wy.activity.StubActivity;
import com.rl.wjb.wy.fragment.AbsListFragment;
import com.rl.wjb.wy.fragment.adpter.WxAdpter;
import com.rl.wjb.wy.net.MyNetRequestConfig;
import com.rl.wjb.wy.net.data.WxBean;
import com.rl.wjb.wy.storage.AccountShare;
import com.rl.wjb.wy.storage.AppShare;
import com.rl.wjb.wy.utils.LogTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最新工单
 */
public class ListWxAllFragment extends AbsListFragment{
	private String depid;
	private String sessionId;
	
	private WxAdpter mWxAdpter;
	private LocalBroadcastManager localBroadcastManager;
	
	@Override
	protected BaseAdapter getBaseAdapter() {
		// Kept as a WxAdpter so the parsers and itemClick can call setData, addData and the typed
		// getItem.
		mWxAdpter = new WxAdpter(getActivity());
		return mWxAdpter;
	}
	
	@Override
	protected void init(Bundle savedInstanceState) {
		// depid and sessionId must be set before super.init, because the base init calls
		// list(false), which builds the request through getNetRequest.
		depid = AccountShare.getUserBean(getActivity()).depid;
		
		sessionId = AccountShare.getSessionId(getActivity());
		
		try {
			// If registration throws, the error is only logged; onDestroy's catch then also covers
			// a null manager.
			localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
			IntentFilter intentFilter = new IntentFilter(getString(R.string.action_push_receiver));
			localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		super.init(savedInstanceState);
	}
	
	/**
	 * Each push broadcast reloads page 1 through the "init" path.
	 */
	private  BroadcastReceiver broadcastReceiver = new  BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        	list(false);
        }};
        
	@Override
	protected int getTitleView() {
		return R.layout.titlebar_main;
	}
	
	@Override
	protected int getTitleBarType() {
		return 2;
	}
	
	@Override
	protected boolean onPageBack() {
		return false;
	}
	
	@Override
	protected boolean onPageNext() {
		pageNextComplete();
		Model.startNextAct(getActivity(), SettingsFragment.class.getName());
		return false;
	}
	
	@Override
	public void onResume() {
		// Without a userId the login screen is opened and this activity finished; the list is not
		// reloaded.
		String userId =  AccountShare.getUserBean(getActivity()).userId;
		if(null==userId){
			Model.startNextAct(getActivity(), LoginFragment.class.getName());
			getActivity().finish();
		}else{
			//如果有新工单，就刷新列表
			boolean isUpdate = AppShare.isWxUpdate(getActivity());
			if(isUpdate){
				list(false);
			}
		}
		super.onResume();
	}
	
	@Override
	protected void initTitle() {
		setTitleText("最新工单");
	}

	@Override
	protected void itemClick(int position) {
		Intent i = new Intent(getActivity(),StubActivity.class);
		i.putExtra("fragment", DetailWxFragment.class.getName());
		// position has already had the header count removed by the base class.
		i.putExtra("id", mWxAdpter.getItem(position).id);
		getActivity().startActivity(i);
	}

	@Override
	protected NetRequest getNetRequest(int page) {
		return MyNetRequestConfig.wxOrderAllList(getActivity(), depid,sessionId,page+"");
	}

	@Override
	protected void getDatas(String json) throws JSONException {
		JSONObject data = new JSONObject(json);
		// A missing flag throws JSONException, which the base's init handler shows as a load
		// failure. A flag of -1 calls Model.updateSessionId and finishes the activity without
		// touching the list.
		int flag = data.getInt("flag");
		LogTracker.traceD("返回的值=="+flag);
		if(flag==-1){
			Model.updateSessionId(getActivity());
			getActivity().finish();
		}else{
			WxBean wb = WxBean.parseDataJson(json);
			mWxAdpter.setData(wb.titles);
			LogTracker.traceE("item=="+wb.titles.size());
			
			//刷新完成后，就更新状态为false
			AppShare.setWxUpdate(getActivity(),false);
		}
	}
	
	@Override
	protected void loadMoreDatas(String json) throws JSONException {
		// Load-more pages skip the flag check and are appended directly.
		WxBean wb = WxBean.parseDataJson(json);
		mWxAdpter.addData(wb.titles);
	}
	
	@Override
	protected int getTotalRecords(String json) throws JSONException {
		JSONObject data = new JSONObject(json);
		JSONObject resultObj = data.getJSONObject("resultObj");
		int totalCount = resultObj.getInt("totalCount");
		return totalCount;
	}
	
	@Override
	public void onDestroy() {
		try {
			// Paired with the registration in init.
			localBroadcastManager.unregisterReceiver(broadcastReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
}
