/*
 * Collects real-name details: a name and an ID number, plus a phone number and SMS code when no
 * phone is bound yet. Submitting sends all four values to SGSDKManager.realNameAuth. On success,
 * or when the user closes the screen, the login callback receives the stored mid and token and the
 * activity finishes. The close path also creates the floating ball window when the init
 * configuration carries function data. Two CountDownTimers use the fragment's state: one runs the
 * SMS button countdown, and the other limits how often failure toasts appear through isShowToast.
 */
package com.ixderia.sgsdk.sguser.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.soul.sdk.utils.ToastUtil;
import com.ixderia.sgsdk.sgapp.SGAppUtils;
import com.ixderia.sgsdk.sgsdk.SGHttpSimpleListener;
import com.ixderia.sgsdk.sgsdk.SGSDKManager;
import com.ixderia.sgsdk.sgtool.DialogFactory;
import com.ixderia.sgsdk.sguser.activities.SGLoginActivity;
import com.ixderia.sgsdk.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdk.sguser.bean.SGInitConfigurationDataBean;
import com.ixderia.sgsdk.sguser.interfaces.SGLoginCallBack;
import com.ixderia.sgsdk.sguser.view.SGFloatBallWindowManager;

/**
 * @filename SGRealNameAuthenticationFragment
 */

public class SGRealNameAuthenticationFragment extends SGLoginBaseFragment implements View.OnClickListener {


    private Activity activity;
    private RelativeLayout mClose;
    private EditText mRealName, mIDCard, mPhoneNum, mVerifyCode;
    private TextView mGetVerifyCode;
    private Button mRegisterBtn;
    private SGLoginCallBack loginCallBack;
    private LinearLayout mRnPhone_ll;
    private RelativeLayout mRnVerifyCode_ll;
    /**
     * Gate for failure toasts: it is cleared when a toast is shown and set again by
     * ToastCountTimer when that timer finishes.
     */
    private boolean isShowToast = true;

    public static SGRealNameAuthenticationFragment newInstance() {
        return new SGRealNameAuthenticationFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the success path and the close path call loginSuccess on this callback.
        this.loginCallBack = SGLoginActivity.getLoginCallBack();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        //实名认证
        mRealName = (EditText) view.findViewById(getResources().getIdentifier("sg_input_real_name", "id", activity.getPackageName()));
        mIDCard = (EditText) view.findViewById(getResources().getIdentifier("sg_input_IDcard", "id", activity.getPackageName()));
        //绑定手机号
        mPhoneNum = (EditText) view.findViewById(getResources().getIdentifier("sg_input_rn_phone_num", "id", activity.getPackageName()));
        mVerifyCode = (EditText) view.findViewById(getResources().getIdentifier("sg_input_rn_verity_code", "id", activity.getPackageName()));

        mGetVerifyCode = (TextView) view.findViewById(getResources().getIdentifier("sg_rn_get_code", "id", activity.getPackageName()));

        mRegisterBtn = (Button) view.findViewById(getResources().getIdentifier("sg_rn_register", "id", activity.getPackageName()));
        mClose = (RelativeLayout) view.findViewById(getResources().getIdentifier("sg_rn_close", "id", activity.getPackageName()));

        mRnPhone_ll = (LinearLayout) view.findViewById(getResources().getIdentifier("sg_rn_phone_ll_layout", "id", activity.getPackageName()));
        mRnVerifyCode_ll = (RelativeLayout) view.findViewById(getResources().getIdentifier("sg_rn_verity_code_ll_layout", "id", activity.getPackageName()));

        mGetVerifyCode.setOnClickListener(this);
        mRegisterBtn.setOnClickListener(this);
        mClose.setOnClickListener(this);

        // When a phone is already bound, the phone and code rows are hidden; those fields stay
        // empty, so realNameRegister then submits an empty mobile and smsCode.
        if (SGFastLoginBean.getIsPhoneStatus()) {
            //手机已绑定
            mRnPhone_ll.setVisibility(View.GONE);
            mRnVerifyCode_ll.setVisibility(View.GONE);
        }

        // With a config value of 2 the close button is hidden, so the user cannot cancel through
        // it.
        if (SGFastLoginBean.getRealNameConfig() == 2) {
            //需要实名认证
            mClose.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return getResources().getIdentifier("sg_real_name_anth_fragment_layout", "layout", activity.getPackageName());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The phone is checked before the loading dialog appears, so a rejected number never shows
        // it; getPhoneVerifyCode dismisses the dialog in its callback.
        if (id == getResources().getIdentifier("sg_rn_get_code", "id", activity.getPackageName())) {
            if (checkCompleteForPhone()) {
                DialogFactory.showDialog(activity);
                getPhoneVerifyCode();
            }
        } else if (id == getResources().getIdentifier("sg_rn_register", "id", activity.getPackageName())) {
            realNameRegister();
        } else if (id == getResources().getIdentifier("sg_rn_close", "id", activity.getPackageName())) {
            // Cancelling still reports login success with the stored mid and token before
            // finishing the activity. The float window that follows uses the application context,
            // not this activity.
            ToastUtil.showShort(activity, "取消认证");
            loginCallBack.loginSuccess(SGFastLoginBean.getMid(), SGFastLoginBean.getToken());
            activity.finish();
            String functiondata_config = SGInitConfigurationDataBean.getFunctiondata_config();
            if (functiondata_config != null && functiondata_config.length() != 0) { //存在悬浮窗配置
                //显示浮窗
                SGFloatBallWindowManager.createFloatWindow(SGAppUtils.getAppContext().getApplicationContext());
                SGFastLoginBean.setIsShowFloatWindow(true);
            }
        }
    }

    /**
     * Only the name and ID are checked here; phone and code are passed on unchecked, as needed
     * when those rows are hidden for a bound phone.
     */
    private void realNameRegister() {
        String realName = mRealName.getText().toString().trim();
        String idCardNum = mIDCard.getText().toString().trim();
        String mobile = mPhoneNum.getText().toString().trim();
        String smsCode = mVerifyCode.getText().toString().trim();
        if (checkRealNameRegistetInfo(realName, idCardNum)) {
            submitRegister(realName, idCardNum, mobile, smsCode);
        }
    }

    private void submitRegister(String realName, String idCardNum, String mobile, String smsCode) {
        SGSDKManager.realNameAuth(mobile, smsCode, realName, idCardNum, new SGHttpSimpleListener() {
            @Override
            public void onRequestCallback(int respCode, String respMsg) {
                if (2000 == respCode) {
                    ToastUtil.showShort(activity, "认证成功");
                    loginCallBack.loginSuccess(SGFastLoginBean.getMid(), SGFastLoginBean.getToken());
                    activity.finish();
                } else {
                    // The first failure finds the flag true, clears it, starts a 2000 ms
                    // ToastCountTimer and shows the message. A second failure 500 ms later finds
                    // it false and shows nothing. Once onFinish sets it true again, the next
                    // failure shows a toast.
                    if (isShowToast) {
                        isShowToast = false;
                        new ToastCountTimer(2000, 1000).start();
                        ToastUtil.showShort(activity, respMsg);
                    }
                }
            }
        });
    }

    private void getPhoneVerifyCode() {
        String mobile = mPhoneNum.getText().toString().trim();
        SGSDKManager.getPhoneCode(mobile, "0", new SGHttpSimpleListener() {
            @Override
            public void onRequestCallback(int respCode, String respMsg) {
                // Dismisses the dialog opened in onClick, whatever the result.
                DialogFactory.dismissDialog();
                if (2000 == respCode) {
                    new SGCountTimer(60000, 1000).start();
                } else {
                    Toast.makeText(activity, respMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Checks that the name and ID are not empty, then checks only the ID's length: exactly 18
     * characters passes, so a 15-character number is rejected, and the characters themselves are
     * not checked.
     */
    public boolean checkRealNameRegistetInfo(String realName, String IDCard) {
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.showShort(activity, "姓名不能为空");
            return false;
        } else if (TextUtils.isEmpty(IDCard)) {
            ToastUtil.showShort(activity, "身份证号不能为空");
            return false;
        } else if (18 == IDCard.length()) {
            return true;
        } else {
            ToastUtil.showShort(activity, "请输入正确的身份证号");
            return false;
        }
    }

    /**
     * Same rule as the registration screen: 11 characters starting with "1", read here from
     * mPhoneNum, with a toast for an empty or rejected number.
     */
    private boolean checkCompleteForPhone() {
        String mobile = mPhoneNum.getText().toString().trim();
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
            // The button stays disabled during the countdown; onFinish re-enables it.
            if (isAdded()) {
                mGetVerifyCode.setEnabled(false);
                int colorBlueId = getResources().getIdentifier("colorBlue", "color", activity.getPackageName());
                if (colorBlueId != 0) {
                    mGetVerifyCode.setTextColor(getResources().getColor(colorBlueId));
                }
                // Integer division truncates, so a tick at 30,900 ms left shows 30.
                mGetVerifyCode.setText("再次获取(" + millisUntilFinished / 1000 + ")");
            }
        }

        @Override
        public void onFinish() {
            if (isAdded()) {
                // Re-enables the button with black text and its original label when the 60 seconds
                // end.
                mGetVerifyCode.setEnabled(true);
                mGetVerifyCode.setTextColor(Color.BLACK);
                mGetVerifyCode.setText("获取验证码");
            }
        }
    }

    /**
     * Holds no views; it only controls isShowToast for the failure toast in submitRegister.
     */
    class ToastCountTimer extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public ToastCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isAdded()) {
                // Each tick keeps the gate closed while time remains; onFinish opens it again
                // after the 2000 ms run.
                if (millisUntilFinished != 0) {
                    isShowToast = false;
                }
            }
        }

        @Override
        public void onFinish() {
            if (isAdded()) {
                isShowToast = true;
            }
        }
    }

}
