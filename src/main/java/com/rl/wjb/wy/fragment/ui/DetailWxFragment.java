/*
 * Shows one repair order's detail and lets the user move the order forward. In init, the order id
 * from the hosting activity's intent and the stored session id are sent in a "detail" request.
 * onNetEnd parses that reply into text fields, a status badge, a rating panel, an optional voice
 * clip and up to nine photo thumbnails. refreshState turns the status into the badge and, for
 * states 1 and 2, an action button that sends a "getOrder" or "confirm" request; a successful
 * reply calls refreshState again with the next state. The voice clip is downloaded in a background
 * task with its own HTTP client, saved to a file and played by one shared MediaPlayer, which
 * onStop releases.
 */
package com.rl.wjb.wy.fragment.ui;

import android.accounts.NetworkErrorException;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.base.utils.ContactUtil;
import com.base.utils.ToastManager;

import com.fwrestnet.NetResponse;
import com.rl.wjb.wy.Model;
import com.rl.wjb.wy.R;
import com.rl.wjb.wy.activity.StubActivity;
import com.rl.wjb.wy.net.MyNetApiConfig;
import com.rl.wjb.wy.net.MyNetRequestConfig;
import com.rl.wjb.wy.net.RestNetCallHelper;
import com.rl.wjb.wy.net.data.WxBean;
import com.rl.wjb.wy.storage.AccountShare;
import com.rl.wjb.wy.storage.AppShare;
import com.rl.wjb.wy.utils.ImageLoaderHm;
import com.rl.wjb.wy.utils.LogTracker;
import com.ui.abs.AbsTitleNetFragment;
import com.ui.views.DialogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailWxFragment extends AbsTitleNetFragment {

	/**
	 * Order id read from the hosting activity's intent in init. Every request below sends it
	 * together with sessionId.
	 */
	private String id;
	/**
	 * Nine thumbnail slots, filled in order from img01 to img09 from the comma-separated image
	 * list. Slots past the end of the list keep the visibility set in the layout.
	 */
	private ImageView img09;
	private ImageView img08;
	private ImageView img07;
	private ImageView img06;
	private ImageView img05;
	private ImageView img04;
	private ImageView img03;
	private ImageView img02;
	private ImageView img01;
	/**
	 * Thumbnail rows: lin01 holds slots 1 to 3, lin02 slots 4 to 6 and lin03 slots 7 to 9. Each
	 * row is shown when its first slot receives an image.
	 */
	private LinearLayout lin03;
	private LinearLayout lin02;
	private LinearLayout lin01;
	private LinearLayout ln_video;
	private TextView txt_video_time;

	private TextView txt_video_play;
	private String sessionId;
	/**
	 * One player reused for every clip. playMusic creates it on first use, and onStop releases and
	 * clears it.
	 */
	private MediaPlayer mp;
	private TextView txt_get_time;
	private TextView txt_over_time;
	private TextView txt_start_time;
	private TextView txt_assess_num;
	private TextView txt_assess_content;
	private LinearLayout ln_assess;
	private LinearLayout ln_workinfo;
	private RatingBar rt_assess_num;
	private TextView txt_confirm;
	private TextView txt_phone;
	private TextView txt_uptime;
	private TextView txt_remark;

	private TextView txt_state;
	private TextView txt_name;
	private TextView txt_add;

	@Override
	protected int getTitleView() {
		return R.layout.titlebar_detail;
	}

	@Override
	protected int getBodyView() {
		return R.layout.wx_detail_fragment;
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
	protected void initTitle() {
		setTitleText("维修详情");
	}

	@Override
	protected void initView(View v) {
		// Binds every view field that the reply handlers and refreshState later write to without
		// null checks.
		txt_add = (TextView) v.findViewById(R.id.txt_add);
		txt_name = (TextView) v.findViewById(R.id.txt_name);
		txt_state = (TextView) v.findViewById(R.id.txt_state);
		txt_phone = (TextView) v.findViewById(R.id.txt_phone);
		txt_uptime = (TextView) v.findViewById(R.id.txt_uptime);
		txt_remark = (TextView) v.findViewById(R.id.txt_remark);
		ln_video = (LinearLayout) v.findViewById(R.id.ln_video);
		txt_video_time = (TextView) v.findViewById(R.id.txt_video_time);
		txt_video_play = (TextView) v.findViewById(R.id.txt_video_play);
		lin01 = (LinearLayout) v.findViewById(R.id.lin01);
		lin02 = (LinearLayout) v.findViewById(R.id.lin02);
		lin03 = (LinearLayout) v.findViewById(R.id.lin03);
		img01 = (ImageView) v.findViewById(R.id.img01);
		img02 = (ImageView) v.findViewById(R.id.img02);
		img03 = (ImageView) v.findViewById(R.id.img03);
		img04 = (ImageView) v.findViewById(R.id.img04);
		img05 = (ImageView) v.findViewById(R.id.img05);
		img06 = (ImageView) v.findViewById(R.id.img06);
		img07 = (ImageView) v.findViewById(R.id.img07);
		img08 = (ImageView) v.findViewById(R.id.img08);

		img09 = (ImageView) v.findViewById(R.id.img09);

		ln_workinfo = (LinearLayout) v.findViewById(R.id.ln_workinfo);
		ln_assess = (LinearLayout) v.findViewById(R.id.ln_assess);

		txt_start_time = (TextView) v.findViewById(R.id.txt_start_time);
		txt_get_time = (TextView) v.findViewById(R.id.txt_get_time);
		txt_over_time = (TextView) v.findViewById(R.id.txt_over_time);

		txt_assess_num = (TextView) v.findViewById(R.id.txt_assess_num);
		txt_assess_content = (TextView) v
				.findViewById(R.id.txt_assess_content);
		txt_confirm = (TextView) v.findViewById(R.id.txt_confirm);
		rt_assess_num = (RatingBar) v.findViewById(R.id.rt_assess_num);

	}

	@Override
	protected void init(Bundle savedInstanceState) {
		// The order id comes from the activity's intent extra "id", not from the fragment's
		// arguments. The detail request is sent before the base init runs.
		id = getActivity().getIntent().getStringExtra("id");
		sessionId = AccountShare.getSessionId(getActivity());
		detail();
		super.init(savedInstanceState);
	}

	private void detail() {

		// The reply arrives in onNetEnd under the tag "detail".
		RestNetCallHelper.callNet(getActivity(), MyNetApiConfig.common,
				MyNetRequestConfig.wxDetail(getActivity(), id, sessionId),
				"detail", this);
	}

	private void getOrder() {

		// The reply is handled under "getOrder"; on success the state moves to 2.
		RestNetCallHelper.callNet(getActivity(), MyNetApiConfig.common,
				MyNetRequestConfig.getOrderConfirm(getActivity(), id,
						sessionId), "getOrder", this);
	}

	private void confirm() {

		// The reply is handled under "confirm"; on success the state moves to 3.
		RestNetCallHelper.callNet(getActivity(), MyNetApiConfig.common,
				MyNetRequestConfig.wxOrderConfirm(getActivity(), id, sessionId),
				"confirm", this);
	}

	/**
	 * Dispatches on the request tag. The parameter id is that tag and hides the order id field
	 * inside this method. Only type 1 replies are parsed here, but every reply, whatever its tag
	 * or type, is still passed to the base class at the end.
	 */
	@Override
	public void onNetEnd(String id, int type, NetResponse netResponse) {
		
		if ("detail".equals(id)) {

			if (1 == type) {

				try {
					// 解析JSON

					String json = netResponse.body.toString();

					// Only a JSONException is caught around this block; it produces a toast and no
					// retry.
					final WxBean.Item i = WxBean.parseDetailJson(json);
					// 设置地址
					String address = i.address.replace(",", "");
					// The address has its commas removed, so "A,B" is shown as "AB".
					txt_add.setText(address);
					LogTracker.traceD("dizhi" + i.address);
					// 设置备注
					txt_remark.setText(i.remark);

					// Tapping the remark shows its current text in a dialog with a single confirm
					// button.
					txt_remark.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							DialogUtil.showDialog(getActivity(), null, txt_remark.getText().toString(), "确定", null);
							
						}
					});
					
					// The status drives the badge, the action button, and whether the work-time
					// and rating panels are shown.
					refreshState(i.status);
					txt_name.setText(i.name);
					final String mobile ;
					// A missing phone can arrive as the literal string "null" or as "暂无". Either
					// case shows "暂无" and adds no dialer tap handler.
					if (!"null".equals(i.phone) &&!"暂无".equals(i.phone)) {
						mobile = i.phone;  //定义变量实行onclick点击用
						txt_phone.setText(mobile);
						txt_phone.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {	
								ContactUtil.toPhone(getActivity(), mobile);
							}
						});
					} else {
						txt_phone.setText("暂无");
					}
					

					// Timestamps are strings of epoch milliseconds, or the literal "null", which
					// leaves the field empty. createTime fills both txt_start_time and txt_uptime,
					// orderTime fills txt_get_time, and updateTime fills txt_over_time.
					Date date = null;

					// 格式化开始时间
					SimpleDateFormat formatter = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					String ct = i.createTime;
					String ut = i.updateTime;
					String ot = i.orderTime;
					if (!"null".equals(ct)) {
						date = new Date(Long.parseLong(ct));
						String ct1 = formatter.format(date);
						txt_start_time.setText(ct1);
						txt_uptime.setText(ct1);
					} else {
						txt_start_time.setText("");
						txt_uptime.setText("");
					}
					if (!"null".equals(ot)) {
						date = new Date(Long.parseLong(ot));
						String ot1 = formatter.format(date);
						txt_get_time.setText(ot1);
					} else {
						txt_get_time.setText("");
					}
					if (!"null".equals(ut)) {
						date = new Date(Long.parseLong(ut));
						String ut1 = formatter.format(date);
						txt_over_time.setText(ut1);
					} else {
						txt_over_time.setText("");
					}
					// 设置评价
					if (i.status == 4) {
						// When status is 4, assess must be an integer string. It becomes the
						// number of stars drawn by the RatingBar, all of them filled.
						int db = Integer.valueOf(i.assess);
						rt_assess_num.setNumStars(db);
						rt_assess_num.setRating(db);
						// A literal "null" evaluation text is shown as "暂无". The tap dialog shows
						// whatever text is in the field at that moment.
						if ("null".equals(i.assessContent)) {
							txt_assess_content.setText("暂无");
						} else {
							txt_assess_content.setText(i.assessContent);
						}
						txt_assess_content.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								DialogUtil.showDialog(getActivity(), null, txt_assess_content.getText().toString(), "确定", null);
								
							}
						});
					}
					// 设置音频
					final String vUrl = i.videoUrl;
					LogTracker.traceE("shengyi" + vUrl);
					// A clip counts as present only if the URL is non-null, not "null" and not
					// empty. Otherwise the whole audio row is hidden.
					if (vUrl != null && !"null".equals(vUrl) && !"".equals(vUrl)) {
						ln_video.setVisibility(View.VISIBLE);
						// 点击声音图标，可以播放音乐
						txt_video_play.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// 下载 播放音频
								doSound(vUrl);
							}
						});

					} else {
						ln_video.setVisibility(View.GONE);
					}
					// 设置图片
					String img = i.imgUrl;
					LogTracker.traceE("图片拼接Url" + img);
					// One loader instance serves all nine slots for this reply.
					final ImageLoaderHm<View> mImageLoaderHm = new ImageLoaderHm<View>(
							getActivity(), 750);
					if (img != null && !"".equals(img) && !"null".equals(img)) {

						// Splitting "u1,u2,u3,u4" fills img01 to img04, shows lin01 and lin02, and
						// leaves lin03 as laid out. Every part is added to im, including parts
						// past the ninth that get no slot, so the viewer receives the whole list.
						String[] strs = img.split(",");

						final ArrayList<String> im = new ArrayList<String>();
						for (int k = 0; k < strs.length; k++) {
							im.add(strs[k]);
							// Each branch fills one slot. If DisplayImage returns false, the
							// pic_bg placeholder is set instead. A tap opens PicViewFragment
							// inside StubActivity, with the full list under "pics" and the slot
							// index under "item".
							if (k == 0) {

								lin01.setVisibility(View.VISIBLE);
								img01.setVisibility(View.VISIBLE);
								String url = strs[k];
								LogTracker.traceD("diyiurl" + url);

								if (url != null) {

									boolean b = mImageLoaderHm.DisplayImage(
											url, img01, false);
									if (!b) {

										img01.setImageResource(R.drawable.pic_bg);

									}

								}

								// im is already complete when any tap happens, because the loop
								// finishes before the views can receive clicks.
								img01.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View arg0) {

										Intent i = new Intent(getActivity(),
												StubActivity.class);

										i.putExtra("fragment",
												PicViewFragment.class.getName());

										Bundle mBundle = new Bundle();
										mBundle.putSerializable("pics", im);
										i.putExtras(mBundle);
										i.putExtra("item", 0);
										getActivity().startActivity(i);
									}
								});

							} else if (k == 1) {
								// Slots 2 and 3 share lin01 with slot 1, so no row is made visible
								// in these branches.
								img02.setVisibility(View.VISIBLE);
								String url = strs[k];
								if (url != null) {
									boolean b = mImageLoaderHm.DisplayImage(
											url, img02, false);
									if (!b) {

										img02.setImageResource(R.drawable.pic_bg);

									}

								}

								img02.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View arg0) {

										Intent i = new Intent(getActivity(),
												StubActivity.class);

										i.putExtra("fragment",
												PicViewFragment.class.getName());

										Bundle mBundle = new Bundle();
										mBundle.putSerializable("pics", im);
										i.putExtras(mBundle);
										i.putExtra("item", 1);
										getActivity().startActivity(i);

									}
								});

							} else if (k == 2) {

								img03.setVisibility(View.VISIBLE);
								String url = strs[k];
								if (url != null) {
									boolean b = mImageLoaderHm.DisplayImage(
											url, img03, false);
									if (!b) {

										img03.setImageResource(R.drawable.pic_bg);

									}

								}

								img03.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View arg0) {

										Intent i = new Intent(getActivity(),
												StubActivity.class);

										i.putExtra("fragment",
												PicViewFragment.class.getName());

										Bundle mBundle = new Bundle();
										mBundle.putSerializable("pics", im);
										i.putExtras(mBundle);
										i.putExtra("item", 2);
										getActivity().startActivity(i);
									}
								});

							} else if (k == 3) {

								// Slot 4 starts the second row, so lin02 is shown here. lin03 is
								// shown the same way at k == 6.
								lin02.setVisibility(View.VISIBLE);
								img04.setVisibility(View.VISIBLE);
								String url = strs[k];
								if (url != null) {
									boolean b = mImageLoaderHm.DisplayImage(
											url, img04, false);
									if (!b) {

										img04.setImageResource(R.drawable.pic_bg);

									}

								}

								img04.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View arg0) {

										Intent i = new Intent(getActivity(),
												StubActivity.class);

										i.putExtra("fragment",
												PicViewFragment.class.getName());

										Bundle mBundle = new Bundle();
										mBundle.putSerializable("pics", im);
										i.putExtras(mBundle);
										i.putExtra("item", 3);
										getActivity().startActivity(i);
									}
								});

							} else if (k == 4) {
								img05.setVisibility(View.VISIBLE);
								String url = strs[k];
								if (url != null) {
									boolean b = mImageLoaderHm.DisplayImage(
											url, img05, false);
									if (!b) {

										img05.setImageResource(R.drawable.pic_bg);

									}

								}

								img05.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View arg0) {

										Intent i = new Intent(getActivity(),
												StubActivity.class);

										i.putExtra("fragment",
												PicViewFragment.class.getName());

										Bundle mBundle = new Bundle();
										mBundle.putSerializable("pics", im);
										i.putExtras(mBundle);
										i.putExtra("item", 4);
										getActivity().startActivity(i);
									}
								});

							} else if (k == 5) {

								img06.setVisibility(View.VISIBLE);
								String url = strs[k];
								if (url != null) {
									boolean b = mImageLoaderHm.DisplayImage(
											url, img06, false);
									if (!b) {

										img06.setImageResource(R.drawable.pic_bg);

									}

								}

								img06.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View arg0) {

										Intent i = new Intent(getActivity(),
												StubActivity.class);

										i.putExtra("fragment",
												PicViewFragment.class.getName());

										Bundle mBundle = new Bundle();
										mBundle.putSerializable("pics", im);
										i.putExtras(mBundle);
										i.putExtra("item", 5);
										getActivity().startActivity(i);
									}
								});

							} else if (k == 6) {

								lin03.setVisibility(View.VISIBLE);
								img07.setVisibility(View.VISIBLE);
								String url = strs[k];
								if (url != null) {
									boolean b = mImageLoaderHm.DisplayImage(
											url, img07, false);
									if (!b) {

										img07.setImageResource(R.drawable.pic_bg);

									}

								}

								img07.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View arg0) {

										Intent i = new Intent(getActivity(),
												StubActivity.class);

										i.putExtra("fragment",
												PicViewFragment.class.getName());

										Bundle mBundle = new Bundle();
										mBundle.putSerializable("pics", im);
										i.putExtras(mBundle);
										i.putExtra("item", 6);
										getActivity().startActivity(i);
									}
								});

							} else if (k == 7) {

								img08.setVisibility(View.VISIBLE);
								String url = strs[k];
								if (url != null) {
									boolean b = mImageLoaderHm.DisplayImage(
											url, img08, false);
									if (!b) {

										img08.setImageResource(R.drawable.pic_bg);

									}

								}

								img08.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View arg0) {

										Intent i = new Intent(getActivity(),
												StubActivity.class);

										i.putExtra("fragment",
												PicViewFragment.class.getName());

										Bundle mBundle = new Bundle();
										mBundle.putSerializable("pics", im);
										i.putExtras(mBundle);
										i.putExtra("item", 7);
										getActivity().startActivity(i);
									}
								});

							} else if (k == 8) {

								// Last slot with a view. Any further URLs reach the viewer only
								// through the list passed under "pics".
								img09.setVisibility(View.VISIBLE);
								String url = strs[k];
								if (url != null) {
									boolean b = mImageLoaderHm.DisplayImage(
											url, img09, false);
									if (!b) {

										img09.setImageResource(R.drawable.pic_bg);

									}

								}

								img09.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View arg0) {

										Intent i = new Intent(getActivity(),
												StubActivity.class);

										i.putExtra("fragment",
												PicViewFragment.class.getName());

										Bundle mBundle = new Bundle();
										mBundle.putSerializable("pics", im);
										i.putExtras(mBundle);
										i.putExtra("item", 8);
										getActivity().startActivity(i);
									}
								});

							}

						}

					}

				} catch (JSONException e) {

					// Parsing failure only shows a toast; the detail request is not sent again.
					ToastManager.getInstance(getActivity()).showText("获取数据失败");

					e.printStackTrace();
				}

			}

		} else if ("getOrder".equals(id)) {

			if (1 == type) {

				try {

					// 解析JSON
					String json = netResponse.body.toString();

					JSONObject j = new JSONObject(json);
					// flag 1 is success. -1 makes Model refresh the stored session and closes the
					// screen. Any other value shows the failure toast. A missing "flag" key throws
					// JSONException, which shows the same failure toast.
					int success = j.getInt("flag");

					if (success == 1) {

						refreshState(2);
						// Records in AppShare that the repair data has changed.
						AppShare.setWxUpdate(getActivity(), true);
						ToastManager.getInstance(getActivity()).showText(
								"抢单成功!");
					} else if (success == -1) {

						Model.updateSessionId(getActivity());
						getActivity().finish();
					} else {

						ToastManager.getInstance(getActivity()).showText(
								"抢单失败");
					}

				} catch (JSONException e) {

					ToastManager.getInstance(getActivity()).showText("抢单失败");

					e.printStackTrace();
				}

			}
		} else if ("confirm".equals(id)) {

			if (1 == type) {

				try {

					// 解析JSON
					String json = netResponse.body.toString();

					JSONObject j = new JSONObject(json);
					// Same flag handling as the claim reply. Success moves the state to 3, which
					// hides the action button.
					int success = j.getInt("flag");

					if (success == 1) {

						refreshState(3);
						AppShare.setWxUpdate(getActivity(), true);

						ToastManager.getInstance(getActivity()).showText(
								"确认成功!");
					} else if (success == -1) {

						Model.updateSessionId(getActivity());
						getActivity().finish();
					} else {

						ToastManager.getInstance(getActivity()).showText(
								"确认失败");
					}

				} catch (JSONException e) {

					ToastManager.getInstance(getActivity()).showText("确认失败");

					e.printStackTrace();
				}

			}

		}

		super.onNetEnd(id, type, netResponse);
	}

	/**
	 * Maps a status code to the badge text and colour. States 1 and 2 show the action button and
	 * rebind its listener, so each state change replaces the previous action. State 3 hides the
	 * button but keeps its space (INVISIBLE). States 0 and 4 and unknown codes leave the button as
	 * it was, and unknown codes also leave the badge unchanged.
	 */
	private void refreshState(int st) {
		switch (st) {
		case 0:
			txt_state.setText("已取消");
			txt_state.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.bg_gray));
			break;

		case 1:
			txt_state.setText("未接单");
			txt_state.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.bg_red));
			txt_confirm.setText("抢单");
			txt_confirm.setVisibility(View.VISIBLE);

			txt_confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getOrder();
				}
			});
			break;

		case 2:
			txt_state.setText("已接单");
			txt_state.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.bg_green));
			txt_confirm.setVisibility(View.VISIBLE);
			txt_confirm.setText("确认维修");

			txt_confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					confirm();
				}
			});

			break;

		case 3:
			txt_state.setText("已维修");
			txt_state.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.bg_blue));

			txt_confirm.setVisibility(View.INVISIBLE);

			break;

		case 4:
			txt_state.setText("已评价");
			txt_state.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.bg_yellow));

			break;

		default:

			break;
		}
		// The work-time and rating panels show only for status 4, even though the timestamp fields
		// are filled for every status.
		if (st == 4) {
			ln_workinfo.setVisibility(View.VISIBLE);
			ln_assess.setVisibility(View.VISIBLE);
		} else {
			ln_workinfo.setVisibility(View.GONE);
			ln_assess.setVisibility(View.GONE);

		}

	}

	// 获得返回的音频
	private void doSound(final String url) {

		// The download runs on a worker thread. The progress dialog opens before it and closes
		// after it on the UI thread, and it cannot be cancelled, so the user waits until the
		// download ends or fails.
		new AsyncTask<Void, Void, File>() {
			private ProgressDialog p;

			@Override
			protected File doInBackground(Void... params) {
				return downLoadSound(url);

			}

			@Override
			protected void onPostExecute(File result) {
				if (p != null) {

					p.dismiss();
				}
				// A null result means the download failed; nothing is played and no message is
				// shown.
				if (result != null) {

					playMusic(result);
					LogTracker.traceD("xiazaijindu" + result.length());
				}

			}

			@Override
			protected void onPreExecute() {
				p = ProgressDialog.show(getActivity(), null, "下载中", false, false);
				super.onPreExecute();

			}

		}.execute();

	}

	// 播放返回的音频
	private void playMusic(final File file) {
		if (mp == null) {
			mp = new MediaPlayer();
		}

		// Any failure below is only logged; the duration text keeps its previous value.
		try {

			// reset returns a reused player to the idle state, which setDataSource requires.
			// prepare then blocks until the file is ready.
			mp.reset();

			mp.setDataSource(getActivity(), Uri.fromFile(file));

			mp.prepare();

			mp.start();
			// The duration is in milliseconds and is integer-divided: 2500 ms shows "2s", while
			// 400 ms gives 0, which is raised to "1s".
			int time = mp.getDuration();
			int t = time / 1000;
			if (t == 0) {
				t = 1;
			}
			txt_video_time.setText(t + "s");

		} catch (IllegalArgumentException e) {

			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	// 下载音频
	private File downLoadSound(String url) {
		// The folder is created on first use. mkdirs failing is not checked here, so the error
		// surfaces later when the file is opened.
		File fold = new File(getActivity().getFilesDir() + "sound/");
		if (!fold.exists()) {
			fold.mkdirs();
		}
		// Every download writes the same file name, so a new clip overwrites the previous one.
		File f = new File(fold, "download.aac");
		HttpResponse httpResponse;

		try {

			HttpGet httpGet = new HttpGet(url);

			httpResponse = this.httpCall(httpGet);

			int statusCode = httpResponse.getStatusLine().getStatusCode();

			// Only a 200 reply is saved. Any other status, or any exception, makes the method
			// return null.
			if (statusCode == HttpStatus.SC_OK) {

				HttpEntity httpEntity = httpResponse.getEntity();

				InputStream is = httpEntity.getContent();
				OutputStream os = new FileOutputStream(f);
				// CopyStream leaves both streams open, so they are closed here. A failed copy
				// deletes the partial file, so a truncated file is never returned.
				boolean isSuccess = CopyStream(is, os);
				os.close();
				is.close();
				if (isSuccess)
					return f;
				f.delete();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}

	/**
	 * A new client is built for each call, with 30000 ms connect and read timeouts. A null
	 * response is turned into a NetworkErrorException, so callers only see failure as an
	 * exception.
	 */
	private HttpResponse httpCall(HttpUriRequest httpUriRequest)
			throws Exception {

		HttpParams httpParams = new BasicHttpParams();
		int timeout = 30000;
		HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
		HttpConnectionParams.setSoTimeout(httpParams, timeout);
		HttpClient httpClient = getNewHttpClient(httpParams);
		HttpResponse httpResponse = httpClient.execute(httpUriRequest);

		if (httpResponse == null) {

			throw new NetworkErrorException(
					"Network invocation error, HttpResponse is null.");
		}

		return httpResponse;
	}

	/**
	 * Builds an HTTP/1.1 client with a UTF-8 content charset, plain sockets on port 80 and the
	 * default SSL factory on port 443, behind a thread-safe connection manager. If any step
	 * throws, a default client is returned instead; it is built without these params, so it also
	 * lacks the timeouts.
	 */
	public static HttpClient getNewHttpClient(HttpParams params) {

		HttpClient client;

		try {

			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			ClientConnectionManager ccm = new ThreadSafeClientConnManager(
					params, registry);

			client = new DefaultHttpClient(ccm, params);

		} catch (Exception e) {

			client = new DefaultHttpClient();
		}

		return client;
	}

	/**
	 * Copies in chunks of up to 1024 bytes until read returns -1; for example, a 2500-byte body
	 * might take reads of 1024, 1024 and 452. Returns true only on reaching the end of the input
	 * and false on any exception; neither stream is closed here.
	 */
	public static boolean CopyStream(InputStream is, OutputStream os) {

		final int buffer_size = 1024;

		try {

			byte[] bytes = new byte[buffer_size];
			for (;;) {

				int count = is.read(bytes, 0, buffer_size);

				if (count == -1) {
					break;

				}

				os.write(bytes, 0, count);

			}
			return true;

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return false;

	}

	@Override
	public void onStop() {

		// Releasing here frees the native player. Clearing the field makes playMusic create a new
		// player if a clip is played after the fragment restarts.
		if (mp != null) {
			mp.release();
			mp = null;
		}
		super.onStop();
	}

}
