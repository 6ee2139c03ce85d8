/*
 * newInstance puts the phone number into the arguments, and it later serves as both account name
 * and phone for registerLogin. onClick treats every click other than the confirm button as back.
 * The confirm path checks both fields locally, shows a progress dialog and calls the server. A
 * 2000 reply saves the account, then either pushes the real-name screen or reports success to the
 * shared login callback and closes the activity. Any other code reports failure and shows the
 * server message.
 */
package com.ixderia.sgsdk.sguser.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ixderia.sgsdk.sgsdk.SGHttpSimpleListener;
import com.ixderia.sgsdk.sgsdk.SGSDKManager;
import com.ixderia.sgsdk.sgtool.DialogFactory;
import com.ixderia.sgsdk.sguser.activities.SGLoginActivity;
import com.ixderia.sgsdk.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdk.sguser.interfaces.SGLoginCallBack;

import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Last step of phone registration: set the password, register the phone number as the account
 * and log in.
 */
public class SGSettingPwdFragment extends SGLoginBaseFragment implements View.OnClickListener {
    public static final String ACCOUNT_PHONENUM = "account_phonenum";
    private EditText mInputPwd;
    private EditText mInputPwdAgain;
    /**
     * Set in onAttach, which runs before onCreateView, so getLayoutId and initView can read the
     * package name from it.
     */
    private Activity activity;
    private String mPhoneNum;
    private SGLoginCallBack loginCallBack;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    public static SGSettingPwdFragment newInstance(String mobile) {
        SGSettingPwdFragment fragment = new SGSettingPwdFragment();
        Bundle b = new Bundle();
        b.putString(ACCOUNT_PHONENUM, mobile);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is read once, when the fragment is created, from the login activity's
        // static getter.
        loginCallBack = SGLoginActivity.getLoginCallBack();
        if (getArguments() != null) {
            mPhoneNum = getArguments().getString(ACCOUNT_PHONENUM);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mInputPwd = view.findViewById(getResources().getIdentifier("sg_input_pwd", "id", activity.getPackageName()));
        mInputPwdAgain = view.findViewById(getResources().getIdentifier("sg_input_pwd_again", "id", activity.getPackageName()));
        Button sure = view.findViewById(getResources().getIdentifier("sg_sure_btn", "id", activity.getPackageName()));
        FrameLayout back = view.findViewById(getResources().getIdentifier("sg_account_login_fl", "id", activity.getPackageName()));
        sure.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return getResources().getIdentifier("sg_setting_pwd_fragment_layout", "layout", activity.getPackageName());
    }

    @Override
    public void onClick(View v) {
        // Any other click, including the back area, pops this screen.
        if (v.getId() != getResources().getIdentifier("sg_sure_btn", "id", activity.getPackageName())) {
            removeFragment();
            return;
        }
        // Both fields are trimmed, so leading or trailing spaces neither count toward the 6 to 20
        // length nor get sent.
        final String password = mInputPwd.getText().toString().trim();
        String passwordAgain = mInputPwdAgain.getText().toString().trim();
        // The checks run in order, and only the first failure is shown: for "abc" and "abd" the
        // length message appears, not the mismatch.
        if (password.length() == 0 || passwordAgain.length() == 0) {
            Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (password.length() < 6 || password.length() > 20) {
            Toast.makeText(activity, "密码长度应在6~20之间!", Toast.LENGTH_SHORT).show();
        } else if (!password.equals(passwordAgain)) {
            Toast.makeText(activity, "请输入相同的密码", Toast.LENGTH_SHORT).show();
        } else {
            DialogFactory.showDialog(activity);
            SGSDKManager.registerLogin(mPhoneNum, password, mPhoneNum, "0", new SGHttpSimpleListener() {
                @Override
                public void onRequestCallback(int code, String msg) {
                    // The dialog is dismissed before either branch, so it closes on success and on
                    // failure alike.
                    DialogFactory.dismissDialog();
                    if (2000 == code) {
                        saveData(password);
                        // The real-name screen opens only when the account is unverified and the
                        // config value is not 3. Otherwise the login completes here.
                        if (!SGFastLoginBean.getIsRealNameStatus() && SGFastLoginBean.getRealNameConfig() != 3) {
                            addFragment(SGRealNameAuthenticationFragment.newInstance());
                        } else {
                            loginCallBack.loginSuccess(SGFastLoginBean.getMid(), SGFastLoginBean.getToken());
                            activity.finish();
                        }
                    } else {
                        loginCallBack.loginFail(code, msg);
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /** Adds the account to the saved-accounts file, replacing an older entry of it. */
    private void saveData(String password) {
        List<Map<String, String>> list = SGFastLoginFragment.getMList();
        // Walking backwards keeps remove(i) from skipping the next element, so every older entry
        // for this number is dropped, including adjacent duplicates.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (mPhoneNum.equals(list.get(i).get("userName"))) {
                list.remove(i);
            }
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("userName", mPhoneNum);
        map.put("userPwd", password);
        list.add(map);
        // The whole list is rewritten to the private file each time. try-with-resources closes the
        // stream even if writing fails, and a failure is only printed.
        try (ObjectOutputStream oos = new ObjectOutputStream(activity.openFileOutput("loginAccount.txt", Context.MODE_PRIVATE))) {
            oos.writeObject(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
