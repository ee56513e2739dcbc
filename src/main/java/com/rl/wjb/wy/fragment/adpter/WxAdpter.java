/*
 * Adapter for repair-order rows. setData replaces the list and addData appends a page, and both
 * notify the list to redraw. getView fills each row from one WxBean.Title: remark, address,
 * formatted creation time and a colored status label.
 */
package com.rl.wjb.wy.fragment.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rl.wjb.wy.R;
import com.rl.wjb.wy.net.data.WxBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WxAdpter extends BaseAdapter{
	private ArrayList<WxBean.Title> datas = new ArrayList<WxBean.Title>();
	private Context mContext;
	public WxAdpter(Context context){
		mContext = context;
	}
	
	public void setData(ArrayList<WxBean.Title> data){
		// Keeps the caller's list itself, so later addData calls append into that same list.
		this.datas =data;
		notifyDataSetChanged();
	}
	
	public void addData(ArrayList<WxBean.Title> items){
		// A null list, for example after setData(null), adopts items as the new list.
		if(null!=datas){
			datas.addAll(items);
		}else{
			datas = items;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas==null ? 0 : datas.size();
	}

	@Override
	public WxBean.Title getItem(int position) {
		return datas==null ? null : datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so callers index rows by position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View mView = convertView;
		// Inflated rows are reused through convertView, but the four TextViews are looked up again
		// on each call.
		if(null==mView){
			mView = LayoutInflater.from(mContext).inflate(R.layout.list_item_wx, null);
		}
		TextView remark_txt = (TextView)mView.findViewById(R.id.remark_txt);
		TextView time_txt = (TextView)mView.findViewById(R.id.time_txt);
		TextView add_txt = (TextView)mView.findViewById(R.id.add_txt);
		TextView status_txt = (TextView)mView.findViewById(R.id.status_txt);
		
		WxBean.Title title = datas.get(position);
		remark_txt.setText(title.remark);
		
		// Commas are removed, not replaced with spaces, so "A,B" shows as "AB".
		String address = title.address.replace(",", "");
		add_txt.setText(address);
		
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The literal string "null" hides the time row. Any other value is parsed as epoch
		// milliseconds, and non-numeric text throws NumberFormatException.
		if(!("null".equals(title.createTime))){
			Date d = new Date(Long.parseLong(title.createTime));
			String actionTime = sdf.format(d);
			time_txt.setText(actionTime);
			time_txt.setVisibility(View.VISIBLE);
		}else{
			time_txt.setText("");
			time_txt.setVisibility(View.GONE);
		}
		
		
		// Statuses 1 to 4 set white text. Case 0 only changes the background and label, and other
		// values leave the reused row's label as it was.
		int color = mContext.getResources().getColor(R.color.white);
		switch (title.status) {
		case 0:
			status_txt.setText("已取消");
			status_txt.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_gray));
			break;
		case 1:
			status_txt.setText("未接单");
			status_txt.setTextColor(color);
			status_txt.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_red));
			break;
		case 2:
			status_txt.setText("已接单");
			status_txt.setTextColor(color);
			status_txt.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_green));
			break;
		case 3:
			status_txt.setText("已维修");
			status_txt.setTextColor(color);
			status_txt.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_blue));
			break;
		case 4:
			status_txt.setText("已评价");
			status_txt.setTextColor(color);
			status_txt.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_yellow));
			break;

		default:
			break;
		}
		
		return mView;
	}

}
