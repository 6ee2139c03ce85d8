/*
 * Shows a help page with contact text from SGInitConfigurationDataBean, reusing the protocol
 * layout, and has a button that removes the page.
 */
package com.ixderia.sgsdk.sguser.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixderia.sgsdk.sguser.bean.SGInitConfigurationDataBean;

public class SGConnectionCustomerServiceFragment extends SGLoginBaseFragment{

    /**
     * Set in onAttach, and used by initView and getLayoutId to resolve resources by name, so
     * attachment must come first.
     */
    private Activity activity;

    public static SGConnectionCustomerServiceFragment newInstance() {

        return new SGConnectionCustomerServiceFragment();

    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        this.activity = activity;

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The view ids are the ones from the protocol layout; only the text differs.
        TextView protocol = (TextView) view.findViewById(getResources().getIdentifier("sg_protocol_text", "id", activity.getPackageName()));
        protocol.setText(SGInitConfigurationDataBean.getHelpData_contact());
        Button back = (Button) view.findViewById(getResources().getIdentifier("sg_protocol_login","id",activity.getPackageName()));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops this page and returns to the previous page.
                removeFragment();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return getResources().getIdentifier("sg_protocol_fragment_layout", "layout", activity.getPackageName());
    }
}
