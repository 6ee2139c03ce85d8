/*
 * Opens the forum in a WebView through a login-style URL built from the app key, the username and
 * an MD5 hash of the stored password. SGSDKManager.gameForum is called first, and its callback
 * loads the page whatever code it reports. The page request carries a Referer header taken from
 * SGInitConfigurationDataBean. Navigation is then filtered: links containing "mod=" open normally,
 * and any other link sends the view back to the configured forum address.
 */
package com.ixderia.sgsdk.sguser.fragments.gameserivce.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixderia.sgsdk.sgsdk.SGHttpSimpleListener;
import com.ixderia.sgsdk.sgsdk.SGSDKManager;
import com.ixderia.sgsdk.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdk.sguser.bean.SGInitAppKey;
import com.ixderia.sgsdk.sguser.bean.SGInitConfigurationDataBean;
import com.ixderia.sgsdkproject.sgtool.MD5Utils;
import com.ixderia.sgsdkproject.sgtool.net.ServerUrl;

import java.util.HashMap;
import java.util.Map;

/**
 *论坛
 *
 */
public class SGGameForum extends Fragment{
    private Activity activity;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity=activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(getResources().getIdentifier("sg_forun_fragment_layout","layout",activity.getPackageName()),container,false);
        final WebView webView=(WebView) view.findViewById(getResources().getIdentifier("web_forum","id",activity.getPackageName()));
        // The url is captured by the anonymous callback below, so it must stay effectively final.
        String url="https://sns.forum.example/member_sg.php?mod=logging&action=login&sig="+"YOUR_SIG"+"&mobile=2&appkey="+SGInitAppKey.getAppkey()+"&username="
                +SGFastLoginBean.getUsername()+"&password="+ MD5Utils.getMD5String(SGFastLoginBean.getPwd());//密码经MD5加密

        SGSDKManager.gameForum(new SGHttpSimpleListener() {
            @Override
            public void onRequestCallback(int code, String msg) {//回调
                loadWebView(webView,url);

            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        return view;
    }

    @SuppressLint("NewApi")
    private void loadWebView(final WebView webView,String url){
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", SGInitConfigurationDataBean.getAddData_sns_url());
        // The URL goes through ServerUrl.rewrite before loading, and the Referer is the configured
        // forum address.
        webView.loadUrl(ServerUrl.rewrite(url), extraHeaders);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//不含mod=的链接跳回论坛地址
                if(url.contains("mod=")){
                    view.loadUrl(url);
                }else{
                    // Unescapes five HTML entities in the configured address; "&amp;" is replaced
                    // after "&lt;" and "&gt;", so "a&amp;lt;b" becomes "a&lt;b", not "a<b".
                    view.loadUrl(SGInitConfigurationDataBean.getAddData_sns_url().replaceAll("&lt;","<").replaceAll("&gt;",">").replaceAll("&amp;","&").replaceAll("&apos;","'").replaceAll("&quot;","\""));
                }

                // Returning true for every link keeps all navigation inside this WebView.
                return true;
            }
        });

    }
}
