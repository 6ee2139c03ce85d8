/*
 * Shows the service agreement text, read from the asset sg_protocol.txt into a TextView, with a
 * close area that calls removeFragment. Resource ids and the layout are resolved by name, using
 * the activity stored in onAttach.
 */
package com.ixderia.sgsdk.sguser.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class SGProtocolFragment extends SGLoginBaseFragment {
    private Activity activity;

    public static SGProtocolFragment newInstance() {
        return new SGProtocolFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // initView and getLayoutId look up resources under this activity's package name.
        this.activity = activity;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // 协议文本
        TextView protocolTextTv = (TextView) view.findViewById(getResources().getIdentifier("sg_protocol_text", "id", activity.getPackageName()));
        protocolTextTv.setText(getFromAssets("sg_protocol.txt"));
        final RelativeLayout sgCloseProtocolLl = (RelativeLayout) view.findViewById(getResources().getIdentifier("sg_close_protocol", "id", activity.getPackageName()));
        sgCloseProtocolLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 关闭协议页面
                removeFragment();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return getResources().getIdentifier("sg_protocol_fragment_layout", "layout", activity.getPackageName());
    }

    /**
     * Reads the asset line by line and appends each line plus "\r\n", so text that is not empty
     * always ends with a line break. Any exception, such as a missing asset, returns an empty
     * string instead of the lines read so far.
     */
    public String getFromAssets(String fileName) {
        String Result = "";
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null)
                Result += line + "\r\n";
            inputReader.close();
            bufReader.close();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return Result;
    }
}
