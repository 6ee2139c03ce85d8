package com.ixderia.sgsdk.sguser.fragments;

import android.view.View;

/**
 * First screen for a new device: phone registration. It is the bottom of the back stack, so
 * "have an account" and "register an account" open their screens on top of it.
 */
public class SGNewUserPhoneRegisterFragment extends SGPhoneRegisterFragment {

    public static SGNewUserPhoneRegisterFragment newInstance() {
        return new SGNewUserPhoneRegisterFragment();
    }

    @Override
    protected int getLayoutId() {
        return getResources().getIdentifier("sg_new_user_phone_register_fragment_layout", "layout", getActivity().getPackageName());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        String pkg = getActivity().getPackageName();
        if (id == getResources().getIdentifier("sg_exist_acount", "id", pkg)) {
            addFragment(SGNewUserLoginFragment.newInstance());
        } else if (id == getResources().getIdentifier("sg_register_account", "id", pkg)) {
            addFragment(SGAccountRegisterFragment.newInstance());
        } else {
            super.onClick(view);
        }
    }
}
