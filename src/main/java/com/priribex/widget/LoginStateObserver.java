/*
 * Callback pair that LoginStateSubject calls on login and logout notifications.
 */
package com.priribex.widget;

public interface LoginStateObserver {
	public void onLogin();
	public void onLogout();
}
