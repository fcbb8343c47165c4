/*
 * Adapter for the help list. The row count comes from HelpActivity's title resource array, and
 * each row is a newly inflated layout filled with the title and description at the same index.
 */
package com.unionpay.upomp.parcel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.activity.HelpActivity;

/**
 * 
 * 帮助列表适配器.
 *
 */
public class HelpListAdapter extends BaseAdapter {
    /**
     * 页面对象.
     */
    final HelpActivity activity;

    /**
     * 构造函数.
     * @param activity 页面对象
     */
    public HelpListAdapter(HelpActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public int getCount() {
        // The description array must be at least this long, because getView indexes both arrays
        // with the same position.
        return HelpActivity.getTitleResIds().length;
    }

    @Override
    public Object getItem(int i) {
        // Items carry no objects or ids: getItem always returns null and getItemId always returns
        // 0.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // convertView is ignored, so every call inflates a fresh row instead of reusing one.
        View v = View.inflate(activity, R.layout.list_help, null);
        TextView title = (TextView)v.findViewById(R.id.tv_title);
        TextView desc = (TextView)v.findViewById(R.id.tv_desc);
        
        title.setText(HelpActivity.getTitleResIds()[i]);
        desc.setText(HelpActivity.getDescResIds()[i]);
        
        return v;
    }
}
