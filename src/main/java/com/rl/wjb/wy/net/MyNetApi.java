package com.rl.wjb.wy.net;

import com.fwrestnet.NetApi;
import com.fwrestnet.ResponseType;

/**
 * The firm's server. Its address is the "wy.server" setting (a system property), by default the
 * server stand-in on this machine.
 */
public class MyNetApi extends NetApi {

	@Override
	public String getUrl() {
		return System.getProperty("wy.server", "http://localhost:8080/");
	}

	@Override
	public ResponseType getResponseType() {
		return ResponseType.JSON;
	}

	@Override
	public boolean isLog() {
		return true;
	}
}
