/*
 * Main game activity built on the Cocos2d-x AppActivity. It starts PriviVex and SGAgent on
 * creation and forwards each lifecycle step, activity result, new intent and key event to
 * PriviVex. It also reports resume and pause to SGAgent and Umeng's MobclickAgent. Most hooks call
 * the SDKs before delegating to the superclass. On restart with no counted activities it opens the
 * splash class supplied by AdsProxy, and on destroy it shuts the SDKs down and ends the process.
 */
package com.ixderia.superbrain;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.soul.sdk.plugin.ads.AdsProxy;
import com.ixderia.PriviVex;
import com.ixderia.analytics.SGAgent;
import com.ixderia.analytics.utils.SGDebug;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.javascript.AppActivity;

public class LaunchActivity extends AppActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 给 sdk 传入应用的 activity 实例
        SGDebug.print_w(this, "onCreate");
        // Both SDKs receive BuildConfig.DEBUG, which is false in this build, and start only after
        // super.onCreate has set the activity up.
        PriviVex.init(this, BuildConfig.DEBUG);
        SGAgent.initSdk(this, BuildConfig.DEBUG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 调用登录SDK回调
        SGDebug.print_w(this, "onActivityResult");
        // PriviVex sees the result before the superclass does.
        PriviVex.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRestart() {
        SGDebug.print_w(this, "onRestart");
        PriviVex.onRestart();

        // 处于后台回到前台时没有可见的Activity，重新跳转splash闪屏页面
        if (GameApplication.sgActivityLifecycleCallbacks.getActivityCount() == 0) {
            try {
                // Any exception from looking up or launching the splash is printed and swallowed
                // so the restart still completes; a null class skips the launch.
                Class splashClass = AdsProxy.getInstance().getSplashClass();
                if (splashClass != null) {
                    Intent intent = new Intent(LaunchActivity.this, splashClass);
                    intent.putExtra("jumpGame", false);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onRestart();
    }

    @Override
    protected void onStart() {
        SGDebug.print_w(this, "onStart");

        // 调用登录SDK回调
        PriviVex.onStart();
        super.onStart();
    }

    @Override
    public void onResume() {
        SGDebug.print_w(this, "onResume");

        // 调用登录SDK回调
        PriviVex.onResume();
        // Paired with the SGAgent and MobclickAgent calls in onPause; dropping one side leaves the
        // other unbalanced.
        SGAgent.onResume(this);
        MobclickAgent.onResume(LaunchActivity.this);
        super.onResume();
    }

    @Override
    public void onPause() {
        SGDebug.print_w(this, "onPause");

        // 调用登录SDK回调
        PriviVex.onPause();
        SGAgent.onPause(this);
        MobclickAgent.onPause(LaunchActivity.this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        SGDebug.print_w(this, "onStop");

        // 调用登录SDK回调
        PriviVex.onStop();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        SGDebug.print_d(this, "onBackPressed");

        // 调用登录SDK回调
        PriviVex.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        SGDebug.print_w(this, "onKeyDown");
        // Back is handed to PriviVex.exit and reported as not handled; every other key goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PriviVex.exit(LaunchActivity.this);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        SGDebug.print_w(this, "onDestroy");

        // 注销SDK，关闭SDK，释放SDK资源
        SGAgent.exitSdk();

        // 调用登录SDK回调
        PriviVex.onDestroy();
        super.onDestroy();
        // Runs after the SDK shutdown and super.onDestroy, and ends the whole process, so the next
        // launch starts with fresh static state such as the lifecycle callbacks.
        System.exit(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        SGDebug.print_w(this, "onNewIntent");

        // 调用登录SDK回调
        PriviVex.onNewIntent(intent);
        super.onNewIntent(intent);
    }
}
