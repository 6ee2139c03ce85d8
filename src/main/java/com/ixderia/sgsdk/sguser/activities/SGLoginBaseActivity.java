package com.ixderia.sgsdk.sguser.activities;

import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.ixderia.sgsdk.sguser.fragments.SGLoginBaseFragment;

/**
 * Hosts the login screens in one container; each screen is pushed on the back stack.
 */
public abstract class SGLoginBaseActivity extends FragmentActivity {

    public abstract int getContentViewId();

    public abstract int getFragmentContentId();

    public void addFragment(SGLoginBaseFragment fragment) {
        if (fragment != null) {
            String tag = fragment.getClass().getSimpleName();
            // replace keeps one screen in the container. commitAllowingStateLoss also commits
            // after onSaveInstanceState, such as from a network callback, but the change can then
            // be lost on restore.
            getSupportFragmentManager().beginTransaction()
                    .replace(getFragmentContentId(), fragment, tag)
                    .addToBackStack(tag)
                    .commitAllowingStateLoss();
        }
    }

    /** Back to the screen beneath, or closes the activity on the first screen. */
    public void removeFragment() {
        // The first screen is itself on the back stack; popping it would leave the container
        // empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule: on the first screen it closes the activity instead
        // of emptying the container.
        if (keyCode == KeyEvent.KEYCODE_BACK && getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
