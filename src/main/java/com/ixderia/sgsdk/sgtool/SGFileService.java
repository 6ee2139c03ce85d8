/*
 * Keeps saved accounts as lines of the form account:password in an app-private file and reads them
 * back as a list of maps. saveToRom appends one line per call, so saving the same account twice
 * leaves two lines. readFile splits the file into lines and each line at its first colon, keyed by
 * SGConstant.ACCOUNT_KEY and PASSWORD_KEY.
 */
package com.ixderia.sgsdk.sgtool;

import android.content.Context;
import android.util.Log;

import com.ixderia.sgsdkproject.sgtool.SGStreamTools;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SGFileService {
    public Context context;

    public SGFileService(Context context) {
        this.context = context;
    }

    public boolean saveToRom(String account, String pwd, String fileName) {
        try {
            // MODE_APPEND keeps earlier lines, and the file is created on the first save.
            FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_APPEND);
            String str = account + ":" + pwd + "\n";
            fos.write(str.getBytes());
            fos.flush();
            fos.close();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

 /*
 *
 * 读取文本文件中的内容
 */

    public List<Map<String, String>> readFile(String fileName) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        try {
            FileInputStream fis = context.openFileInput(fileName);
            String temp = SGStreamTools.getValue(fis);

            String[] content = temp.split("\n");
            String[] values;
            for (int i = 0; i < content.length; i++) {
                // The limit of 2 splits only at the first colon, so a password with colons stays
                // whole: "bob:a:b" gives "bob" and "a:b".
                values = content[i].split(":", 2);

                //加入一个长度判断
                if (values.length > 1) {
                    // Lines without a colon are skipped, including the single empty string that an
                    // empty file splits into.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put(SGConstant.ACCOUNT_KEY, values[0]);
                    map.put(SGConstant.PASSWORD_KEY, values[1]);
                    Log.d("sgdebug", "values[0]=" + values[0]);
                    list.add(map);

                }
            }

            for (int i = 0; i < list.size(); i++) {
                Log.d("sgdebug", "account =   " + list.get(i).get("account_value"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

}
