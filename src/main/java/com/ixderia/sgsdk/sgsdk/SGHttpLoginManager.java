/*
 * Builds and sends the SDK's account requests: initialisation, registration, password and visitor
 * login, password change and recovery, phone binding and SMS codes, real-name checks, game and ad
 * reporting, and the float-ball setting. Most methods fill an SGTreeMap with request fields, add a
 * sig field that MD5Utils computes over the fields already present, and post the map through
 * SGJsonRequest; init instead sends on its own thread and reports through
 * SGSDKManager.handleMessage. A response code of 2000 means success, and a listener gets either
 * the server code or -1 when the request itself failed. Session state lives in static holders:
 * SGFastLoginBean keeps the logged-in user, SGRetCodeBean carries a value from authOldMobile to
 * authNewMobile, and SGInitConfigurationDataBean keeps init and float-ball settings. The three
 * login paths also save the account to the user_info preferences and then call getFloatWindowCount
 * to decide whether the float ball is shown.
 */
package com.ixderia.sgsdk.sgsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import com.soul.record.RecordAgent;
import com.ixderia.sgsdk.sgapp.SGAppUtils;
import com.ixderia.sgsdk.sgtool.DeviceUtil;
import com.ixderia.sgsdk.sgtool.SGLogUtils;
import com.ixderia.sgsdk.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdk.sguser.bean.SGInitAppKey;
import com.ixderia.sgsdk.sguser.bean.SGInitConfigurationDataBean;
import com.ixderia.sgsdk.sguser.bean.SGRetCodeBean;
import com.ixderia.sgsdk.sguser.httpmanager.SGJsonRequest;
import com.ixderia.sgsdk.sguser.httpmanager.SGRequestListener;
import com.ixderia.sgsdk.sguser.httpmanager.SGURLManager;
import com.ixderia.sgsdk.sguser.view.SGFloatBallWindowManager;
import com.ixderia.sgsdk.sguser.view.SGTreeMap;
import com.ixderia.sgsdkproject.sgtool.AES;
import com.ixderia.sgsdkproject.sgtool.MD5Utils;
import com.ixderia.sgsdkproject.sgtool.SGStreamTools;
import com.privivex.third.pay.SoulPay;

import org.json.JSONObject;

/**
 * Every method is void, so results reach the caller only through SGHttpSimpleListener or, for
 * init, through SGSDKManager; upReportData reports to no one.
 */
public interface SGHttpLoginManager {
    /**
     * Interface fields are implicitly static and final, so this one TAG is shared by every log
     * call in the implementation.
     */
    static final String TAG = "SGHttpLoginManager";
    void init(String appKey);
    void registerLogin(String userName, String userPwd, String appKey,String type, SGHttpSimpleListener simpleListener);
    void fastLogin(String userName, String password, SGHttpSimpleListener simpleListener);
    void modifyPassword(String oldPwd, String newPwd,SGHttpSimpleListener simpleListener);
    void getPhoneCode(String phoneNumber,String type, SGHttpSimpleListener simpleListener);
    void bandingPhone(String mobile,String verify_code,SGHttpSimpleListener simpleListener);
    void unBandingPhone(String mobile,String verify_code,SGHttpSimpleListener simpleListener);
    void getPhoneCodeFind(String userName,String mobile,SGHttpSimpleListener simpleListener);
    void findBackPassword(String userName,String pwd,String mobile,String verify_code,SGHttpSimpleListener simpleListener);
    void upReportData(String area,String gameid,String nickname,String vip);
    void smsCodeVerify(String mobile,String verify_code,String type,SGHttpSimpleListener simpleListener);
    void gameForum(SGHttpSimpleListener simpleListener);
    void adDataStatistics(String type,String data,SGHttpSimpleListener simpleListener);
    void visitorLogin(String email,String username,String pwd,SGHttpSimpleListener simpleListener);
    void getPhoneRegisterSms(String mobile,SGHttpSimpleListener simpleListener);
    void getOldToNewPhoneSms(String type,String mobile,SGHttpSimpleListener simpleListener);
    void authOldMobile(String verify_code,String mobile,SGHttpSimpleListener simpleListener);
    void authNewMobile(String mobile,String verify_code,SGHttpSimpleListener simpleListener);
    void determineNewUser(SGHttpSimpleListener simpleListener);
    void getFloatWindowCount(SGHttpSimpleListener simpleListener);
    void realNameAuth(String mobile,String verify_code,String realname,String idcard,SGHttpSimpleListener simpleListener);
    /**
     * Factory.create builds a new SGHttpLoginManagerImpl on each call. The implementation has no
     * instance fields, so separate instances still share all session data through the static
     * beans.
     */
    class Factory {
        public static SGHttpLoginManager create() {
            return new SGHttpLoginManager.SGHttpLoginManagerImpl();
        }
    }
  /**
   * Nested inside the interface, so it is implicitly static and can be built without an outer
   * instance, as Factory does.
   */
  public class SGHttpLoginManagerImpl implements SGHttpLoginManager {

    // The float-ball count follows a login whose listener was already told of it; a failure
    // only leaves the ball hidden.
    private static final SGHttpSimpleListener AFTER_LOGIN = new SGHttpSimpleListener() {
        @Override
        public void onRequestCallback(int code, String msg) {
        }
    };

    /**
     * Registers the app with the server, signing with the appKey argument rather than
     * SGInitAppKey, and sends device details: channel, IMEI, IP, network type, OS, model and IMSI.
     * The outcome is reported only as a Message to SGSDKManager.handleMessage: what 0 on code 2000
     * and what 1 otherwise.
     */
    @Override
    public void init(String appKey) {
        // Every field goes in before the signature, and sig is added last, so the MD5 covers every
        // field except sig itself. A field put into the map after sig would travel unsigned.
        final SGTreeMap map = new SGTreeMap();
        map.putString("appkey",appKey);
        map.putString("channel",DeviceUtil.getChannel(SGAppUtils.getAppContext()));
        map.putString("imei",DeviceUtil.getIMEI(SGAppUtils.getAppContext()));
        map.putString("ip",DeviceUtil.getLocalIpAddress(SGAppUtils.getAppContext()));
        map.putString("network",DeviceUtil.getNetWorkTypeName(SGAppUtils.getAppContext()));
        map.putString("platform",DeviceUtil.getOSType());
        map.putString("systemver",DeviceUtil.getOSVersion());
        map.putString("model",DeviceUtil.getModel());
        map.putString("imsi",DeviceUtil.getImsi(SGAppUtils.getAppContext()));
        map.putString("bundledid","");
        map.putString("language","");
        map.putString("sdkver","1.1");
        map.putString("adsdkver","");
        map.putString("usersdkver","");
        map.putString("paysdkver","1.4");
        // MD5Utils signs the map as it stands at this point, so this line must stay after the last
        // field is put.
        String sign = MD5Utils.getMD5String(map);
        map.putString("sig",sign);
        // The JSONObject is built once from the map and turned into text twice, once for the log
        // and once for the request body.
        final JSONObject requestJson = new JSONObject(map);
        SGLogUtils.d(TAG,requestJson.toString());
        // A single Message serves both outcomes. Only its what field is set before
        // SGSDKManager.handleMessage is called on the worker thread.
        final Message msg = new Message();
        // SendRequest blocks, so it runs on a separate thread and init returns before the outcome
        // is known.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends the signed JSON text to the URL stored under PHONE_LOGIN_URL and gets raw
                // response bytes back. This call sits outside the try, so anything it throws does
                // not reach the catch below.
                byte[] bs = SGStreamTools.SendRequest(SGURLManager.getURL("PHONE_LOGIN_URL"), requestJson.toString());
                try {
                    // The init response body is AES-encrypted
                    String content = AES.decrypt(bs,"YOUR_AES_KEY".getBytes());
                    // The decrypted text is parsed as JSON. A decrypt or parse exception jumps to
                    // the catch and is reported as what 1.
                    JSONObject	jdata = new JSONObject(content);
                    int code = jdata.optInt("code");
                    String msgStr = jdata.optString("codemsg");
                    SGLogUtils.d(TAG,content);
                    // On 2000, the help contact, sns_url and wx_pay_url are cached before success
                    // is signalled, so code that handles what 0 can already read them.
                    if(2000 == code){
                        SGInitConfigurationDataBean.setHelpData_contact(jdata.optJSONObject("helpdata").optString("contact"));
                        String sns_url = jdata.optString("sns_url");
                        String wx_pay_url = jdata.optString("wx_pay_url");
                        // The same wx_pay_url value goes to SoulPay and to
                        // SGInitConfigurationDataBean, so both hold the value from this response.
                        SoulPay.setWXPAYurl(wx_pay_url);
                        SGLogUtils.d(TAG,wx_pay_url);
                        SGInitConfigurationDataBean.setAddData_sns_url(sns_url);
                        SGInitConfigurationDataBean.setAddData_wx_pay_url(wx_pay_url);
                        msg.what = 0;
                        SGSDKManager.handleMessage(msg);
                    } else {
                        // Any code other than 2000 is a failed init. codemsg is only logged,
                        // because the Message set here carries nothing but what.
                        msg.what = 1;
                        SGSDKManager.handleMessage(msg);
                        SGLogUtils.d("SGSDKInitData",msgStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = 1;
                    SGSDKManager.handleMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Registers an account and logs it straight in. The request is signed with the key from
     * SGInitAppKey. On 2000, the session goes into SGFastLoginBean and user_info and the
     * float-ball check starts; then the listener gets the mid and, if set,
     * SGSDKManager.SGRegisterCallBack gets registerSuccess. A transport error reaches the listener
     * only, never SGRegisterCallBack.
     */
    @Override
    public void registerLogin(String userName, String userPwd,String appKey,String type, final SGHttpSimpleListener simpleListener) {
        // The float-ball flag is cleared at the start of the login. It becomes true again only
        // when getFloatWindowCount actually creates the ball for this session.
        SGFastLoginBean.setIsShowFloatWindow(false);
        SGTreeMap map = new SGTreeMap();
        map.putString("appkey", SGInitAppKey.getAppkey());
        map.putString("channel",DeviceUtil.getChannel(SGAppUtils.getAppContext()));
        map.putString("imei",DeviceUtil.getIMEI(SGAppUtils.getAppContext()));
        map.putString("ip",DeviceUtil.getLocalIpAddress(SGAppUtils.getAppContext()));
        map.putString("network",DeviceUtil.getNetWorkTypeName(SGAppUtils.getAppContext()));
        map.putString("platform",DeviceUtil.getOSType());
        // Only the MD5 of the password is sent. The raw userPwd is what the bean and user_info
        // keep later.
        map.putString("pwd", MD5Utils.getMD5String(userPwd));
        map.putString("type", type);
        map.putString("username", userName);
        String sign = MD5Utils.getMD5String(map);
        map.putString("sig",sign);
        // SGJsonRequest posts the signed map to USER_REGISTER_URL. It calls onSuccessRequest with
        // the response JSON or onErrorRequest with a message; the listener is the first argument,
        // followed by context, URL and map.
        SGJsonRequest.sendPostRequest(new SGRequestListener() {
            @Override
            public void onSuccessRequest(JSONObject jsonObject) {
                SGLogUtils.d(TAG,"url：" + SGURLManager.getURL("USER_REGISTER_URL"));
                SGLogUtils.d(TAG,"Response：" + jsonObject.toString());
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("codemsg");
                // The stored username is taken from the response data, not from the userName
                // argument.
                if(2000 == code){
                    JSONObject	jdata = jsonObject.optJSONObject("data");
                     String mid = jdata.optString("mid");
                     String token = jdata.optString("token");
                     String username = jdata.optString("username");
                    SGFastLoginBean.setMid(mid);
                    SGFastLoginBean.setToken(token);
                    SGFastLoginBean.setUsername(username);
                    SGFastLoginBean.setPwd(userPwd);
                    SGFastLoginBean.setIsLoginSuccess(true);
                    // A new registration counts as not real-name verified. Under the rule in
                    // getFloatWindowCount, such a session shows the ball only when
                    // getRealNameConfig() returns 3.
                    SGFastLoginBean.setIsRealNameStatus(false);
                    // The float-ball request is started before the listener is told and is not
                    // awaited. Its result only toggles the ball.
                    getFloatWindowCount(AFTER_LOGIN);
                    // user_info keeps the raw password and the account name, and resets
                    // is_switch_login to false. commit writes synchronously, so the values are
                    // saved before either callback below runs.
                    SharedPreferences	preferences = SGAppUtils.getAppContext().getSharedPreferences("user_info",Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("pwd_value",userPwd);
                    edit.putString("account_value",username);
                    edit.putBoolean("is_switch_login",false);
                    edit.commit();
                    // On success the listener's message argument is the mid, not codemsg.
                    simpleListener.onRequestCallback(code,mid);
                    // SGRegisterCallBack is optional, hence the null check. It receives the same
                    // mid plus the token.
                    if(SGSDKManager.SGRegisterCallBack != null){
                        SGSDKManager.SGRegisterCallBack.registerSuccess(mid,token);
                    }

                }else{
                    // registerFail gets the same code and codemsg that the listener has just
                    // received.
                    simpleListener.onRequestCallback(code,msg);
                    if(SGSDKManager.SGRegisterCallBack != null){
                        SGSDKManager.SGRegisterCallBack.registerFail(code,msg);
                    }
                }
            }
            // Transport failures use the fixed code -1, which keeps them apart from the codes the
            // server returns.
            @Override
            public void onErrorRequest(String msg) {
                simpleListener.onRequestCallback(-1,msg);
            }
        },SGAppUtils.getAppContext(),SGURLManager.getURL("USER_REGISTER_URL"),map);
    }

    /**
     * Signs in with username and password, sending only appkey, hashed pwd and username, with no
     * device fields. On 2000 it copies mid, token, mobile, username and the phone and real-name
     * flags from data into SGFastLoginBean, saves user_info, starts the float-ball check and
     * reports the mid.
     */
    @Override
    public void fastLogin(String username, String pwd, final SGHttpSimpleListener simpleListener) {
        SGFastLoginBean.setIsShowFloatWindow(false);
        SGTreeMap map = new SGTreeMap();
        map.putString("appkey", SGInitAppKey.getAppkey());
        // The password is trimmed only for the hash. With " abc ", the server sees MD5("abc"),
        // while the bean and user_info keep " abc " as passed.
        map.putString("pwd", MD5Utils.getMD5String(pwd.trim()));
        map.putString("username", username);
        String sign = MD5Utils.getMD5String(map);
        map.putString("sig",sign);
        SGLogUtils.d(TAG,"登录Request："+ username);
        SGJsonRequest.sendPostRequest(new SGRequestListener() {
            @Override
            public void onSuccessRequest(JSONObject jsonObject) {
                SGLogUtils.d(TAG,"登录Response："+jsonObject.toString());
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("codemsg");
                if(2000 == code){
                    JSONObject	jdata = jsonObject.optJSONObject("data");
                    String mid = jdata.optString("mid");
                    String token = jdata.optString("token");
                    String mobile = jdata.optString("mobile");
                    String username = jdata.optString("username");
                    // optBoolean returns false for a missing key, so an absent realname_status
                    // counts as not verified.
                    boolean phone_status = jdata.optBoolean("phone_status");
                    boolean realname_status = jdata.optBoolean("realname_status");
                    SGFastLoginBean.setMid(mid);
                    SGFastLoginBean.setToken(token);
                    SGFastLoginBean.setMobile(mobile);
                    SGFastLoginBean.setUsername(username);
                    SGFastLoginBean.setPwd(pwd);
                    SGFastLoginBean.setIsPhoneStatus(phone_status);
                    // Both flags are stored before getFloatWindowCount is called, because its
                    // response handler reads getIsRealNameStatus() to decide on the ball.
                    SGFastLoginBean.setIsRealNameStatus(realname_status);
                    getFloatWindowCount(AFTER_LOGIN);
                    SharedPreferences	preferences = SGAppUtils.getAppContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("pwd_value",pwd);
                    edit.putString("account_value",username);
                    edit.putBoolean("is_switch_login",false);
                    // Here the login flag is set just before commit, whereas registerLogin sets it
                    // with the other bean fields. In both, it is set before the listener runs.
                    SGFastLoginBean.setIsLoginSuccess(true);
                    edit.commit();
                    // Told after the prefs are written, so what the login screen saves wins.
                    simpleListener.onRequestCallback(code,mid);

                }else{
                    simpleListener.onRequestCallback(code,msg);
                }
            }
            @Override
            public void onErrorRequest(String msg) {
                simpleListener.onRequestCallback(-1,msg);
            }
        },SGAppUtils.getAppContext(),SGURLManager.getURL("USER_LOGIN_URL"),map);
    }

    /**
     * Changes the logged-in user's password, sending MD5 of the old and new values with the
     * username from SGFastLoginBean, so it needs a prior login. On 2000 only the bean's pwd
     * changes; user_info is not touched here.
     */
    @Override
    public void modifyPassword(String oldPwd, String newPwd, final SGHttpSimpleListener simpleListener) {
        SGTreeMap map = new SGTreeMap();
        map.putString("appkey", SGInitAppKey.getAppkey());
        map.putString("new_pwd",MD5Utils.getMD5String(newPwd));
        map.putString("pwd",MD5Utils.getMD5String(oldPwd));
        map.putString("username",SGFastLoginBean.getUsername());
        String sign = MD5Utils.getMD5String(map);
        map.putString("sig",sign);
        SGJsonRequest.sendPostRequest(new SGRequestListener() {
            @Override
            public void onSuccessRequest(JSONObject jsonObject) {
                SGLogUtils.d(TAG,"url：" + SGURLManager.getURL("USER_MODIFY_PASSWORD_URL"));
                SGLogUtils.d(TAG,"Response：" + jsonObject.toString());
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("codemsg");
                if(2000 == code){
                    JSONObject	jdata = jsonObject.optJSONObject("data");
                    String mid = jdata.optString("mid");
                    // Updating the bean keeps gameForum in step, since gameForum hashes
                    // SGFastLoginBean.getPwd() for its request.
                    SGFastLoginBean.setPwd(newPwd);
                    simpleListener.onRequestCallback(code,mid);
                }else{
                    simpleListener.onRequestCallback(code,msg);
                }
            }
            @Override
            public void onErrorRequest(String msg) {
                simpleListener.onRequestCallback(-1,msg);
            }
        },SGAppUtils.getAppContext(),SGURLManager.getURL("USER_MODIFY_PASSWORD_URL"),map);
    }

    /**
     * Requests an SMS code for phoneNumber on behalf of the session's username. Success reports
     * the session mid, because the response data is not read.
     */
    @Override
    public void getPhoneCode(String phoneNumber, String type,final SGHttpSimpleListener simpleListener) {
        SGTreeMap map = new SGTreeMap();
        map.putString("appkey", SGInitAppKey.getAppkey());
        map.putString("mobile",phoneNumber);
         // With no phone on record (null or empty), the caller's type is replaced by "0". For
         // example, after unBandingPhone sets the mobile to "", a call with type "1" still sends
         // "0".
         if(SGFastLoginBean.getMobile() == null
                 || SGFastLoginBean.getMobile().equals("")){
             map.putString("type","0");
         }else{
             map.putString("type",type);
         }
        map.putString("username",SGFastLoginBean.getUsername());
        String sign = MD5Utils.getMD5String(map);
        map.putString("sig",sign);
        SGJsonRequest.sendPostRequest(new SGRequestListener() {
            @Override
            public void onSuccessRequest(JSONObject jsonObject) {
                SGLogUtils.d(TAG,"url：" + SGURLManager.getURL("GET_PHONE_CODE_URL"));
                SGLogUtils.d(TAG,"Response：" + jsonObject.toString());
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("codemsg");
                if(2000 == code){
                    simpleListener.onRequestCallback(code,SGFastLoginBean.getMid());

                }else{
                    simpleListener.onRequestCallback(code,msg);
                }
            }
            @Override
            public void onErrorRequest(String msg) {
                simpleListener.onRequestCallback(-1,msg);
            }
        },SGAppUtils.getAppContext(),SGURLManager.getURL("GET_PHONE_CODE_URL"),map);
    }

    /**
     * Binds mobile to the logged-in account, checked against verify_code. On 2000, the listener
     * gets data.mid.
     */
    @Override
    public void bandingPhone(String mobile, String verify_code,final SGHttpSimpleListener simpleListener) {
        SGTreeMap map = new SGTreeMap();
        map.putString("appkey", SGInitAppKey.getAppkey());
        map.putString("mobile",mobile);
        map.putString("username",SGFastLoginBean.getUsername());
        map.putString("verify_code",verify_code);
        String sign = MD5Utils.getMD5String(map);
        map.putString("sig",sign);
        SGJsonRequest.sendPostRequest(new SGRequestListener() {
            @Override
            public void onSuccessRequest(JSONObject jsonObject) {
                SGLogUtils.d(TAG,"url：" + SGURLManager.getURL("USER_BANDING_PHONE_URL"));
                SGLogUtils.d(TAG,"Response：" + jsonObject.toString());
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("codemsg");
                if(2000 == code){
                    JSONObject	jdata = jsonObject.optJSONObject("data");
                    String mid = jdata.optString("mid");
                    // The argument, not a response field, becomes the session phone. From then on,
                    // getPhoneCode sends the caller's type instead of "0".
                    SGFastLoginBean.setMobile(mobile);
                    simpleListener.onRequestCallback(code,mid);
                }else{
                    simpleListener.onRequestCallback(code,msg);
                }
            }
            @Override
            public void onErrorRequest(String msg) {
                simpleListener.onRequestCallback(-1,msg);
            }
        },SGAppUtils.getAppContext(),SGURLManager.getURL("USER_BANDING_PHONE_URL"),map);
    }

    /**
     * Uses the same fields and signing as bandingPhone but a different URL, and on success it
     * clears the session phone.
     */
    @Override
    public void unBandingPhone(String mobile, String verify_code, final SGHttpSimpleListener simpleListener) {
        SGTreeMap map = new SGTreeMap();
        map.putString("appkey", SGInitAppKey.getAppkey());
        map.putString("mobile", mobile);
        map.putString("username", SGFastLoginBean.getUsername());
        map.putString("verify_code", verify_code);
        String sign = MD5Utils.getMD5String(map);
        map.putString("sig", sign);
        SGJsonRequest.sendPostRequest(new SGRequestListener() {
            @Override
            public void onSuccessRequest(JSONObject jsonObject) {
                SGLogUtils.d(TAG,"url："+SGURLManager.getURL("USER_UNBANDING_PHONE_URL"));
                SGLogUtils.d(TAG,"Response："+jsonObject.toString());
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("codemsg");
                if (2000 == code) {
                    JSONObject jdata = jsonObject.optJSONObject("data");
                    String mid = jdata.optString("mid");
                    // The phone is cleared to the empty string rather than null. getPhoneCode
                    // treats either as no phone.
                    SGFastLoginBean.setMobile("");
                    simpleListener.onRequestCallback(code, mid);
                } else {
                    simpleListener.onRequestCallback(code, msg);
                }
            }
            @Override
            public void onErrorRequest(String msg) {
                simpleListener.onRequestCallback(-1, msg);
            }
        },SGAppUtils.getAppContext(),SGURLManager.getURL("USER_UNBANDING_PHONE_URL"),map);
    }
    /**
     * Requests a password-recovery SMS code with type fixed at "2". The username comes from the
     * argument rather than the session. It shares GET_PHONE_CODE_URL with getPhoneCode and, like
     * it, reports whatever mid the session holds.
     */
    @Override
    public void getPhoneCodeFind(String username, String mobile, final SGHttpSimpleListener simpleListener) {
        SGTreeMap map = new SGTreeMap();
        map.putString("appkey", SGInitAppKey.getAppkey());
        map.putString("mobile", mobile);
         map.putString("type", "2");
        map.putString("username", username);
        String sign = MD5Utils.getMD5String(map);
        map.putString("sig", sign);

        SGJsonRequest.sendPostRequest(new SGRequestListener() {
            @Override
            public void onSuccessRequest(JSONObject jsonObject) {
                SGLogUtils.d(TAG,"url："+SGURLManager.getURL("GET_PHONE_CODE_URL"));
                SGLogUtils.d(TAG,"Response："+jsonObject.toString());
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("codemsg");
                if (2000 == code) {
                    simpleListener.onRequestCallback(code, SGFastLoginBean.getMid());
                } else {
                    simpleListener.onRequestCallback(code, msg);
                }
            }
            @Override
            public void onErrorRequest(String msg) {
                simpleListener.onRequestCallback(-1, msg);
            }
        },SGAppUtils.getAppContext(),SGURLManager.getURL("GET_PHONE_CODE_URL"),map);
    }

    /**
     * Sets a new password for userName using mobile and verify_code. The new password is trimmed
     * and hashed as in fastLogin, and nothing in SGFastLoginBean or user_info changes on success.
     */
    @Override
    public void findBackPassword(String userName, String pwd, String mobile, String verify_code, final SGHttpSimpleListener simpleListener) {
        SGTreeMap map = new SGTreeMap();
        map.putString("appkey", SGInitAppKey.getAppkey());
        map.putString("mobile", mobile);
        map.putString("pwd", MD5Utils.getMD5String(pwd.trim()));
        map.putString("username", userName);
        map.putString("verify_code", verify_code);
        String sign = MD5Utils.getMD5String(map);
        map.putString("sig", sign);

        SGJsonRequest.sendPostRequest(new SGRequestListener() {
            @Override
            public void onSuccessRequest(JSONObject jsonObject) {
                SGLogUtils.d(TAG,"url："+SGURLManager.getURL("USER_FIND_PASSWORD_URL"));
                SGLogUtils.d(TAG,"Response："+jsonObject.toString());
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("codemsg");
                if (2000 == code) {
                    simpleListener.onRequestCallback(code, SGFastLoginBean.getMid());
                } else {
                    simpleListener.onRequestCallback(code, msg);
                }
            }
            @Override
            public void onErrorRequest(String msg) {
                simpleListener.onRequestCallback(-1, msg);
            }
        },SGAppUtils.getAppContext(),SGURLManager.getURL("USER_FIND_PASSWORD_URL"),map);
    }

    /**
     * Reports area, gameid, nickname and vip for the session mid. There is no listener: the
     * response and any transport error are only logged, so the caller never learns whether the
     * report arrived.
     */
    @Override
    public void upReportData(String area, String gameId, String nickName, String vip) {
        SGTreeMap map = new SGTreeMap();
        String mid = SGFastLoginBean.getMid();
        map.putString("appkey",SGInitAppKey.getAppkey());
        map.putString("mid",mid);
        map.putString("area",area);
        map.putString("gameid",gameId);
        map.putString("nickname",nickName);
        map.putString("vip",vip);
        String sign = MD5Utils.getMD5String(map);
        map.putString("sig", sign);
        SGJsonRequest.sendPostRequest(new SGRequestListener() {
            @Override
            public void onSuccessRequest(JSONObject jsonObject) {
                SGLogUtils.d(TAG,"url："+SGURLManager.getURL("GAME_DATA_UP"));
                SGLogUtils.d(TAG,"Response："+jsonObject.toString());
                jsonObject.optInt("code");
            }
            @Override
            public void onErrorRequest(String msg) {
                SGLogUtils.d(TAG,msg);
            }
        },SGAppUtils.getAppContext(),SGURLManager.getURL("GAME_DATA_UP"),map);
    }

    /**
     * Checks an SMS code with only mobile, type and verify_code signed. The map has no appkey
     * entry, unlike most requests here.
     */
    @Override
    public void smsCodeVerify(String mobile, String verify_code, String type, final SGHttpSimpleListener simpleListener) {
        SGTreeMap map = new SGTreeMap();
        map.putString("mobile", mobile);
        map.putString("type", type);
        map.putString("verify_code", verify_code);
        String sign = MD5Utils.getMD5String(map);
        map.putString("sig", sign);
        SGJsonRequest.sendPostRequest(new SGRequestListener() {
            @Override
            public void onSuccessRequest(JSONObject jsonObject) {
                SGLogUtils.d(TAG,"url："+SGURLManager.getURL("SMS_VER_CODE_URL"));
                SGLogUtils.d(TAG,"Response："+jsonObject.toString());
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("codemsg");
                if (2000 == code) {
                    simpleListener.onRequestCallback(code, SGFastLoginBean.getMid());
                } else {
                    simpleListener.onRequestCallback(code, msg);
                }
            }
            @Override
            public void onErrorRequest(String msg) {
                simpleListener.onRequestCallback(-1, msg);
            }
        },SGAppUtils.getAppContext(),SGURLManager.getURL("SMS_VER_CODE_URL"),map);
    }

    /**
     * Sends the session's mid, username and the MD5 of the stored raw password. A prior login,
     * registration or visitor login must have filled SGFastLoginBean. The listener learns only
     * success or failure, because response data is not read.
     */
    @Override
    public void gameForum(final SGHttpSimpleListener simpleListener) {
        SGTreeMap map = new SGTreeMap();
        map.putString("appkey", SGInitAppKey.getAppkey());
        map.putString("mid", SGFastLoginBean.getMid());
        map.putString("username", SGFastLoginBean.getUsername());
        map.putString("pwd", MD5Utils.getMD5String(SGFastLoginBean.getPwd()));
        String sign = MD5Utils.getMD5String(map);
        map.putString("sig", sign);
        SGJsonRequest.sendPostRequest(new SGRequestListener() {
            @Override
            public void onSuccessRequest(JSONObject jsonObject) {
                SGLogUtils.d(TAG,"url："+SGURLManager.getURL("GAME_FORUM_URL"));
                SGLogUtils.d(TAG,"Response："+jsonObject.toString());
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("codemsg");
                if (2000 == code) {
                    simpleListener.onRequestCallback(code, SGFastLoginBean.getMid());
                } else {
                    simpleListener.onRequestCallback(code, msg);
                }
            }
            @Override
            public void onErrorRequest(String msg) {
                simpleListener.onRequestCallback(-1, msg);
            }
        },SGAppUtils.getAppContext(),SGURLManager.getURL("GAME_FORUM_URL"),map);
    }

    /**
     * Posts an ad event with the app key under adappkey instead of appkey. The caller's type and
     * data strings are passed through unchanged.
     */
    @Override
    public void adDataStatistics(String type, String data, final SGHttpSimpleListener simpleListener) {
        SGTreeMap map = new SGTreeMap();
        map.putString("adappkey", SGInitAppKey.getAppkey());
        map.putString("type", type);
        map.putString("data", data);
        String sign = MD5Utils.getMD5String(map);
        map.putString("sig", sign);
        SGJsonRequest.sendPostRequest(new SGRequestListener() {
            @Override
            public void onSuccessRequest(JSONObject jsonObject) {
                SGLogUtils.d(TAG,"url："+SGURLManager.getURL("AD_DATA_STATISTICS"));
                SGLogUtils.d(TAG,"Response："+jsonObject.toString());
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("codemsg");
                if (2000 == code) {
                    simpleListener.onRequestCallback(code, SGFastLoginBean.getMid());
                } else {
                    simpleListener.onRequestCallback(code, msg);
                }
            }
            @Override
            public void onErrorRequest(String msg) {
                simpleListener.onRequestCallback(-1, msg);
            }
        },SGAppUtils.getAppContext(),SGURLManager.getURL("AD_DATA_STATISTICS"),map);
    }

    /**
     * Creates and signs in a visitor account with type "4" plus IMEI, IP, platform, network and
     * channel. On 2000 it stores the session as registerLogin does, but without
     * SGRegisterCallBack. It reports SGFastLoginBean.getMid(), which was just set from data.mid.
     */
    @Override
    public void visitorLogin(String email,String username, String pwd, final SGHttpSimpleListener simpleListener) {
        SGFastLoginBean.setIsShowFloatWindow(false);
        final SGTreeMap map = new SGTreeMap();
        map.putString("appkey", SGInitAppKey.getAppkey());
        map.putString("username", username);
        map.putString("pwd", MD5Utils.getMD5String(pwd));
        map.putString("imei", DeviceUtil.getIMEI(SGAppUtils.getAppContext()));
        map.putString("email", email);
        // The visitor request is sent as type "4", the same value getPhoneRegisterSms uses for its
        // SMS request.
        map.putString("type", "4");
        map.putString("ip",DeviceUtil.getLocalIpAddress(SGAppUtils.getAppContext()));
        map.putString("platform",DeviceUtil.getOSType());
         map.putString("network",DeviceUtil.getNetWorkTypeName(SGAppUtils.getAppContext()));
        map.putString("channel",DeviceUtil.getChannel(SGAppUtils.getAppContext()));
        String sign = MD5Utils.getMD5String(map);
        map.putString("sig", sign);
        SGJsonRequest.sendPostRequest(new SGRequestListener() {
            @Override
            public void onSuccessRequest(JSONObject jsonObject) {
                SGLogUtils.d(TAG,"url："+SGURLManager.getURL("VISITORS_LOGIN"));
                SGLogUtils.d(TAG,"Response："+jsonObject.toString());
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("codemsg");
                if (2000 == code) {

                    JSONObject jdata = jsonObject.optJSONObject("data");
                    String mid = jdata.optString("mid");
                    String token = jdata.optString("token");
                    String username = jdata.optString("username");
                    SGFastLoginBean.setMid(mid);
                    SGFastLoginBean.setToken(token);
                    SGFastLoginBean.setUsername(username);
                    SGFastLoginBean.setPwd(pwd);
                    // A visitor, like a new registration, is stored as not real-name verified, so
                    // the float ball depends on getRealNameConfig() being 3.
                    SGFastLoginBean.setIsRealNameStatus(false);
                    getFloatWindowCount(AFTER_LOGIN);
                    SharedPreferences	preferences = SGAppUtils.getAppContext().getSharedPreferences("user_info",Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("pwd_value",pwd);
                    edit.putString("account_value",username);
                    edit.putBoolean("is_switch_login",false);
                    SGFastLoginBean.setIsLoginSuccess(true);
                    edit.commit();
                    simpleListener.onRequestCallback(code, SGFastLoginBean.getMid());

                } else {

                    simpleListener.onRequestCallback(code, msg);
                }
            }
            @Override
            public void onErrorRequest(String msg) {
                simpleListener.onRequestCallback(-1, msg);
            }
        },SGAppUtils.getAppContext(),SGURLManager.getURL("VISITORS_LOGIN"),map);
    }

    /**
     * 手机注册短信验证
     *
     * @param phoneNumber 手机号码。
     */
    @Override
    public void getPhoneRegisterSms(String phoneNumber, final SGHttpSimpleListener simpleListener){
        // Only appkey, mobile and type "4" are signed, so no session is needed. Success reports
        // the session mid, because the response body is not read.
        final SGTreeMap map = new SGTreeMap();
        map.putString("appkey", SGInitAppKey.getAppkey());
        map.putString("mobile", phoneNumber);
        map.putString("type", "4");
        String sign = MD5Utils.getMD5String(map);
        map.putString("sig", sign);
        SGJsonRequest.sendPostRequest(new SGRequestListener() {
            @Override
            public void onSuccessRequest(JSONObject jsonObject) {
                SGLogUtils.d(TAG,"url：" + SGURLManager.getURL("GET_PHONE_REQUEST_SMS_URL"));
                SGLogUtils.d(TAG,"Response：" + jsonObject.toString());
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("codemsg");
                if(2000 == code){
                    simpleListener.onRequestCallback(code, SGFastLoginBean.getMid());
                }else{
                    simpleListener.onRequestCallback(code,msg);
                }
            }
            @Override
            public void onErrorRequest(String msg) {
                simpleListener.onRequestCallback(-1,msg);
            }
        },SGAppUtils.getAppContext(),SGURLManager.getURL("GET_PHONE_REQUEST_SMS_URL"),map);
    }

    /**
     * Requests an SMS code for phoneNumber with a type chosen by the caller. On success it reports
     * the session mid and keeps nothing from the response.
     */
    @Override
    public void getOldToNewPhoneSms(String type, String phoneNumber, final SGHttpSimpleListener simpleListener) {
        final SGTreeMap map = new SGTreeMap();
        map.putString("appkey", SGInitAppKey.getAppkey());
        map.putString("mobile", phoneNumber);
        map.putString("type", type);
        String sign = MD5Utils.getMD5String(map);
        map.putString("sig", sign);
        SGJsonRequest.sendPostRequest(new SGRequestListener() {
            @Override
            public void onSuccessRequest(JSONObject jsonObject) {
                SGLogUtils.d(TAG,"url：" + SGURLManager.getURL("UNBANDING_OLD_PHONE_GET_SMS_URL"));
                SGLogUtils.d(TAG,"Response：" + jsonObject.toString());
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("codemsg");
                if(2000 == code){
                    simpleListener.onRequestCallback(code, SGFastLoginBean.getMid());
                }else{
                    simpleListener.onRequestCallback(code,msg);
                }
            }
            @Override
            public void onErrorRequest(String msg) {
                simpleListener.onRequestCallback(-1,msg);
            }
        },SGAppUtils.getAppContext(),SGURLManager.getURL("UNBANDING_OLD_PHONE_GET_SMS_URL"),map);
    }

    /**
     * Checks the code sent to phoneNumber. On 2000, data.retcode is saved in SGRetCodeBean, where
     * authNewMobile reads it as ret_code, so this call has to succeed first for that value to be
     * current.
     */
    @Override
    public void authOldMobile(String verifyCode, String phoneNumber, final SGHttpSimpleListener simpleListener) {
        final SGTreeMap map = new SGTreeMap();
        map.putString("appkey", SGInitAppKey.getAppkey());
        map.putString("mobile", phoneNumber);
        map.putString("verify_code", verifyCode);
        String sign = MD5Utils.getMD5String(map);
        map.putString("sig", sign);
        SGJsonRequest.sendPostRequest(new SGRequestListener() {
            @Override
            public void onSuccessRequest(JSONObject jsonObject) {
                SGLogUtils.d(TAG,"url：" + SGURLManager.getURL("AUTH_OLD_MOBILE_URL"));
                SGLogUtils.d(TAG,"Response：" + jsonObject.toString());
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("codemsg");
                if(2000 == code){
                    JSONObject jdata = jsonObject.optJSONObject("data");
                    String retcode = jdata.optString("retcode");
                    SGRetCodeBean.setRetCode(retcode);
                    simpleListener.onRequestCallback(code, SGFastLoginBean.getMid());
                }else{
                    simpleListener.onRequestCallback(code,msg);
                }
            }
            @Override
            public void onErrorRequest(String msg) {
                simpleListener.onRequestCallback(-1,msg);
            }
        },SGAppUtils.getAppContext(),SGURLManager.getURL("AUTH_OLD_MOBILE_URL"),map);
    }

    /**
     * Confirms a new phone with its SMS code and the ret_code kept from authOldMobile. On success
     * it leaves SGFastLoginBean's mobile unchanged, unlike bandingPhone.
     */
    @Override
    public void authNewMobile(String phoneNumber, String verifyCode, final SGHttpSimpleListener simpleListener) {
        final SGTreeMap map = new SGTreeMap();
        map.putString("appkey", SGInitAppKey.getAppkey());
        map.putString("mobile", phoneNumber);
        map.putString("verify_code", verifyCode);
        // ret_code is put before the signature, so the value authOldMobile last stored is part of
        // what gets signed.
        map.putString("ret_code", SGRetCodeBean.getRetCode());
        String sign = MD5Utils.getMD5String(map);
        map.putString("sig", sign);
        SGJsonRequest.sendPostRequest(new SGRequestListener() {
            @Override
            public void onSuccessRequest(JSONObject jsonObject) {
                SGLogUtils.d(TAG,"url：" + SGURLManager.getURL("AUTH_NEW_MOBILE_URL"));
                SGLogUtils.d(TAG,"Response：" + jsonObject.toString());
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("codemsg");
                if(2000 == code){

                    simpleListener.onRequestCallback(code, SGFastLoginBean.getMid());
                }else{
                    simpleListener.onRequestCallback(code,msg);
                }
            }
            @Override
            public void onErrorRequest(String msg) {
                simpleListener.onRequestCallback(-1,msg);
            }
        },SGAppUtils.getAppContext(),SGURLManager.getURL("AUTH_NEW_MOBILE_URL"),map);
    }

    /**
     * Sends the device identity to DETERMINE_NEW_USER_URL without an appkey: RecordAgent's auit
     * value, app and phone tokens, IMEI, platform and a timestamp.
     */
    @Override
    public void determineNewUser(final SGHttpSimpleListener simpleListener) {
        final SGTreeMap map = new SGTreeMap();
        map.putString("auit", RecordAgent.getAuit(SGAppUtils.getAppContext()));
        map.putString("app_token", DeviceUtil.getAppToken(SGAppUtils.getAppContext()));
        map.putString("phone_token", DeviceUtil.getPhoneToken(SGAppUtils.getAppContext()));
        map.putString("imei", DeviceUtil.getIMEI(SGAppUtils.getAppContext()));
        map.putString("platform", DeviceUtil.getOSType());
        // The timestamp changes the signed map, so sig differs between calls whenever
        // DeviceUtil.getTime() returns a new value.
        map.putString("timestamp",DeviceUtil.getTime());
        String sign = MD5Utils.getMD5String(map);
        map.putString("sig", sign);
        SGJsonRequest.sendPostRequest(new SGRequestListener() {
            @Override
            public void onSuccessRequest(JSONObject jsonObject) {
                SGLogUtils.d(TAG,"url：" + SGURLManager.getURL("DETERMINE_NEW_USER_URL"));
                SGLogUtils.d(TAG,"Response：" + jsonObject.toString());
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("codemsg");
                if(2000 == code){
                    simpleListener.onRequestCallback(code, SGFastLoginBean.getMid());
                }else{
                    simpleListener.onRequestCallback(code,msg);
                }
            }
            @Override
            public void onErrorRequest(String msg) {
                simpleListener.onRequestCallback(-1,msg);
            }
        },SGAppUtils.getAppContext(),SGURLManager.getURL("DETERMINE_NEW_USER_URL"),map);
    }

    /**
     * Fetches the float-ball configuration and shows the ball when allowed. On 2000 the listener
     * is never called. Only non-2000 codes and transport errors reach it, which is why the logins
     * can pass the silent AFTER_LOGIN listener.
     */
    @Override
    public void getFloatWindowCount(final SGHttpSimpleListener simpleListener) {
        final SGTreeMap map = new SGTreeMap();
        map.putString("appkey", SGInitAppKey.getAppkey());
        String sign = MD5Utils.getMD5String(map);
        map.putString("sig", sign);
        SGJsonRequest.sendPostRequest(new SGRequestListener() {
            @Override
            public void onSuccessRequest(JSONObject jsonObject) {
                SGLogUtils.d(TAG,"url：" + SGURLManager.getURL("GET_FLOAT_WINDOW_COUNT_URL"));
                SGLogUtils.d(TAG,"Response：" + jsonObject.toString());
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("codemsg");
                if(2000 == code){
                    JSONObject functiondata = jsonObject.optJSONObject("functiondata");
                    String config = functiondata.optString("config");
                    // The config is cached even when it is empty, so realNameAuth later reads the
                    // value from the latest response.
                    SGInitConfigurationDataBean.setFunctiondata_config(config);
                    // The ball stays hidden when config is null or empty, or when the user is
                    // unverified and getRealNameConfig() is not 3. With a non-empty config:
                    // unverified with setting 3 shows the ball, unverified with setting 2 hides
                    // it, and verified shows it whatever the setting.
                    if(config == null || config.length() == 0 || (!SGFastLoginBean.getIsRealNameStatus() && SGFastLoginBean.getRealNameConfig() != 3)){
                    }else{
                        // The ball is created on the application context. The visibility flag is
                        // set only after creation, so it is never true for a ball that was not
                        // built.
                        SGFloatBallWindowManager.createFloatWindow(SGAppUtils.getAppContext().getApplicationContext());
                        SGFastLoginBean.setIsShowFloatWindow(true);
                    }
                }else{
                    simpleListener.onRequestCallback(code,msg);
                }
            }
            @Override
            public void onErrorRequest(String msg) {
                simpleListener.onRequestCallback(-1,msg);
            }
        },SGAppUtils.getAppContext(),SGURLManager.getURL("GET_FLOAT_WINDOW_COUNT_URL"),map);
    }

    /**
     * Submits the real name, ID card number, mobile and SMS code for the session's username. Both
     * outcomes pass codemsg to the listener, so only code 2000 marks success. On success the ball
     * appears if getFloatWindowCount has cached a non-empty config, without checking
     * getRealNameConfig().
     */
    @Override
    public void realNameAuth(String mobile, String verify_code, String realname, String idcard, final SGHttpSimpleListener simpleListener) {
        final SGTreeMap map = new SGTreeMap();
        map.putString("appkey", SGInitAppKey.getAppkey());
        map.putString("username", SGFastLoginBean.getUsername());
        map.putString("mobile", mobile);
        map.putString("verify_code", verify_code);
        map.putString("realname", realname);
        map.putString("idcard", idcard);
        String sign = MD5Utils.getMD5String(map);
        map.putString("sig", sign);
        SGJsonRequest.sendPostRequest(new SGRequestListener() {
            @Override
            public void onSuccessRequest(JSONObject jsonObject) {
                SGLogUtils.d(TAG,"url：" + SGURLManager.getURL("REAL_NAME_AUTH_URL"));
                SGLogUtils.d(TAG,"Response：" + jsonObject.toString());
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("codemsg");
                if(2000 == code){
                    String config = SGInitConfigurationDataBean.getFunctiondata_config();
                    // Reads the config cached by the most recent getFloatWindowCount response. A
                    // null or empty value leaves the ball hidden, and the listener is told either
                    // way.
                    if(config == null ||
                            config.length() == 0
                            ){
                    }else{
                        SGFloatBallWindowManager.createFloatWindow(SGAppUtils.getAppContext().getApplicationContext());
                        SGFastLoginBean.setIsShowFloatWindow(true);
                    }
                    simpleListener.onRequestCallback(code,msg);
                }else{
                    simpleListener.onRequestCallback(code,msg);
                }
            }
            @Override
            public void onErrorRequest(String msg) {
                simpleListener.onRequestCallback(-1,msg);
            }
        },SGAppUtils.getAppContext(),SGURLManager.getURL("REAL_NAME_AUTH_URL"),map);
    }
}
}
