/*
 * Lets the logged-in user bind or unbind a phone number. onCreateView wires two clickable views to
 * onClick, which either requests an SMS code or submits a bind or unbind request through
 * SGSDKManager. Whether it binds or unbinds depends on whether SGFastLoginBean already holds a
 * mobile number. Each successful bind or unbind writes SGSDKManager.type, and the next code
 * request sends that value. Every request first shows the DialogFactory dialog, and its callback
 * dismisses it. A successful code request starts a 60-second SGCountTimer that disables and
 * relabels the code button.
 */
package com.ixderia.sgsdk.sguser.fragments.gameserivce.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderia.sgsdk.sgsdk.SGHttpSimpleListener;
import com.ixderia.sgsdk.sgsdk.SGSDKManager;
import com.ixderia.sgsdk.sgtool.DialogFactory;
import com.ixderia.sgsdk.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdk.sguser.fragments.gameserivce.activities.SGGameServiceHelpActivity;

import java.lang.reflect.Field;

/**
 * 绑定手机fragment
 *
 */
public class SGBandingPhoneFragment extends Fragment implements View.OnClickListener{
    private Activity activity;
    private EditText editPhone, editCode;
    private String userName;
    /**
     * Left package-private so SGCountTimer can disable, restyle and relabel the code button.
     */
    TextView getCode;
    /**
     * Holds the most recent countdown so onDestroy can cancel it; it stays null until a code
     * request succeeds.
     */
    private CountDownTimer timer;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity=activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(timer!=null){
            timer.cancel();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the support Fragment's private mChildFragmentManager by reflection on detach;
            // if the field is not found or not writable, the checked exception is rethrown as a
            // RuntimeException, so detaching itself throws.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The username is read once at creation for the account label, so later changes in
        // SGFastLoginBean show only after the fragment is recreated.
        userName= SGFastLoginBean.getUsername();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layouts, ids, colors and drawables are all looked up by name at runtime against the host
        // activity's package, so renaming a resource breaks the lookup without a compile error.
        View view=inflater.inflate(getResources().getIdentifier("sg_banding_phone_fragment_layout","layout",activity.getPackageName()), container,false);
        //用户
        TextView userAccount=(TextView) view.findViewById(getResources().getIdentifier("user_account","id",activity.getPackageName()));
        //电话
        editPhone=(EditText) view.findViewById(getResources().getIdentifier("sg_edit_phone","id",activity.getPackageName()));
        //code
        editCode=(EditText) view.findViewById(getResources().getIdentifier("sg_edit_code","id",activity.getPackageName()));
        //确定绑定手机号码按钮
        Button sureBandingPhone=(Button) view.findViewById(getResources().getIdentifier("sg_sure_banding_phone","id",activity.getPackageName()));
        //获取验证码按钮
        getCode=(TextView) view.findViewById(getResources().getIdentifier("sg_sure_banding_phone_get_code","id",activity.getPackageName()));

        sureBandingPhone.setOnClickListener(this);
        getCode.setOnClickListener(this);
        //赋值
        userAccount.setText(this.userName);
        return view;
    }

    /**
     * 检测手机号码格式
     */
    private boolean checkCompleteForPhone(){
        String phone=String.valueOf(editPhone.getText()).trim();
        if(TextUtils.isEmpty(phone)){
            Toast.makeText(activity,"手机号不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }


        // After trimming, only exactly 11 characters starting with "1" pass: "13812345678" is
        // accepted, while "23812345678" and the 10-character "1381234567" are rejected; characters
        // after the first are not checked.
        if(11!=phone.length()||!phone.startsWith("1")){
            Toast.makeText(activity,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        // Ids are resolved by name on every click and compared with the clicked view's id.
        if(id==getResources().getIdentifier("sg_sure_banding_phone","id",activity.getPackageName())){
            //已绑定手机号则解绑，否则绑定
            DialogFactory.showDialog(activity);
            // A non-null, non-empty stored mobile means a phone is already bound, so the same
            // button unbinds; the fields' phone and code are sent in both cases.
            if(SGFastLoginBean.getMobile()!=null&&!SGFastLoginBean.getMobile().equals("")){
                unBandingPhone();
            }else{
                bandingPhone();
            }
        }else if(id==getResources().getIdentifier("sg_sure_banding_phone_get_code","id",activity.getPackageName())){
            //获取验证码
            if(checkCompleteForPhone()){
                // The dialog appears only after validation passes, because the failure path shows
                // a toast and makes no request.
                DialogFactory.showDialog(activity);
                getSmsCode();//调用接口获取验证码
            }

        }
    }

    /**
     * 绑定手机号码
     */
    private void bandingPhone(){
        SGSDKManager.bandingPhone(editPhone.getText().toString(),String.valueOf(editCode.getText()), new SGHttpSimpleListener(){

            @Override
            public void onRequestCallback(int code, String msg) {
                DialogFactory.dismissDialog();
                // 2000 is the success code in all three callbacks; here type becomes "1" and the
                // screen returns to the account fragment, while any other code just shows the
                // server message.
                if(2000==code){
                    SGSDKManager.type="1";
                    SGGameServiceHelpActivity.getAccountActivity().getFatherFragment().showAccountFragment();
                    Toast.makeText(activity,"手机绑定成功",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * 解除绑定手机号码
     */
    private void unBandingPhone(){
        SGSDKManager.unBandingPhone(String.valueOf(editPhone.getText()), String.valueOf(editCode.getText()), new SGHttpSimpleListener(){

            @Override
            public void onRequestCallback(int code, String msg) {//回调
                DialogFactory.dismissDialog();
                if(2000==code){
                    // Sets "0" after unbinding, the counterpart of the "1" set by bandingPhone.
                    SGSDKManager.type="0";
                    SGGameServiceHelpActivity.getAccountActivity().getFatherFragment().showAccountFragment();
                    Toast.makeText(activity,"解绑成功",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * 获取短信验证码
     */
    private void getSmsCode(){
        // Sends the trimmed phone plus SGSDKManager.type, so the request carries the state left by
        // the last successful bind or unbind.
        SGSDKManager.getPhoneCode(editPhone.getText().toString().trim(),SGSDKManager.type,new SGHttpSimpleListener(){

            @Override
            public void onRequestCallback(int code, String msg) {
                DialogFactory.dismissDialog();
                if(2000==code){
                    // 60000 ms with 1000 ms ticks; start() returns the timer itself, which is
                    // stored so onDestroy can cancel it.
                    timer=new SGCountTimer(60000,1000).start();
                }else{
                    Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    class SGCountTimer extends CountDownTimer {
        public SGCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is disabled even when the fragment is no longer added; only the styling
            // waits for isAdded, since getResources needs an attached fragment.
            getCode.setEnabled(false);
            if(isAdded()){
                getCode.setTextColor(getResources().getColor(getResources().getIdentifier("colorWrite","color",activity.getPackageName())));
                getCode.setBackgroundResource(getResources().getIdentifier("sg_get_code_enter_shape","drawable",activity.getPackageName()));
                // Seconds come from integer division, so 45500 ms remaining shows "(45)".
                getCode.setText("再次获取("+millisUntilFinished/1000+")");
            }
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores the initial label and blue styling when the
            // countdown ends.
            getCode.setEnabled(true);
            if(isAdded()){
                getCode.setTextColor(getResources().getColor(getResources().getIdentifier("colorBlue","color",activity.getPackageName())));
                getCode.setBackgroundResource(getResources().getIdentifier("sg_get_code_shape","drawable",activity.getPackageName()));
                getCode.setText("获取验证码");
            }
        }
    }
}
