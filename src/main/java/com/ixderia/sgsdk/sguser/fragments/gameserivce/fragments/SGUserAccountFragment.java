/*
 * Shows the logged-in account name and two menu rows, change password and bind or unbind phone,
 * inside the parent account fragment. The phone label and the static SGSDKManager.type flag are
 * chosen once, when the view is built, from whether SGFastLoginBean holds a non-empty mobile
 * number. A click on either row asks the parent, reached through
 * SGGameServiceHelpActivity.getAccountActivity().getFatherFragment(), to replace this fragment
 * with the matching form. It then asks the activity to show its back button.
 */
package com.ixderia.sgsdk.sguser.fragments.gameserivce.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderia.sgsdk.sgsdk.SGSDKManager;
import com.ixderia.sgsdk.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdk.sguser.fragments.gameserivce.activities.SGGameServiceHelpActivity;

public class SGUserAccountFragment extends Fragment implements View.OnClickListener{
    private Activity activity;


    public SGUserAccountFragment() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity=activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching, because the fragment manager adds the
        // returned view itself.
        View view=inflater.inflate(getResources().getIdentifier("sg_user_account_fragment_layout","layout",activity.getPackageName()),container,false);
        TextView accountName=(TextView)view.findViewById(getResources().getIdentifier("account_name","id",activity.getPackageName()));
        accountName.setText(SGFastLoginBean.getUsername());

        LinearLayout modifyPsw=(LinearLayout)view.findViewById(getResources().getIdentifier("modify_psw","id",activity.getPackageName()));
        LinearLayout bandingMobilePhone=(LinearLayout) view.findViewById(getResources().getIdentifier("banding_mobile_phone","id",activity.getPackageName()));

        TextView bindPhoneText=(TextView)view.findViewById(getResources().getIdentifier("banding_mobile_phone_text","id",activity.getPackageName()));

        Log.d("SGUserAccountFragment",SGFastLoginBean.getMid()+SGFastLoginBean.getMobile()+SGFastLoginBean.getUsername());
        // A null or empty mobile counts as unbound. For example, a mobile of "" gives the bind
        // label and type "0", while any non-empty value gives the unbind label and type "1".
        if(SGFastLoginBean.getMobile()!=null&&!SGFastLoginBean.getMobile().equals("")){
            bindPhoneText.setText("解绑手机");
            SGSDKManager.type="1";
        }else{
            bindPhoneText.setText("绑定手机");
            SGSDKManager.type="0";
        }

        modifyPsw.setOnClickListener(this);
        bandingMobilePhone.setOnClickListener(this);
        return view;
    }


    @Override
    public void onClick(View v) {

        FragmentManager childFragmentManager=getChildFragmentManager();
        FragmentTransaction childFragmentTransaction=childFragmentManager.beginTransaction();

        // The parent is reached through the activity rather than getParentFragment, so the
        // activity returned by getAccountActivity must still exist and hold the parent fragment.
        SGUserAccountFatherFragment fatherFragment=SGGameServiceHelpActivity.getAccountActivity().getFatherFragment();

        int id=v.getId();
        if(id==getResources().getIdentifier("modify_psw","id",activity.getPackageName())){
            // The parent replaces this fragment in its container, so this fragment's view is
            // removed once the parent's transaction runs.
            fatherFragment.setModifyFragment();
            //显示titlebar返回按钮
            SGGameServiceHelpActivity.getAccountActivity().setBackState();
        }else if(id==getResources().getIdentifier("banding_mobile_phone","id",activity.getPackageName())){
            fatherFragment.setBandingPhoneFragment();
            //显示titlebar返回按钮
            SGGameServiceHelpActivity.getAccountActivity().setBackState();
        }
        childFragmentTransaction.commit();
    }
}
