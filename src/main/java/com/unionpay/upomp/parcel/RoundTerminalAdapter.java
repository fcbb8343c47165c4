/*
 * Lists nearby merchant terminals from a list of HashMaps given through setItems; each row shows
 * the name, the distance formatted through a string resource, and a fixed arrow image.
 */
package com.unionpay.upomp.parcel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priribex.R;

import java.util.HashMap;
import java.util.List;

/**
 * 附近商户终端
 */
public class RoundTerminalAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Holds HashMap<String, String> items; null until setItems is called, which getCount and
     * getItem treat as an empty list.
     */
    private List items;

    public RoundTerminalAdapter(Context ctx) {
        this.inflater = LayoutInflater.from(ctx);
    }

    /**
     * Set the adapter's data
     */
    public void setItems(List items) {
        // Only stores the reference; the list shows the new data after notifyDataSetChanged is
        // called.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Each element is cast to HashMap, so an element of any other type throws
        // ClassCastException here.
        return items != null ? (HashMap) items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        RoundTerminalViewHolder holder = null;

        if (view == null) {
            view = inflater.inflate(R.layout.list_round_terminal, null);
            holder = new RoundTerminalViewHolder();
            holder.titleName = (TextView) view.findViewById(R.id.tv_title_name);
            holder.titleDistance = (TextView) view.findViewById(R.id.tv_title_distance);
            holder.arrow = (ImageView) view.findViewById(R.id.iv_arrow);
            view.setTag(holder);
        } else {
            holder = (RoundTerminalViewHolder) view.getTag();
        }

        // getView is only reached for positions below getCount, which is 0 while items is null, so
        // items is set here.
        HashMap<String, String> item = (HashMap<String, String>) items.get(position);
        String titleName = item.get("name");
        String titleDistance = item.get("distance");
        // The distance value is the format argument of more_terminal_distance, e.g. "350" fills
        // that resource's placeholder.
        String distance = view.getResources().getString(R.string.more_terminal_distance, titleDistance);

        holder.titleName.setText(titleName);
        holder.titleDistance.setText(distance);
        holder.arrow.setImageResource(R.drawable.arrow2);
        return view;
    }

}
