/*
 * Hosts the account-management screen as a parent fragment that swaps one child fragment at a time
 * into its container: the account summary, the password change form or the phone binding form.
 * onCreateView inflates the layout, looks up the title bar views by resource name, hides the title
 * text and close icon, shows the back icon, and immediately loads the summary. The child summary
 * fragment calls setModifyFragment or setBandingPhoneFragment through SGGameServiceHelpActivity.
 * The back icon calls showAccountFragment, which hides this fragment's own title bar and asks the
 * activity to show its title bar instead.
 */
package com.ixderia.sgsdk.sguser.fragments.gameserivce.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderia.sgsdk.sguser.fragments.gameserivce.activities.SGGameServiceHelpActivity;

//父Fragment
public class SGUserAccountFatherFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach, which runs before onCreateView, so every getIdentifier lookup below can use
     * its package name.
     */
    private Activity activity;
    private TextView textShow;
    private ImageView back;
    private TextView titleName;
    private ImageView close;
    private RelativeLayout titleContainer;//整体的titlebar

    public SGUserAccountFatherFragment() {
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout parameters declared on the XML root element are
        // not applied.
        View view=inflater.inflate(getResources().getIdentifier("sg_user_account_father_fragment_layout","layout",activity.getPackageName()),null);

        // Views are resolved by name against the host package at runtime; getIdentifier returns 0
        // for a missing name, findViewById then yields null, and the visibility calls below would
        // throw.
        textShow = (TextView) view.findViewById(getResources().getIdentifier("sg_text_show","id",activity.getPackageName()));
        back = (ImageView) view.findViewById(getResources().getIdentifier("sg_game_service_back","id",activity.getPackageName()));
        titleName = (TextView) view.findViewById(getResources().getIdentifier("sg_title_text","id",activity.getPackageName()));
        close = (ImageView) view.findViewById(getResources().getIdentifier("sg_game_service_close","id",activity.getPackageName()));
        titleContainer = (RelativeLayout) view.findViewById(getResources().getIdentifier("sg_title_bar_container", "id", activity.getPackageName()));


        //进入管理账号界面 更改titlbar
        textShow.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        titleName.setVisibility(View.GONE);
        close.setVisibility(View.GONE);

        back.setOnClickListener(this);

        // Must run after titleContainer is assigned above, because showAccountFragment hides it.
        showAccountFragment();

        return view;
    }


    /***
     * 显示主界面的Fragment
     */
    public void showAccountFragment(){

        // Each call builds a fresh SGUserAccountFragment and replaces whatever child is in the
        // container. The commit is asynchronous, so the swap happens after this method returns.
        titleContainer.setVisibility(View.GONE);
        SGGameServiceHelpActivity.getAccountActivity().showTitleBar();
        FragmentManager fragmentManager=getChildFragmentManager();
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        SGUserAccountFragment accountFragment=new SGUserAccountFragment();

        transaction.replace(getResources().getIdentifier("sg_user_account_container","id",activity.getPackageName()),accountFragment);
        transaction.commit();

    }


    /***
     * 显示修改密码的fragment
     */
    public void setModifyFragment(){

        // Showing this fragment's own title bar gives the form the back icon wired in
        // onCreateView. The replace below removes the summary child that triggered this call.
        titleContainer.setVisibility(View.VISIBLE);

        FragmentManager fragmentManager=getChildFragmentManager();
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        SGModifyPwdFragment modifyPwdFragment=new SGModifyPwdFragment();

        transaction.replace(getResources().getIdentifier("sg_user_account_container","id",activity.getPackageName()),modifyPwdFragment).commit();
    }


   /* 设置绑定手机的fragment*/
    public void setBandingPhoneFragment(){

        titleContainer.setVisibility(View.VISIBLE);

        FragmentManager fragmentManager=getChildFragmentManager();
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        SGBandingPhoneFragment bandingPhoneFragment=new SGBandingPhoneFragment();

        transaction.replace(getResources().getIdentifier("sg_user_account_container","id",activity.getPackageName()),bandingPhoneFragment).commit();
    }


    @Override
    public void onClick(View v) {
        int id=v.getId();
        // Ids are compared by looked-up name rather than by a generated constant. Only the back
        // icon has this listener, so any other id does nothing.
        if(id==getResources().getIdentifier("sg_game_service_back","id",activity.getPackageName())){
            showAccountFragment();
        }
    }
}
