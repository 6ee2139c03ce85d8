/*
 * Shows an account-and-password login screen. It pre-fills the fields from the "user_info"
 * preferences and offers a drop-down of earlier accounts, read from a serialized list in the app's
 * private "loginAccount.txt" file. A login tap calls SGSDKManager.fastLogin. On result code 2000
 * it either opens real-name verification or passes mid and token to the SGLoginCallBack and
 * finishes the activity. It then moves the account to the end of the saved list and rewrites both
 * the file and the preferences. The static mList holds the file contents; the popup shows a
 * reversed copy, and deleting from the popup updates both lists and the file.
 */
package com.ixderia.sgsdk.sguser.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.soul.sdk.utils.ToastUtil;
import com.ixderia.sgsdk.sgsdk.SGHttpSimpleListener;
import com.ixderia.sgsdk.sgsdk.SGItemOnClickListener;
import com.ixderia.sgsdk.sgsdk.SGSDKManager;
import com.ixderia.sgsdk.sgtool.DialogFactory;
import com.ixderia.sgsdk.sgtool.SGLogUtils;
import com.ixderia.sgsdk.sguser.activities.SGLoginActivity;
import com.ixderia.sgsdk.sguser.adapter.SGLoginInfoAdapter;
import com.ixderia.sgsdk.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdk.sguser.interfaces.SGLoginCallBack;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SGNewUserLoginFragment extends SGLoginBaseFragment implements View.OnClickListener{
	private EditText mInputAccount;
	private EditText mInputPassword;
	/**
	 * Starts false to match the masked password field; the show-password tap flips it.
	 */
	private Boolean isShowPwd = false;
	/**
	 * Starts true, so unless the checkbox is toggled the password is kept in preferences and in
	 * the saved account list.
	 */
	private Boolean isRememberPwd = true;
	private SGAccountPopupWindow mPopup;
	/**
	 * Static, so it outlives this fragment instance; initData replaces it only when the file is
	 * read successfully and otherwise leaves the previous contents.
	 */
	private static List<Map<String, String>> mList = new ArrayList<Map<String,String>>();
	/**
	 * Filled only in the popup's constructor, in reverse order of mList, so the newest account is
	 * first.
	 */
	private List<Map<String, String>> mListAccount = new ArrayList<Map<String,String>>();
	private SGLoginCallBack loginCallBack;
	private ImageView mRememberPassword;
	private ImageView moreAccount;
	/**
	 * True while the popup is showing; the dismiss listener sets it back to false.
	 */
	private boolean mShowing;
	/**
	 * Makes sure the popup is built at most once per fragment instance.
	 */
	private boolean mInitPopup;
	private LinearLayout mAccountBgLayout;
	private LinearLayout mPasswordBgLayout;
	private SharedPreferences preferences;
	private String accountMsg;
	private String pwdMsg;
	public static final String TAG = "SGNewUserLoginFragment";
	private Activity activity;
	private TextView mRememberPwdTv;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The activity is kept because every resource lookup below uses its package name; onAttach
		// runs before onCreate and initView.
		this.activity = activity;
	}
	@Override
	protected int getLayoutId() {
		// Layouts and ids are found by name at runtime through getIdentifier instead of generated
		// constants; a name that is not found gives 0.
		return getResources().getIdentifier("sg_new_user_login_fragment_layout", "layout", activity.getPackageName());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both values default to "" before any successful login has stored them.
		preferences = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
		accountMsg = preferences.getString("account_value", "");
		pwdMsg = preferences.getString("pwd_value", "");
		loginCallBack = SGLoginActivity.getLoginCallBack();
		// The saved list is read before a login adds to it and rewrites the file.
		initData();
	}

	@Override
	protected void initView(View v, Bundle savedInstanceState) {
		Button fastRegister = (Button) v.findViewById(getResources().getIdentifier("sgser_one_key_register", "id", activity.getPackageName()));
		mInputAccount = (EditText) v.findViewById(getResources().getIdentifier("sg_input_account", "id", activity.getPackageName()));
		mInputPassword = (EditText) v.findViewById(getResources().getIdentifier("sg_input_password", "id", activity.getPackageName()));
		FrameLayout forgetPwd = (FrameLayout) v.findViewById(getResources().getIdentifier("sg_forget_password", "id", activity.getPackageName()));
		Button fastLogin= (Button) v.findViewById(getResources().getIdentifier("sg_fast_login", "id", activity.getPackageName()));
		mRememberPassword = (ImageView) v.findViewById(getResources().getIdentifier("sg_remember_pass_world", "id", activity.getPackageName()));
		moreAccount = (ImageView) v.findViewById(getResources().getIdentifier("sg_login_more_account", "id", activity.getPackageName()));
		mAccountBgLayout = (LinearLayout) v.findViewById(getResources().getIdentifier("sg_account_ll_layout", "id", activity.getPackageName()));
		mPasswordBgLayout = (LinearLayout) v.findViewById(getResources().getIdentifier("sg_pwd_ll_layout", "id", activity.getPackageName()));
		FrameLayout rememberPwdfl = (FrameLayout) v.findViewById(getResources().getIdentifier("sg_sg_remember_pwd_fl", "id", activity.getPackageName()));
		FrameLayout freshAccountfl = (FrameLayout) v.findViewById(getResources().getIdentifier("sg_login_more_account_ranger", "id", activity.getPackageName()));
		FrameLayout showPwdfl = (FrameLayout) v.findViewById(getResources().getIdentifier("sg_login_show_pwd", "id", activity.getPackageName()));
		fastRegister.setOnClickListener(this);
		forgetPwd.setOnClickListener(this);
		fastLogin.setOnClickListener(this);
		freshAccountfl.setOnClickListener(this);
		showPwdfl.setOnClickListener(this);
		mRememberPassword.setOnClickListener(this);
		rememberPwdfl.setOnClickListener(this);
		// Shows the last stored account and password, then puts the cursor after the account text.
		mInputAccount.setText(accountMsg);
		mInputPassword.setText(pwdMsg);
		CharSequence text = mInputAccount.getText();
		mInputAccount.setSelection(text.length());
	}
	
	/**
	 * Exposes the shared static account list to other classes.
	 */
	public static List<Map<String, String>> getMList() {
		return mList;
	} 
	
	public static SGNewUserLoginFragment newInstance(){
		return new SGNewUserLoginFragment();
	}
	
	@SuppressWarnings("unchecked")
	private void initData(){
		ObjectInputStream ois = null;  
        try {
            // On first use the file does not exist; the exception is caught and logged, and mList
            // keeps its current (possibly empty) contents.
            FileInputStream fis = activity.openFileInput("loginAccount.txt");
            ois = new ObjectInputStream(fis);
            // Unchecked cast; a file holding some other type fails with ClassCastException, which
            // the same catch logs.
            mList = (List<Map<String, String>>) ois.readObject();
        } catch (Exception e) {
        	SGLogUtils.d(TAG, "Exception  "+e.toString());
        } finally {  
            if (ois != null) {  
                try {  
                    ois.close();  
                } catch (IOException e) {  
                    e.printStackTrace();  
                }  
            }  
        }  
	}
	
	@SuppressLint({ "InlinedApi", "NewApi" })
	@Override
	public void onClick(View v) {
		// Ids are resolved by name at runtime rather than being constants, so an if-else chain is
		// used instead of a switch.
		final int id = v.getId();
		if (id == getResources().getIdentifier("sgser_one_key_register", "id", activity.getPackageName())) {
			removeFragment();
		}else if (id == getResources().getIdentifier("sg_forget_password", "id", activity.getPackageName())) {
			// Passes the current account text so the forgot-password screen can start with it.
			addFragment(SGForgetPasswordFragment.newInstance(mInputAccount.getText().toString()));
		}else if (id == getResources().getIdentifier("sg_login_more_account_ranger", "id", activity.getPackageName())) {
			// Rereads the file on each tap, so a list saved after onCreate still counts in the
			// size check that decides whether to build the popup.
			initData();
			if (mList!=null && mList.size()>0 && !mInitPopup) {
				mInitPopup = true;
				initPopup();
			}
			// mListAccount is non-empty only after initPopup has copied entries into it; each tap
			// then toggles the popup between shown and dismissed.
			if (mPopup!=null && mListAccount.size()>0) {
				if (!mShowing) {
					mPopup.showAsDropDown(mAccountBgLayout);
					mAccountBgLayout.setBackgroundResource(getResources().getIdentifier("sg_login_selected_accout_bg", "drawable", activity.getPackageName()));
					mShowing = true;
				}else {
					// Dismissing fires the listener set in initPopup, which resets mShowing and
					// the background.
					mPopup.dismiss();
				}
			}
		}else if (id==getResources().getIdentifier("sg_fast_login", "id", activity.getPackageName())) {
			String strAccount = mInputAccount.getText().toString();
			// The password is trimmed but the account is not; fastLogin and saveData trim the same
			// way, so the checked, sent and saved values match.
			String strPassword = mInputPassword.getText().toString().trim();
			
			if (TextUtils.isEmpty(strAccount) || TextUtils.isEmpty(strPassword)) {
				Toast.makeText(activity, "账户和密码不能为空!", Toast.LENGTH_SHORT).show();
			}else {
				// The progress dialog is closed at the start of the login callback.
				DialogFactory.showDialog(activity);
				fastLogin();
			}
		}else if (id==getResources().getIdentifier("sg_login_show_pwd", "id", activity.getPackageName())) {
			if (isShowPwd) {
				// Changing the input type masks the text again; the cursor is then put back at the
				// end of the password.
				mInputPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
				CharSequence text = mInputPassword.getText();
				mInputPassword.setSelection(text.length());
				mPasswordBgLayout.setBackgroundResource(getResources().getIdentifier("sg_login_pwd_normal_bg", "drawable", activity.getPackageName()));
				isShowPwd = false;
			}else {
				mInputPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				CharSequence text = mInputPassword.getText();
				mInputPassword.setSelection(text.length());
				mPasswordBgLayout.setBackgroundResource(getResources().getIdentifier("sg_login_pwd_click_bg", "drawable", activity.getPackageName()));
				isShowPwd = true;
			}
		}else if (id == getResources().getIdentifier("sg_remember_pass_world", "id", activity.getPackageName())) {
			// The image and its surrounding frame run the same toggle, so tapping either flips
			// isRememberPwd and its icon.
			if (isRememberPwd) {
				mRememberPassword.setBackgroundResource(getResources().getIdentifier("sg_login_agree_bg", "drawable", activity.getPackageName()));
				isRememberPwd = false;
			}else {
				mRememberPassword.setBackgroundResource(getResources().getIdentifier("sg_login_agree", "drawable", activity.getPackageName()));
				isRememberPwd = true;
			}
		}else if (id == getResources().getIdentifier("sg_sg_remember_pwd_fl", "id", activity.getPackageName())) {
			if (isRememberPwd) {
				mRememberPassword.setBackgroundResource(getResources().getIdentifier("sg_login_agree_bg", "drawable", activity.getPackageName()));
				isRememberPwd = false;
			}else {
				mRememberPassword.setBackgroundResource(getResources().getIdentifier("sg_login_agree", "drawable", activity.getPackageName()));
				isRememberPwd = true;
			}
		}
	}
	private void initPopup(){
		mPopup = new SGAccountPopupWindow(activity);
		// The width is read from the laid-out account row, so the drop-down lines up with it. The
		// popup is built on a click, after layout has happened.
		final int width = mAccountBgLayout.getWidth();
		mPopup.setWidth(width);
		// By now the popup constructor has filled mListAccount. With a 120 px row, 2 accounts give
		// a height of 240, while 5 accounts are capped at 360 and the list scrolls.
		if (mListAccount!=null&&mListAccount.size()<=3) {
			mPopup.setHeight(mListAccount.size()*mAccountBgLayout.getHeight());
		}else if (mListAccount!=null&&3 < mListAccount.size()) {
			mPopup.setHeight(mAccountBgLayout.getHeight()*3);
		}
		mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@SuppressWarnings("deprecation")
			@SuppressLint("NewApi")
			@Override
			public void onDismiss() {
				// Restores the normal row background and clears mShowing however the popup was
				// closed.
				mAccountBgLayout.setBackgroundResource(getResources().getIdentifier("sg_login_normal_account_bg", "drawable", activity.getPackageName()));
				mShowing = false;
			}
		});
	}
	private void fastLogin(){
		SGSDKManager.fastLogin(mInputAccount.getText().toString(), mInputPassword.getText().toString().trim(), new SGHttpSimpleListener() {
			@Override
			public void onRequestCallback(int code, String msg) {
				DialogFactory.dismissDialog();
				// 2000 is the success code; any other code is treated as a failed login.
				if (2000 == code) {
					//单独处理实名制逻辑
					if (!SGFastLoginBean.getIsRealNameStatus() && !(SGFastLoginBean.getRealNameConfig() == 3)) {
						addFragment(SGRealNameAuthenticationFragment.newInstance());
					}else {
						ToastUtil.showShort(activity, "登录成功");
						//将登录成功的mid，token回调给接入游戏
						loginCallBack.loginSuccess(SGFastLoginBean.getMid(), SGFastLoginBean.getToken());
						activity.finish();
					}
					// Runs in both branches after the fragment is added or the activity is
					// finished, so the account is recorded either way.
					preferences = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = preferences.edit();
					edit.putString("account_value", mInputAccount.getText().toString());
					// Drops any earlier entry with the same user name, so saveData re-adds it at
					// the end. The popup reverses the list and shows that entry first.
					for (int j = 0; j < mList.size(); j++) {
						Map<String, String> map = mList.get(j);
						if (map.get("userName").equals(mInputAccount.getText().toString())) {
							mList.remove(map);
						}
					} 
					saveData();
					// With remember turned off, an empty password is stored, so the next start
					// shows only the account.
					if (isRememberPwd) {
						edit.putString("pwd_value", mInputPassword.getText().toString().trim());
					}else {
						edit.putString("pwd_value", "");
					}
					// commit writes the preferences synchronously before the callback returns.
					edit.commit();
				}else {
					//登录失败，取消登录
					loginCallBack.loginFail(code, msg);
					Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	/**
	 * Appends the current account, with an empty userPwd when remember is off, then rewrites the
	 * whole list. MODE_PRIVATE replaces the file's earlier contents.
	 */
	private void saveData(){
		String strAccount = mInputAccount.getText().toString();
		String strPassword = mInputPassword.getText().toString().trim();
		Map<String, String> map = new HashMap<String, String>();
		map.put("userName", strAccount);
		map.put("userPwd", isRememberPwd ? strPassword : "");
		mList.add(map);
		SGLogUtils.d(TAG,"saveData     "+mList.size());
		ObjectOutputStream oos = null;
        try {
            FileOutputStream fos = activity.openFileOutput("loginAccount.txt",Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(mList);
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {  
            if (oos != null) {  
                try {  
                    oos.close();  
                } catch (IOException e) {  
                    e.printStackTrace();  
                }  
            }  
        }  

	}
	/**
	 * Drop-down listing saved accounts. Tapping a row fills the login fields, and the row's delete
	 * action removes that account from both lists and from the file.
	 */
	private class SGAccountPopupWindow extends PopupWindow{
		private ListView mListView;
		
		@SuppressLint("InflateParams")
		@SuppressWarnings("deprecation")
		public SGAccountPopupWindow(Context context) {
			super(context);
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(getResources().getIdentifier("sg_save_more_account_ppw_layout", "layout", activity.getPackageName()), null);
			// newest saved accounts first
			for (int i = 0; i < mList.size(); i++) {
				// Copies from the end of mList: [a, b, c] becomes [c, b, a]. Entries are appended
				// without clearing mListAccount first.
				mListAccount.add(mList.get(mList.size()-1-i));
			}
			final SGLoginInfoAdapter mAdapter = new SGLoginInfoAdapter(activity, mListAccount);

			mListView = (ListView) view.findViewById(getResources().getIdentifier("sg_account_show_list", "id", activity.getPackageName()));
			mListView.setAdapter(mAdapter);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View itemView,
						int position, long itemId) {
					mInputAccount.setText(mListAccount.get(position).get("userName"));
					// userPwd may be "" for accounts saved with remember turned off, which leaves
					// the password field empty.
					mInputPassword.setText(mListAccount.get(position).get("userPwd"));
					mInputAccount.setSelection(mListAccount.get(position).get("userName").length());
					mInputPassword.setSelection(mListAccount.get(position).get("userPwd").length());
					dismiss();
				}
			});
			mAdapter.setItemOnClickListener(new SGItemOnClickListener() {
				@Override
				public void onclick(int position) {
					Map<String, String> deleteMap = mListAccount.get(position);
					// If the deleted account is the one in the field, both inputs are cleared so
					// it is not reused.
					if (deleteMap.get("userName").equals(mInputAccount.getText().toString().trim())) {
						mInputAccount.setText("");
						mInputPassword.setText("");
					}
					//调用方法，从集合和本地缓存中删除
					mListAccount.remove(deleteMap);
					deleteAccountInfo(deleteMap);
					Log.e(TAG, "mListAccount"+mListAccount.size());
					// After the last saved account is removed, the stored account and password are
					// blanked so the next start shows empty fields.
					if (mListAccount == null || mListAccount.size() == 0) {
						mAccountBgLayout.setBackgroundResource(getResources().getIdentifier("sg_login_normal_account_bg", "drawable", activity.getPackageName()));
						preferences = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
						SharedPreferences.Editor edit = preferences.edit();
						edit.putString("account_value", "");
						edit.putString("pwd_value", "");
						edit.commit();
					}
					// Redraws the list from mListAccount, which the adapter was given directly.
					mAdapter.notifyDataSetChanged();
				}
			});
			setContentView(view);
			// Focusable, with a transparent background so only the inflated layout is visible.
			setFocusable(true);
			setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}
	
	/**
	 * Removes the first entry of mList that equals deleteMap. HashMap equality compares contents,
	 * so a copy with the same keys and values matches. The remaining list is then written over the
	 * file.
	 */
	protected void deleteAccountInfo(Map<String, String> deleteMap) {
		mList.remove(deleteMap);
		ObjectOutputStream oos = null;
        try {
            FileOutputStream fos = activity.openFileOutput("loginAccount.txt",Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(mList);
            fos.close();
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {  
            if (oos != null) {  
                try {  
                    oos.close();  
                } catch (IOException e) {  
                    e.printStackTrace();  
                }  
            }  
        }  
	}
}
