/*
 * Runs password recovery by account and phone. The account is filled in from the arguments, an SMS
 * code is requested for the account and phone, and the code is verified before moving on to
 * SGLoginModifyPwdFragment. Views and the layout are looked up by name through getIdentifier in
 * the host activity's package, using the activity stored in onAttach. A 2000 request result starts
 * a 60-second SGCountTimer that disables the get-code label, and a 2000 verification passes the
 * account, phone and code to the next fragment. A separate link opens
 * SGConnectionCustomerServiceFragment.
 */
package com.ixderia.sgsdk.sguser.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderia.sgsdk.sgsdk.SGHttpSimpleListener;
import com.ixderia.sgsdk.sgsdk.SGSDKManager;
import com.ixderia.sgsdk.sgtool.DialogFactory;

/***
 * 忘记密码
 */
public class SGForgetPwdFragment extends SGLoginBaseFragment implements View.OnClickListener
{

    private TextView getCode;
    private EditText phoneNumEdit;
    private EditText codeNumEdit;
    private EditText accountEdit;
    /**
     * Key that newInstance and onCreate share for the account argument.
     */
    public static final String ACCOUNT_INFO = "account_info";
    private String account;
    private Activity activity;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        this.activity = activity;
    }

    public static SGForgetPwdFragment newInstance(String account)
    {
        SGForgetPwdFragment fragment = new SGForgetPwdFragment();
        Bundle args = new Bundle();
        args.putSerializable(ACCOUNT_INFO, account);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState)
    {
        TextView contactCustomerService = (TextView) v.findViewById((getResources().getIdentifier("sg_contact_customer_service_text", "id", activity.getPackageName())));
        getCode = (TextView) v.findViewById(getResources().getIdentifier("sg_get_code", "id", activity.getPackageName()));
        accountEdit = (EditText) v.findViewById(getResources().getIdentifier("sg_input_account", "id", activity.getPackageName()));
        // The phone input is the view with id sguser_input_password; onClick and both requests
        // read the phone from it.
        phoneNumEdit = (EditText) v.findViewById(getResources().getIdentifier("sguser_input_password", "id", activity.getPackageName()));

        Button back = (Button) v.findViewById(getResources().getIdentifier("sg_back", "id", activity.getPackageName()));
        Button sure = (Button) v.findViewById(getResources().getIdentifier("sg_sure", "id", activity.getPackageName()));
        codeNumEdit = (EditText) v.findViewById(getResources().getIdentifier("sg_verification_code", "id", activity.getPackageName()));

        getCode.setOnClickListener(this);
        contactCustomerService.setOnClickListener(this);
        back.setOnClickListener(this);
        sure.setOnClickListener(this);
        // account is set in onCreate, which runs before the view is built. The field therefore
        // shows the account given to newInstance, or stays empty when no arguments were set.
        accountEdit.setText(account);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            account = (String) getArguments().getSerializable(ACCOUNT_INFO);
        }
    }

    @Override
    public void onClick(View v)
    {
        int resId = v.getId();
        if (resId == getResources().getIdentifier("sg_contact_customer_service_text", "id", activity.getPackageName()))
        {
            addFragment(SGConnectionCustomerServiceFragment.newInstance());
        } else if (resId == getResources().getIdentifier("sg_get_code", "id", activity.getPackageName()))
        {
            getPhoneCodeFind();
        } else if (resId == getResources().getIdentifier("sg_back", "id", activity.getPackageName()))
        {
            removeFragment();
        } else if (resId == getResources().getIdentifier("sg_sure", "id", activity.getPackageName()))
        {
            // String.valueOf leaves the code untrimmed, so a code made only of spaces counts as
            // non-empty. The phone is also checked as typed, and leading or trailing spaces fail
            // the 11-character test.
            String codeSms = String.valueOf(codeNumEdit.getText());
            if (checkCompleteForPhone(phoneNumEdit.getText().toString()))
            {
                if (TextUtils.isEmpty(codeSms))
                {
                    Toast.makeText(activity, "短信验证码不能为空", Toast.LENGTH_SHORT).show();
                } else
                {
                    DialogFactory.showDialog(activity);
                    verifyCodeSMS(codeSms);
                }
            }
        }
    }

    /**
     * Same rule as in the phone recovery screen: only an 11-character value that begins with 1
     * passes, and a toast explains any rejection.
     */
    public boolean checkCompleteForPhone(String phone)
    {
        if (TextUtils.isEmpty(phone))
        {
            Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!(11 == phone.length() && phone.startsWith("1")))
        {
            Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    @Override
    protected int getLayoutId()
    {
        return getResources().getIdentifier("sg_forget_pwd_fragment_layout", "layout", activity.getPackageName());
    }

    /***
     * 短信验证 -找回
     */
    private void getPhoneCodeFind()
    {

        // Sends the account text untrimmed and the phone trimmed. The timer starts only when the
        // callback reports 2000; otherwise the message is toasted.
        SGSDKManager.getPhoneCodeFind(accountEdit.getText().toString(),
                phoneNumEdit.getText().toString().trim(), new SGHttpSimpleListener()
                {
                    @Override
                    public void onRequestCallback(int code, String msg)
                    {
                        if (2000 == code)
                        {
                            SGCountTimer timer = new SGCountTimer(1 * 60 * 1000, 1000);
                            timer.start();
                        } else
                        {
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void verifyCodeSMS(final String codeSms)
    {
        // Verifies with the untrimmed phone and the literal "3". The callback always dismisses the
        // dialog shown in onClick before it acts on the code.
        SGSDKManager.smsCodeVerify(phoneNumEdit.getText().toString(), codeSms, "3", new SGHttpSimpleListener()
        {
            @Override
            public void onRequestCallback(int code, String msg)
            {
                DialogFactory.dismissDialog();
                if (2000 == code)
                {
                    // This fragment is not removed here; SGLoginModifyPwdFragment is added with
                    // the account, the phone and the verified code for its reset request.
                    addFragment(SGLoginModifyPwdFragment.newInstance(accountEdit.getText().toString(),
                            phoneNumEdit.getText().toString(), codeSms));
                } else
                {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    class SGCountTimer extends CountDownTimer
    {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SGCountTimer(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            // Skips UI work once the fragment is no longer added, because the timer keeps running
            // after the fragment leaves.
            if (isAdded())
            {
                getCode.setEnabled(false);
                // During the countdown the label is disabled and has a gray background. It shows
                // the seconds left, starting near 60 and dropping by one each second.
                getCode.setBackgroundResource(getResources().getIdentifier("colorGray", "color", activity.getPackageName()));
                getCode.setText("再次获取(" + millisUntilFinished / 1000 + ")");
            }
        }

        @Override
        public void onFinish()
        {
            if (isAdded())
            {
                getCode.setEnabled(true);
                // Re-enables the label and restores the blue background and the original text once
                // the 60 seconds have passed.
                getCode.setBackgroundResource(getResources().getIdentifier("colorBlue", "color", activity.getPackageName()));
                getCode.setText("获取验证码");
            }
        }
    }

}
