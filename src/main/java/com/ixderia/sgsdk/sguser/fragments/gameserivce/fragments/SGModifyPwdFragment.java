/*
 * Changes the current user's password. The old password is the "pwd_value" entry of the
 * "user_info" SharedPreferences, read in onCreate, and the new one comes from an input field that
 * checkCompleteForPsw validates before modifyPassword calls SGSDKManager. On success the new
 * password overwrites "pwd_value", and saveData rewrites the saved-accounts list in the private
 * file loginAccount.txt, replacing this user's entry. The list lives in the static mList, which
 * initData reloads from the file before each save.
 */
package com.ixderia.sgsdk.sguser.fragments.gameserivce.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderia.sgsdk.sgapp.SGAppUtils;
import com.ixderia.sgsdk.sgsdk.SGHttpSimpleListener;
import com.ixderia.sgsdk.sgsdk.SGSDKManager;
import com.ixderia.sgsdk.sgtool.DialogFactory;
import com.ixderia.sgsdk.sgtool.SGLogUtils;
import com.ixderia.sgsdk.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdk.sguser.fragments.gameserivce.activities.SGGameServiceHelpActivity;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 修改密码fragment
 *
 */
public class SGModifyPwdFragment extends Fragment implements View.OnClickListener{
    private Activity activity;
    private String userName;
    /**
     * The old password sent to the server; it is an empty string when the preference is missing.
     */
    private String userPwd;
    private EditText newPwdEdit;

    private SharedPreferences preferences;
    public static final String TAG="SGModifyPwdFragment";
    /**
     * Static, so every instance shares it and it outlives any one fragment; if loading the file
     * fails, the previous contents stay in memory and are written back on the next save.
     */
    private static List<Map<String, String>> mList = new ArrayList<Map<String,String>>();
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity=activity;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        userName= SGFastLoginBean.getUsername();
        userPwd=preferences.getString("pwd_value","");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(getResources().getIdentifier("sg_modify_pwd_fragment_layout","layout",activity.getPackageName()), container,false);
        //用户
        TextView userAccount=(TextView) view.findViewById(getResources().getIdentifier("user_account","id",activity.getPackageName()));
        //旧的密码
        TextView currentPwd=(TextView) view.findViewById(getResources().getIdentifier("user_psw","id",activity.getPackageName()));
        //确定修改密码按钮
        Button sureModifyPwd=(Button) view.findViewById(getResources().getIdentifier("sg_sure_modify_pwd","id",activity.getPackageName()));
        //新密码
        newPwdEdit=(EditText) view.findViewById(getResources().getIdentifier("sg_new_pwd","id",activity.getPackageName()));

        userAccount.setText(SGFastLoginBean.getUsername());
        SGLogUtils.d(TAG,userName+"--<name====>"+preferences.getString("account_value",""));
        // The displayed current password comes from SGFastLoginBean, not from the preference that
        // modifyPassword sends as the old password.
        currentPwd.setText(SGFastLoginBean.getPwd());


        sureModifyPwd.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id =v.getId();
        if(id==getResources().getIdentifier("sg_sure_modify_pwd","id",activity.getPackageName())){
            //点击确定修改密码
            if(checkCompleteForPsw()){
                DialogFactory.showDialog(activity);
                modifyPassword();//调用接口修改密码
            }

        }
    }

    /**
     * 检测密码格式
     */
    private boolean checkCompleteForPsw(){
        String pwd=newPwdEdit.getText().toString().trim();
        if(TextUtils.isEmpty(pwd)){
            Toast.makeText(activity,"密码不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        // Length is measured after trimming and must be 6 to 20 inclusive: "12345" is rejected,
        // while "123456" and any 20-character value pass.
        if(6>pwd.length()||20<pwd.length()){
            Toast.makeText(activity,"请设置密码长度在6~20之间",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 修改密码
     */
    @SuppressLint("CommitPrefEdits")
    private void modifyPassword(){
        // The old password is the preference value captured in onCreate, not anything on screen.
        String oldPwd=userPwd;
        String newPwd=String.valueOf(newPwdEdit.getText()).trim();
        SGSDKManager.modifyPassword(oldPwd , newPwd, new SGHttpSimpleListener(){
            @Override
            public void onRequestCallback(int code, String msg) {//回调
                DialogFactory.dismissDialog();
                if(2000==code){
                    SGGameServiceHelpActivity.getAccountActivity().getFatherFragment().showAccountFragment();
                    // Fetches the preferences again through the application context; commit writes
                    // synchronously, so the new value is stored before saveData runs.
                    preferences = SGAppUtils.getAppContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor =preferences.edit();
                    editor.putString("pwd_value",newPwdEdit.getText().toString().trim());
                    editor.commit();
                    Toast.makeText(activity,"密码修改成功",Toast.LENGTH_SHORT).show();
                    saveData();

                }else{
                    Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void saveData(){
        // Reloads mList from the file first, so entries saved earlier, including those from other
        // fragment instances, are kept.
        initData();
        Iterator<Map<String, String>> iterator = mList.iterator();
        while (iterator.hasNext()) {
            // Removes every entry for this user so each name appears once; for example [A, B]
            // becomes [B, A with the new password] after A changes it.
            if (iterator.next().get("userName").equals(userName)) {
                iterator.remove();
            }
        }
        //保存在内部的loginAccount.txt文件
        Map<String, String> map = new HashMap<>();
        map.put("userName", userName);
        map.put("userPwd", newPwdEdit.getText().toString().trim());
        mList.add(map);
        ObjectOutputStream out = null;
        try{
            // MODE_PRIVATE replaces the file's contents, so the whole list is written each time;
            // write failures are only printed.
            FileOutputStream fos = activity.openFileOutput("loginAccount.txt", Context.MODE_PRIVATE);
            out = new ObjectOutputStream(fos);
            out.writeObject(mList);
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if(out != null){
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void initData(){
        ObjectInputStream is = null;
        FileInputStream fis = null;
        try {
            // On a first run the file does not exist, so the exception is logged and mList stays
            // as it was; a successful read replaces the static list with the deserialized one,
            // whose element types are not checked.
            fis = activity.openFileInput("loginAccount.txt");
            is = new ObjectInputStream(fis);
            //读取本地已保存的登录账号集合
            mList = (List<Map<String, String>>) is.readObject();
        }catch (Exception e) {
            SGLogUtils.d(TAG,"Exception  "+ e.toString());
        }finally {
            // Closing the file also ends the object stream, and covers a stream that failed to open.
            if(fis != null){
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
