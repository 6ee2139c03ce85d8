/*
 * Login activity that always opens on the fast-login fragment; the layout and fragment setup come
 * from SGLoginAppActivity.
 */
package com.ixderia.sgsdk.sguser.activities;

import com.ixderia.sgsdk.sguser.fragments.SGFastLoginFragment;
import com.ixderia.sgsdk.sguser.fragments.SGLoginBaseFragment;

/**
 * @Description: 游戏直接调用登录界面
 */
public class SGGameLoginActivity extends SGLoginAppActivity {

    @Override
    public SGLoginBaseFragment getFirstFragment() {
        return SGFastLoginFragment.newInstance();
    }
}
