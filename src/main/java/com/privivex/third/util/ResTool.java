package com.privivex.third.util;

import android.content.Context;
import android.util.Log;

public class ResTool {

	private static final String TAG = ResTool.class.getName();
	
	private static Context mContext;
	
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
		int resInt = -1;
		try {
			CDrawable = Class.forName(mContext.getPackageName() + ".R$drawable");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		resInt = ResTool.getResId(CDrawable, resId);
		return resInt;
	}
	
	public static int getLayoutId(String resId){
		int resInt = -1;
		try {
			CLayout = Class.forName(mContext.getPackageName() + ".R$layout");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		resInt = ResTool.getResId(CLayout, resId);
		return resInt;
	}
	
	public static int getIdId(String resId){
		int resInt = -1;
		try {
			CId = Class.forName(mContext.getPackageName() + ".R$id");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		resInt = ResTool.getResId(CId, resId);
		return resInt;
	}
	
	public static int getAnimId(String resId){
		int resInt = -1;
		try {
			CAnim = Class.forName(mContext.getPackageName() + ".R$anim");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		resInt = ResTool.getResId(CAnim, resId);
		return resInt;
	}
	
	public static int getStyleId(String resId){
		int resInt = -1;
		try {
			CStyle = Class.forName(mContext.getPackageName() + ".R$style");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		resInt = ResTool.getResId(CStyle, resId);
		return resInt;
	}
	
	public static int getStringId(String resId){
		int resInt = -1;
		try {
			CString = Class.forName(mContext.getPackageName() + ".R$string");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		resInt = ResTool.getResId(CString, resId);
		return resInt;
	}
	
	public static int getArrayId(String resId){
		int resInt = -1;
		try {
			CArray = Class.forName(mContext.getPackageName() + ".R$array");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		resInt = ResTool.getResId(CArray, resId);
		return resInt;
	}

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
