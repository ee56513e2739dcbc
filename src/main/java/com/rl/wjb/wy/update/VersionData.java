/*
 * Holds the parsed reply of the update check and carries it to VersionAct as a Parcelable extra.
 */
package com.rl.wjb.wy.update;

import android.os.Parcel;
import android.os.Parcelable;

import com.rl.wjb.wy.utils.LogTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionData  implements Parcelable {

    public int isUpdate;
    public String title;
    public String content;
    public String downUrl;

    /**
     * flag is required, and resultObj with url and remark is read only when flag is 1, which also
     * sets a fixed title; any other flag leaves all three strings null. A missing key throws
     * JSONException to the caller.
     */
    public static VersionData parseJson(String body) throws JSONException {
        JSONObject json = new JSONObject(body);
        VersionData d = new VersionData();
        d.isUpdate = json.getInt("flag");
        if (d.isUpdate == 1) {
        	JSONObject data = json.getJSONObject("resultObj");
        	d.title = "发现新版本，请选择更新!";
        	d.downUrl = data.getString("url");
            d.content = data.getString("remark");
            LogTracker.traceD("地址+"+d.downUrl+"内容+"+d.content);
        }
        return d;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Only the three strings are written, in the order that createFromParcel reads them back, so a
     * copy read from a Parcel has isUpdate at 0.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(downUrl);
    }

    public static Parcelable.Creator<VersionData> getCreator() {
        return CREATOR;
    }

    public static final Parcelable.Creator<VersionData> CREATOR = new Parcelable.Creator<VersionData>() {
        public VersionData[] newArray(int size) {
            return new VersionData[size];
        }

        public VersionData createFromParcel(Parcel source) {
            VersionData obj = new VersionData();
            obj.title = source.readString();
            obj.content = source.readString();
            obj.downUrl = source.readString();
            return obj;
        }
    };
}
