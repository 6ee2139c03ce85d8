/*
 * Reports whether an app with a given package name is installed by scanning the package manager's
 * list of installed packages.
 */
package com.privivex.third.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class Util {
	
	   public static boolean isInstalled(Context context,String packageName) { 
		     final PackageManager pm = context.getPackageManager(); 
		     // 获取手机安装的所有应用的包名 
		     List<PackageInfo> packages = pm.getInstalledPackages(0); 
		     // Exact, case-sensitive match. A null packageName throws on the first entry, and an
		     // empty list returns false.
		     for (PackageInfo pi : packages) { 
		       if (packageName.equals(pi.packageName)) { 
		         return true; 
		       } 
		     } 
		     return false; 
		 } 

}
