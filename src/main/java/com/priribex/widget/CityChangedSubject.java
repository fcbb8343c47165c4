/*
 * A single shared registry that calls every registered CityChangedObserver whenever
 * notifyObservers runs.
 */
package com.priribex.widget;

import java.util.ArrayList;
import java.util.List;

public class CityChangedSubject {

	private static volatile CityChangedSubject instance;

	private List<CityChangedObserver> observers;

	private CityChangedSubject() {
		observers = new ArrayList<CityChangedObserver>();
	}

	/**
	 * Double-checked locking: the volatile field keeps other threads from seeing a partly built
	 * instance, and the inner check stops two threads from each creating one.
	 */
	public static CityChangedSubject getInstance() {
		if (instance == null) {
			synchronized (CityChangedSubject.class) {
				if (instance == null) {
					instance = new CityChangedSubject();
				}
			}
		}
		return instance;
	}

	public void addObserver(CityChangedObserver observer) {
		// Duplicate registrations are ignored, so each observer is called at most once per
		// notification.
		if (!observers.contains(observer)) {
			observers.add(observer);
		}
	}
	
	public void removeObserver(CityChangedObserver observer) {
		if(observers.contains(observer)){
			observers.remove(observer);
		}
	}

	public void notifyObservers() {
		// The size is read once before the loop, so observers added during a notification are not
		// called until the next one.
		for (int index = 0, size = observers.size(); index < size; index++) {
			CityChangedObserver observer = (CityChangedObserver) observers
				.get(index);
			observer.onCityChanged();
		}
	}
}
