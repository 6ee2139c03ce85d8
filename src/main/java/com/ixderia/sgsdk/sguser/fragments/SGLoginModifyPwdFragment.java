/*
 * Final step of account-based recovery. It takes the user name, phone and verified SMS code from
 * its arguments, reads a new password, and sends all four through SGSDKManager.findBackPassword. A
 * progress dialog is shown when the button is pressed and dismissed in the callback. A 2000 code
 * moves on to SGFastLoginFragment, and any other code toasts the message.
 */
package com.ixderia.sgsdk.sguser.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ixderia.sgsdk.sgsdk.SGHttpSimpleListener;
import com.ixderia.sgsdk.sgsdk.SGSDKManager;
import com.ixderia.sgsdk.sgtool.DialogFactory;

/***
 * 登录修改密码
 */
public class SGLoginModifyPwdFragment extends SGLoginBaseFragment
{
    /**
     * Argument keys: newInstance writes the three values under them and onCreate reads them back.
     */
    public static String MOBILE = "mobile";
    public static String USER_NAME = "userName";
    public static String VERIFY_CODE = "verifyCode";
    public String TAG = "SGLoginModifyPwdFragment";
    private String userName;
    private String verifyCode;
    private String moblie;
    private EditText newPwd;
    private Activity activity;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        this.activity = activity;
    }

    public static SGLoginModifyPwdFragment newInstance(String userName, String phone, String verify)
    {
        SGLoginModifyPwdFragment fragment = new SGLoginModifyPwdFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(USER_NAME, userName);
        bundle.putSerializable(MOBILE, phone);
        bundle.putSerializable(VERIFY_CODE, verify);
        fragment.setArguments(bundle);
        //bundle 对象存储的一些数据，这个对象序列化附加在 fragment
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            // These fields stay null when no arguments were set, and they are then passed as null
            // to findBackPassword.
            userName = (String) getArguments().getSerializable(USER_NAME);
            verifyCode = (String) getArguments().getSerializable(VERIFY_CODE);
            moblie = (String) getArguments().getSerializable(MOBILE);
        }
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState)
    {
        newPwd = (EditText) v.findViewById(getResources().getIdentifier("sg_new_pwd", "id", activity.getPackageName()));
        Button modifyLogin = (Button) v.findViewById(getResources().getIdentifier("sg_modify_login", "id", activity.getPackageName()));
        modifyLogin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // The dialog is shown before the request so that the findBackPassword callback can
                // dismiss it on success and on failure alike.
                DialogFactory.showDialog(activity);
                findBackPassword();
            }
        });
    }

    /***
     * 根据用户名找回密码
     */
    private void findBackPassword()
    {
        // Only the new password is trimmed; the name, phone and code are sent exactly as they
        // arrived in the arguments.
        SGSDKManager.findBackPassword(userName, newPwd.getText().toString().trim(), moblie, verifyCode,
                new SGHttpSimpleListener()
                {
                    @Override
                    public void onRequestCallback(int code, String msg)
                    {
                        DialogFactory.dismissDialog();
                        if (2000 == code)
                        {
                            // On success the fast-login fragment is added; this fragment is not
                            // removed here.
                            addFragment(SGFastLoginFragment.newInstance());
                        } else
                        {
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId()
    {
        return getResources().getIdentifier("sg_login_modify_pwd_layout", "layout", activity.getPackageName());
    }
}
