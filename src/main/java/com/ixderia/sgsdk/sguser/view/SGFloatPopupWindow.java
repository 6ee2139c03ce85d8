/*
 * Builds the menu that pops up from the floating ball, with four icon buttons found by resource
 * name in the supplied content view. The function string from SGInitConfigurationDataBean, read at
 * construction, decides which icons are made visible. A click on any of the first three opens the
 * help activity on a given page. The fourth marks a switch-login in shared preferences, notifies
 * the registered switch callback and reopens login. Every branch then removes the floating ball
 * through SGFloatBallWindowManager and dismisses the popup.
 */
package com.ixderia.sgsdk.sguser.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.ixderia.sgsdk.sgapp.SGAppUtils;
import com.ixderia.sgsdk.sgsdk.SGSDKManager;
import com.ixderia.sgsdk.sguser.activities.SGLoginActivity;
import com.ixderia.sgsdk.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdk.sguser.bean.SGInitConfigurationDataBean;
import com.ixderia.sgsdk.sguser.fragments.gameserivce.activities.SGGameServiceHelpActivity;
import com.ixderia.sgsdk.sguser.interfaces.SGSwitchLoginCallBack;

/**
 * 浮动按钮点击后出现的窗口
 */
public class SGFloatPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;

    private ImageView service, forum, account, switchLogin;

    SGGameServiceHelpActivity gameServiceHelpActivity;

    /**
     * Static, so one callback is shared by every popup and each setSwitchLogin call replaces the
     * previous one.
     */
    static SGSwitchLoginCallBack switchLoginCallBack;

    public static void setSwitchLogin(SGSwitchLoginCallBack callBack) {
        switchLoginCallBack = callBack;
    }

    public SGFloatPopupWindow(Context context, View view) {
        super(context);
        mContext = context;

        gameServiceHelpActivity = new SGGameServiceHelpActivity();

        int sgUserServiceId = mContext.getResources().getIdentifier("sguser_service", "id",
                mContext.getPackageName());
        // The four icons must exist in the inflated view, since each gets this popup as its click
        // listener right after.
        service = (ImageView) view.findViewById(sgUserServiceId);

        int sgUserForumId = mContext.getResources().getIdentifier("sguser_forum", "id",
                mContext.getPackageName());
        forum = (ImageView) view.findViewById(sgUserForumId);

        int sgUserAccountId = mContext.getResources().getIdentifier("sguser_account", "id",
                mContext.getPackageName());
        account = (ImageView) view.findViewById(sgUserAccountId);

        int sgUserSwitchId = mContext.getResources().getIdentifier("sguser_switch_login", "id",
                mContext.getPackageName());
        switchLogin = (ImageView) view.findViewById(sgUserSwitchId);

        service.setOnClickListener(this);
        forum.setOnClickListener(this);
        account.setOnClickListener(this);
        switchLogin.setOnClickListener(this);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take focus while it is open.
        setFocusable(true); // 获取焦点
        // 设置允许在外点击消失
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        String config = SGInitConfigurationDataBean.getFunctiondata_config();
        // With no configured string, icon visibility stays as the layout declares it.
        if (null != config && 0 != config.length())
            showFloatBallWindow(config);
    }

    @Override
    public void onClick(View view) {
        // Ids are resolved by name again on each click and compared with the clicked view's id,
        // matching the constructor's lookups.
        int id = view.getId();
        if (id == mContext.getResources().getIdentifier("sguser_service", "id",
                mContext.getPackageName())) {
            // The second argument selects the page: 0 here, 1 for forum, 2 for account.
            SGGameServiceHelpActivity.actionStart(mContext, 0);
            removeFloatBall();
            dismiss();
        } else if (id == mContext.getResources().getIdentifier("sguser_forum", "id",
                mContext.getPackageName())) {
            SGGameServiceHelpActivity.actionStart(mContext, 1);
            removeFloatBall();
            dismiss();
        } else if (id == mContext.getResources().getIdentifier("sguser_account", "id",
                mContext.getPackageName())) {
            SGGameServiceHelpActivity.actionStart(mContext, 2);
            removeFloatBall();
            dismiss();
        } else if (id == mContext.getResources().getIdentifier("sguser_switch_login", "id",
                mContext.getPackageName())) {
            SharedPreferences.Editor loginEditor = SGAppUtils.getAppContext().getSharedPreferences(
                    "user_info", Context.MODE_PRIVATE).edit();
            loginEditor.putBoolean("is_switch_login", true);
            SGFastLoginBean.setIsLoginSuccess(false);
            // commit writes synchronously, so the stored switch flag is in place before the
            // callback runs and the login screen starts.
            loginEditor.commit();
            if (switchLoginCallBack != null) {
                switchLoginCallBack.switchLogin();
            }
            // The login screen opens only with the callbacks SGSDKManager already holds; without
            // them, a toast asks the user to log in first.
            if (SGSDKManager.loginCallBacks != null) {
                SGLoginActivity.actionStart(mContext, false, SGSDKManager.loginCallBacks);
            } else {
                Toast.makeText(mContext, "请先登录账号", Toast.LENGTH_SHORT).show();
            }
            removeFloatBall();
            dismiss();
        }
    }

    /**
     * 显示FloatBallWindow的view
     */
    private void showFloatBallWindow(String fuctionString) {
        // Each character enables one icon: '1' service, '2' forum, '3' account, '4' switch login.
        // For example, "134" shows three icons and leaves forum as the layout set it. Other
        // characters are ignored, repeats are harmless, and no icon is hidden here.
        for(int i =0 ;i< fuctionString.length();i++){
            char t = fuctionString.charAt(i);
            if(t == '1'){
                service.setVisibility(View.VISIBLE);
            }
            if(t == '2'){
                forum.setVisibility(View.VISIBLE);
            }
            if(t == '3'){
                account.setVisibility(View.VISIBLE);
            }
            if(t == '4'){
                switchLogin.setVisibility(View.VISIBLE);
            }
        }
    }

    private void removeFloatBall() {
        SGFloatBallWindowManager.removeFloatWindow(mContext);
    }
}
