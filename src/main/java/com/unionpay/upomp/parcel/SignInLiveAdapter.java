/*
 * Binds sign-in activity rows that show only a type and a title, read from each item's type and
 * title keys; these rows have no picture.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priribex.R;

import java.util.WeakHashMap;

/**
 * <em>签到有礼</em>适配器，显示类型和标题
 */
public class SignInLiveAdapter extends BaseListAdapter {

    public SignInLiveAdapter(Activity activity) {
        super(activity);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        SignInLiveViewHolder holder = null;
        // New rows inflate list_sign_in_live and cache both text views in the view tag; recycled
        // rows reuse them.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.list_sign_in_live, null);
            holder = new SignInLiveViewHolder();
            holder.type = (TextView) view.findViewById(R.id.tv_type);
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            view.setTag(holder);
        } else {
            holder = (SignInLiveViewHolder) view.getTag();
        }

        // Items must be WeakHashMaps of strings; a missing key yields null for that field.
        WeakHashMap<String, String> store = (WeakHashMap<String, String>) items.get(position);
        String type = store.get("type");
        String title = store.get("title");
        holder.type.setText(type);
        holder.title.setText(title);
        return view;
    }

}
