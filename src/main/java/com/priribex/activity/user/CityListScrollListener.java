package com.priribex.activity.user;

import android.widget.AbsListView;

import com.priribex.vo.CityVo;

/**
 * Keeps the letter bar on the letter of the first city in sight while the list scrolls.
 */
class CityListScrollListener implements AbsListView.OnScrollListener {

	private final ChangeCityActivity activity;

	CityListScrollListener(ChangeCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if (firstVisibleItem >= 0 && firstVisibleItem < activity.allCities.size()) {
			String letter = ((CityVo) activity.allCities.get(firstVisibleItem)).getLetter();
			if (letter != null && letter.length() == 1) {
				activity.letterListView.selectLetter(letter);
			}
		}
	}
}
