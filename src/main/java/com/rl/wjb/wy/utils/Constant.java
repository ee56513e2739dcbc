/*
 * Path and action constants; the two paths copy FILE_BASE at class initialisation and ignore later
 * changes to it.
 */
package com.rl.wjb.wy.utils;

public class Constant {
	
		public static String FILE_BASE = "/rl/";
		public static final String FILE_YZ_APP_PATH = FILE_BASE + "app/";
		public static final String FILE_PHOTO_CACHE_PATH = FILE_BASE + "photo/";
	
		
		public static final String ACTION_LOG_OUT = "com.rl.ACTION_LOG_OUT";
}
