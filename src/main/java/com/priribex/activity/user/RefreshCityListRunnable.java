package com.priribex.activity.user;

/**
 * Redraws the city list on the main thread after a row changed.
 */
class RefreshCityListRunnable implements Runnable {

	private final ChangeCityActivity activity;

	RefreshCityListRunnable(ChangeCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.adapter.notifyDataSetChanged();
	}
}
