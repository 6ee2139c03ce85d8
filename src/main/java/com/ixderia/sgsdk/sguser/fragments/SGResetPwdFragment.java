/*
 * Handles the last step of a phone-based password reset: it checks a new password typed twice,
 * submits it with the phone number and SMS code passed in as arguments, and then logs in with that
 * password. newInstance puts the phone and code into the arguments bundle, and onCreate reads them
 * back and takes the login callback from SGLoginActivity. onAttach keeps the host activity, which
 * is used for resource lookups, toasts and storage. A confirm tap runs onClick, then findPwd, then
 * enterGame. Every outcome is reported to the login callback, and after a successful login the
 * account is saved to shared preferences and to a serialized account list file. The progress
 * dialog shown in onClick is dismissed inside the network callbacks.
 */
package com.ixderia.sgsdk.sguser.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.soul.sdk.utils.ToastUtil;
import com.ixderia.sgsdk.sgsdk.SGHttpSimpleListener;
import com.ixderia.sgsdk.sgsdk.SGSDKManager;
import com.ixderia.sgsdk.sgtool.DialogFactory;
import com.ixderia.sgsdk.sgtool.SGLogUtils;
import com.ixderia.sgsdk.sguser.activities.SGLoginActivity;
import com.ixderia.sgsdk.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdk.sguser.interfaces.SGLoginCallBack;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 1.输入密码
 * 2.修改密码
 * 3.快速登录
 */
public class SGResetPwdFragment extends SGLoginBaseFragment implements View.OnClickListener {
    public static final String TAG = "SGResetPwdFragment";
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    public static final String ACCOUNT_PHONENUM = "account_phonenum";
    public static final String CODESMS = "codesms";
    private EditText mInputPwd;
    private EditText mInputPwdAgain;
    private Button mSureBtn;
    /**
     * Set in onAttach. initView and getLayoutId need it for getPackageName, so they rely on the
     * fragment already being attached.
     */
    private Activity activity;
    private String mPhoneNum;
    private String mcodeSms;
    /**
     * Assigned only in the successful-login branch of enterGame.
     */
    private SharedPreferences preferences;

    /**
     * Taken from SGLoginActivity in onCreate. Both reset and login results go to it.
     */
    private SGLoginCallBack loginCallBack;

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    public static SGResetPwdFragment newInstance(String accountPhoneNum, String codeSms) {
        SGResetPwdFragment fragment = new SGResetPwdFragment();
        Bundle b = new Bundle();
        // The Strings are stored as Serializable values, which is why onCreate casts them back to
        // String.
        b.putSerializable(ACCOUNT_PHONENUM, accountPhoneNum);
        b.putSerializable(CODESMS, codeSms);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Views are looked up by resource name in the host package instead of through R constants,
        // so the layout must define these exact id names.
        mInputPwd = view.findViewById(getResources().getIdentifier("sg_input_pwd", "id", activity.getPackageName()));
        mInputPwdAgain = view.findViewById(getResources().getIdentifier("sg_input_pwd_again", "id", activity.getPackageName()));
        mSureBtn = view.findViewById(getResources().getIdentifier("sg_sure_btn", "id", activity.getPackageName()));
        FrameLayout layout = view.findViewById(getResources().getIdentifier("sg_account_login_fl", "id", activity.getPackageName()));
        // 监听回调
        mSureBtn.setOnClickListener(this);
        // Tapping this area leaves the reset screen through removeFragment.
        layout.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginCallBack = SGLoginActivity.getLoginCallBack();

        // With no arguments, the phone number and SMS code stay null and are sent that way in the
        // request.
        if (getArguments() != null) {
            mPhoneNum = (String) getArguments().getSerializable(ACCOUNT_PHONENUM);
            mcodeSms = (String) getArguments().getSerializable(CODESMS);
        }
    }

    @Override
    protected int getLayoutId() {
        return getResources().getIdentifier("sg_setting_pwd_fragment_layout", "layout", activity.getPackageName());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == getResources().getIdentifier("sg_sure_btn", "id", activity.getPackageName())) {
            // Input is trimmed, so surrounding spaces do not count toward the length. For example,
            // "  abc123  " is checked as 6 characters.
            final String password = mInputPwd.getText().toString().trim();
            final String passwordAgain = mInputPwdAgain.getText().toString().trim();
            if (password.length() != 0 && password != null) {
                if (passwordAgain.length() != 0 && passwordAgain != null) {
                    // Only the first entry is length-checked, because a second entry that differs
                    // is caught by the equals test. A 5-character or 21-character password is
                    // rejected here before any comparison.
                    if (password.length() < 6 || password.length() > 20) {
                        Toast.makeText(activity, "密码长度应在6~20之间!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (password.equals(passwordAgain)) {
                        // The dialog shown here is dismissed in the findPwd callback, whatever the
                        // result.
                        DialogFactory.showDialog(activity);
                        findPwd(password);
                    } else {
                        Toast.makeText(activity, "请输入相同的密码", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Both fields give the same message when empty.
                    Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show();
            }
        } else if (id == getResources().getIdentifier("sg_account_login_fl", "id", activity.getPackageName())) {
            removeFragment();
        }
    }

    private void findPwd(final String password) {
        // mPhoneNum is passed as both the first and the third argument, with the SMS code from the
        // arguments.
        SGSDKManager.findBackPassword(mPhoneNum, password, mPhoneNum, mcodeSms, new SGHttpSimpleListener() {
            @Override
            public void onRequestCallback(int state, String msg) {
                DialogFactory.dismissDialog();
                // Only state 2000 goes on to the automatic login. Any other state reports
                // loginFail with the server message and shows it as a toast.
                if (2000 == state) {
                    enterGame(password);
                } else {
                    loginCallBack.loginFail(state, msg);
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 登录进入游戏
     * @param password
     */
    private void enterGame(final String password) {
        // Logs in with the password just set, so the user does not have to type it again.
        SGSDKManager.fastLogin(mPhoneNum, password, new SGHttpSimpleListener() {
            @Override
            public void onRequestCallback(int state, String msg) {
                DialogFactory.dismissDialog();
                if (2000 == state) {
                    // Login completes here when the bean reports real-name status as true or its
                    // config value is 3. Otherwise the real-name authentication fragment is pushed
                    // and loginSuccess is not called in this method.
                    if (SGFastLoginBean.getIsRealNameStatus() || SGFastLoginBean.getRealNameConfig() == 3) { // 检查实名认证
                        ToastUtil.showShort(activity,"登录成功");
                        loginCallBack.loginSuccess(SGFastLoginBean.getMid(), SGFastLoginBean.getToken());
                        activity.finish();
                    } else {
                        addFragment(SGRealNameAuthenticationFragment.newInstance());
                    }
                    // Runs in both real-name branches, so the credentials are stored whether the
                    // activity finishes or the authentication step follows.
                    preferences = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("account_value", mPhoneNum);
                    editor.putString("pwd_value", password);
                    // commit writes synchronously before saveData runs.
                    editor.commit();
                    saveData(password);
                } else {
                    loginCallBack.loginFail(state, msg);
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void saveData(String password) {
        List<Map<String, String>> mList = SGFastLoginFragment.getMList();
        for (int i = 0; i < mList.size(); i++) {
            Map<String, String> map = mList.get(i);
            // Entries for this phone number are dropped so that the entry re-added below carries
            // the new password.
            if (map.get("userName").equals(mPhoneNum)) {
                mList.remove(map);
            }
        }
        Map<String, String> mMap = new HashMap<String,String>();
        mMap.put("userName", mPhoneNum);
        mMap.put("userPwd", password);
        // The fresh entry goes to the end of the list.
        mList.add(mMap);
        SGLogUtils.d(TAG, "saveData     " + mList.size());
        ObjectOutputStream objectOutputStream = null;
        try {
            // MODE_PRIVATE replaces the file in the app's private storage, so the whole list is
            // rewritten on each save.
            FileOutputStream fileOutputStream = activity.openFileOutput("loginAccount.txt", Context.MODE_PRIVATE);
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
            // Java serialization of the list requires its maps and strings to be Serializable.
            // HashMap and String both are.
            objectOutputStream.writeObject(mList);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (objectOutputStream != null) {
                try {
                    // Closing the object stream also closes the file stream it wraps.
                    objectOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
