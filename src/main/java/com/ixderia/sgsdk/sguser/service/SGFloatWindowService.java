/*
 * Runs as a started service that keeps the floating ball on screen. Each start command asks
 * SGFloatBallWindowManager to create the float window with the application context, and
 * destruction removes it again. Binding is refused, so callers start the service through
 * actionStart. The remaining helpers query ActivityManager and PackageManager to tell whether the
 * app's process is in the background, which activity is on top, and whether the top task belongs
 * to a home launcher.
 */
package com.ixderia.sgsdk.sguser.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.ixderia.sgsdk.sguser.view.SGFloatBallWindowManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//浮动球服务
public class SGFloatWindowService extends Service {

    /**
     * Returning null means clients cannot bind; the service lives only through startService.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SGFloatWindowService.class);
        context.startService(intent);
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // This runs on every start, including repeated actionStart calls, so the manager is asked
        // to create the window each time.
        SGFloatBallWindowManager.createFloatWindow(getApplicationContext());
        return super.onStartCommand(intent, flags, startId);
    }

    public void onDestroy() {
        super.onDestroy();
        // Removal is paired with creation so the overlay does not outlive the service.
        SGFloatBallWindowManager.removeFloatWindow(getApplicationContext());
    }

    private boolean isHome() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) yields at most the most recent task; its top activity's package is
        // compared against every package that declares a home activity.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        return getHomes().contains(tasks.get(0).topActivity
                .getPackageName());
    }

    private static boolean isCurrentAppProcess(Context context) {
        int pid = android.os.Process.myPid();
        boolean found = false;
        List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();
        while (true) {
            if (!(iterator.hasNext()))
                return found;
            ActivityManager.RunningAppProcessInfo process = iterator
                    .next();
            // A process counts only when its pid is this process's pid and its name equals the
            // package name; the loop keeps scanning and returns the flag once the iterator is
            // exhausted.
            if ((process.pid != pid)
                    || (!(context.getPackageName()
                    .equals(process.processName))))
                continue;
            found = true;
        }
    }

    private List<String> getHomes() {
        List<String> names = new ArrayList<String>();
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // MATCH_DEFAULT_ONLY limits results to activities accepting the default category, so this
        // lists the launcher packages the system would offer for the home intent.
        List<ResolveInfo> homeActivities = packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (int i = 0; i < homeActivities.size(); ++i)
            names.add(homeActivities.get(i).activityInfo.packageName);
        return names;
    }

    /**
     * 判断当前应用程序处于前台还是后台
     */

    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                // Only IMPORTANCE_BACKGROUND counts as background. Any other importance of the
                // first process named after the package returns false, and so does finding no such
                // process.
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    Log.i("后台", appProcess.processName);
                    return true;
                } else {
                    Log.i("前台", appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }

    public static boolean isForeground(Context context, String className) {

        if (context == null || TextUtils.isEmpty(context.getPackageName()))
            return false;

        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am
                .getRunningTasks(1);

        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            // Compares the fully qualified class name of the top activity in the most recent task,
            // so callers must pass the full name.
            return className.equals(runningTaskInfos.get(0).topActivity
                    .getClassName());
        }

        return false;
    }

    /**
     * 获取当前运行的Activity类名
     */
    private static String getRunningActivityName(Context context) {

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        return activityManager.getRunningTasks(1).get(0).topActivity
                .getClassName();
    }


}
