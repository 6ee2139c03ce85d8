/*
 * Shows an account login form that pre-fills the last account and, when remembered, its password
 * from the "user_info" SharedPreferences. It lets the user toggle password visibility and
 * remembering, and open the register or forgot-password screens. Saved accounts live as a
 * serialized list of maps in the private file "loginAccount.txt": initData reads it into the
 * static mList, the dropdown popup shows it newest first, and saveData and deleteAccountInfo
 * rewrite it. A login click calls SGSDKManager.fastLogin. On success the fragment records the
 * account, then offers a save-account dialog, opens real-name authentication or reports success
 * and finishes the activity.
 */
package com.ixderia.sgsdk.sguser.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.soul.sdk.utils.ToastUtil;
import com.ixderia.sgsdk.sgsdk.SGHttpSimpleListener;
import com.ixderia.sgsdk.sgsdk.SGItemOnClickListener;
import com.ixderia.sgsdk.sgsdk.SGSDKManager;
import com.ixderia.sgsdk.sgtool.DialogFactory;
import com.ixderia.sgsdk.sgtool.SGLogUtils;
import com.ixderia.sgsdk.sguser.activities.SGLoginActivity;
import com.ixderia.sgsdk.sguser.adapter.SGLoginInfoAdapter;
import com.ixderia.sgsdk.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdk.sguser.interfaces.SGLoginCallBack;
import com.ixderia.sgsdk.sguser.view.SGFloatBallWindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every resource and view is resolved by name through getIdentifier against the package of the
 * activity stored in onAttach, so the layouts must define views and drawables with exactly these
 * names.
 */
public class SGFastLoginFragment extends SGLoginBaseFragment implements View.OnClickListener {

    public static final String TAG = "SGFastLoginFragment";

    // 密码隐藏与显示
    private Boolean isShowPwd = false;
    // 是否已进入游戏
    private Boolean isEnterGame = false;
    // 是否记住密码
    private Boolean isRememblePwd = true;

    // 登录结果回调
    private SGLoginCallBack loginCallBack;

    private EditText mInputAccount;
    private EditText mInputPassword;

    private LinearLayout mAccountBgLayout;
    private LinearLayout mPasswordBgLayout;
    private ImageView mRememberPassword;
    private TextView mRememberPwdTv;
    private ImageView moreAccount;

    /**
     * Filled only once, in the popup constructor, as a reversed copy of mList, so index 0 is the
     * most recently saved account.
     */
    private List<Map<String, String>> mListAccount = new ArrayList<Map<String,String>>(); //用于popupwindow添加adapter

    /**
     * Static, so all instances share them; onCreate fills them from the "account_value" and
     * "pwd_value" keys, defaulting to empty strings when nothing was saved.
     */
    private static SharedPreferences preferences; // 游客信息储存（便于自动填充）
    private static String accountMsg;
    private static String pwdMsg;

    /**
     * Set on the first dropdown click that finds saved accounts, so initPopup and its one-time
     * fill of mListAccount run only once per fragment.
     */
    private boolean mInitPopup; //在多账号查看的点击事件中初始化
    /**
     * Set true when the popup is shown and reset to false by its dismiss listener, so the dropdown
     * click alternates between showing and dismissing.
     */
    private boolean mShowing; // popupwinodw 是否显示
    private SGAccountPopupWindow mPopup;

    private Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept because initView, onCreate, getLayoutId and every click use this activity for
        // resource lookups, file access and preferences.
        this.activity = activity;
    }

    //用于fast登录
    public static SGFastLoginFragment newInstance() {
        return new SGFastLoginFragment();
    }

    @Override
    @SuppressLint("NewApi")
    protected void initView(View view, Bundle savedInstanceState) {
        Button button = (Button) view.findViewById(getResources().getIdentifier("sgser_one_key_register", "id", activity.getPackageName()));
        mInputAccount = (EditText) view.findViewById(getResources().getIdentifier("sg_input_account", "id", activity.getPackageName()));
        mInputPassword = (EditText) view.findViewById(getResources().getIdentifier("sg_input_password", "id", activity.getPackageName()));
        FrameLayout forget_btn = (FrameLayout) view.findViewById(getResources().getIdentifier("sg_forget_password", "id", activity.getPackageName()));
        Button fastLogin_btn = (Button) view.findViewById(getResources().getIdentifier("sg_fast_login", "id", activity.getPackageName()));
        mRememberPassword = (ImageView) view.findViewById(getResources().getIdentifier("sg_remember_password", "id", activity.getPackageName()));
        moreAccount = (ImageView) view.findViewById(getResources().getIdentifier("sg_login_more_account", "id", activity.getPackageName()));
        mAccountBgLayout = (LinearLayout) view.findViewById(getResources().getIdentifier("sg_account_ll_layout", "id", activity.getPackageName()));
        mPasswordBgLayout = (LinearLayout) view.findViewById(getResources().getIdentifier("sg_pwd_ll_layout", "id", activity.getPackageName()));

        FrameLayout rememble = (FrameLayout) view.findViewById(getResources().getIdentifier("sg_sg_remember_pwd_fl", "id", activity.getPackageName()));
        FrameLayout moreAccountRange = (FrameLayout) view.findViewById(getResources().getIdentifier("sg_login_more_account_ranger", "id", activity.getPackageName()));
        FrameLayout showPwd = (FrameLayout) view.findViewById(getResources().getIdentifier("sg_login_show_pwd", "id", activity.getPackageName()));
        button.setOnClickListener(this);
        forget_btn.setOnClickListener(this);
        fastLogin_btn.setOnClickListener(this);
        moreAccountRange.setOnClickListener(this);
        showPwd.setOnClickListener(this);
        mRememberPassword.setOnClickListener(this);
        rememble.setOnClickListener(this);

        // 读取本地数据,自动填充
        mInputAccount.setText(accountMsg);
        mInputPassword.setText(pwdMsg);

        /** 刚注册进入游戏，默认密码为可见*/
        if (SGSDKManager.isFirsVisitorLogin) {
            mInputPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Changing the input type can move the cursor, so it is put back after the last
            // character.
            mInputPassword.setSelection(mInputPassword.getText().toString().length());
            mPasswordBgLayout.setBackgroundResource(getResources().getIdentifier("sg_login_pwd_click_bg", "drawable", activity.getPackageName()));
            isShowPwd = true;
        } else {
            mInputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mInputPassword.setSelection(mInputPassword.getText().toString().length());
            mPasswordBgLayout.setBackgroundResource(getResources().getIdentifier("sg_login_pwd_normal_bg", "drawable", activity.getPackageName()));
            isShowPwd = false;
        }
        // This local shadows the static field and reads the text actually set, so the cursor lands
        // at the end of the account name.
        String accountMsg = mInputAccount.getText().toString();
        mInputAccount.setSelection(accountMsg.length());
    }

    /**
     * Hands out the shared static list itself, so callers see later changes made by initData,
     * saveData and deleteAccountInfo.
     */
    public static List<Map<String, String>> getMList() {
        return mList;
    }

    // 用来存放数据
    private static  List<Map<String, String>> mList = new ArrayList<Map<String, String>>();
    public static final String SCREEN_SHOT = "visitorcreenshot";// 截图前缀
    private Bitmap saveBitmap;
    /** 图片保存文件夹路径 */
    public static final String IMAGE_DIR = Environment
            .getExternalStorageDirectory()
            + File.separator + "Android截屏" ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read here, before initView runs, so the static fields hold the last saved account and
        // password when the fields are filled.
        preferences = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        accountMsg = preferences.getString("account_value", "");
        pwdMsg = preferences.getString("pwd_value", "");
        // The callback is taken from the hosting login activity and is used for both success and
        // failure reports.
        loginCallBack = SGLoginActivity.getLoginCallBack();
        // The saved list is read before a login or register adds to it and rewrites the file.
        initData();
    }

    /** 读取数据 */
    private void initData() {
        ObjectInputStream ois = null;
        try {
            FileInputStream fis = activity.openFileInput("loginAccount.txt");
            ois = new ObjectInputStream(fis);
            // The file holds an ArrayList of HashMaps written by ObjectOutputStream in saveData or
            // deleteAccountInfo, each map with "userName" and "userPwd" keys.
            mList = (List<Map<String, String>>) ois.readObject();
            SGLogUtils.e(TAG, "mlist == " + mList.size());
        } catch (Exception e) {
            SGLogUtils.d(TAG, "Exception" + "  " + e.toString());
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // The base class inflates this layout by name, so its views must carry the ids that
        // initView looks up.
        return getResources().getIdentifier("sg_fast_login_fragment_layout", "layout",
                activity.getPackageName());
    }

    @SuppressLint({ "InlinedApi", "NewApi" })
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == getResources().getIdentifier("sgser_one_key_register",
                "id", activity.getPackageName())) {// 用户注册
            this.addFragment(SGAccountRegisterFragment.newInstance());
        } else if (id == getResources().getIdentifier("sg_forget_password",
                "id", activity.getPackageName())) {// 忘记密码
            this.addFragment(SGForgetPasswordFragment
                    .newInstance(mInputAccount.getText().toString()));
        } else if (id == getResources().getIdentifier(
                "sg_login_more_account_ranger", "id", activity.getPackageName())) {
            // 显示已登录注册的有多个账号
            initData();
            // The popup is built only on the first click that finds saved accounts. Later clicks
            // take the else branch and reset the background, but the show step below sets it back
            // to selected when the popup opens.
            if(mList != null && mList.size()>0 && !mInitPopup){
                mInitPopup = true;
                initPopup();
                mAccountBgLayout.setBackgroundResource(getResources().getIdentifier(
                        "sg_login_selected_accout_bg", "drawable", activity.getPackageName()));
            } else {
                mAccountBgLayout.setBackgroundResource(getResources().getIdentifier(
                        "sg_login_normal_account_bg", "drawable", activity.getPackageName()));
            }

            // Nothing happens until a popup exists and holds at least one account. While it is
            // showing, the click dismisses it, and the dismiss listener clears mShowing.
            if(null != mPopup){
                if(0 < mListAccount.size()){
                    if(!mShowing){
                        mPopup.showAsDropDown(mAccountBgLayout);
                        mAccountBgLayout.setBackgroundResource(getResources().getIdentifier(
                                "sg_login_selected_accout_bg", "drawable", activity.getPackageName()));
                        mShowing = true;
                    } else {
                        mPopup.dismiss();
                    }
                }
            }
        } else if (id == getResources().getIdentifier("sg_fast_login",
                "id", activity.getPackageName())) {
            String accountNumber = mInputAccount.getText().toString();
            // Only the password is trimmed, so a password of spaces counts as empty and is
            // rejected with a toast. An account of spaces has a non-zero length and passes the
            // check.
            String pwd = mInputPassword.getText().toString().trim();
            /** 判断用户名密码为空*/
            if (TextUtils.isEmpty(accountNumber) || TextUtils.isEmpty(pwd)) {
                Toast.makeText(activity, "用户名或密码不能为空", Toast.LENGTH_SHORT).show();
            } else {
                // The progress dialog opened here is closed first thing in the fastLogin callback,
                // for both success and failure.
                DialogFactory.showDialog(activity);
                this.fastLogin();
            }
        } else if (id == getResources().getIdentifier(
                "sg_login_show_pwd", "id", activity.getPackageName())) {
            // Hides or shows the password and keeps isShowPwd and the background drawable in step,
            // so each click flips the state once.
            if (isShowPwd) {
                mInputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mInputPassword.setSelection(mInputPassword.getText().toString().length());
                mPasswordBgLayout.setBackgroundResource(getResources().getIdentifier("sg_login_pwd_normal_bg",
                                "drawable", activity.getPackageName()));
                isShowPwd = false;
            } else {
                mInputPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                mInputPassword.setSelection(mInputPassword.getText().toString().length());
                mPasswordBgLayout.setBackgroundResource(getResources().getIdentifier("sg_login_pwd_click_bg",
                                "drawable", activity.getPackageName()));
                isShowPwd = true;
            }
        } else if (id == getResources().getIdentifier(
                "sg_remember_password", "id", activity.getPackageName())) {
            // The checkbox image and its surrounding frame run the same toggle. When remembering
            // is off, "sg_login_agree_bg" is shown; when it is on, "sg_login_agree" is shown.
            if (isRememblePwd) {
                mRememberPassword.setBackgroundResource(getResources().getIdentifier(
                        "sg_login_agree_bg", "drawable", activity.getPackageName()));
                isRememblePwd = false;
            } else {
                mRememberPassword.setBackgroundResource(getResources().getIdentifier(
                        "sg_login_agree", "drawable", activity.getPackageName()));
                isRememblePwd = true;
            }
        } else if (id == getResources().getIdentifier("sg_sg_remember_pwd_fl",
                "id", activity.getPackageName())) {
            if (isRememblePwd) {
                mRememberPassword.setBackgroundResource(getResources().getIdentifier("sg_login_agree_bg",
                                "drawable", activity.getPackageName()));
                isRememblePwd = false;
            } else {
                mRememberPassword.setBackgroundResource(getResources().getIdentifier("sg_login_agree",
                                "drawable", activity.getPackageName()));
                isRememblePwd = true;
            }
        }
    }

    /**
     * The popup constructor runs first and fills mListAccount, so the size used here is already
     * known. The width matches the account row, and the height is one row per account, capped at
     * three rows. With a 120 px row, two accounts give 240 px and five give 360 px, leaving the
     * list to scroll.
     */
    private void initPopup() {
        mPopup = new SGAccountPopupWindow(activity);
        mPopup.setWidth(mAccountBgLayout.getWidth());
        if(null != mListAccount && mListAccount.size()<=3){
            mPopup.setHeight(mListAccount.size() * mAccountBgLayout.getHeight());
        } else if(null != mListAccount && 3 < mListAccount.size()){
            mPopup.setHeight(3 * mAccountBgLayout.getHeight());
        }

        // Restores the normal account background and clears mShowing, so the next dropdown click
        // shows the popup again.
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mAccountBgLayout.setBackgroundResource(getResources().getIdentifier(
                        "sg_login_normal_account_bg", "drawable", activity.getPackageName()));
                mShowing = false;
            }
        });
    }

    /**
     * 游客登录
     */
    private void fastLogin() {
        // Sends the untrimmed account and the trimmed password, the same values the empty check in
        // onClick tested.
        SGSDKManager.fastLogin(mInputAccount.getText().toString(), mInputPassword.getText().toString().trim(),
                new SGHttpSimpleListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onRequestCallback(int state, String msg) {
                        DialogFactory.dismissDialog();
                        // 2000 is the only state treated as success. Any other state is passed to
                        // loginFail with the server message and shown as a toast.
                        if (2000 == state) {
                            /** 1、判断是否第一登录游客账号，弹出保存登录账号弹窗（针对新账号）
                             * 2、判断实名制是否开启，是否进行实名制登录验证，最后执行登录成功回调*/
                            if (SGSDKManager.isFirsVisitorLogin && mInputAccount.getText().toString().equals(SGFastLoginBean.getUsername())) {
                                showSaveAccountInfoDialog();
                                SGSDKManager.isFirsVisitorLogin = false;
                            } else if (SGFastLoginBean.getIsRealNameStatus() == false && SGFastLoginBean.getRealNameConfig() != 3) {
                                addFragment(SGRealNameAuthenticationFragment.newInstance());
                            } else {
                                //登录成功回调
                                ToastUtil.showShort(activity,"登录成功");
                                loginCallBack.loginSuccess(SGFastLoginBean.getMid(),
                                        SGFastLoginBean.getToken());
                                activity.finish();
                            }
                            // finish() does not stop this callback, so the account is recorded
                            // after every successful login, whichever branch ran above.
                            preferences = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("account_value", mInputAccount.getText().toString());

                            /** 保存前去重，判断用户名是否相同，相同只保存密码最新的账号信息 */
                            for (int i = 0; i < mList.size(); i++) {
                                Map<String, String> map1 = mList.get(i);
                                if (map1.get("userName").equals(mInputAccount.getText().toString())) {
                                    mList.remove(map1);
                                }
                            }
                            saveData();
                            // With remembering off, an empty password is stored, so the next
                            // pre-fill leaves the password field blank.
                            if (isRememblePwd) {
                                editor.putString("pwd_value", mInputPassword.getText().toString().trim());
                            } else {
                                editor.putString("pwd_value", "");
                            }
                            // commit writes synchronously, so the values are on disk before this
                            // callback returns.
                            editor.commit();

                        } else {
                            loginCallBack.loginFail(state, msg);
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**保存登录账号密码弹窗*/
    private void showSaveAccountInfoDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        RelativeLayout layout = (RelativeLayout) layoutInflater.inflate (
                getResources().getIdentifier("account_info_dialog","layout", activity.getPackageName()),null);

        final Dialog dialog = new AlertDialog.Builder(activity).create();
        // The dialog is shown before its content view is replaced, because showing an AlertDialog
        // installs its own layout, which would otherwise overwrite the custom one.
        dialog.show();//显示对话框
        dialog.getWindow().setContentView(layout);
        View notSaveDialog  = layout.findViewById(getResources().getIdentifier("sg_not_save","id", activity.getPackageName()));
        notSaveDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (SGFastLoginBean.getIsRealNameStatus() == false && SGFastLoginBean.getRealNameConfig() != 3) {
                    addFragment(SGRealNameAuthenticationFragment.newInstance());
                } else {
                    ToastUtil.showShort(activity, "登录成功");
                    loginCallBack.loginSuccess(SGFastLoginBean.getMid(),
                            SGFastLoginBean.getToken());
                    activity.finish();
                }
            }
        });

        View saveDialog  = layout.findViewById(getResources().getIdentifier("sg_save_account_info","id",
                activity.getPackageName()));
        saveDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screenshot is taken before the dialog closes. It draws only the activity's
                // own window, the filled-in login form, since the dialog is a separate window.
                SGFloatBallWindowManager.createFloatWindow(activity.getApplicationContext());
                screenshot();
                dialog.dismiss();
                if (SGFastLoginBean.getIsRealNameStatus() == false && SGFastLoginBean.getRealNameConfig() != 3) {
                    addFragment(SGRealNameAuthenticationFragment.newInstance());
                } else {
                    ToastUtil.showShort(activity, "登录成功");
                    loginCallBack.loginSuccess(SGFastLoginBean.getMid(),
                            SGFastLoginBean.getToken());
                    activity.finish();
                }
            }
        });
    }

    /**
     * 保存截图
     */
    private void screenshot() {
        int width = activity.getWindow().getDecorView().getRootView().getWidth();
        int height = activity.getWindow().getDecorView().getRootView().getHeight();
        View cv = activity.getWindow().getDecorView();
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        Bitmap bmp = cv.getDrawingCache();
        if (bmp == null) {
            return;
        }
        try {
            // 保存Bitmap
            saveBitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(saveBitmap);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, width, height);
            canvas.drawBitmap(bmp, rect, rect, paint);

            // mkdir creates only the last folder level under external storage; if it fails,
            // opening the stream throws and the failure toast is shown.
            File dirFile = new File(IMAGE_DIR);
            if (!dirFile.exists()) {
                dirFile.mkdir();
            }
            // Builds a name such as SCREEN_SHOT followed by six digits and ".png"; a file that
            // already has that name is deleted and replaced.
            String randomStr = randomDigits();
            String fileName = SCREEN_SHOT + randomStr + ".png";
            File myCaptureFile = new File(dirFile, fileName);

            if (myCaptureFile.exists()) {
                myCaptureFile.delete();
            }
            try {
                myCaptureFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            FileOutputStream fos = new FileOutputStream(myCaptureFile);

            // PNG is lossless, so the quality value of 100 has no effect.
            saveBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

            fos.flush();
            fos.close();
            Toast.makeText(activity, "截屏保存成功！", Toast.LENGTH_SHORT).show();

            // insertImage stores its own copy in the media store, separate from the PNG file that
            // the broadcast below asks the scanner to index.
            MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                    myCaptureFile.getAbsolutePath(), fileName, null);

            // 最后通知图库更新
            Intent intent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(myCaptureFile));
            activity.sendBroadcast(intent);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "截屏保存失败！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 保存用户名密码数据
     */
    private void saveData() {
        ObjectOutputStream oos = null;
        String accountNumber = mInputAccount.getText().toString();
        String pwd = mInputPassword.getText().toString().trim();
        Map<String, String> map = new HashMap<String, String>();
        map.put("userName", accountNumber);
        map.put("userPwd", isRememblePwd ? pwd : "");
        mList.add(map);
        SGLogUtils.d(TAG, "saveData" + "     " + mList.size());
        try {
            FileOutputStream fos = activity.openFileOutput("loginAccount.txt", Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            // ArrayList and HashMap of Strings are serializable, so initData can read this object
            // back with a single readObject.
            oos.writeObject(mList);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Dropdown listing saved accounts. As an inner class, it reads and changes the fragment's
     * fields, lists and input views directly.
     */
    private class SGAccountPopupWindow extends PopupWindow {

        private ListView mListView;

        public SGAccountPopupWindow(Context mContext){
            super(mContext);
            LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(getResources().getIdentifier("sg_save_more_account_ppw_layout","layout",
                    activity.getPackageName()), null);
            // Copies mList in reverse order, newest first: [a, b, c] becomes [c, b, a]. It appends
            // without clearing, so it depends on mInitPopup limiting construction to once.
            for(int i=0; i<mList.size(); i++) {
                mListAccount.add(mList.get(mList.size() - i - 1));
            }

            final SGLoginInfoAdapter adapter = new SGLoginInfoAdapter(activity,mListAccount);
            mListView = (ListView)view.findViewById(getResources().getIdentifier("sg_account_show_list", "id",
                    activity.getPackageName()));
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Fills both fields from the picked entry; userPwd is an empty string when
                    // that account was saved without remembering.
                    mInputAccount.setText(mListAccount.get(position).get("userName"));
                    mInputPassword.setText(mListAccount.get(position).get("userPwd"));
                    mInputAccount.setSelection(mListAccount.get(position).get("userName").length());
                    mInputPassword.setSelection(mListAccount.get(position).get("userPwd").length());
                    dismiss();
                }
            });

            // Handles an item's delete button. If the entry is the account currently typed in,
            // both fields are cleared. The same map object is then removed from mListAccount and,
            // through deleteAccountInfo, from mList and the saved file.
            adapter.setItemOnClickListener(new SGItemOnClickListener() {
                @Override
                public void onclick(int position) {
                    Map<String, String> map = mListAccount.get(position);
                    if (map.get("userName").equals(mInputAccount.getText().toString().trim())) {
                        mInputAccount.setText("");
                        mInputPassword.setText("");
                    }

                    mListAccount.remove(map);
                    deleteAccountInfo(map);
                    Log.e(TAG, "mListAccount" + mListAccount.size());
                    // Once the last account is gone, the stored account and password are blanked,
                    // so a later start pre-fills nothing.
                    if (mListAccount == null || mListAccount.size() == 0) {
                        mAccountBgLayout.setBackgroundResource(getResources().getIdentifier(
                                "sg_login_normal_account_bg","drawable",activity.getPackageName()));
                        preferences = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("account_value", "");
                        editor.putString("pwd_value", "");
                        editor.commit();
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            this.setContentView(view);
            // A focusable popup with a background closes on an outside touch, which runs the
            // dismiss listener that resets the background and mShowing.
            setFocusable(true);
            this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Removes the first entry in mList equal to the given map, comparing by content, then rewrites
     * the whole list to "loginAccount.txt". The finally block closes the object stream, which also
     * covers a failure before fos.close runs.
     */
    protected void deleteAccountInfo(Map<String, String> map) {
        ObjectOutputStream oos = null;
        mList.remove(map);
        try {
            FileOutputStream fos = activity.openFileOutput("loginAccount.txt", Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(mList);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 随机生成6位数字串，用于截图文件名
     */
    private String randomDigits() {
        String[] beforeShuffle = new String[] { "0", "1", "2", "3", "4", "5",
                "6", "7", "8", "9" };
        List<String> list = Arrays.asList(beforeShuffle);
        Collections.shuffle(list);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
        }
        return sb.toString().substring(0, 6);
    }
}
