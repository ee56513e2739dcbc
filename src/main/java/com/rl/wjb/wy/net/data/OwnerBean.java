/*
 * Parses owner records from a JSON response string into a list.
 */
package com.rl.wjb.wy.net.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :业主
 */
public class OwnerBean {

        public String name;
        public String mobile;
        public String userType;
        public String updateTime;
        public int status;
        public String relationId;


        public static ArrayList<OwnerBean> parseListJson(String json) throws JSONException {
            ArrayList<OwnerBean> ds = new ArrayList<>();
            JSONObject result = new JSONObject(json).getJSONObject("result");
            // The path read is result.scommerce.WY_OWNER_LIST.list[0], and that first element must
            // itself be an array of owner objects. A missing key or a wrong type throws
            // JSONException, which the method passes on to the caller.
            JSONArray list = result.getJSONObject("scommerce").getJSONObject("WY_OWNER_LIST").getJSONArray("list").getJSONArray(0);

            for (int i = 0; i < list.length(); i++) {
                JSONObject data = list.getJSONObject(i);
                OwnerBean item = new OwnerBean();
                // Every key is required through getString or getInt, so a single owner missing one
                // field aborts the whole list.
                item.name = data.getString("name");
                item.mobile = data.getString("mobile");
                item.userType = data.getString("userType");
                item.updateTime = data.getString("updateTime");
                item.status = data.getInt("status");
                item.relationId = data.getString("relationId");

                ds.add(item);
            }
            return ds;
        }

}
