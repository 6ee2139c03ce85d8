/*
 * List adapter for saved accounts. Each row shows a map's userName entry and has a delete area; a
 * click there reports the row position to an optional SGItemOnClickListener. Rows are recycled
 * through a ViewHolder stored as the view's tag. The layout and both view ids are resolved by
 * name.
 */
package com.ixderia.sgsdk.sguser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixderia.sgsdk.sgsdk.SGItemOnClickListener;

import java.util.List;
import java.util.Map;

public class SGLoginInfoAdapter extends BaseAdapter {

    /**
     * May be null, and getCount then reports zero rows.
     */
    private List<Map<String, String>> mListAccount = null;
    private Context context = null;
    private SGItemOnClickListener itemOnClickListener = null;

    public SGLoginInfoAdapter(Context context, List<Map<String, String>> list) {
        this.mListAccount = list;
        this.context = context;
    }


    @Override
    public int getCount() {
        if (mListAccount != null) {
            return mListAccount.size();
        } else {
            return 0;
        }
    }


    @Override
    public Object getItem(int position) {
        return mListAccount.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a row's id shifts when entries before it are removed.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when no recycled view is offered. The parent supplies layout
        // params, but attachToRoot is false because the list view adds the row itself.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(context.getResources().getIdentifier("sg_login_info_save_list_item_layout", "layout", context.getPackageName()), parent, false);
            //将View 与子View 实例话获得对象
            holder = new ViewHolder();

            holder.textView = (TextView) convertView.findViewById(context.getResources().getIdentifier("sg_show_account_num", "id", context.getPackageName()));
            holder.deleteAccountName = (FrameLayout) convertView.findViewById(context.getResources().getIdentifier("sg_login_delete_account", "id", context.getPackageName()));
            //将holder 与view实现绑定

            convertView.setTag(holder);
        } else {
            //获取有View 和 子View 的view 的对象
            holder = (ViewHolder) convertView.getTag();
        }

        //设置 文本
        holder.textView.setText(mListAccount.get(position).get("userName"));
        // A fresh listener is set on every bind, so a recycled row reports its current position
        // and not the one it was first built for.
        holder.deleteAccountName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setItemOnClickListener may be called
                // after rows are already showing.
                if (itemOnClickListener != null) {
                    itemOnClickListener.onclick(position);
                }
            }
        });

        return convertView;
    }


    /**
     * Caches the two child views so findViewById runs only once per inflated row.
     */
    private class ViewHolder {
        TextView textView;
        FrameLayout deleteAccountName;
    }

    public void setItemOnClickListener(SGItemOnClickListener mListener) {
        this.itemOnClickListener = mListener;
    }

}
