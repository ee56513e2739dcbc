/*
 * Parses repair-order JSON. parseDataJson turns resultObj.resultList into Title summaries for a
 * list, and parseDetailJson reads the first resultList entry into a full Item. Both methods throw
 * JSONException when a required key is missing.
 */
package com.rl.wjb.wy.net.data;

import com.rl.wjb.wy.utils.LogTracker;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WxBean {


	public int totalRecords;
	public ArrayList<Title> titles;
	public ArrayList<Item> items;

	public static WxBean parseDataJson(String json) throws JSONException {
		WxBean wb=new WxBean();
		JSONArray list = new JSONObject(json).getJSONObject("resultObj")
				.getJSONArray("resultList");
		// All five keys are required on each element; if any one is missing, the whole parse
		// throws.
		ArrayList<Title> titles = new ArrayList<>();
		for (int i = 0; i < list.length(); i++) {
			JSONObject data = list.getJSONObject(i);
			Title item = new Title();

			item.id = data.getString("id");
			item.status = data.getInt("status");
			item.createTime = data.getString("createTime");
			item.remark = data.getString("remark");
			item.address = data.getString("address");
			titles.add(item);
		}
		wb.titles=titles;
		return wb;
	}

	public static Item parseDetailJson(String json) throws JSONException {
		JSONArray list = new JSONObject(json).getJSONObject("resultObj")
				.getJSONArray("resultList");
		Item item = new Item();
		// Only index 0 is read, so an empty resultList throws JSONException.
		JSONObject data = list.getJSONObject(0);

		item.id = data.getString("id");
		item.remark = data.getString("remark");
		item.address = data.getString("address");
		item.status = data.getInt("status");
		item.updateTime = data.getString("updateTime");
		item.createTime = data.getString("createTime");
		item.repairName = data.getString("repairName");
		item.orderTime = data.getString("orderTime");
		item.assess = data.getString("assess");
		item.assessContent = data.getString("assessContent");
		// optJSONObject returns null when wyUser is absent, JSON null or not an object. In that
		// case phone and name both get the placeholder text.
		if (data.optJSONObject("wyUser") == null || "".equals(data.optJSONObject("wyUser")) || "null".equals(data.optJSONObject("wyUser")))
		{
			item.phone="暂无";
			item.name="暂无";
		}else{
			LogTracker.traceE("--->+222");
			item.phone=data.optJSONObject("wyUser").getString("phone");
			item.name=data.optJSONObject("wyUser").getString("name");
		}

		// The upload key is required even when the order has no files; if it is missing, the
		// method throws.
		JSONArray file = data.getJSONArray("upload");

		if (file.length() <= 0)
			return item;

		for (int j = 0; j < file.length(); j++) {
			JSONObject jj = file.getJSONObject(j);
			int type = jj.getInt("type");
			String f = jj.getString("url");
			// Type 1 entries are appended to imgUrl, each followed by a comma, so urls a and b
			// give "a,b,". Any other type overwrites videoUrl, so the last such entry wins.
			if (type == 1) {
				// 图片地址以逗号拼接
				if (item.imgUrl == null)
					item.imgUrl = "";
				item.imgUrl = item.imgUrl + f + ",";
			} else {
				item.videoUrl = f;
			}

		}

		return item;
	}

	/**
	 * Full order detail filled by parseDetailJson. imgUrl and videoUrl stay null when no upload of
	 * the matching type exists.
	 */
	public static class Item {
		public String id;
		public String repairId;
		public String remark;
		public String imgUrl;
		public String videoUrl;
		public ArrayList<String> file = new ArrayList<>();
		public int status;
		public String address;
		public String updateTime;
		public String createTime;
		public String repairName;
		public String orderTime;
		public String assess;
		public String assessContent;
		public String phone;
		public String name;
	}

	/**
	 * A list-row summary built by parseDataJson, holding only the fields shown in a list.
	 */
	public static class Title {

		public String id;
		public int status;
		public String address;
		public String createTime;
		public String remark;

	}

}
