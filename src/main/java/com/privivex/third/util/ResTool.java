/*
 * Finds resource ids by name at runtime, using reflection on the host app's generated R classes.
 * init stores a context once. Each getter loads the matching R$ inner class from that context's
 * package name, then getResId reads the named static int field.
 */
package com.privivex.third.util;

import android.content.Context;
import android.util.Log;

public class ResTool {

	private static final String TAG = ResTool.class.getName();
	
	/**
	 * Every getter needs this, so calling one before init fails with a NullPointerException.
	 */
	private static Context mContext;
	
	/**
	 * Each field keeps the last class loaded. If a later Class.forName fails, the getter reuses
	 * that old value, or null if none was ever loaded.
	 */
	private static Class<?> CDrawable = null;//drawable
	private static Class<?> CLayout = null;//layout
	private static Class<?> CId = null;//id
	private static Class<?> CAnim = null;//anim
	private static Class<?> CStyle = null;//style
	private static Class<?> CString = null;//string
	private static Class<?> CArray = null;//array
	
	
	/**
	 * 只在首次调用时保存 Context
	 * 
	 * @param context
	 */
	public static void init(Context context){
		if(mContext == null){
			mContext = context;
		}
	}
	
	
	public static int getDrawableId(String resId){
		try {
			// Example: for package com.foo this loads com.foo.R$drawable. A missing class is only
			// printed.
			CDrawable = Class.forName(mContext.getPackageName() + ".R$drawable");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return ResTool.getResId(CDrawable, resId);
	}
	
	public static int getLayoutId(String resId){
		try {
			CLayout = Class.forName(mContext.getPackageName() + ".R$layout");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return ResTool.getResId(CLayout, resId);
	}
	
	public static int getIdId(String resId){
		try {
			CId = Class.forName(mContext.getPackageName() + ".R$id");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return ResTool.getResId(CId, resId);
	}
	
	public static int getAnimId(String resId){
		try {
			CAnim = Class.forName(mContext.getPackageName() + ".R$anim");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return ResTool.getResId(CAnim, resId);
	}
	
	public static int getStyleId(String resId){
		try {
			CStyle = Class.forName(mContext.getPackageName() + ".R$style");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return ResTool.getResId(CStyle, resId);
	}
	
	public static int getStringId(String resId){
		try {
			CString = Class.forName(mContext.getPackageName() + ".R$string");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return ResTool.getResId(CString, resId);
	}
	
	public static int getArrayId(String resId){
		try {
			CArray = Class.forName(mContext.getPackageName() + ".R$array");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return ResTool.getResId(CArray, resId);
	}

	/**
	 * Returns the field's value, or -1 when the field is missing or unreadable. A null class
	 * throws IllegalArgumentException instead.
	 */
	private static int getResId(Class<?> resClass, String resId) {
		int resInt = -1;
		if (resClass == null) {
			Log.i(TAG, "getRes(null," + resId + ")");
			throw new IllegalArgumentException(
					"ResClass is not initialized. Please make sure you have added neccessary resources. Also make sure you have "
							+mContext.getPackageName() + ".R$* configured in obfuscation. field="
							+ resId);
		}
		
		try {
		    // R fields are static, so getInt ignores its object argument.
		    resInt = resClass.getField(resId).getInt(resId);
		} catch (Exception e) {
			Log.i(TAG, "getRes(" + resClass.getName() + ", " + resId + ")");
			Log.i(TAG,
					"Error getting resource. Make sure you have copied all resources (res/) from SDK to your project. ");
			Log.i(TAG, e.getMessage());
		}
		return resInt;
	}
}
