/*
 * Shows a help screen with up to three tabs: customer service, game forum and account center.
 * Which tabs appear, and their page order, come from a configuration string in
 * SGInitConfigurationDataBean. onCreate publishes the instance through a static field for
 * getAccountActivity, then runs initView, initData, setAdapter and setTabMenu before opening the
 * tab index passed in the intent. showConfiguredTabs reads the string one character at a time,
 * showing a radio button and adding a fragment for each digit 1 to 3. It records in pages where
 * each tab landed, so changeTabContext can turn a fixed tab index into a pager position. Public
 * title-bar helpers let hosted fragments change the header and hide or restore the title bar
 * container.
 */
package com.ixderia.sgsdk.sguser.fragments.gameserivce.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderia.sgsdk.sguser.adapter.SGGameServiceHelpAdapter;
import com.ixderia.sgsdk.sguser.bean.SGInitConfigurationDataBean;
import com.ixderia.sgsdk.sguser.fragments.gameserivce.fragments.SGCustomerServiceFragment;
import com.ixderia.sgsdk.sguser.fragments.gameserivce.fragments.SGGameForum;
import com.ixderia.sgsdk.sguser.fragments.gameserivce.fragments.SGUserAccountFatherFragment;
import com.ixderia.sgsdk.sguser.view.SGFloatBallWindowManager;
import com.ixderia.sgsdk.sguser.view.SGNoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class SGGameServiceHelpActivity extends FragmentActivity implements View.OnClickListener{

    /**
     * Filled by showConfiguredTabs in configured order. It stays unset when the configuration
     * string is null or empty.
     */
    List<Fragment> fragments;
    /** The page of the service, forum and account tabs (index 0, 1, 2) in the configured order. */
    private final int[] pages = new int[3];

    private ImageView back;
    private ImageView close;
    private TextView textShow;
    private TextView titleName;
    private RelativeLayout container;

    private SGNoScrollViewPager mViewPager;
    private RadioGroup menuTab;
    private SGUserAccountFatherFragment userAccountFragment;
    private SGGameForum gameForum;

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at the instance being
     * destroyed. This way an older instance's destroy does not erase a newer one.
     */
    private static SGGameServiceHelpActivity gameServiceHelpActivity;
    public static SGGameServiceHelpActivity getAccountActivity(){
        return gameServiceHelpActivity;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context. The index extra picks
     * the starting tab: 0 for service, 1 for forum, 2 for account.
     */
    public static void actionStart(Context context ,int index){
        Intent intent = new Intent(context, SGGameServiceHelpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("index",index);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (gameServiceHelpActivity == this) {
            gameServiceHelpActivity = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getResources().getIdentifier("activity_sggame_servie_help","layout",getPackageName()));
        // Published before the views and fragments are set up.
        gameServiceHelpActivity = this;

        // Order matters. initView finds the views that the title helpers use, initData builds the
        // fragment list, and setAdapter hands that list to the pager. setTabMenu installs the
        // listener, whose repeat call from changeTabContext ends because re-checking the checked
        // button does not fire it.
        initView();
        initData();
        setAdapter();
        setTabMenu();

        // With no extra, the service tab (0) is opened.
        int index = getIntent().getIntExtra("index",0);
        changeTabContext(index);
    }

    @Override
    public void onClick(View v) {
         int id= v.getId();
         // Back finishes without restoring the floating ball. Close also recreates it.
         if(id == getResources().getIdentifier("sg_game_service_back","id",getPackageName())){
             finish();
         }else if(id == getResources().getIdentifier("sg_game_service_close","id",getPackageName())){
            finish();
               SGFloatBallWindowManager.createFloatWindow(getApplicationContext());
         }
    }

    /**
     * 切换标签页
     * @param index
     */
    public void changeTabContext(int index) {
        // index must be 0 to 2, because it indexes pages. For example, config "31" gives
        // pages[2]=0 and pages[0]=1, so index 0 opens pager page 1. A tab missing from the string
        // keeps the default 0 and so maps to the first page.
        getViewPager().setCurrentItem(pages[index]);
        switch (index){
            case 0:
                setTitleShow("联系客服");
                menuTab.check(getResources().getIdentifier("sguser_help_radio_button_service","id",getPackageName()));
                break;
            case 1:
                setTitleShow("游戏论坛");
                menuTab.check(getResources().getIdentifier("sguser_help_radio_button_forum","id",getPackageName()));
                break;
            case 2:
                setTitleShow("账户中心");
                menuTab.check(getResources().getIdentifier("sguser_help_radio_button_account","id",getPackageName()));
                break;
        }
    }

    /**
     * Falls back to a lookup by id while the field is still null. initView normally sets the field
     * first.
     */
    public ViewPager getViewPager(){
        if(mViewPager == null){
          return (ViewPager) SGGameServiceHelpActivity.this.findViewById(getResources().getIdentifier("sg_service_help_view_pager","id",getPackageName()));
        }
        return mViewPager;
    }

    /**
     * Both overloads hide the text view and back arrow and show the title and close button. This
     * one takes literal text.
     */
    public void setTitleShow(String content){
        textShow.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        titleName.setVisibility(View.VISIBLE);
        titleName.setText(content);
        close.setVisibility(View.VISIBLE);
    }

    /**
     * stringId must be a string resource id, resolved through getResources.
     */
    public void setTitleShow(int stringId){
        textShow.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        titleName.setVisibility(View.VISIBLE);
        titleName.setText(getResources().getString(stringId));
        close.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the whole title bar container. showTitleBar restores it, and every tab switch through
     * the radio group calls showTitleBar.
     */
    public void setBackState(){
        container.setVisibility(View.GONE);
    }

    public void showTitleBar(){
        container.setVisibility(View.VISIBLE);
    }

    private void initView(){
        back = (ImageView) findViewById(getResources().getIdentifier("sg_game_service_back","id",getPackageName()));
        if (back != null) {
            back.setOnClickListener(this);
        }
        textShow = (TextView) findViewById(getResources().getIdentifier("sg_text_show","id",getPackageName()));
        titleName = (TextView) findViewById(getResources().getIdentifier("sg_title_text","id",getPackageName()));
        close = (ImageView) findViewById(getResources().getIdentifier("sg_game_service_close","id",getPackageName()));
        if (close != null) {
            close.setOnClickListener(this);
        }
        mViewPager = (SGNoScrollViewPager) findViewById(getResources().getIdentifier("sg_service_help_view_pager","id",getPackageName()));
        menuTab = (RadioGroup) findViewById(getResources().getIdentifier("sguser_help_radio_group","id",getPackageName()));
        container = (RelativeLayout) findViewById(getResources().getIdentifier("sg_title_bar_container","id",getPackageName()));
    }
    private void setTabMenu() {

        menuTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch shows the title bar again before switching pages, in case a fragment
                // hid it with setBackState.
                if(checkedId == getResources().getIdentifier("sguser_help_radio_button_service","id",getPackageName())){
                    showTitleBar();
                    changeTabContext(0);
                    setTitleShow("联系客服");
                }else if(checkedId==getResources().getIdentifier("sguser_help_radio_button_forum","id",getPackageName())){
                    showTitleBar();
                    changeTabContext(1);
                    setTitleShow("游戏论坛");
                }else if(checkedId==getResources().getIdentifier("sguser_help_radio_button_account","id",getPackageName())){
                    showTitleBar();
                    changeTabContext(2);
                    setTitleShow("账户中心");
                }
            }
        });
    }

    private void initData() {
        mViewPager = (SGNoScrollViewPager) findViewById(getResources().getIdentifier("sg_service_help_view_pager","id",getPackageName()));
        String config = SGInitConfigurationDataBean.getFunctiondata_config();
        // With an empty or missing configuration, no tab buttons are made visible and no fragments
        // are created.
        if (config == null || config.length() == 0) {
            return;
        }
        showConfiguredTabs(config);
    }

    /**
     * 渲染数据
     * @param functiondata_config
     */
    private void showConfiguredTabs(String functiondata_config) {
        fragments = new ArrayList<>();
        int len = functiondata_config.length();
        for(int i = 0 ; i < len ; i ++ ){
            char data = functiondata_config.charAt(i);
            // Characters other than 1 to 3 are skipped and use no page. A repeated digit records
            // its last position and adds another fragment; for example, "22" adds two forum pages
            // and pages[1] becomes 1.
            if (data >= '1' && data <= '3') {
                // The position is taken before the fragment is added, so it equals the page index
                // that fragment receives.
                pages[data - '1'] = fragments.size();
            }
            if (data == '1') {
                // 显示悬浮窗口客服
                SGGameServiceHelpActivity.this.findViewById(getResources().getIdentifier("sguser_help_radio_button_service","id",getPackageName())).setVisibility(View.VISIBLE);
                SGCustomerServiceFragment sgCustomerServiceFragment = new SGCustomerServiceFragment();
                fragments.add(sgCustomerServiceFragment);
            }
            if (data == '2') {
                // 显示游戏论坛
                SGGameServiceHelpActivity.this.findViewById(getResources().getIdentifier("sguser_help_radio_button_forum","id",getPackageName())).setVisibility(View.VISIBLE);
                SGGameForum sgGameForum = new SGGameForum();
                fragments.add(sgGameForum);
            }
            if (data == '3') {
                // 显示账户中心
                SGGameServiceHelpActivity.this.findViewById(getResources().getIdentifier("sguser_help_radio_button_account","id",getPackageName())).setVisibility(View.VISIBLE);
                // Kept in a field for getFatherFragment. If '3' repeats, the last fragment created
                // is the one kept.
                userAccountFragment = new SGUserAccountFatherFragment();
                fragments.add(userAccountFragment);
            }
        }

    }

    /**
     * Returns null when the configuration has no '3'.
     */
    public SGUserAccountFatherFragment getFatherFragment() {
        return this.userAccountFragment;
    }
    /**
     * 设置适配器
     */
    private void setAdapter(){
        // The pager shows the fragments in list order, which is why positions come from pages
        // rather than the tab index.
        SGGameServiceHelpAdapter sgGameServiceHelpAdapter = new SGGameServiceHelpAdapter(getSupportFragmentManager(),fragments);
        mViewPager.setAdapter(sgGameServiceHelpAdapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Every back press restores the floating ball. The activity finishes directly only
            // when the fragment back stack holds exactly one entry.
            SGFloatBallWindowManager.createFloatWindow(getApplicationContext());
            if(getSupportFragmentManager().getBackStackEntryCount() == 1){
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
