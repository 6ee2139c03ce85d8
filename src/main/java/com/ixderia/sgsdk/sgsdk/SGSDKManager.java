/*
 * Static entry point the game calls for SDK setup, login, account and phone changes, payment, the
 * forum and a floating window. Most request methods follow the same shape: optional checks through
 * SGLoginUtils, a network check through UNetworkUtils, then a call to
 * SGHttpLoginManager.Factory.create(). Local failures go back to the caller's listener with code
 * -1, or only to the log or a toast. init must run first, because most methods read the context
 * stored by SGAppUtils.setAppContext, and only init builds the handler used by handleMessage.
 * Login state is shared through the "user_info" SharedPreferences (saved account, password and the
 * is_switch_login flag) and through static callback fields, and callbacks here treat status 2000
 * as success.
 */
package com.ixderia.sgsdk.sgsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.soul.sdk.common.DataConfigLoader;
import com.ixderia.sgsdk.sgapp.SGAppUtils;
import com.ixderia.sgsdk.sgapp.SGVolleyQueue;
import com.ixderia.sgsdk.sgpay.SGPayActivity;
import com.ixderia.sgsdk.sgtool.DialogFactory;
import com.ixderia.sgsdk.sgtool.SGLogUtils;
import com.ixderia.sgsdk.sgtool.SGLoginUtils;
import com.ixderia.sgsdk.sguser.activities.SGLoginActivity;
import com.ixderia.sgsdk.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdk.sguser.bean.SGInitAppKey;
import com.ixderia.sgsdk.sguser.fragments.gameserivce.activities.SGForumActivity;
import com.ixderia.sgsdk.sguser.httpmanager.SGURLManager;
import com.ixderia.sgsdk.sguser.interfaces.SGLoginCallBack;
import com.ixderia.sgsdk.sguser.interfaces.SGRegisterCallBack;
import com.ixderia.sgsdk.sguser.interfaces.SGSwitchLoginCallBack;
import com.ixderia.sgsdk.sguser.service.SGFloatWindowService;
import com.ixderia.sgsdk.sguser.view.SGFloatPopupWindow;
import com.ixderia.sgsdkproject.sgtool.UNetworkUtils;
import com.privivex.third.pay.SoulPay;
import com.privivex.third.util.PayCallBack;

public class SGSDKManager {
    private static final String TAG = "SGSDKManager";
    /**
     * Assigned in initData and enterGame just before use; switchAccount and autoLogin declare a
     * local of the same name instead of touching this field.
     */
    private static SharedPreferences preferences;

    /**
     * Set by showLoginView. Once set, switchAccount reuses it and ignores its own argument, so the
     * first callback given to showLoginView keeps receiving results.
     */
    public static SGLoginCallBack loginCallBacks;
    public static SGRegisterCallBack SGRegisterCallBack;
    /**
     * Built only inside init, and only when the network is available; handleMessage posts to it.
     */
    private static Handler mHandler;
    public static Boolean isFirsVisitorLogin = false;
    public static String type = "0";

    /**
     * 设置是否为开发模式，传入true 游戏为开发模式
     */
    public static void setDebug(boolean isDebug) {
        // Debug selects the "stg" URL set and release selects "prd", and SoulPay receives the same
        // flag, so request URLs and payment run against the same environment.
        SGURLManager.initURLMgr(isDebug?"stg":"prd");
        SoulPay.setDebug(isDebug);
    }


    /**
     * 显示登录界面
     */
    public static void showLoginView(SGLoginCallBack loginCallBacks) {
        // Stored before initData runs so that a later switchAccount can find it.
        SGSDKManager.loginCallBacks = loginCallBacks;
        initData(loginCallBacks);
    }

    /**
     * 设置切换登录回调
     */
    public static void switchLogin(SGSwitchLoginCallBack switchLoginCallBack) {
        SGFloatPopupWindow.setSwitchLogin(switchLoginCallBack);
    }

    /**
     * 切换帐号
     */
    public static void switchAccount(SGLoginCallBack loginCallBacks) {
        // Writes is_switch_login = true and marks the fast-login bean as not logged in. initData
        // reads this flag and then opens the login screen instead of replaying saved credentials.
        // commit writes synchronously, so the flag is stored before the screen opens.
        SharedPreferences preferences = SGAppUtils.getAppContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("is_switch_login",true);
        SGFastLoginBean.setIsLoginSuccess(false);
        editor.commit();
        // With a stored callback, the login activity opens directly. Otherwise showLoginView
        // stores this argument and runs initData. If loginAccount.txt exists, the flag just set
        // sends initData to the login screen. If it does not exist, initData asks the server
        // whether this is a new user.
        if(SGSDKManager.loginCallBacks!=null){
            SGLoginActivity.actionStart(SGAppUtils.getAppContext(), false, SGSDKManager.loginCallBacks);
        }else {
            showLoginView(loginCallBacks);
        }
    }

    /**
     * 注册监听
     */
    public static void setRegisterListener(SGRegisterCallBack sgRegisterCallBack) {
        SGSDKManager.SGRegisterCallBack = sgRegisterCallBack;
    }


    /**
     * 显示充值界面
     */
    public static void showPayView(String userId, String serverName, String gameOrder, String goods, String body, double price, String limitPayType, PayCallBack payCallBack) {
        // Forwards every argument unchanged to SGPayActivity, using the SDK context stored by
        // init, so init must have run.
        SGPayActivity.actionStart(SGAppUtils.getAppContext(), userId, serverName, gameOrder, goods, body, price, limitPayType, payCallBack);
    }

    /**
     * 初始化
     *
     * @param activity 游戏上下文
     * @param appKey   应用key
     */
    public static void init(Activity activity, String appKey) {
        // The context is stored first because DataConfigLoader and the later network check read it
        // back through SGAppUtils. The Volley queue receives the activity directly.
        SGAppUtils.setAppContext(activity);
        SGVolleyQueue.init(activity);
        SGInitAppKey.setAppkey(appKey);
        DataConfigLoader.getInstance().initServerConfigData(SGAppUtils.getAppContext());
        // The server-side init and the handler depend on connectivity. When offline, only a log
        // line and a toast appear, and mHandler is not built by this call.
        if (UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext())) {
            SGHttpLoginManager.Factory.create().init(appKey);
            // The no-argument Handler binds to the Looper of the thread calling init. what 0 shows
            // the success toast, what 1 the failure toast, and any other value is ignored.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 0:

                            SGLogUtils.showToast(SGAppUtils.getAppContext(), "初始化成功");
                            break;
                        case 1:

                            SGLogUtils.showToast(SGAppUtils.getAppContext(), "初始化失败");
                            break;
                        default:
                            break;
                    }
                }
            };

        } else {
            SGLogUtils.d(TAG, "初始化失败 网络连接失败，请检查网络设置");
            Toast.makeText(SGAppUtils.getAppContext(), "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    public static void handleMessage(Message msg) {
        // Requires an earlier init that ran with network, since that is the only place mHandler is
        // assigned.
        mHandler.sendMessage(msg);
    }

    /**
     * 注册
     *
     * @param username  用户名
     * @param psw       密码
     * @param phone     手机号码
     * @param type      类型
     */
    public static void registerLogin(String username, String psw, String phone, String type, SGHttpSimpleListener simpleListener) {
        // The password is checked before connectivity. When checkCompleteForPsw returns false,
        // this method sends nothing itself; the listener was handed to that check.
        if (SGLoginUtils.checkCompleteForPsw(psw, simpleListener)) {
            if (UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext())) {
                SGHttpLoginManager.Factory.create().registerLogin(username, psw, phone, type, simpleListener);
            } else {
                simpleListener.onRequestCallback(-1, "网络连接失败，请检查网络设置");
            }
        }
    }

    /**
     * 登录
     *
     * @param username 用户名
     * @param psw      密码
     */
    public static void fastLogin(String username, String psw, SGHttpSimpleListener listener) {
        // Checks run in order: network, then non-empty username, then password. For example,
        // offline with an empty username reports the network message, not the empty-account one.
        if (UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext())) {
            if (!TextUtils.isEmpty(username)) {
                if (SGLoginUtils.checkCompleteForPsw(psw, listener)) {
                    SGHttpLoginManager.Factory.create().fastLogin(username, psw, listener);
                }
            } else {
                listener.onRequestCallback(-1, "账号不能为空");
            }
        } else {
            listener.onRequestCallback(-1, "网络连接失败，请检查网络设置");
        }
    }

    /**
     * 自动登录
     */
    public static void autoLogin(SGHttpSimpleListener listener) {
        // Reads the credentials saved by enterGame. A missing key yields the "" default, so a
        // device with no saved login gets the empty-credentials callback (-1) when online.
        SharedPreferences preferences = SGAppUtils.getAppContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String account = preferences.getString("account_value", "");
        String psw = preferences.getString("pwd_value", "");
        if (UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext())) {
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(psw)) {
                SGHttpLoginManager.Factory.create().fastLogin(account, psw, listener);
            } else {
                listener.onRequestCallback(-1, "用户名或密码不能为空");
            }
        } else {
            listener.onRequestCallback(-1, "网络连接失败，请检查网络设置");
        }
    }


    /**
     * 修改密码
     *
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     */
    public static void modifyPassword(String oldPassword, String newPassword, SGHttpSimpleListener listener) {
        // Both passwords must pass the same check. Because && short-circuits, newPassword is not
        // checked when oldPassword already fails.
        if (SGLoginUtils.checkCompleteForPsw(oldPassword, listener) && SGLoginUtils.checkCompleteForPsw(newPassword, listener)) {
            if (UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext())) {
                SGHttpLoginManager.Factory.create().modifyPassword(oldPassword, newPassword, listener);
            } else {
                listener.onRequestCallback(-1, "网络连接失败，请检查网络设置");
            }
        }
    }

    /**
     * 发送验证码(http方式)
     *
     * @param phone 手机号码
     */
    public static void getPhoneCode(String phone, String type, SGHttpSimpleListener listener) {
        // The phone number is validated before connectivity is checked; type is passed through
        // unchecked.
        if (SGLoginUtils.checkCompleteForPhone(phone, listener)) {
            if (UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext())) {
                SGHttpLoginManager.Factory.create().getPhoneCode(phone, type, listener);
            } else {
                listener.onRequestCallback(-1, "网络连接失败，请检查网络设置");
            }
        }
    }

    /**
     * 按账号和手机号发送验证码
     */
    public static void getPhoneCodeFind(String username, String phone, SGHttpSimpleListener listener) {
        // Order: username first, then phone format, then network. Only the empty-username and
        // offline cases are reported from this method.
        if (!TextUtils.isEmpty(username)) {
            if (SGLoginUtils.checkCompleteForPhone(phone, listener)) {
                if (UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext())) {
                    SGHttpLoginManager.Factory.create().getPhoneCodeFind(username, phone, listener);
                } else {
                    listener.onRequestCallback(-1, "网络连接失败，请检查网络设置");
                }
            }
        } else {
            listener.onRequestCallback(-1, "账号不能为空");
        }
    }

    /**
     * 绑定手机(http方式)
     *
     * @param phone 手机号码
     * @param smsCode 短信验证码
     */
    public static void bandingPhone(String phone, String smsCode, SGHttpSimpleListener listener) {
        // Only the phone number is validated here; smsCode goes to the server as given.
        if (SGLoginUtils.checkCompleteForPhone(phone, listener)) {
            if (UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext())) {
                SGHttpLoginManager.Factory.create().bandingPhone(phone, smsCode, listener);
            } else {
                listener.onRequestCallback(-1, "网络连接失败，请检查网络设置");
            }
        }
    }

    /**
     * 解绑(http方式)
     *
     * @param phone 手机号码
     * @param smsCode 短信验证码
     */
    public static void unBandingPhone(String phone, String smsCode, SGHttpSimpleListener listener) {
        // Same checks as bandingPhone; smsCode is not inspected locally.
        if (SGLoginUtils.checkCompleteForPhone(phone, listener)) {
            if (UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext())) {
                SGHttpLoginManager.Factory.create().unBandingPhone(phone, smsCode, listener);
            } else {
                listener.onRequestCallback(-1, "网络连接失败，请检查网络设置");
            }
        }
    }

    /**
     * 找回密码
     */
    public static void findBackPassword(String username, String psw, String phone, String phoneCode, SGHttpSimpleListener listener) {
        // Order: username, phone, password, network; phoneCode is passed through without any local
        // check.
        if (!TextUtils.isEmpty(username)) {
            if (SGLoginUtils.checkCompleteForPhone(phone, listener)) {
                boolean isComplete = SGLoginUtils.checkCompleteForPsw(psw, listener);
                if (isComplete) {
                    if (UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext())) {
                        SGHttpLoginManager.Factory.create().findBackPassword(username, psw, phone, phoneCode, listener);
                    } else {
                        listener.onRequestCallback(-1, "网络连接失败，请检查网络设置");
                    }
                }
            }
        } else {
            listener.onRequestCallback(-1, "账号不能为空");
        }
    }

    /**
     * 上报
     */
    public static void upReportData(String area, String gameId, String nickName, String vip) {
        // Takes no listener, so an offline call is reported only through the log and a "report
        // failed" toast.
        if (UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext())) {
            SGHttpLoginManager.Factory.create().upReportData(area, gameId, nickName, vip);
        } else {
            SGLogUtils.d(TAG, "网络连接失败，请检查网络设置");
            SGLogUtils.showToast(SGAppUtils.getAppContext(), "数据上报失败");
        }
    }

    /*
    *
    * 短信验证码校验
    * */
    public static void smsCodeVerify(String phone, String smsCode, String bizType, SGHttpSimpleListener listener) {
        if (UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext())) {
            // Unlike several methods below, the offline case is also sent to the listener, with
            // -1.
            SGHttpLoginManager.Factory.create().smsCodeVerify(phone, smsCode, bizType, listener);
        } else {
            SGLogUtils.d(TAG, "网络连接失败，请检查网络设置");
            listener.onRequestCallback(-1, "网络连接失败，请检查网络设置");

        }
    }

    /*
      * 获取游戏论坛
      * */
    public static void gameForum(SGHttpSimpleListener listener) {
        if (UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext())) {
            // When offline this only logs; the listener is not called, so the caller gets no
            // reply. The same holds for adDataStatistics, getPhoneRegisterSms,
            // getOldToNewPhoneSms, authOldMobile and authNewMobile.
            SGHttpLoginManager.Factory.create().gameForum(listener);
        } else {
            SGLogUtils.d(TAG, "网络连接失败，请检查网络设置");

        }
    }

    public static void showGameForum() {
        // Opens the forum screen without any network check.
        SGForumActivity.actionStart(SGAppUtils.getAppContext());
    }

    /*
     * 广告数据统计
     * */
    public static void adDataStatistics(String adType, String adData, SGHttpSimpleListener listener) {
        if (UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext())) {
            SGHttpLoginManager.Factory.create().adDataStatistics(adType, adData, listener);
        } else {
            SGLogUtils.d(TAG, "网络连接失败，请检查网络设置");

        }
    }


    /*
    *
    * 游客登录
    * */
    public static void visitorLogin(final SGLoginCallBack loginCallBack) {
        // When SGFastLoginBean has no username or password, a random visitor account is registered
        // with an empty email. When both exist, that account is logged in again through enterGame
        // instead.
        if (UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext())) {
            String accountMsg = SGFastLoginBean.getUsername();
            String pwdMsg = SGFastLoginBean.getPwd();
            if (null == accountMsg || accountMsg.length() == 0 || null == pwdMsg || pwdMsg.length() == 0) {
                String userName = SGLoginUtils.CreateRandomUserName();
                String password = SGLoginUtils.CreateRandomPassword();
                SGHttpLoginManager.Factory.create().visitorLogin("", userName, password, new SGHttpSimpleListener() {
                    @Override
                    public void onRequestCallback(int code, String msg) {
                        // On 2000 the game gets loginSuccess with the bean's token only if the
                        // real-name status is true or the real-name config equals 3. Otherwise the
                        // login activity opens with the same callback.
                        if (2000 == code) {
                            if (SGFastLoginBean.getIsRealNameStatus() || SGFastLoginBean.getRealNameConfig() == 3) {
                                loginCallBack.loginSuccess(msg, SGFastLoginBean.getToken());
                            } else {
                                SGLoginActivity.actionStart(SGAppUtils.getAppContext(), false, loginCallBack);
                            }
                        } else {
                            loginCallBack.loginFail(code, msg);
                        }
                    }
                });
            } else {
                ((Activity) SGAppUtils.getAppContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogFactory.showDialog(SGAppUtils.getAppContext());
                    }
                });
                enterGame(accountMsg, pwdMsg, loginCallBack);
            }
        } else {
            SGLogUtils.d(TAG, "网络连接失败，请检查网络设置");
            loginCallBack.loginFail(-1, "网络连接失败，请检查网络设置");

        }
    }


    /*
    *  游客登录（指定参数）
    * */
    public static void visitorLogin(String email, String userName, String password, SGHttpSimpleListener listener) {
        if (UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext())) {
            // Variant with caller-supplied credentials and email; it passes the listener straight
            // through and has none of the real-name handling of the callback-based overload.
            SGHttpLoginManager.Factory.create().visitorLogin(email, userName, password, listener);
        } else {
            SGLogUtils.d(TAG, "网络连接失败，请检查网络设置");
            listener.onRequestCallback(-1, "网络连接失败，请检查网络设置");
        }
    }

    /*
      * 快速注册发送短信
      * */
    public static void getPhoneRegisterSms(String phone, SGHttpSimpleListener listener) {
        if (UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext())) {
            SGHttpLoginManager.Factory.create().getPhoneRegisterSms(phone, listener);
        } else {
            SGLogUtils.d(TAG, "网络连接失败，请检查网络设置");
        }
    }

    /*
         * 老手机号换绑新手机号
         * */
    public static void getOldToNewPhoneSms(String type, String
            mobile, SGHttpSimpleListener listener) {
        if (UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext())) {
            SGHttpLoginManager.Factory.create().getOldToNewPhoneSms(type, mobile, listener);
        } else {
            SGLogUtils.d(TAG, "网络连接失败，请检查网络设置");

        }
    }

    /*
   * 老手机号验证
   * */
    public static void authOldMobile(String smsCode, String mobile, SGHttpSimpleListener
            listener) {
        if (UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext())) {
            SGHttpLoginManager.Factory.create().authOldMobile(smsCode, mobile, listener);
        } else {
            SGLogUtils.d(TAG, "网络连接失败，请检查网络设置");

        }
    }

    /*
    * 新手机号验证 绑定
    * */
    public static void authNewMobile(String mobile, String smsCode, SGHttpSimpleListener
            listener) {
        if (UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext())) {
            SGHttpLoginManager.Factory.create().authNewMobile(mobile, smsCode, listener);
        } else {
            SGLogUtils.d(TAG, "网络连接失败，请检查网络设置");

        }
    }

    public static void createFloat() {
        // Starts the floating-window service through its helper.
        SGFloatWindowService.actionStart(SGAppUtils.getAppContext());
    }

    public static void removeFloat() {
        // Stops the same service by class using an explicit Intent on the stored context.
        SGAppUtils.getAppContext().stopService(new Intent(SGAppUtils.getAppContext(), SGFloatWindowService.class));
    }

    /**
     * 判断是否新用户
     */
    public static void determineNewUser(SGHttpSimpleListener sgHttpSimpleListener) {
        if (UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext())) {
            // Offline, this shows a toast and does not call the listener.
            // determineNewUserOrOldUser depends on that listener, so with no network showLoginView
            // opens no screen on this path.
            SGHttpLoginManager.Factory.create().determineNewUser(sgHttpSimpleListener);
        } else {
            SGLogUtils.d(TAG, "网络连接失败，请检查网络设置");
            Toast.makeText(SGAppUtils.getAppContext(), "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 实名认证接口
     */

    public static void realNameAuth(String mobile, String smsCode, String realName, String idCard, SGHttpSimpleListener sgHttpSimpleListener) {
        if (UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext())) {
            SGHttpLoginManager.Factory.create().realNameAuth(mobile, smsCode, realName, idCard, sgHttpSimpleListener);
        } else {
            SGLogUtils.d(TAG, "网络连接失败，请检查网络设置");
            Toast.makeText(SGAppUtils.getAppContext(), "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Offline handling matches determineNewUser: a log line and a toast, with no listener call.
     */
    public static void getFloatWindowCount(SGHttpSimpleListener sgHttpSimpleListener) {
        if (UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext())) {
            SGHttpLoginManager.Factory.create().getFloatWindowCount(sgHttpSimpleListener);
        } else {
            SGLogUtils.d(TAG, "网络连接失败，请检查网络设置");
            Toast.makeText(SGAppUtils.getAppContext(), "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Chooses the first login step. If loginAccount.txt exists, it either replays the saved
     * credentials or opens the login screen. If the file does not exist, the server decides which
     * way the login screen opens.
     */
    private static void initData(SGLoginCallBack loginCallBack) {
        SGLogUtils.e(TAG, "文件是否存在：：" + fileExsit());
        if (fileExsit()) {

            preferences = SGAppUtils.getAppContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
            String accountMsg = preferences.getString("account_value", "");
            String pwdMsg = preferences.getString("pwd_value", "");
            Boolean isSwitchLogin = preferences.getBoolean("is_switch_login",false);
            // Any missing credential, or the switch flag set by switchAccount, forces the login
            // screen. For example, account "a", password "p" and is_switch_login true still opens
            // the screen instead of logging in.
            if (accountMsg == null || accountMsg.length() == 0 || pwdMsg == null || pwdMsg.length() == 0||isSwitchLogin) {
                SGLoginActivity.actionStart(SGAppUtils.getAppContext(), false, loginCallBack);
            } else {
                ((Activity) SGAppUtils.getAppContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogFactory.showDialog(SGAppUtils.getAppContext());
                    }
                });
                enterGame(accountMsg, pwdMsg, loginCallBack);
            }
        } else {
            determineNewUserOrOldUser(loginCallBack);
        }

    }

    /**
     * Scans the names of the app's private files for an exact match of "loginAccount.txt" and
     * stops at the first hit. An empty list leaves the result false.
     */
    public static Boolean fileExsit() {
        Boolean exists = false;
        String[] fileList = SGAppUtils.getAppContext().fileList();
        for (String file : fileList) {
            if (file.equals("loginAccount.txt")) {
                exists = true;
                break;
            } else {
                exists = false;
            }
        }
        return exists;
    }

    /**
     * Both branches open the login activity with the same callback; the only difference is the
     * boolean, false on status 2000 and true for any other status.
     */
    private static void determineNewUserOrOldUser(SGLoginCallBack loginCallBack) {
        determineNewUser(new SGHttpSimpleListener() {
            @Override
            public void onRequestCallback(int status, String msg) {
                if (2000 == status) {
                    SGLoginActivity.actionStart(SGAppUtils.getAppContext(), false, loginCallBack);
                    Log.d(TAG, msg);
                } else {
                    SGLoginActivity.actionStart(SGAppUtils.getAppContext(), true, loginCallBack);
                    Log.d(TAG, msg);
                }
            }
        });
    }

    /**
     * Logs in with the given credentials through fastLogin, so its checks apply: offline or an
     * empty username returns a -1 status, which still reaches this callback.
     */
    private static void enterGame(String accountMsg, String pwdMsg, SGLoginCallBack loginCallBack) {

        fastLogin(accountMsg, pwdMsg, new SGHttpSimpleListener() {
            @Override
            public void onRequestCallback(int status, String msg) {
                // Dismisses the dialog shown by initData or visitorLogin before either branch
                // runs, so it closes on success and failure alike.
                DialogFactory.dismissDialog();
                if (2000 == status) {
                    // Saves the credentials that just worked, which is what autoLogin and later
                    // initData calls read. The real-name check then matches visitorLogin.
                    preferences = SGAppUtils.getAppContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("account_value", accountMsg);
                    editor.putString("pwd_value", pwdMsg);
                    editor.commit();
                    if (SGFastLoginBean.getIsRealNameStatus() || SGFastLoginBean.getRealNameConfig() == 3) {
                        loginCallBack.loginSuccess(msg, SGFastLoginBean.getToken());
                    } else {
                        SGLoginActivity.actionStart(SGAppUtils.getAppContext(), false, loginCallBack);
                    }
                } else {
                    // On failure the game receives loginFail and the login activity opens as well,
                    // so both happen for one failed attempt.
                    loginCallBack.loginFail(status, msg);
                    SGLoginActivity.actionStart(SGAppUtils.getAppContext(), false, loginCallBack);
                }
            }
        });
    }

}
