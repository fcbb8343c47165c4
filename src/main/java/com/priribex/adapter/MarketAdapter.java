package com.priribex.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.priribex.cmd.MarketEntry;
import com.priribex.manager.AttentionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页的商场列表：每行一个MarketItemView（商场名、关注人数、关注按钮），点击关注即关注该商场。
 * findItemView 找到正在显示某商场的行，关注状态变化时界面直接更新它。
 */
public class MarketAdapter extends BaseAdapter {

	private final Activity activity;
	private List<MarketEntry> data;
	private int selectedPosition;
	private final Map<String, MarketItemView> shownViews = new HashMap<String, MarketItemView>();

	public MarketAdapter(Activity activity) {
		this.activity = activity;
	}

	public void setData(List data) {
		this.data = data;
		selectedPosition = 0;
		notifyDataSetChanged();
	}

	public List<MarketEntry> getData() {
		return data;
	}

	/** 换入新数据后列表回到第一行 */
	public int getSelectedPosition() {
		return selectedPosition;
	}

	public MarketItemView findItemView(String marketId) {
		return shownViews.get(marketId);
	}

	public int getCount() {
		return data == null ? 0 : data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MarketItemView view = (MarketItemView) convertView;
		if (view == null) {
			view = new MarketItemView(activity);
		}
		final MarketEntry market = data.get(position);
		shownViews.values().remove(view);
		shownViews.put(market.getId(), view);
		view.nameView.setText(market.getName());
		view.setFollowCount(market.getFollowCount());
		view.setFollowState(market.getFollowState());
		view.followButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new AttentionManager(activity).addAttention(market.getId(), "MALL");
			}
		});
		return view;
	}
}
