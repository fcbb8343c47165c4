/*
 * Callback for objects that react to a city change; CityChangedSubject calls onCityChanged on each
 * registered observer.
 */
package com.priribex.widget;

public interface CityChangedObserver {

	public void onCityChanged();
	
}
