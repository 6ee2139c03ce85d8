/*
 * Each screen caches its host when it is attached and routes addFragment and removeFragment
 * through that host. onCreateView inflates the layout and lets initView bind the widgets before
 * the view is returned.
 */
package com.ixderia.sgsdk.sguser.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderia.sgsdk.sguser.activities.SGLoginBaseActivity;

/**
 * A login screen: inflates getLayoutId(), lets initView bind it, and moves between screens
 * through the hosting SGLoginBaseActivity.
 */
public abstract class SGLoginBaseFragment extends Fragment {

    private SGLoginBaseActivity holdingActivity;

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails for any host that is not an SGLoginBaseActivity, so these screens only
        // work inside one.
        holdingActivity = (SGLoginBaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves the view unattached, because the fragment manager adds it to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view, savedInstanceState);
        return view;
    }

    protected void addFragment(SGLoginBaseFragment fragment) {
        holdingActivity.addFragment(fragment);
    }

    protected void removeFragment() {
        holdingActivity.removeFragment();
    }
}
