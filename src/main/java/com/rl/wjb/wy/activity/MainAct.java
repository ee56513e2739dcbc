/*
 * Home screen that toggles order grabbing, opens the order lists and shows a red dot on the order
 * button when a push broadcast arrives. The grab state is kept in AppShare as "1" (on, push
 * started) or "2" (off, push stopped). check_state reads that state and rewires the on/off buttons
 * each time it runs, from initView and again from onResume. onResume also sends a login request
 * with the stored account to refresh the session id. A MessageReceiver registered in initView sets
 * msg and shows the badge, and pressing the order button clears both.
 */
package com.rl.wjb.wy.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.utils.ToastManager;
import com.fwrestnet.NetCallBack;
import com.fwrestnet.NetResponse;
import com.rl.wjb.wy.Model;
import com.rl.wjb.wy.MyApp;
import com.rl.wjb.wy.R;
import com.rl.wjb.wy.fragment.ui.ListWxAllFragment;
import com.rl.wjb.wy.fragment.ui.ListWxMyFragment;
import com.rl.wjb.wy.fragment.ui.LoginFragment;
import com.rl.wjb.wy.fragment.ui.SettingsFragment;
import com.rl.wjb.wy.net.MyNetApiConfig;
import com.rl.wjb.wy.net.MyNetRequestConfig;
import com.rl.wjb.wy.net.RestNetCallHelper;
import com.rl.wjb.wy.storage.AccountShare;
import com.rl.wjb.wy.storage.AppShare;
import com.rl.wjb.wy.utils.BadgeView;
import com.rl.wjb.wy.utils.LogTracker;
import com.rl.wjb.wy.utils.SysApplication;
import com.ui.abs.AbsFragmentAct;
import com.ui.views.CircleImageView;
import com.ui.views.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MainAct extends AbsFragmentAct implements View.OnClickListener {

	/**
	 * Action that MessageReceiver listens for; the filter holds only this action, and onReceive
	 * checks it again.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	/**
	 * KEY_MESSAGE and KEY_EXTRAS name the intent extras read in onReceive and also serve as the
	 * labels in the text it builds.
	 */
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";

	/**
	 * Last text built by MessageReceiver; non-null means the badge was shown, and the order button
	 * resets it to null.
	 */
	public String msg;
	private Button btn_on, btn_off;
	private TextView btn_order, txt_over_num, txt_order_num;
	private ImageView pull_img;
	private CircleImageView head_img;

	/**
	 * Grab state mirrored from AppShare: "1" means on, any other stored value is treated as off,
	 * and "2" is what gets written for off.
	 */
	private String state;
	private MessageReceiver mMessageReceiver;
	private BadgeView badgeView;
	
	@Override
	protected int getContentView() {
		return R.layout.activity_main;
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.title_text)).setText("首页");
		findViewById(R.id.title_btn).setVisibility(View.VISIBLE);
		findViewById(R.id.title_btn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// checkLogin only opens the login screen and does not return early, so the
						// settings screen is started as well.
						checkLogin();
						Model.startNextAct(MainAct.this,
								SettingsFragment.class.getName());
					}
				});

		// These lookups must come before check_state and initBadgeView below, which use btn_on,
		// btn_off and btn_order.
		pull_img = (ImageView) findViewById(R.id.pull_img);
		head_img = (CircleImageView) findViewById(R.id.head_img);
		txt_order_num = (TextView) findViewById(R.id.txt_order_num);
		txt_over_num = (TextView) findViewById(R.id.txt_over_num);
		btn_on = (Button) findViewById(R.id.btn_on);
		btn_off = (Button) findViewById(R.id.btn_off);
		btn_order = (TextView) findViewById(R.id.btn_order);

		findViewById(R.id.btn_user).setOnClickListener(this);
		findViewById(R.id.btn_sign).setOnClickListener(this);
		findViewById(R.id.btn_order).setOnClickListener(this);
		findViewById(R.id.btn_allot).setOnClickListener(this);
		findViewById(R.id.btn_my).setOnClickListener(this);
		findViewById(R.id.btn_more).setOnClickListener(this);

		SysApplication.getInstance().addActivity(this);
		check_state();
		// The badge is built before the receiver is registered, so setCustomMsg is not reached
		// from a broadcast while badgeView is still null.
		initBadgeView();
		registerMessageReceiver();
	}

	/**
	 * @Title: checkLogin
	 * @Description: 确认是否登陆，未登录则跳转登录页
	 */
	private void checkLogin() {
		// A user id that is null, empty or the literal text "null" counts as logged out.
		String userId = AccountShare.getUserBean(this).userId;
		if (userId == null || "".equals(userId) || "null".equals(userId))
			Model.startNextAct(this, LoginFragment.class.getName());
	}

	/**
	 * @Title: check_state
	 * @Description: 加载程序是否开启抢单（推送）状态
	 */
	private void check_state() {

		state = AppShare.getOrder(getBaseContext());

		// With a stored value, "1" starts push and shows the off button; any other value stops
		// push and shows the on button.
		if (state != null && !"".equals(state) && !"null".equals(state)) {
			if ("1".equals(state)) {
				((MyApp) getApplication()).startPush();
				btn_on.setVisibility(View.GONE);
				btn_off.setVisibility(View.VISIBLE);
			} else {
				((MyApp) getApplication()).stopPush();
				btn_off.setVisibility(View.GONE);
				btn_on.setVisibility(View.VISIBLE);
			}
		} else {
			// Nothing stored: state defaults to "2" in memory only, without touching push or
			// button visibility and without saving it.
			state = "2";
			btn_on.setFocusable(true);
		}

		// Listeners are set again on every call, replacing the previous ones; each press saves the
		// new state so the next check_state restores it.
		btn_on.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((MyApp) getApplication()).startPush();
				btn_on.setVisibility(View.GONE);
				btn_off.setVisibility(View.VISIBLE);
				state = "1";
				AppShare.setOrder(getBaseContext(), state);

				ToastManager.getInstance(MainAct.this).showText("开始抢单,将接收推送通知消息");
			}
		});

		btn_off.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				((MyApp) getApplication()).stopPush();
				btn_off.setVisibility(View.GONE);
				btn_on.setVisibility(View.VISIBLE);
				state = "2";
				AppShare.setOrder(getBaseContext(), state);

				ToastManager.getInstance(MainAct.this).showText(
						"停止抢单,将关闭推送通知消息");
			}
		});

	}

	/**
	 * @Title: onResume
	 * @Description: 刷新抢单状态并确认SessionId是否有效
	 */
	@Override
	protected void onResume() {
		// Runs before super.onResume, so the buttons match the stored state and a fresh session id
		// is requested whenever the screen comes back.
		check_state();
		check_sessionId();
		super.onResume();
	}

	@Override
	protected void init(Bundle savedInstanceState) {
	}

	@Override
	public void onClick(View v) {
		// As with the title button, the chosen target still starts after checkLogin, even when
		// checkLogin opened the login screen.
		checkLogin();
		// A click from a view not in the switch keeps type 0, which startService ignores.
		int type = 0;
		switch (v.getId()) {
		case R.id.btn_user:
			type = 1;
			break;
		case R.id.btn_sign:
			type = 2;
			break;
		case R.id.btn_order:
			type = 3;
			// Opening the order list counts as reading the pushed message, so msg is cleared and
			// the badge hidden.
			msg = null;
			setCustomMsg(msg);
			break;
		case R.id.btn_allot:
			type = 4;
			break;
		case R.id.btn_my:
			type = 5;
			break;
		case R.id.btn_more:
			type = 6;
			break;

		default:
			break;
		}
		startService(type);
	}

	/**
	 * @Title: startService
	 * @Description: 启动服务
	 * @param type 1-用户管理,2-签到管理,3-抢单管理,4-分配管理,5-我的订单管理,6-更多
	 */
	private void startService(int type) {
		// Only 3 and 5 open screens (ListWxAllFragment and ListWxMyFragment); 1, 2, 4 and 6 show
		// the same placeholder toast.
		switch (type) {
		case 1:
			ToastManager.getInstance(getBaseContext()).showText("敬请期待！");
			break;
		case 2:
			ToastManager.getInstance(getBaseContext()).showText("敬请期待！");
			break;
		case 3:
			Model.startNextAct(this, ListWxAllFragment.class.getName());
			break;
		case 4:
			ToastManager.getInstance(getBaseContext()).showText("敬请期待！");
			break;
		case 5:
			Model.startNextAct(this, ListWxMyFragment.class.getName());
			break;
		case 6:
			ToastManager.getInstance(getBaseContext()).showText("敬请期待！");
			break;
		}
	}


	/**
	 * @Title: check_sessionId
	 * @Description: 重新登录以刷新sessionId
	 */
	private void check_sessionId() {
		String name = AccountShare.getAccount(this);
		String pass = AccountShare.getPass(this);
		// Sends a login request with the stored account name and password; the callback acts only
		// on the end event.
		RestNetCallHelper.callNet(this, MyNetApiConfig.common,
				MyNetRequestConfig.login(this, name, pass), null,
				new NetCallBack() {
					@Override
					public void onNetStart(String id) {
					}

					@Override
					public void onNetNoStart(String id) {
					}

					@Override
					public void onNetEnd(String id, int result,
							NetResponse response) {
						String body = response.body.toString();
						try {
							JSONObject json = new JSONObject(body);
							// Only flag 1 replaces the stored session id; any other flag, or a
							// body that fails to parse as JSON, leaves the old one in place.
							if (json.getInt("flag") == 1) {
								String sessionId = json.getString("sessionId");
								AccountShare.setSessionId(MainAct.this,
										sessionId);
								LogTracker
										.traceE("MainAct.checkSessionId updated");
							}
						} catch (JSONException e) {
						}
					}
				});

	}

	/**
	 * @Title: registerMessageReceiver
	 * @Description: 注册接收广播
	 */
	public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// SYSTEM_HIGH_PRIORITY puts this receiver ahead of lower-priority receivers of the same
		// ordered broadcast.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);

		filter.addAction(MESSAGE_RECEIVED_ACTION);
		registerReceiver(mMessageReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		// Registered in initView, once for the activity's life.
		unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}

	/**
	 * Registered without a handler, so onReceive runs on the main thread and can touch the badge
	 * directly.
	 */
	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String message = intent.getStringExtra(KEY_MESSAGE);
				String extras = intent.getStringExtra(KEY_EXTRAS);
				// For message "hi" and extras "{}" the text is "message : hi\nextras : {}\n"; an
				// empty extras string drops the second line, while a missing extra (null) is not
				// equal to "" and appears as "extras : null".
				StringBuilder showMsg = new StringBuilder();
				showMsg.append(KEY_MESSAGE + " : " + message + "\n");
				if (!"".equals(extras)) {
					showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
				}
				// The built text is never null, so every matching broadcast shows the badge.
				msg = showMsg.toString();
				Log.e("------", showMsg.toString());
				setCustomMsg(showMsg.toString());
			}
		}
	}

	/**
	 * @Title: setCustomMsg
	 * @Description: 显示或隐藏红点
	 * @param msg 消息内容，为null时隐藏红点
	 */
	private void setCustomMsg(String msg) {
		// Only null hides the dot; any non-null text, even empty, shows it, and the text itself is
		// not put on the badge.
		if (null != msg) {
			badgeView.show();
		} else {
			badgeView.hide();
		}
	}

	private void initBadgeView() {
		// The badge is anchored to btn_order here once; later calls only show or hide it.
		badgeView = new BadgeView(this, btn_order);
		badgeView.setIncludeFontPadding(false);
		badgeView.setGravity(Gravity.CENTER);// 居中
		badgeView.setTextSize(8);
		badgeView.setTextColor(Color.WHITE);
		badgeView.setBadgeMargin(15);// 边距
	}
	
	/**
	 * @Title: onKeyDown
	 * @Description: 重写返回键，弹出退出确认框
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the back key opens the exit dialog; confirm calls SysApplication exit, and cancel
		// is given no listener.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					SysApplication.getInstance().exit();
				}
			};
			DialogUtil.showDialog(MainAct.this, "提示", "确定退出程序吗？", "确定",
					listener, "取消", null);

		}

		// False is returned for every key, back included, and the base onKeyDown is never called.
		return false;
	}
}
