/*
 * Reads an account and password and sends a login request, with this fragment as the callback.
 * When the reply has flag 1, onNetEnd stores the user, session, account and password in
 * AccountShare, opens MainAct and finishes the current activity. After handling each login reply,
 * onNetEnd always sends a second request for user details, using the sessionId field. That
 * request's callback adds phone, empno, parentName and depname to the same userBean and stores it
 * again.
 */
package com.rl.wjb.wy.fragment.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.base.utils.ToastManager;
import com.fwrestnet.NetCallBack;
import com.fwrestnet.NetResponse;
import com.rl.wjb.wy.R;
import com.rl.wjb.wy.activity.MainAct;
import com.rl.wjb.wy.net.MyNetApiConfig;
import com.rl.wjb.wy.net.MyNetRequestConfig;
import com.rl.wjb.wy.net.RestNetCallHelper;
import com.rl.wjb.wy.net.data.UserBean;
import com.rl.wjb.wy.storage.AccountShare;
import com.rl.wjb.wy.utils.LogTracker;
import com.ui.abs.AbsTitleNetFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends AbsTitleNetFragment{
    private EditText account;
    private TextView pass;
    private Button mBtnLogin;

    /**
     * Kept as fields between login() and onNetEnd, so the reply handler can store the account and
     * password that were typed.
     */
    private String accountName,password,sessionId;
    /**
     * Shared between the login reply and the later user-info callback, which adds more details to
     * the same object.
     */
    private UserBean userBean;
    @Override
    protected int getTitleView() {
        return R.layout.titlebar_login;
    }

    @Override
    protected int getBodyView() {
        return R.layout.login_fragment;
    }

    @Override
    protected int getTitleBarType() {
        return 1;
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
        setTitleText("登录");
    }

    @Override
    protected void initView(View v) {
        account=(EditText)v.findViewById(R.id.account);
        pass=(EditText)v.findViewById(R.id.pass);

        mBtnLogin = (Button) v.findViewById(R.id.login);
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    /**
     * Both inputs are trimmed, so whitespace alone counts as empty. An empty account stops before
     * the password is read; otherwise the request is sent with this fragment as the callback, so
     * its result reaches onNetEnd.
     */
    private void login(){
        accountName=account.getText().toString().trim();
        if (accountName.length() == 0) {
            ToastManager.getInstance(getActivity()).showText("请输入您的账号");
            return;
        }
        password=pass.getText().toString().trim();
        if (password.length() == 0) {
            ToastManager.getInstance(getActivity()).showText("请输入登录密码");
            return;
        }
        RestNetCallHelper.callNet(getActivity(), MyNetApiConfig.common,
                MyNetRequestConfig.login(getActivity(),accountName,password), null,
                this);
    }



    @Override
    public void onNetEnd(String id, int type, NetResponse netResponse) {
        // Only type 1 replies are parsed; other types skip straight to the user-info request and
        // super.
        if (1 == type) {
            try {
                String json=netResponse.body.toString();
                JSONObject jsonObject=new JSONObject(json);
                int result=jsonObject.getInt("flag");
                // Any flag other than 1 shows the wrong-credentials toast and leaves the stored
                // account unchanged.
                if (result==1){
                    // the response carries the session id, so only the user id is logged
                    LogTracker.traceE("登录获取--->"+jsonObject.optString("userId"));
                    userBean=new UserBean();
                    // All four reads come before the first AccountShare write, so a reply missing
                    // any key stores nothing and shows the failure toast instead.
                    userBean.name=jsonObject.getString("name");
                    userBean.userId=jsonObject.getString("userId");
                    userBean.depid=jsonObject.getString("depid");
                    sessionId=jsonObject.getString("sessionId");
                    // Stored before MainAct starts, so screens that read AccountShare find the new
                    // user and session.
                    AccountShare.setUserBean(getActivity(),userBean);
                    AccountShare.setSessionId(getActivity(),sessionId);
                    AccountShare.setAccount(getActivity(),accountName);
                    AccountShare.setPass(getActivity(),password);

                    Intent in=new Intent(getActivity(),MainAct.class);
                    getActivity().startActivity(in);
                    getActivity().finish();

                }else {
                    ToastManager.getInstance(getActivity()).showText("用户名密码错误");
                }
            } catch (JSONException e) {
               ToastManager.getInstance(getActivity()).showText("登录失败");
                e.printStackTrace();
            }
        }
        // kept, since the login screen may be gone by the time the user info arrives
        final Context context = getActivity();
        // Sent after every login reply, carrying whatever the sessionId field holds at that
        // moment.
        RestNetCallHelper.callNet(getActivity(), MyNetApiConfig.common,
                MyNetRequestConfig.getUserInfo(getActivity(), sessionId), null,
                new NetCallBack() {
                    @Override
                    public void onNetStart(String s) {

                    }

                    @Override
                    public void onNetNoStart(String s) {

                    }

                    @Override
                    public void onNetEnd(String s, int i, NetResponse netResponse) {
                        // userBean is null when the login itself failed
                        if (1 == i && userBean != null) {
                            try {
                                String json = netResponse.body.toString();
                                LogTracker.traceD(json);
                                JSONObject jsonObject = new JSONObject(json);
                                int result = jsonObject.getInt("flag");
                                if (result == 1) {
                                    // The details sit under resultObj; all four are read before
                                    // the write, so a reply missing any of them leaves the stored
                                    // bean unchanged.
                                    JSONObject object = jsonObject.getJSONObject("resultObj");
                                    userBean.phone = object.getString("phone");
                                    userBean.empno = object.getString("empno");
                                    userBean.parentName = object.getString("parentName");
                                    userBean.depname = object.getString("depname");

                                    // Uses the captured context rather than getActivity, because
                                    // the callback can arrive after this fragment's activity has
                                    // finished.
                                    AccountShare.setUserBean(context, userBean);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        // Called after both the login handling and the dispatch of the follow-up request.
        super.onNetEnd(id, type, netResponse);
    }
}
