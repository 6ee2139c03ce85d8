/*
 * Shows the customer-service page in a WebView by POSTing a signed JSON body. The body holds the
 * app key and the current player's fields from SGFastLoginBean. The parameters go into a TreeMap,
 * MD5Utils computes a "sig" entry from the entries already there, and the whole map is serialized
 * to JSON as the request body. Links clicked inside the page load in the same WebView.
 */
package com.ixderia.sgsdk.sguser.fragments.gameserivce.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixderia.sgsdk.sgtool.SGLogUtils;
import com.ixderia.sgsdk.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdk.sguser.bean.SGInitAppKey;
import com.ixderia.sgsdk.sguser.httpmanager.SGURLManager;
import com.ixderia.sgsdkproject.sgtool.MD5Utils;
import com.ixderia.sgsdkproject.sgtool.net.ServerUrl;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 客服
 *
 */
public class SGCustomerServiceFragment extends Fragment{
    private Activity activity;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity=activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so layout parameters tied to a container are not
        // applied.
        View view=inflater.inflate(getResources().getIdentifier("sg_customer_service_fragment_layout","layout",activity.getPackageName()),null);
        final WebView webView=(WebView) view.findViewById(getResources().getIdentifier("web_customer","id",activity.getPackageName()));

        // A TreeMap keeps its keys sorted, so iterating over it during signing yields them
        // alphabetically, not in insertion order.
        Map<String,String> map=new TreeMap<>();
        map.put("appkey",SGInitAppKey.getAppkey());
        map.put("mid",SGFastLoginBean.getMid());
        map.put("gusername",SGFastLoginBean.getGusername());
        map.put("gsrvname",SGFastLoginBean.getGsrvname());
        map.put("guserid",SGFastLoginBean.getGuserid());
        map.put("gviplev",SGFastLoginBean.getGviplev());
        map.put("version","2.0.1");
        // The signature is computed before "sig" itself is inserted, so it covers only the seven
        // other entries.
        map.put("sig",MD5Utils.getMD5String(map));

        JSONObject json=new JSONObject(map);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        SGLogUtils.d("SGCustomerServiceFragment","request"+json.toString());
        // The endpoint is looked up by key in SGURLManager and passed through ServerUrl.rewrite;
        // the body bytes use the platform default charset.
        webView.postUrl(ServerUrl.rewrite(SGURLManager.getURL("CONNECTION_CUSTOMER_SERVICE_URL")),json.toString().getBytes());
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the url keeps navigation inside this WebView.
                view.loadUrl(url);

                return true;
            }
        });
        return view;
    }
}
