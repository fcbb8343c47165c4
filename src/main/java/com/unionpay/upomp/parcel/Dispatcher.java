/*
 * A process-wide registry of address listeners. getInstance creates the single instance lazily
 * with double-checked locking on a volatile field. notifyListeners passes a resolved province and
 * city to each registered callback in registration order, and notifyFinished tells each one the
 * address was cleared.
 */
package com.unionpay.upomp.parcel;

import java.util.ArrayList;
import java.util.List;

public class Dispatcher {
	private static volatile Dispatcher dispatcher;
	private List listeners;

	private Dispatcher() {
		listeners = new ArrayList();
	}

	public static Dispatcher getInstance() {
		if (dispatcher == null) {
			synchronized (Dispatcher.class) {
				if (dispatcher == null) {
					dispatcher = new Dispatcher();
				}
			}
		}
		return dispatcher;
	}

	/**
	 * The same callback object is registered at most once.
	 */
	public void addListener(AddressCallback callback) {
		if (!listeners.contains(callback)) {
			listeners.add(callback);
		}
	}

	public void removeListener(AddressCallback callback) {
		listeners.remove(callback);
	}

	public void notifyListeners(String province, String city) {
		// The size is read once before the loop, so callbacks should not add or remove listeners
		// while a notification is running.
		int cnt = listeners.size();
		for (int i = 0; i < cnt; i++) {
			((AddressCallback) listeners.get(i)).onAddressResolved(province, city);
		}
	}

	public void notifyFinished() {
		int cnt = listeners.size();
		for (int i = 0; i < cnt; i++) {
			((AddressCallback) listeners.get(i)).onAddressCleared();
		}
	}
}
