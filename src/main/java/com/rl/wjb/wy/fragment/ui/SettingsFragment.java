/*
 * Settings screen with two actions: an update check through UpdateManager.check, and a logout that
 * asks for confirmation first. Confirming clears the stored account data and the FwCookieStore
 * cookies, stops push through MyApp, and exits through SysApplication. onNetEnd hands every result
 * on to super.
 */
package com.rl.wjb.wy.fragment.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.fwrestnet.FwCookieStore;
import com.fwrestnet.NetResponse;
import com.rl.wjb.wy.MyApp;
import com.rl.wjb.wy.R;
import com.rl.wjb.wy.storage.AccountShare;
import com.rl.wjb.wy.update.UpdateManager;
import com.rl.wjb.wy.utils.SysApplication;
import com.ui.abs.AbsTitleNetFragment;
import com.ui.views.DialogUtil;

public class SettingsFragment extends AbsTitleNetFragment {
    @Override
    protected int getTitleView() {
        return R.layout.titlebar_detail;
    }

    @Override
    protected int getBodyView() {
        return R.layout.settings_fragment;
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
        setTitleText("设置");
    }

    @Override
    protected void initView(View v) {
        v.findViewById(R.id.loginout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogout();
            }
        });
        v.findViewById(R.id.checkUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateManager.check(getActivity());
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {


        super.init(savedInstanceState);
    }

    /**
     * Only the confirm button runs the listener; cancel passes null, so it just closes the dialog.
     */
    private void showLogout() {

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The account data, cookies and push are all cleared before exit() is called, so
                // the logout is complete before the app closes.
                AccountShare.clear(getActivity());
                FwCookieStore cookieStore = new FwCookieStore(getActivity());
                cookieStore.clear();
                ((MyApp) getActivity().getApplication()).stopPush();
                SysApplication.getInstance().exit();
            }
        };
        DialogUtil.showDialog(getActivity(), "提示", "确定退出登录吗？",
                "确定", listener, "取消", null);
    }


    @Override
    public void onNetEnd(String id, int type, NetResponse netResponse) {
        if ("checkUpdate".equals(id)) {

        }
        super.onNetEnd(id, type, netResponse);
    }
}
