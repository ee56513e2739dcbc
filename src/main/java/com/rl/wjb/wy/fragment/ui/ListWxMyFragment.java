/*
 * Shows a paged list of orders for the signed-in user's department, using the depid and sessionId
 * read from AccountShare in init. The inherited list code calls getNetRequest for a page and
 * passes the JSON reply to getDatas, loadMoreDatas and getTotalRecords. getDatas replaces the rows
 * of the shared WxAdpter, and loadMoreDatas appends to them. Reloads come from a local push
 * broadcast, which is registered in init and unregistered in onDestroy. onResume also reloads when
 * the AppShare update flag is set, and getDatas clears that flag after a successful load.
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

public class ListWxMyFragment extends AbsListFragment {
    /**
     * Created in getBaseAdapter; itemClick, getDatas and loadMoreDatas all use it, so they depend
     * on getBaseAdapter having run first.
     */
    private WxAdpter mWxAdpter;
    /**
     * Read once in init and reused for every page request built by getNetRequest.
     */
    private String depid,sessionId;
    private LocalBroadcastManager localBroadcastManager;


    /**
     * Reloads the list on any local broadcast matching the push action filter registered in init.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            list(false);
        }
    };

    @Override
    protected BaseAdapter getBaseAdapter() {
        mWxAdpter = new WxAdpter(getActivity());
        return mWxAdpter;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // These fields are set before super.init, which is called last, so any request the
        // inherited init builds through getNetRequest already has them.
        depid = AccountShare.getUserBean(getActivity()).depid;
        sessionId = AccountShare.getSessionId(getActivity());
        // A failed registration is only printed, so the list still loads but no longer reloads on
        // push broadcasts.
        try {
            localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
            IntentFilter intentFilter = new IntentFilter(getString(R.string.action_push_receiver));
            localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.init(savedInstanceState);
    }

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
        return false;
    }


    @Override
    public void onResume() {
        // A null userId means nobody is logged in, so the login screen is opened and this activity
        // is finished without loading the list.
        String account = AccountShare.getUserBean(getActivity()).userId;
        if (account == null) {
            Model.startNextAct(getActivity(), LoginFragment.class.getName());
            getActivity().finish();
        }else {
            // Reloads only while the shared update flag is true; getDatas sets it back to false,
            // so returning to this screen otherwise keeps the current rows.
            if (AppShare.isWxUpdate(getActivity())){
                list(false);
            }
        }
        super.onResume();
    }

    @Override
    protected void initTitle() {

        setTitleText("我的工单");

    }

    @Override
    protected void itemClick(int position) {
        Intent in=new Intent(getActivity(), StubActivity.class);
        in.putExtra("fragment",DetailWxFragment.class.getName());
        // The tapped row's id travels to DetailWxFragment through StubActivity's "fragment" and
        // "id" extras.
        in.putExtra("id",mWxAdpter.getItem(position).id);
        getActivity().startActivity(in);
    }

    @Override
    protected NetRequest getNetRequest(int page) {
        LogTracker.traceD("getNetRequest+1");
        // The page number is sent as text, so page 2 becomes "2".
        return MyNetRequestConfig.wxOrderMyList(getActivity(),depid,sessionId,page+"");
    }

    @Override
    protected void getDatas(String data) throws JSONException {
        JSONObject jsonObject=new JSONObject(data);
        // A flag of -1 refreshes the session through Model.updateSessionId and finishes the
        // activity, leaving the adapter unchanged; a missing flag throws JSONException to the
        // caller.
        if (jsonObject.getInt("flag") == -1) {
            Model.updateSessionId(getActivity());
            getActivity().finish();
        }else {
            WxBean mWxBean=WxBean.parseDataJson(data);

            mWxAdpter.setData(mWxBean.titles);
            // Cleared only after the new rows are set, so a parse failure leaves the flag on and
            // the next onResume retries.
            AppShare.setWxUpdate(getActivity(),false);
        }
    }

    @Override
    protected void loadMoreDatas(String data) throws JSONException {
        // Parses the page the same way as getDatas but appends its titles instead of replacing
        // them.
        WxBean mWxBean=WxBean.parseDataJson(data);
        mWxAdpter.addData(mWxBean.titles);
    }

    @Override
    protected int getTotalRecords(String data) throws JSONException {
        JSONObject jsonObject=new JSONObject(data);
        LogTracker.traceD("getTotalRecords+4--");
        // The total sits under resultObj.totalCount; if either key is missing, a JSONException is
        // thrown.
        return jsonObject.getJSONObject("resultObj").getInt("totalCount");
    }

    @Override
    public void onDestroy() {
        try {
            // The field stays null if getInstance failed in init; the resulting exception is
            // caught here so that super.onDestroy still runs.
            localBroadcastManager.unregisterReceiver(broadcastReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
