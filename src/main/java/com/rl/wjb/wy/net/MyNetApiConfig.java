/*
 * Holds the process-wide user id, token and shared NetApi instance used for requests.
 */
package com.rl.wjb.wy.net;

import android.annotation.SuppressLint;

import com.fwrestnet.NetApi;

@SuppressLint("NewApi")
public class MyNetApiConfig {
	// 用户id 用于接口 参数传递
	public static String USERID = null;
	public static String TOKEN = null;
	public static NetApi common = new MyNetApi() {
	};

}
