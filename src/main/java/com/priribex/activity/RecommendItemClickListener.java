package com.priribex.activity;

import android.view.View;
import android.widget.AdapterView;

import com.priribex.vo.AttentionItem;

import java.util.Map;

/**
 * A recommendation of the grid is taken out of the ones to follow, or put back; its cell shows
 * whether it is left out.
 */
public class RecommendItemClickListener implements AdapterView.OnItemClickListener {

	private final RecommendShopOrMarketActivity activity;

	public RecommendItemClickListener(RecommendShopOrMarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map map = activity.attentionMaps.get(position);
		AttentionItem item = new AttentionItem((String) map.get("id"), (String) map.get("type"));
		if (activity.attentionItems.remove(item)) {
			view.setSelected(true);
		} else {
			activity.attentionItems.add(item);
			view.setSelected(false);
		}
	}
}
