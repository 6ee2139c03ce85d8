/*
 * Runs phone-number registration: the user enters a mobile number, requests an SMS code, then
 * submits the code, and on success moves on to a password-setting fragment. initView points every
 * clickable view at onClick, which tells them apart by comparing the clicked id with ids looked up
 * by name at runtime. The agreement flag gates the verify step. A successful code request starts a
 * 60-second SGCountTimer that disables the code button and shows the seconds left.
 * checkCompleteForPhone checks the number before either network call and shows its own toast when
 * the number is rejected.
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
import com.ixderia.sgsdk.sguser.activities.SGLoginActivity;
import com.ixderia.sgsdk.sguser.interfaces.SGLoginCallBack;

public class SGPhoneRegisterFragment extends SGLoginBaseFragment implements View.OnClickListener {

    public static final String TAG = "SGPhoneRegisterFragment";
    /**
     * Static so that the static checkCompleteForPhone can show toasts; it holds the activity this
     * fragment type was last attached to and is shared by every instance.
     */
    private static Activity activity;
    private EditText mInputMobile, mInputVerityCode;
    private TextView mGetVerityCode, mAgreeProtocol;
    private Button mRegisterNextBtn;
    private SGLoginCallBack loginCallBack;
    private ImageView mArgeeProtocolIv;
    private TextView mExistAccountTv, mRegisterAccountTv;
    /**
     * Starts as true, so the verify step is allowed until the user taps the agreement icon to turn
     * it off.
     */
    private Boolean isAgreePortocol = true;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Every resource lookup in this class uses this activity's package name; onAttach comes
        // before view creation in the fragment lifecycle, so the field is set by the time initView
        // and getLayoutId run.
        this.activity = activity;

    }

    public static SGPhoneRegisterFragment newInstance() {
        return new SGPhoneRegisterFragment();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Ids are resolved by name with getIdentifier, which returns 0 for an unknown name, so the
        // layout must define each of these names for the listener calls below to work.
        mInputMobile = (EditText) view.findViewById(getResources().getIdentifier("sg_input_phone_num", "id", activity.getPackageName()));
        mInputVerityCode = (EditText) view.findViewById(getResources().getIdentifier("sg_input_verity_code", "id", activity.getPackageName()));
        mGetVerityCode = (TextView) view.findViewById(getResources().getIdentifier("sg_get_verity_code", "id", activity.getPackageName()));
        FrameLayout framelayout = (FrameLayout) view.findViewById(getResources().getIdentifier("sg_agree_protocol_fl", "id", activity.getPackageName()));
        mRegisterNextBtn = (Button) view.findViewById(getResources().getIdentifier("sg_register_next_btn", "id", activity.getPackageName()));
        mExistAccountTv = (TextView) view.findViewById(getResources().getIdentifier("sg_exist_acount", "id", activity.getPackageName()));
        mRegisterAccountTv = (TextView) view.findViewById(getResources().getIdentifier("sg_register_account", "id", activity.getPackageName()));
        mArgeeProtocolIv = (ImageView) view.findViewById(getResources().getIdentifier("sg_agree_protocol", "id", activity.getPackageName()));

        // All six views share this fragment as their listener, and onClick tells them apart by id.
        mExistAccountTv.setOnClickListener(this);
        mRegisterAccountTv.setOnClickListener(this);
        mRegisterNextBtn.setOnClickListener(this);
        framelayout.setOnClickListener(this);
        mGetVerityCode.setOnClickListener(this);
        mArgeeProtocolIv.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the callback held by SGLoginActivity when the fragment is created.
        this.loginCallBack = SGLoginActivity.getLoginCallBack();
    }

    @Override
    protected int getLayoutId() {
        return getResources().getIdentifier("sg_phone_register_fragment_layout", "layout", activity.getPackageName());
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {
        // Each branch resolves its id by name at click time, using the same names as initView, so
        // the two lists must stay in step.
        int id = view.getId();
        if (id == getResources().getIdentifier("sg_exist_acount", "id", activity.getPackageName())) {
            removeFragment();

        } else if (id == getResources().getIdentifier("sg_register_account", "id", activity.getPackageName())) {
            // Removes this screen first, then adds the account-name registration fragment in its
            // place.
            removeFragment();
            addFragment(SGAccountRegisterFragment.newInstance());

        } else if (id == getResources().getIdentifier("sg_register_next_btn", "id", activity.getPackageName())) {
            // Verification only runs while the agreement flag is true; otherwise a toast asks the
            // user to tick the service agreement.
            if (!isAgreePortocol) {
                Toast.makeText(activity, "请勾选示例网络服务协议，谢谢！", Toast.LENGTH_SHORT).show();
            } else {
                smsCodeVerify();
            }

        } else if (id == getResources().getIdentifier("sg_get_verity_code", "id", activity.getPackageName())) {
            getPhoneRegisterCode();

        } else if (id == getResources().getIdentifier("sg_agree_protocol_fl", "id", activity.getPackageName())) {
            // Opens the agreement text as a new fragment without removing this one.
            addFragment(SGProtocolFragment.newInstance());

        } else if (id == getResources().getIdentifier("sg_agree_protocol", "id", activity.getPackageName())) {
            // Flips the flag and swaps the icon: sg_login_agree_bg when not agreed, sg_login_agree
            // when agreed. Starting from true, the first tap sets it to false.
            if (isAgreePortocol) {
                mArgeeProtocolIv.setBackgroundResource(getResources().getIdentifier("sg_login_agree_bg", "drawable", activity.getPackageName()));
                isAgreePortocol = false;
            } else {
                mArgeeProtocolIv.setBackgroundResource(getResources().getIdentifier("sg_login_agree", "drawable", activity.getPackageName()));
                isAgreePortocol = true;
            }

        }
    }

    /**
     * Only the mobile number is checked, and an empty SMS code is still sent. On response 2000
     * this screen is replaced by SGSettingPwdFragment, which receives the number; any other code
     * shows the server's message.
     */
    private void smsCodeVerify() {
        String mobile = mInputMobile.getText().toString().trim();
        String smsCode = mInputVerityCode.getText().toString().trim();
        if (checkCompleteForPhone(mobile)) {
            SGSDKManager.smsCodeVerify(mobile, smsCode, "4", new SGHttpSimpleListener() {
                @Override
                public void onRequestCallback(int respCode, String respMsg) {
                    if (2000 == respCode) {
                        removeFragment();
                        addFragment(SGSettingPwdFragment.newInstance(mobile));
                    } else {
                        Toast.makeText(activity, respMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Requests a registration SMS for the checked number. On 2000 a 60000 ms timer that ticks
     * every 1000 ms is started; any other code shows the server's message.
     */
    private void getPhoneRegisterCode() {
        String mobile = mInputMobile.getText().toString().trim();
        if (checkCompleteForPhone(mobile)) {
            SGSDKManager.getPhoneRegisterSms(mobile, new SGHttpSimpleListener() {
                @Override
                public void onRequestCallback(int respCode, String respMsg) {
                    if (2000 == respCode) {
                        new SGCountTimer(60000, 1000).start();
                    } else {
                        Toast.makeText(activity, respMsg, Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
    }

    /**
     * Accepts only strings of exactly 11 characters that start with "1". For example,
     * "13800000000" passes, while "1380000000" (10 characters) and "23800000000" fail, each with a
     * toast. The remaining characters are not checked.
     */
    public static boolean checkCompleteForPhone(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (11 == mobile.length() && mobile.startsWith("1")) {
            return true;
        } else {
            Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
    }


    /**
     * Drives the code button's countdown. Both callbacks check isAdded because the timer can still
     * fire after the fragment is detached.
     */
    class SGCountTimer extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public SGCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isAdded()) {
                mGetVerityCode.setEnabled(false);
                // colorBlue is looked up by name; if the app does not define it (id 0), the text
                // color is left as it is.
                int colorBlueId = getResources().getIdentifier("colorBlue", "color", activity.getPackageName());
                if (colorBlueId != 0) {
                    mGetVerityCode.setTextColor(getResources().getColor(colorBlueId));
                }
                // Integer division truncates the remaining time, so a tick at 42,500 ms left shows
                // 42.
                mGetVerityCode.setText("再次获取(" + millisUntilFinished / 1000 + ")");
            }
        }

        @Override
        public void onFinish() {
            if (isAdded()) {
                // Restores the button's enabled state, black text and original label once the
                // countdown ends.
                mGetVerityCode.setEnabled(true);
                mGetVerityCode.setTextColor(Color.BLACK);
                mGetVerityCode.setText("获取验证码");
            }
        }
    }

}
