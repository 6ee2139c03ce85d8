/*
 * Login activity whose first fragment depends on static state set by actionStart and on login
 * flags held in SGFastLoginBean. getFirstFragment is called from the base onCreate and reads
 * isNewUser, which actionStart sets right after it starts the activity. While this activity is
 * paused the floating ball is removed. On resume it is shown again only when login succeeded and
 * the float-window flag is set.
 */
package com.ixderia.sgsdk.sguser.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.ixderia.sgsdk.sgapp.SGAppUtils;
import com.ixderia.sgsdk.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdk.sguser.fragments.SGFastLoginFragment;
import com.ixderia.sgsdk.sguser.fragments.SGLoginBaseFragment;
import com.ixderia.sgsdk.sguser.fragments.SGNewUserPhoneRegisterFragment;
import com.ixderia.sgsdk.sguser.fragments.SGRealNameAuthenticationFragment;
import com.ixderia.sgsdk.sguser.interfaces.SGLoginCallBack;
import com.ixderia.sgsdk.sguser.view.SGFloatBallWindowManager;

public class SGLoginActivity extends SGLoginAppActivity {

    public static String TAG = "SGLoginActivity";

    private static Boolean isNewUser = false;
    private static SGLoginCallBack loginCallBack;//游戏登录信息回调
    /**
     * Set by actionStart and, in this class, only checked for null by getIsLoginInfo.
     */
    private static SGLoginActivity loginActivity;

    @SuppressLint({"NewApi", "InlinedApi"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 弹出输入法时平移窗口内容
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The soft input mode is set before super.onCreate, which inflates the content view and
        // adds the first fragment.
        super.onCreate(savedInstanceState);
    }

    public static void actionStart(Context context, Boolean newUser, SGLoginCallBack callBack) {
        Intent intent = new Intent(context, SGLoginActivity.class);
        // NEW_TASK lets a context that is not an activity, such as the application context, start
        // this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        isNewUser = newUser;
        loginCallBack = callBack;
        loginActivity = new SGLoginActivity();
    }

    /**
     * 根据是否是新用户与是否实名制来判断进入哪个流程
     */
    @Override
    public SGLoginBaseFragment getFirstFragment() {
        if(isNewUser){
            return SGNewUserPhoneRegisterFragment.newInstance();
        }else{
            // Only a user who is already logged in but not yet real-name verified can be sent to
            // verification. A config value of 3 skips verification. Any other value, including the
            // default 1, shows the verification fragment.
            if(!SGFastLoginBean.getIsRealNameStatus() && SGFastLoginBean.getIsLoginSuccess()){
                switch (SGFastLoginBean.getRealNameConfig()) {
                    case 3:
                        return SGFastLoginFragment.newInstance();
                    default:
                        return SGRealNameAuthenticationFragment.newInstance();
                }
            }
            return SGFastLoginFragment.newInstance();
        }
    }

    /**
     * Returns null until actionStart has run.
     */
    public static SGLoginCallBack getLoginCallBack(){
        return loginCallBack;
    }

    public static boolean getIsLoginInfo(){
        return (null != loginActivity);
    }


    @Override
    protected void onPause() {
        super.onPause();
        SGFloatBallWindowManager.removeFloatWindow(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removal happens on every pause, but the ball is re-created on resume only when both
        // flags are true.
        if(SGFastLoginBean.getIsLoginSuccess() && SGFastLoginBean.getIsShowFloatWindow()){
            SGFloatBallWindowManager.createFloatWindow(SGAppUtils.getAppContext().getApplicationContext());
        }
    }
}
