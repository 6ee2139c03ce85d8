/*
 * Runs the account-and-password registration screen of the login flow. onClick resolves each view
 * id by name in the host package and dispatches on it. The register branch validates the account,
 * calls SGSDKManager.registerLogin and, on code 2000, stores the credentials in SGFastLoginBean,
 * the shared SGFastLoginFragment list, a private file and SharedPreferences. It then shows a
 * dialog that can save a screenshot before going on to real-name verification or reporting
 * success. All lookups use the static activity set in onAttach, so the fragment must be attached
 * before initView, getLayoutId, onClick or checkCompleteForAccount run.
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
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderia.sgsdk.sgsdk.SGHttpSimpleListener;
import com.ixderia.sgsdk.sgsdk.SGSDKManager;
import com.ixderia.sgsdk.sgtool.DialogFactory;
import com.ixderia.sgsdk.sgtool.SGLogUtils;
import com.ixderia.sgsdk.sguser.activities.SGLoginActivity;
import com.ixderia.sgsdk.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdk.sguser.interfaces.SGLoginCallBack;
import com.ixderia.sgsdk.sguser.view.SGFloatBallWindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * describe: 账号注册
 */
public class SGAccountRegisterFragment extends SGLoginBaseFragment implements
        View.OnClickListener {
    public static final String TAG = "SGAccountRegisterFragment";
    public static final String SCREEN_SHOT = "screenshot";
    /**
     * Built once when the class loads, as a folder directly under the external storage root.
     */
    public static final String IMAGE_DIR = Environment.getExternalStorageDirectory() + File.separator + "Android截屏";
    private EditText mInputAccount, mInputPassword;
    private TextView mExistAccount, mRegisterPhoneTv, mAgreeProtocol;
    private Button mQuickRegisterBtn;
    private ImageView agreeProtocol;
    private FrameLayout mMoreAccountFl;
    private FrameLayout mShowPwdFl;
    private LinearLayout mAccountBgLayout;
    private LinearLayout mPasswordBgLayout;
    /**
     * Starts true, so the first tap on the show-password control masks the field; each tap flips
     * it.
     */
    private Boolean isShowPwd = true;
    /**
     * Starts true, so registration is allowed until the user taps the agree checkbox to clear it.
     */
    private Boolean isAgreePortocol = true;
    private SGLoginCallBack loginCallBack;
    /**
     * Holds the most recent screenshot copy; each screenshot() call replaces it.
     */
    private Bitmap saveBitmap;

    /**
     * Static so the static checkCompleteForAccount can show toasts; it holds whichever activity
     * attached last.
     */
    private static Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Written through this, but it sets the shared static field.
        this.activity = activity;
    }

    public static SGAccountRegisterFragment newInstance() {
        return new SGAccountRegisterFragment();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Every view is located by resource name through getIdentifier in the host package rather
        // than by a generated R id, so the names must match the layout.
        mExistAccount = (TextView) view.findViewById(getResources().getIdentifier("sg_exist_acount_back_login", "id", activity.getPackageName()));
        mRegisterPhoneTv = (TextView) view.findViewById(getResources().getIdentifier("sg_register_phone", "id", activity.getPackageName()));
        mInputAccount = (EditText) view.findViewById(getResources().getIdentifier("sg_input_account", "id", activity.getPackageName()));
        mInputPassword = (EditText) view.findViewById(getResources().getIdentifier("sg_input_password", "id", activity.getPackageName()));
        agreeProtocol = (ImageView) view.findViewById(getResources().getIdentifier("sg_agree_protocol", "id", activity.getPackageName()));
        mQuickRegisterBtn = (Button) view.findViewById(getResources().getIdentifier("sg_quick_register", "id", activity.getPackageName()));
        mMoreAccountFl = (FrameLayout) view.findViewById(getResources().getIdentifier("sg_login_more_account", "id", activity.getPackageName()));
        mShowPwdFl = (FrameLayout) view.findViewById(getResources().getIdentifier("sg_login_show_pwd", "id", activity.getPackageName()));
        mAccountBgLayout = (LinearLayout) view.findViewById(getResources().getIdentifier("sg_account_ll_layout", "id", activity.getPackageName()));
        mPasswordBgLayout = (LinearLayout) view.findViewById(getResources().getIdentifier("sg_pwd_ll_layout", "id", activity.getPackageName()));
        // Kept as a local: only the click handler needs it, and it opens the protocol page while
        // the image toggles agreement.
        FrameLayout agreeProtocolFl = (FrameLayout) view.findViewById(getResources().getIdentifier("sg_agree_protocol_fl", "id", activity.getPackageName()));
        mExistAccount.setOnClickListener(this);
        mRegisterPhoneTv.setOnClickListener(this);
        mQuickRegisterBtn.setOnClickListener(this);
        mMoreAccountFl.setOnClickListener(this);
        mShowPwdFl.setOnClickListener(this);
        agreeProtocolFl.setOnClickListener(this);
        agreeProtocol.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from SGLoginActivity when the fragment is created; the success and failure paths
        // below call it later.
        loginCallBack = SGLoginActivity.getLoginCallBack();
    }

    @Override
    protected int getLayoutId() {
        return getResources().getIdentifier("sg_account_register_fragment_layout", "layout", activity.getPackageName());
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Each branch looks up the id by name again and compares it with the clicked view's id.
        int viewId = v.getId();
        if (viewId == getResources().getIdentifier("sg_exist_acount_back_login", "id", activity.getPackageName())) {
            //返回账号登录界面
            removeFragment();
        } else if (viewId == getResources().getIdentifier("sg_register_phone", "id", activity.getPackageName())) {
            //跳转手机注册界面
            removeFragment();
            // Removes this page first, then pushes the phone registration page in its place.
            addFragment(SGPhoneRegisterFragment.newInstance());
        } else if (viewId == getResources().getIdentifier("sg_quick_register", "id", activity.getPackageName())) {
            //快速注册流程
            if (!isAgreePortocol) {
                // Blocks the request without clearing any input while agreement is unchecked.
                Toast.makeText(activity, "请勾选灵游互娱网络服务协议，谢谢！", Toast.LENGTH_SHORT).show();
            } else {
                accountRegister();
            }

        } else if (viewId == getResources().getIdentifier("sg_login_more_account", "id", activity.getPackageName())) {
            //更多账号：不做处理
        } else if (viewId == getResources().getIdentifier("sg_login_show_pwd", "id", activity.getPackageName())) {
            //显示密码
            if (isShowPwd) {
                // When isShowPwd is true the field is masked; the cursor is put back at the end of
                // the text after the input type changes.
                mInputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mInputPassword.setSelection(mInputPassword.getText().toString().length());
                mPasswordBgLayout.setBackgroundResource(getResources().getIdentifier("sg_login_pwd_normal_bg", "drawable", activity.getPackageName()));
                isShowPwd = false;
            } else {
                mInputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                mInputPassword.setSelection(mInputPassword.getText().toString().length());
                mPasswordBgLayout.setBackgroundResource(getResources().getIdentifier("sg_login_pwd_click_bg", "drawable", activity.getPackageName()));
                isShowPwd = true;
            }
        } else if (viewId == getResources().getIdentifier("sg_agree_protocol_fl", "id", activity.getPackageName())) {
            // Tapping the container opens the protocol page without changing the agreement state.
            addFragment(SGProtocolFragment.newInstance());
        } else if (viewId == getResources().getIdentifier("sg_agree_protocol", "id", activity.getPackageName())) {
            // Flips agreement and swaps the checkbox drawable to match the new state.
            if (isAgreePortocol){
                agreeProtocol.setBackgroundResource(getResources().getIdentifier("sg_login_agree_bg", "drawable", activity.getPackageName()));
                isAgreePortocol = false;
            }else{
                agreeProtocol.setBackgroundResource(getResources().getIdentifier("sg_login_agree", "drawable", activity.getPackageName()));
                isAgreePortocol = true;
            }

        }
    }

    private void accountRegister() {
        // Both values are read before validation, and only the account is checked; the password is
        // sent as typed.
        final String account = mInputAccount.getText().toString();
        final String password = mInputPassword.getText().toString();
        if (checkCompleteForAccount(account)) {
            DialogFactory.showDialog(activity);
            // The empty string and "0" are passed through unchanged; the listener runs once with
            // the server's code and message.
            SGSDKManager.registerLogin(account, password, "", "0", new SGHttpSimpleListener() {
                @Override
                public void onRequestCallback(int errno, String errmsg) {
                    DialogFactory.dismissDialog();
                    // 2000 means success, and errmsg then carries the mid stored below.
                    if (2000 == errno) {
                        // The dialog's buttons only act when tapped, so the bean and stored data
                        // are set by the time they read them.
                        showSaveAccountInfoDialog();
                        SGFastLoginBean.setMid(errmsg);
                        SGFastLoginBean.setUsername(account);
                        SGFastLoginBean.setPwd(password);
                        // Appends to the serialized account list; the preferences below keep only
                        // this latest account and password, and commit writes them synchronously.
                        saveData(account, password);
                        SharedPreferences sp = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("pwd_value", password);
                        editor.putString("account_value", account);
                        editor.commit();

                    } else {
                        // Any other code goes to the callback and is also shown to the user as a
                        // toast.
                        loginCallBack.loginFail(errno, errmsg);
                        Toast.makeText(activity, errmsg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

    }

    /**
     * 校验注册数据
     */
    public static boolean checkCompleteForAccount(String account) {
        // Rejects empty input first, since substring(0, 1) below would throw on an empty string.
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(activity, "账号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            Pattern allowedChars = Pattern.compile("^[0-9a-zA-Z_]+$"); //数字、字母、下划线
            Pattern letters = Pattern.compile("^[a-zA-Z]+$");
            Matcher matcher = allowedChars.matcher(account);
            // Only the first character is tested against letters; the full string is tested
            // separately against letters, digits and underscore.
            String firstChar = account.substring(0, 1);
            Matcher firstLetter = letters.matcher(firstChar);
            // Checks run in order: length 6 to 20, then a letter first, then allowed characters.
            // "ab" fails on length, "1abcdef" fails on its first letter, "abc-def" fails on
            // characters, and "user_01" passes.
            if (6 <= account.length() && 20 >= account.length()) {
                if (!firstLetter.matches()) {
                    Toast.makeText(activity, "账号必须以字母开头", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (matcher.matches()) {
                    return true;
                } else {
                    Toast.makeText(activity, "账号只能包含字母、数字和下划线！", Toast.LENGTH_SHORT).show();
                    return false;
                }

            } else {
                Toast.makeText(activity, "请设置账号长度在6~20之间", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }

    /*提示用户截屏*/
    private void showSaveAccountInfoDialog() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent because the dialog window becomes its container.
        RelativeLayout layout = (RelativeLayout) inflater.inflate(getResources().getIdentifier("account_info_dialog", "layout", activity.getPackageName()), null);
        final Dialog dialog = new AlertDialog.Builder(activity).create();
        // The content view is set on the window after show(), replacing the default alert layout.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(layout);
        layout.findViewById(getResources().getIdentifier("sg_not_save", "id", activity.getPackageName())).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 跳转到实名认证界面
                if (3 != SGFastLoginBean.getRealNameConfig()) {
                    addFragment(SGRealNameAuthenticationFragment.newInstance());
                } else {
                    loginCallBack.loginSuccess(SGFastLoginBean.getMid(), SGFastLoginBean.getToken());
                    activity.finish();
                }
            }
        });
        layout.findViewById(getResources().getIdentifier("sg_save_account_info", "id", activity.getPackageName())).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creates the floating window and saves the screenshot before dismissing, then
                // follows the same navigation as the other button.
                SGFloatBallWindowManager.createFloatWindow(activity.getApplicationContext());
                screenshot();
                dialog.dismiss();
                // 跳转到实名认证界面
                if (3 != SGFastLoginBean.getRealNameConfig()) {
                    addFragment(SGRealNameAuthenticationFragment.newInstance());
                } else {
                    loginCallBack.loginSuccess(SGFastLoginBean.getMid(), SGFastLoginBean.getToken());
                    activity.finish();
                }
            }
        });
    }

    private void screenshot() {
        // Width and height come from the decor view's root, and the copy below uses exactly that
        // size.
        int w = activity.getWindow().getDecorView().getRootView().getWidth();
        int h = activity.getWindow().getDecorView().getRootView().getHeight();
        View dView = activity.getWindow().getDecorView();
        // Renders the decor view into its drawing cache; if that gives null, nothing is saved and
        // no toast appears.
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Bitmap bmp = dView.getDrawingCache();
        if (bmp != null) {
            try {
                saveBitmap = Bitmap.createBitmap(w,h,Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(saveBitmap);
                Paint paint = new Paint();
                // Source and destination rectangles are equal, so the cache is copied 1:1 into a
                // new ARGB_8888 bitmap.
                canvas.drawBitmap(bmp, new Rect(0, 0, w, h), new Rect(0, 0, w, h), paint);
                File pictureFileDir = new File(IMAGE_DIR);
                if(!pictureFileDir.exists()){
                    // mkdir creates only the last folder level.
                    pictureFileDir.mkdir();
                }
                // Gives names such as "screenshot" plus six distinct digits plus ".png", e.g.
                // screenshot304918.png; an existing file with that name is deleted first.
                String fileName = SCREEN_SHOT + randomDigits() +".png";
                File file = new File(pictureFileDir, fileName);
                try {
                    if(file.exists()){
                        file.delete();
                    }
                    file.createNewFile();
                } catch (IOException e) {
                    // A failed create is only logged; opening the stream below still tries to
                    // write the file.
                    e.printStackTrace();
                }
                FileOutputStream fos = new FileOutputStream(file);
                saveBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();

                Toast.makeText(activity, "截屏保存成功！", Toast.LENGTH_SHORT).show();
                // Adds a copy to MediaStore and broadcasts a scan so the image appears in the
                // gallery.
                MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), fileName, null);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
                activity.sendBroadcast(intent);
            } catch (Exception e) {
                // Any failure while creating, writing or publishing ends here with a failure
                // toast.
                e.printStackTrace();
                Toast.makeText(activity, "截屏保存失败！", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Appends to the list owned by SGFastLoginFragment in place, so the same account can appear
     * more than once. The whole list is then serialized to loginAccount.txt under the keys
     * userName and userPwd.
     */
    private void saveData(String account,String password) {
        List<Map<String, String>> mLists =   SGFastLoginFragment.getMList();
        Map<String, String> map=new HashMap<String, String>();
        map.put("userName",account);
        map.put("userPwd",password);
        mLists.add(map);
        // Logs the list size after the append, e.g. 3 if two accounts were stored before.
        SGLogUtils.d(TAG, "saveData     " + mLists.size());
        ObjectOutputStream objectOutputStream = null;
        try {

            //创建文件输出流
            FileOutputStream fileOutputStream = activity.openFileOutput("loginAccount.txt",//保存的本地文件名称
                    Context.MODE_PRIVATE//设置文件访问模式为 私有(多次写入会覆盖之前的内容)
            );
            //对象专用的输出流(包装流)
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
            //写入list对象
            objectOutputStream.writeObject(mLists);


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the object stream also closes the file stream it wraps.
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shuffles the ten digit strings and keeps the first six, so the result has six distinct
     * digits and may begin with 0.
     */
    private String randomDigits() {
        List<String> dataset = Arrays.asList(
                "0", "1", "2", "3", "4", "5", "6", "7",
            "8", "9");
        // Arrays.asList gives a fixed-size list; shuffle only swaps elements, so it works.
        Collections.shuffle(dataset);

        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < dataset.size(); i++) {
            digits.append(dataset.get(i));
        }
        return digits.toString().substring(0, 6);
    }

}
