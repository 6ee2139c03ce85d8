/*
 * Writes to Android's log only while the static LOG flag is true, and it starts false. Every level
 * logs under the tag "SgLog" and ignores the TAG argument.
 */
package com.privivex.third.util;

import android.util.Log;

public class SGLog {
	public static boolean LOG = false;
	public static void i(String TAG, String log){
		if(LOG){
			Log.i("SgLog", log);
		}
	}
	public static void d(String TAG, String log){
		if(LOG){
			Log.d("SgLog", log);
		}
	}
	public static void w(String TAG, String log){
		if(LOG){
			Log.w("SgLog", log);
		}
	}
	public static void e(String TAG, String log){
		if(LOG){
			Log.e("SgLog", log);
		}
	}
	public static void v(String TAG, String log){
		if(LOG){
			Log.v("SgLog", log);
		}
	}

}
