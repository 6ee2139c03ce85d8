/*
 * Base for the login activities. It inflates the layout named activity_sglogin_base and passes the
 * launch intent to handleIntent. When the fragment manager reports no fragments, it adds the
 * subclass's first fragment. Layout and container ids are looked up by name at run time, so those
 * resources must exist in the app's package.
 */
package com.ixderia.sgsdk.sguser.activities;

import android.content.Intent;
import android.os.Bundle;

import com.ixderia.sgsdk.sguser.fragments.SGLoginBaseFragment;

public abstract class SGLoginAppActivity extends SGLoginBaseActivity {

    @Override
    public int getContentViewId() {
        // getIdentifier returns 0 when no resource has this name and type.
        return getResources().getIdentifier("activity_sglogin_base", "layout", getPackageName());
    }

    @Override
    public int getFragmentContentId() {
        return getResources().getIdentifier("fragment_container", "id", getPackageName());
    }

    /**
     * 根据不同的Activity设置第一个Fragment
     */
    public abstract SGLoginBaseFragment getFirstFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        if (getIntent() != null)
            handleIntent(getIntent());
        if (getSupportFragmentManager().getFragments() == null) {
            SGLoginBaseFragment fragment = getFirstFragment();
            if (fragment != null)
                addFragment(fragment);
        }
    }

    /**
     * 获取传递过来的Intent
     *
     * @param intent
     */
    public void handleIntent(Intent intent) {
    }
}
