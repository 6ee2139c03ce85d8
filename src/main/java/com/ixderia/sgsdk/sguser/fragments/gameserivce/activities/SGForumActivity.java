/*
 * Shows customer service and game forum pages in a non-swiping view pager. A radio group acts as
 * the tab bar, and the title text follows the selected tab. onCreate resolves views by resource
 * name, initData builds the fixed fragment list and sets the adapter, and setTabMenu wires the
 * radio group. Only after these does changeTabContext(1) open the forum page. Leaving through the
 * close button or the back key recreates the floating ball window.
 */
package com.ixderia.sgsdk.sguser.fragments.gameserivce.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixderia.sgsdk.sguser.adapter.SGGameServiceHelpAdapter;
import com.ixderia.sgsdk.sguser.fragments.gameserivce.fragments.SGCustomerServiceFragment;
import com.ixderia.sgsdk.sguser.fragments.gameserivce.fragments.SGGameForum;
import com.ixderia.sgsdk.sguser.view.SGFloatBallWindowManager;
import com.ixderia.sgsdk.sguser.view.SGNoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class SGForumActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * The order is fixed: page 0 is customer service and page 1 is the forum. The indexes used in
     * changeTabContext depend on this order.
     */
    List<Fragment> fragments;

    private SGNoScrollViewPager mViewPager;
    private RadioGroup menuTab;
    private TextView titleName;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SGForumActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier("activity_sgforum","layout",getPackageName()));
        titleName = (TextView) findViewById(getResources().getIdentifier("sg_title_text","id",getPackageName()));
        findViewById(getResources().getIdentifier("sg_game_service_close","id",getPackageName())).setOnClickListener(this);
        mViewPager = (SGNoScrollViewPager) findViewById(getResources().getIdentifier("sg_game_forum_container","id",getPackageName()));
        menuTab = (RadioGroup) findViewById(getResources().getIdentifier("sg_game_tab","id",getPackageName()));
        // The adapter and the checked-change listener must exist before the first
        // changeTabContext. Because that call checks a radio button while the listener is already
        // set, the listener runs changeTabContext again. The repeat stops because checking the
        // button that is already checked does not fire the listener again.
        initData();
        setTabMenu();
        changeTabContext(1);
    }

    private void initData() {
        fragments = new ArrayList<>();
        SGCustomerServiceFragment sgCustomerServiceFragment = new SGCustomerServiceFragment();
        SGGameForum sgGameForum = new SGGameForum();
        fragments.add(sgCustomerServiceFragment);
        fragments.add(sgGameForum);
        SGGameServiceHelpAdapter sgGameServiceHelpAdapter = new SGGameServiceHelpAdapter(
                getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(sgGameServiceHelpAdapter);
    }

    private void setTabMenu() {
        menuTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tab ids are resolved by name each time the listener fires and are compared with
                // the checked id.
                if(checkedId == getResources().getIdentifier("sg_game_tab_service","id",getPackageName())){
                    changeTabContext(0);
                    titleName.setText("联系客服");
                }else if(checkedId == getResources().getIdentifier("sg_game_tab_forum","id",getPackageName())){
                    changeTabContext(1);
                    titleName.setText("游戏论坛");
                }
            }
        });
    }

    private void changeTabContext(int index) {
        mViewPager.setCurrentItem(index);
        // Any index other than 0 or 1 still moves the pager but leaves the title and tabs
        // unchanged.
        switch (index) {
            case 0:
                titleName.setText("联系客服");
                menuTab.check(getResources().getIdentifier("sg_game_tab_service","id",getPackageName()));
                break;
            case 1:
                titleName.setText("游戏论坛");
                menuTab.check(getResources().getIdentifier("sg_game_tab_forum","id",getPackageName()));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == getResources().getIdentifier("sg_game_service_close","id",getPackageName())){
            // The floating window is created with the application context because this activity is
            // finishing.
            finish();
            SGFloatBallWindowManager.createFloatWindow(getApplicationContext());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press restores the floating ball. The activity finishes directly only when
        // the fragment back stack holds exactly one entry; otherwise the default key handling
        // applies.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            SGFloatBallWindowManager.createFloatWindow(getApplicationContext());
            if(getSupportFragmentManager().getBackStackEntryCount() == 1){
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
