/*
 * Runs the first step of password recovery by phone: the user enters a phone number, asks for an
 * SMS code, and submits that code for checking. Views, drawables and the layout are found by name
 * through getIdentifier in the host activity's package, and the activity saved in onAttach serves
 * every lookup and toast. Asking for a code calls SGSDKManager, and a 2000 callback starts a
 * 60-second SGCountTimer on the get-code label. Submitting checks the phone and the code locally
 * and shows a progress dialog; a 2000 verification then replaces this fragment with
 * SGResetPwdFragment, carrying the phone and the code.
 */
package com.ixderia.sgsdk.sguser.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderia.sgsdk.sgsdk.SGHttpSimpleListener;
import com.ixderia.sgsdk.sgsdk.SGSDKManager;
import com.ixderia.sgsdk.sgtool.DialogFactory;
import com.privivex.third.util.SGLog;

/***
 * 忘记密码
 */
public class SGForgetPasswordFragment extends SGLoginBaseFragment implements View.OnClickListener
{

    /**
     * Remember-password toggle state. It starts true and flips on each tap of the image or its
     * frame, and the image's background drawable changes with it.
     */
    private Boolean isRememberPwd = true;
    private ImageView mRememberPwd;
    private Button mNextBtn;
    private TextView mGetVerityCode;
    private TextView mAccountLogin;
    private EditText phoneNumEdit;
    private EditText codeNumEdit;
    public static final String TAG = "SGForgetPasswordFragment";
    public static final String ACCOUNT_INFO = "SGForgetPasswordFragment";
    private String account;
    private TextView mRememberPwdTv;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreate and before the view is
     * built, so the later resource lookups and toasts can use it.
     */
    private Activity activity;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Puts the account in the arguments Bundle, where it survives recreation; onCreate reads it
     * back under the same key.
     */
    public static SGForgetPasswordFragment newInstance(String account)
    {
        SGForgetPasswordFragment fragment = new SGForgetPasswordFragment();
        Bundle args = new Bundle();
        args.putSerializable(ACCOUNT_INFO, account);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every view is resolved by its name at runtime, so renaming an id in the layout means
     * changing the matching string here and in onClick.
     */
    @Override
    protected void initView(View v, Bundle savedInstanceState)
    {
        mAccountLogin = (TextView) v.findViewById((getResources().getIdentifier("sg_account_login", "id", activity.getPackageName())));
        mGetVerityCode = (TextView) v.findViewById(getResources().getIdentifier("sg_get_code", "id", activity.getPackageName()));
        mNextBtn = (Button) v.findViewById(getResources().getIdentifier("sg_next_btn", "id", activity.getPackageName()));
        phoneNumEdit = (EditText) v.findViewById(getResources().getIdentifier("sg_input_phone_num", "id", activity.getPackageName()));
        codeNumEdit = (EditText) v.findViewById(getResources().getIdentifier("sg_input_verity_code", "id", activity.getPackageName()));
        mRememberPwd = (ImageView) v.findViewById(getResources().getIdentifier("sg_remember_pass_world", "id", activity.getPackageName()));
        // The frame around the remember image gets the listener too, so taps on the wider area
        // toggle the same flag.
        FrameLayout mPwdLayout = (FrameLayout) v.findViewById(getResources().getIdentifier("sg_remember_pwd_fl", "id", activity.getPackageName()));

        mAccountLogin.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        mGetVerityCode.setOnClickListener(this);
        mRememberPwd.setOnClickListener(this);
        mPwdLayout.setOnClickListener(this);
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

    /**
     * Reads and trims both inputs first, then compares the clicked view's id with ids looked up by
     * name to choose the action.
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View v)
    {
        String codeSms = codeNumEdit.getText().toString().trim();
        String phoneNum = phoneNumEdit.getText().toString().trim();
        SGLog.e(TAG, "phoneNum == " + phoneNum);
        int resId = v.getId();
        if (resId == getResources().getIdentifier("sg_account_login", "id", activity.getPackageName()))
        {
            removeFragment();
        } else if (resId == getResources().getIdentifier("sg_get_code", "id", activity.getPackageName()))
        {
            getPhoneCodeFind(phoneNum);
        } else if (resId == getResources().getIdentifier("sg_next_btn", "id", activity.getPackageName()))
        {
            // The phone is checked first. Only a valid phone leads to the empty-code check, and
            // only a non-empty code shows the dialog that the verify callback later dismisses.
            if (checkCompleteForPhone(phoneNum))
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
        } else if (resId == getResources().getIdentifier("sg_remember_pass_world", "id", activity.getPackageName()))
        {
            // The drawable is set before the flag flips: true shows sg_login_agree_bg and becomes
            // false, and false shows sg_login_agree and becomes true.
            if (isRememberPwd)
            {
                mRememberPwd.setBackgroundResource(getResources().getIdentifier("sg_login_agree_bg", "drawable", activity.getPackageName()));
                isRememberPwd = false;
            } else
            {
                mRememberPwd.setBackgroundResource(getResources().getIdentifier("sg_login_agree", "drawable", activity.getPackageName()));
                isRememberPwd = true;
            }
        } else if (resId == getResources().getIdentifier("sg_remember_pwd_fl", "id", activity.getPackageName()))
        {
            // Same toggle as the image branch, so tapping the frame or the image gives the same
            // result.
            if (isRememberPwd)
            {
                mRememberPwd.setBackgroundResource(getResources().getIdentifier("sg_login_agree_bg", "drawable", activity.getPackageName()));
                isRememberPwd = false;
            } else
            {
                mRememberPwd.setBackgroundResource(getResources().getIdentifier("sg_login_agree", "drawable", activity.getPackageName()));
                isRememberPwd = true;
            }
        }
    }

    /**
     * Returns true only for an 11-character string that starts with 1 and toasts the reason
     * otherwise. Only the length and the first character are checked, so 13800000000 passes and
     * the 10-character 1380000000 fails.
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


    /**
     * Resolves the layout by name in the host package. It reads activity, so it depends on
     * onAttach having run.
     */
    @Override
    protected int getLayoutId()
    {
        return getResources().getIdentifier("sg_forget_password_fragment_layout", "layout", activity.getPackageName());
    }

    /***
     * 短信验证 -找回
     */
    private void getPhoneCodeFind(final String mobile)
    {

        // Sends the trimmed phone text as both arguments; the listener receives the request's
        // result code and message.
        SGSDKManager.getPhoneCodeFind(phoneNumEdit.getText().toString().trim(),
                phoneNumEdit.getText().toString().trim(), new SGHttpSimpleListener()
                {
                    @Override
                    public void onRequestCallback(int code, String msg)
                    {
                        // Code 2000 creates and starts a new timer of 60000 ms that ticks every
                        // 1000 ms; any other code toasts the returned message.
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

    //短信验证
    private void verifyCodeSMS(final String codeSms)
    {
        // Checks the code against the trimmed phone with the literal "2". Whatever the outcome,
        // the callback first dismisses the dialog opened in onClick.
        SGSDKManager.smsCodeVerify(phoneNumEdit.getText().toString().trim(), codeSms, "2", new SGHttpSimpleListener()
        {
            @Override
            public void onRequestCallback(int code, String msg)
            {
                DialogFactory.dismissDialog();
                if (2000 == code)
                {
                    // On 2000 this fragment is removed, and SGResetPwdFragment is added with the
                    // trimmed phone and the code that was just verified.
                    removeFragment();
                    addFragment(SGResetPwdFragment.newInstance(phoneNumEdit.getText().toString().trim(), codeSms));
                } else
                {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Counts down on the get-code label, which stays disabled until the countdown ends.
     */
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
            // The fragment may leave its activity before the minute is up; the isAdded check skips
            // view and resource access in that case.
            if (isAdded())
            {
                mGetVerityCode.setEnabled(false);
                mGetVerityCode.setTextColor(getResources().getColor(getResources().getIdentifier("colorBlue", "color", activity.getPackageName())));
                // Shows whole seconds left by integer division, so 59400 ms displays as 59.
                mGetVerityCode.setText("再次获取(" + millisUntilFinished / 1000 + ")");
            }
        }

        @Override
        public void onFinish()
        {
            if (isAdded())
            {
                // onTick disables the label during the countdown; it is clickable again here.
                mGetVerityCode.setEnabled(true);
                // Sets the text back to black and restores the label; the blue from onTick lasts
                // only for the countdown.
                mGetVerityCode.setTextColor(Color.BLACK);
                mGetVerityCode.setText("获取验证码");
            }
        }
    }

}
