package com.rl.wjb.wy.utils;

public class Utils {

	/**
	 * A cache file name for url: its hash in hex, then "." and format, e.g. "5e1c2a3b.hm".
	 */
	public static String getFileNameFromUrlFormat(String url, String format) {
		return Integer.toHexString(url.hashCode()) + "." + format;
	}
}
