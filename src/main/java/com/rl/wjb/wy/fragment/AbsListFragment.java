/*
 * Base for paged lists. init loads page 1 under "init", pull-to-refresh reloads page 1 under
 * "refresh", and the footer LoadMoreView asks for page mPage under "loadmore". onNetEnd routes
 * each reply by that message id to the subclass parsers getDatas or loadMoreDatas. It then
 * advances mPage and calls checkLoadMore, which compares the adapter's count with getTotalRecords
 * to turn the footer on or off. Subclasses supply the adapter, request, parsers and item click.
 */
package com.rl.wjb.wy.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.base.utils.ToastManager;
import com.fwrestnet.NetRequest;
import com.fwrestnet.NetResponse;
import com.fwrestnet.RestSyncTask;
import com.rl.wjb.wy.R;
import com.rl.wjb.wy.net.MyNetApiConfig;
import com.rl.wjb.wy.net.RestNetCallHelper;
import com.rl.wjb.wy.view.RefreshList;
import com.ui.abs.AbsTitleNetFragment;
import com.ui.views.LoadMoreView;

import org.json.JSONException;

/**
 * listView布局
 */
public abstract class AbsListFragment extends AbsTitleNetFragment{
	/**
	 * Next page for load-more. It is set to 2 after page 1 loads through init or refresh, and goes
	 * up by one only after a load-more reply parses without error.
	 */
	private int mPage = 1;
	
	private RefreshList list;
	private LoadMoreView mLoadMoreView;
	
	private BaseAdapter mAdpter;
	
	@Override
	protected int getTitleView() {
		return R.layout.titlebar_main;
	}

	@Override
	protected int getBodyView() {
		return R.layout.list_fragment;
	}
	
	@Override
	protected boolean onPageBack() {
		return false;
	}
	
	@Override
	protected void initView(View v) {
		list = (RefreshList) v.findViewById(R.id.listView1);

		list.setRefreshListListener(new RefreshList.IRefreshListViewListener() {
			
			@Override
			public void onRefresh() {
				list(true);
			}
		});
		
		mLoadMoreView = new LoadMoreView(getActivity());
		list.addFooterView(mLoadMoreView);
		list.setOnScrollListener(mLoadMoreView);
		
		mAdpter = getBaseAdapter();
		list.setAdapter(mAdpter);
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Positions count header views such as the refresh header, so they are subtracted
				// to give the adapter index that itemClick expects.
				int i = position - list.getHeaderViewsCount();
				itemClick(i);
			}
		});
		
		mLoadMoreView.setOnMoreListener(new LoadMoreView.OnMoreListener() {
			
			@Override
			public boolean onMore(AbsListView view) {
				RestSyncTask restNet = RestNetCallHelper.callNet(
						getActivity(), 
						MyNetApiConfig.common, 
						getNetRequest(mPage),
						"loadmore", 
						AbsListFragment.this,
						false,
						true);
				// callNet can return null here, and the footer is told whether a request actually
				// started.
				return restNet != null;
			}
		});
	}
	
	@Override
	protected void init(Bundle savedInstanceState) {
		list(false);
		super.init(savedInstanceState);
	}
	
	/**
	 * Both paths request page 1. Refresh uses the seven-argument callNet with the same extra flags
	 * as load-more, while init uses the shorter form.
	 */
	protected void list(boolean isRefresh){
		if(isRefresh){
			RestNetCallHelper.callNet(
					getActivity(), 
					MyNetApiConfig.common, 
					getNetRequest(1),
					"refresh", 
					this, 
					false,
					true);
		}else{
			RestNetCallHelper.callNet(
					getActivity(), 
					MyNetApiConfig.common, 
					getNetRequest(1),
					"init", 
					this);
		}
	}
	
	@Override
	public void onNetEnd(String msgId, int status, NetResponse respn) {
		// Replies are matched by the message id passed to callNet. Any other id only reaches
		// super.onNetEnd.
		if ("refresh".equals(msgId)) {
			if(1 == status){
				try {
					String json = respn.body.toString();
					getDatas(json);
					list.refreshOk();
					// Page 1 was just shown, so the next load-more asks for page 2.
					mPage = 2;
					checkLoadMore(json);
				} catch (JSONException e) {
					list.refreshFail();
				}
			}else{
				list.refreshFail();
			}
			// Runs whether the refresh succeeded or failed, so the header always closes.
			stopRefresh();
		} else if ("init".equals(msgId)) {
			if (1 == status) {
				try {
					String json = respn.body.toString();
					getDatas(json);
					mPage = 2;
					checkLoadMore(json);
				} catch (JSONException e) {
					ToastManager.getInstance(getActivity()).showText("获取数据失败");
					e.printStackTrace();
				}
			}
		}else if ("loadmore".equals(msgId)) {
			// The footer is ended before the status check, so a failed request also resets it.
			mLoadMoreView.end();
			if (1 == status) {
				try {
					String json = respn.body.toString();
					loadMoreDatas(json);
					mPage ++;
					checkLoadMore(json);
				} catch (JSONException e) {
					ToastManager.getInstance(getActivity()).showText("数据加载失败");
					e.printStackTrace();
				}
			}
		}
		super.onNetEnd(msgId, status, respn);
	}
	
	protected void checkLoadMore(String json) throws JSONException{
		//当前已加载的条数小于总条数，需要设置为isMore
		int totalCount = getTotalRecords(json);
		// For example, 20 rows with totalCount 45 enables more, and 45 of 45 disables it. An empty
		// adapter disables it even when totalCount is above zero.
		if(mAdpter.getCount() > 0 && mAdpter.getCount()<totalCount){
			mLoadMoreView.setMoreAble(true);
		}else{
			mLoadMoreView.setMoreAble(false);
		}
	}
	
	/**
	 * 停止刷新
	 */
	private void stopRefresh() {
		// doInBackground sleeps 500 ms off the UI thread. onPostExecute then runs on the UI
		// thread, where list.stopRefresh may touch views.
		AsyncTask<Void, Void, Void> asy = new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				try {
					Thread.sleep(500L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				list.stopRefresh();
			}

		};
		asy.execute();
	}
	
	protected abstract BaseAdapter getBaseAdapter();
	
	protected abstract void getDatas(String json) throws JSONException;
	
	protected abstract void loadMoreDatas(String json) throws JSONException;
	
	protected abstract NetRequest getNetRequest(int page);
	
	protected abstract void itemClick(int position);
	
	protected abstract int getTotalRecords(String json) throws JSONException;

}
